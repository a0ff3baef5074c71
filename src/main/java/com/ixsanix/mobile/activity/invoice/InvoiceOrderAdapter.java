/*
 * Turns a list of invoice order records into RecyclerView rows. onCreateViewHolder inflates the
 * row layout and the holder looks up its child views once; onBindViewHolder then fills those views
 * from the record at the given position. The adapter keeps the caller's list and reads it on every
 * count and bind, so the caller must notify the adapter after changing that list.
 */
package com.ixsanix.mobile.activity.invoice;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.media.e_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.bean.invoice.InvoiceOrderBean;
import com.ixsanix.mobile.view.GxTextView;

import java.util.List;

public class InvoiceOrderAdapter extends RecyclerView.Adapter {
    public ItemClickListener listener;

    public List<InvoiceOrderBean> orders;

    public Context context;

    /**
     * The list is kept by reference rather than copied and must not be null, because getItemCount
     * calls size on it directly.
     */
    public InvoiceOrderAdapter(Context context, List<InvoiceOrderBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        InvoiceOrderViewHolder invoiceOrderViewHolder = (InvoiceOrderViewHolder)holder;
        // The shared row layout also has project-name and operation-type views, and every invoice
        // row hides them.
        invoiceOrderViewHolder.projectNameView.setVisibility(View.GONE);
        invoiceOrderViewHolder.operationTypeView.setVisibility(View.GONE);
        invoiceOrderViewHolder.titleView.setText(e_2.a("金额：").append(orders.get(position).getPayMoney()).append("元").toString());
        // Only the exact string "1" counts as invoiced; null or any other value, such as "0",
        // takes the not-invoiced branch with the highlight color.
        String type = orders.get(position).getPayMode();
        invoiceOrderViewHolder.certSnView.setText(e_2.a("订单号：").append(orders.get(position).getReqsn()).toString());
        // 1表示已开票，其余为未开票
        if (type != null && type.equals("1")) {
            invoiceOrderViewHolder.typeView.setText("已开票");
            // Resets the text to the layout's own color saved in the holder, because a recycled
            // holder may still carry the highlight color from a not-invoiced row.
            invoiceOrderViewHolder.typeView.setTextColor(invoiceOrderViewHolder.typeDefaultColors);
        } else {
            invoiceOrderViewHolder.typeView.setText("未开票");
            invoiceOrderViewHolder.typeView.setTextColor(context.getResources().getColor(R.color.ui_ee827b));
        }
        String time = orders.get(position).getInvoiceTime();
        // A null invoice time hides the view, so the other branch must set VISIBLE again for
        // holders that were recycled from such a row.
        if (time == null) {
            invoiceOrderViewHolder.timeView.setVisibility(View.GONE);
        } else {
            invoiceOrderViewHolder.timeView.setVisibility(View.VISIBLE);
            invoiceOrderViewHolder.timeView.setText("开票时间：" + time);
        }
        // The listener stores the position as it was at bind time, so it goes stale if items shift
        // without the row being rebound.
        invoiceOrderViewHolder.itemLayout.setOnClickListener(new InvoiceClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View adapterView = inflater.inflate(R.layout.adapter_invoice_order, parent, false);
        InvoiceOrderViewHolder invoiceOrderViewHolder = new InvoiceOrderViewHolder(adapterView);
        return invoiceOrderViewHolder;
    }

    public class InvoiceOrderViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public TextView titleView;
        public TextView typeView;
        public TextView timeView;
        public GxTextView certSnView;
        public TextView projectNameView;
        public TextView operationTypeView;
        public ColorStateList typeDefaultColors;

        public InvoiceOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_invadapt);
            titleView = itemView.findViewById(R.id.tv_invadapt_title);
            typeView = itemView.findViewById(R.id.tv_invadapt_type);
            // Read before any bind changes the color, so this is the layout's default that later
            // binds restore for invoiced rows.
            typeDefaultColors = typeView.getTextColors();
            timeView = itemView.findViewById(R.id.tv_invadapt_time);
            certSnView = itemView.findViewById(R.id.tv_invadapt_certsn);
            projectNameView = itemView.findViewById(R.id.tv_invadapt_projectname);
            operationTypeView = itemView.findViewById(R.id.tv_invadapt_operationtype);
        }
    }

    public interface ItemClickListener {
    }
}
