/*
 * Lists scan-code applications by company. Each row shows the company name and credit code and
 * hosts a nested RecyclerView of that company's entries. On every bind, a new vertical layout
 * manager and a new CompanyScanCodeListAdapter are set on the nested list, passing the section's
 * entries, its certificate serials and the listener received from the activity. The sections list
 * is kept by reference as the caller passed it.
 */
package com.ixsanix.mobile.activity.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.bean.company.CompanyScanCodeBean;

import i0.ScanCodeActionListener;

import java.util.List;

public class CompanyScanCodeSectionAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<CompanyScanCodeBean> sections;
    public final ScanCodeActionListener listener;

    public CompanyScanCodeSectionAdapter(Context context, List<CompanyScanCodeBean> sections, ScanCodeActionListener listener) {
        this.context = context;
        this.sections = sections;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null sections show zero rows.
        return null == sections ? 0 : sections.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CompanyScanCodeViewHolder viewHolder = (CompanyScanCodeViewHolder) holder;
        CompanyScanCodeBean companyScanCode = sections.get(position);

        viewHolder.nameText.setText(companyScanCode.getCompanyName());
        // The code is inserted as is, so a null code appears as "null" after the label.
        viewHolder.codeText.setText(String.format("统一信用代码：%s", companyScanCode.getSocialCreditCode()));

        // Replaced on each bind, because a recycled row may still hold the layout manager and
        // adapter of an earlier company.
        viewHolder.listView.setLayoutManager(new LinearLayoutManager(this.context));

        // The activity's listener is passed down so taps in nested rows reach the same handler.
        CompanyScanCodeListAdapter adapter = new CompanyScanCodeListAdapter(
                this.context,
                companyScanCode.getData(),
                companyScanCode.getCertSnList(),
                this.listener
        );

        viewHolder.listView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the outer RecyclerView adds the row itself.
        View contractView = LayoutInflater.from(context).inflate(R.layout.adapter_company_scan_code_section, parent, false);
        return new CompanyScanCodeViewHolder(contractView);
    }

    public class CompanyScanCodeViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView listView;
        public TextView nameText;
        public TextView codeText;

        public CompanyScanCodeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.listView = itemView.findViewById(R.id.rv_company_scan_code_section_list);
            this.nameText = itemView.findViewById(R.id.tv_company_scan_code_section_name);
            this.codeText = itemView.findViewById(R.id.tv_company_scan_code_section_code);
        }
    }
}
