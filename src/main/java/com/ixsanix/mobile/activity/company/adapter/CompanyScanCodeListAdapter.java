/*
 * Binds one company's scan-code entries as rows inside a section. Each row shows a label for the
 * code type and the entry's input data, or its cipher text when the input data is empty. Rows with
 * a recognised type get a click listener built from this adapter and the entry; rows of any other
 * type are blanked. The constructor stores the item list, certificate serial list and action
 * listener as given, and a null item list shows no rows.
 */
package com.ixsanix.mobile.activity.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.bean.company.ScanCodeResponseExtend;

import i0.ScanCodeActionListener;

import java.util.List;

import com.ixsanix.mobile.util.StringUtils;

public class CompanyScanCodeListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<ScanCodeResponseExtend> items;
    public final ScanCodeActionListener listener;
    public final List<String> certSnList;

    public CompanyScanCodeListAdapter(Context context, List<ScanCodeResponseExtend> items, List<String> certSnList, ScanCodeActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.certSnList = certSnList;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        CompanyScanCodeItemViewHolder viewHolder = (CompanyScanCodeItemViewHolder) holder;

        ScanCodeResponseExtend scanCode = items.get(position);
        String scanCodeType;

        // Only types "2" to "5" get a label. For any other type, binding stops here and the row's
        // views are cleared.
        switch (scanCode.getScanCodeType()) {
            case "2":
                scanCodeType = "扫码签名";
                break;
            case "3":
                scanCodeType = "扫码验签";
                break;
            case "4":
                scanCodeType = "扫码加密";
                break;
            case "5":
                scanCodeType = "扫码解密";
                break;
            default:
                viewHolder.typeText.setText("");
                viewHolder.contentText.setText("");
                viewHolder.itemLayout.setOnClickListener(null);
                return;
        }

        viewHolder.typeText.setText(scanCodeType);

        // Input data is preferred; cipher text is shown only when the input data is empty.
        if (StringUtils.isEmpty(scanCode.getData().getInData())) {
            viewHolder.contentText.setText(scanCode.getData().getCipherText());
        } else {
            viewHolder.contentText.setText(scanCode.getData().getInData());
        }

        // A new listener is set on every bind, so a recycled row never keeps the entry of its
        // earlier position.
        viewHolder.itemLayout.setOnClickListener(new ScanCodeItemClickListener(this, scanCode));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row to itself.
        View contractView = LayoutInflater.from(context).inflate(R.layout.adapter_company_scan_code_item, parent, false);
        return new CompanyScanCodeItemViewHolder(contractView);
    }

    /**
     * Looks up the type, content and clickable layout views once for each created row, so binds
     * can reuse them.
     */
    public class CompanyScanCodeItemViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText;
        public TextView contentText;
        public View itemLayout;

        public CompanyScanCodeItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.typeText = itemView.findViewById(R.id.tv_company_scan_code_item_type);
            this.contentText = itemView.findViewById(R.id.tv_company_scan_code_item_content);
            this.itemLayout = itemView.findViewById(R.id.ll_company_scan_code_item);
        }
    }
}
