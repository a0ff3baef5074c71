/*
 * Shows invoice orders as rows with the amount, order number, an optional invoice title, a date,
 * and the invoicing and payment states. Taps on a row's detail button are reported to an
 * OnDetailListener. Rows come from the list the BaseAdapter holds, which is compared with
 * DataDiffCallback when it changes. The click handler is wired once per holder and looks up the
 * row position only at tap time.
 */
package com.ixsanix.jshlht.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewInvoiceItemBinding;
import com.ixsanix.jshlht.entity.InvoiceOrder;

import java.util.List;

/**
 * 开具发票list适配器
 */
public class InvoiceAdapter extends BaseAdapter<InvoiceOrder, ViewInvoiceItemBinding> {

    public interface OnDetailListener {
        void onDetail(InvoiceOrder order);
    }

    /**
     * Orders are the same item when their order ids match. They count as unchanged when the
     * request number and the invoice flag both match, so a change to any other field, such as the
     * amount or a date, does not by itself mark the row for rebinding.
     */
    public static class DataDiffCallback extends DiffUtil.ItemCallback<InvoiceOrder> {

        @Override
        public boolean areItemsTheSame(@NonNull InvoiceOrder oldItem, @NonNull InvoiceOrder newItem) {
            return oldItem.getOrderId() == newItem.getOrderId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull InvoiceOrder oldItem, @NonNull InvoiceOrder newItem) {
            return TextUtils.equals(oldItem.getReqsn(), newItem.getReqsn())
                    && TextUtils.equals(oldItem.getIsInvoice(), newItem.getIsInvoice());
        }
    }

    private OnDetailListener listener;

    public InvoiceAdapter(OnDetailListener listener) {
        super(new DataDiffCallback());
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewInvoiceItemBinding> holder, int position) {
        List<InvoiceOrder> orders = getCurrentList();
        InvoiceOrder order = orders.get(position);

        // The amount is turned into a string and placed into the check_list_price format.
        String str = holder.getContext().getString(R.string.check_list_price);
        holder.binding.tvPrice.setText(String.format(str, "" + order.getPayMoney()));
        holder.binding.tvOrderNum.setText(order.getReqsn());

        if (!TextUtils.isEmpty(order.getInvoiceTitle())) {
            holder.binding.invoiceTitleLayout.setVisibility(View.VISIBLE);
            holder.binding.tvInvoiceTitle.setText(order.getInvoiceTitle());
        } else {
            holder.binding.invoiceTitleLayout.setVisibility(View.GONE);
        }

        // The invoicing date is preferred, and the label switches to match whichever date is
        // shown. Example: an empty invoiceTime with a payTime set gives the pay-date label and the
        // pay time. Both empty hides the date row.
        if (!TextUtils.isEmpty(order.getInvoiceTime())) {
            holder.binding.tvDateType.setText(R.string.invoice_date_issued);
            holder.binding.dateLayout.setVisibility(View.VISIBLE);
            holder.binding.tvDateTime.setText(order.getInvoiceTime());
        } else if (!TextUtils.isEmpty(order.getPayTime())) {
            holder.binding.dateLayout.setVisibility(View.VISIBLE);
            holder.binding.tvDateType.setText(R.string.invoice_pay_date);
            holder.binding.tvDateTime.setText(order.getPayTime());
        } else {
            holder.binding.dateLayout.setVisibility(View.GONE);
        }

        //开票状态
        if (order.getIsInvoice() != null && "1".equals(order.getIsInvoice())) {
            holder.binding.tvPaymode.setText(R.string.view_index_pay_mode_yikaipiao);
            holder.binding.tvPaymode.setTextColor(holder.getContext().getResources().getColor(R.color.text_color_green));
        } else {
            holder.binding.tvPaymode.setText(R.string.view_index_pay_mode_weikaipiao);
            holder.binding.tvPaymode.setTextColor(holder.getContext().getResources().getColor(R.color.text_color_orange));
        }

        //支付状态
        if ("1".equals(order.getIsPay())) {
            holder.binding.tvPayStatus.setText(R.string.item_title_order_paid);
        } else {
            holder.binding.tvPayStatus.setText(R.string.item_title_order_unpaid);
        }
        holder.binding.tvInvoiceType.setText(R.string.invoice_mode_detail);
    }

    private void onItemClick(@NonNull ViewHolder<ViewInvoiceItemBinding> holder, View v) {
        if (listener != null) {
            // NO_POSITION means the row is no longer bound to an item, for example while it is
            // being removed, so the tap is ignored.
            int position = holder.getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            List<InvoiceOrder> orders = getCurrentList();
            InvoiceOrder order = orders.get(position);
            listener.onDetail(order);
        }
    }

    @NonNull
    @Override
    public ViewHolder<ViewInvoiceItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewInvoiceItemBinding binding = ViewInvoiceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder<ViewInvoiceItemBinding> holder = new ViewHolder<>(binding);
        // Only the detail button is clickable. The lambda captures the holder rather than a
        // position, so it stays correct after rows move or are reused.
        binding.tvDetail.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

}
