/*
 * Shows certificate application records as a RecyclerView list, one row per CertOrder, and passes
 * taps on a row's detail view to a listener supplied by the caller. Rows are read from
 * getCurrentList() of the base adapter, which is given DataDiffCallback so list updates can be
 * matched item by item. onCreateViewHolder inflates each row and attaches the detail click once
 * per holder. onBindViewHolder fills the row for its position, choosing personal or unit fields by
 * cert nature. onDetailClick looks the order up by the holder's position at the moment of the tap.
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
import com.ixsanix.jshlht.databinding.ViewCertRecordItemBinding;
import com.ixsanix.jshlht.entity.CertOrder;

import java.util.List;
import java.util.Objects;

/**
 * 证书记录适配器
 */
public class CertRecordAdapter extends BaseAdapter<CertOrder, ViewCertRecordItemBinding> {

    /**
     * May be null; onDetailClick then ignores taps.
     */
    private OnDetailListener listener;

    public CertRecordAdapter(OnDetailListener listener) {
        super(new DataDiffCallback());
        this.listener = listener;
    }

    public static class DataDiffCallback extends DiffUtil.ItemCallback<CertOrder> {

        @Override
        public boolean areItemsTheSame(@NonNull CertOrder oldItem, @NonNull CertOrder newItem) {
            // Only the old item's nature picks the key. For nature 1 the key is name plus apply
            // time; for any other value it is unit name plus apply time. For example, two nature-1
            // orders with the same name and apply time count as one item even when their card
            // numbers differ, and areContentsTheSame then decides whether the row is rebound.
            if (oldItem.getCertNature() == 1) {
                return TextUtils.equals(oldItem.getName(), newItem.getName())
                        && TextUtils.equals(oldItem.getApplyTime(), newItem.getApplyTime());
            } else {
                return TextUtils.equals(oldItem.getUnitName(), newItem.getUnitName())
                        && TextUtils.equals(oldItem.getApplyTime(), newItem.getApplyTime());
            }
        }

        /**
         * Status, cert type, nature, apply type, project name, card number and unit card number
         * are compared.
         */
        @Override
        public boolean areContentsTheSame(@NonNull CertOrder oldItem, @NonNull CertOrder newItem) {
            // TextUtils.equals and Objects.equals both treat two nulls as equal, so a field that
            // is missing on both sides does not force a rebind.
            return TextUtils.equals(oldItem.getApplyStatus(), newItem.getApplyStatus())
                    && TextUtils.equals(oldItem.getCertType(), newItem.getCertType())
                    && oldItem.getCertNature() == newItem.getCertNature()
                    && TextUtils.equals(oldItem.getApplyType(), newItem.getApplyType())
                    && Objects.equals(oldItem.getProjectName(), newItem.getProjectName())
                    && Objects.equals(oldItem.getCardNum(), newItem.getCardNum())
                    && Objects.equals(oldItem.getUnitCardNum(), newItem.getUnitCardNum());
        }
    }


    /**
     * The tapped order is chosen at tap time, not at bind time, so the listener gets the order the
     * row shows now, even after items were inserted or moved above it.
     */
    private void onDetailClick(ViewHolder viewHolder, View v) {
        if (listener != null) {
            List<CertOrder> data = getCurrentList();
            int positiveAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
            // NO_POSITION means the holder no longer maps to an item, so the tap is dropped
            // instead of indexing the list with -1.
            if (positiveAdapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            CertOrder certOrder = data.get(positiveAdapterPosition);
            listener.onDetail(certOrder);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewCertRecordItemBinding> holder, int position) {
        // 获取数据
        CertOrder certOrder = getCurrentList().get(position);

        // Nature 1 is shown with the person's name and card number, and every other value with the
        // unit name and unit card number, matching the keys used in areItemsTheSame.
        if (1 == certOrder.getCertNature()) {
            // 申请名称
            holder.binding.tvCertName.setText(certOrder.getName());
            // 证件号
            holder.binding.tvIdNum.setText(certOrder.getCardNum());
        } else {
            // 申请名称
            holder.binding.tvCertName.setText(certOrder.getUnitName());
            // 证件号
            holder.binding.tvIdNum.setText(certOrder.getUnitCardNum());
        }

        // 日期与时间
        holder.binding.tvDateTime.setText(certOrder.getApplyTime());
        // 项目名称
        holder.binding.tvProjectName.setText(certOrder.getProjectName());

        // 业务类别
        String applyType = certOrder.getApplyType();
        // A null apply type, or a code outside 1 to 8, leaves tvOperation empty. Codes 7 and 8
        // share the cert_check_year text.
        holder.binding.tvOperation.setText("");
        // A switch on a null String throws NullPointerException, so null is excluded before
        // matching.
        if (applyType != null) {
            switch (applyType) {
                case "1":
                    holder.binding.tvOperation.setText(R.string.cert_record_apply);
                    break;
                case "2":
                    holder.binding.tvOperation.setText(R.string.cert_record_renew);
                    break;
                case "3":
                    holder.binding.tvOperation.setText(R.string.cert_record_recover);
                    break;
                case "4":
                    holder.binding.tvOperation.setText(R.string.cert_record_replace);
                    break;
                case "5":
                    holder.binding.tvOperation.setText(R.string.cert_record_cancellation);
                    break;
                case "6":
                    holder.binding.tvOperation.setText(R.string.cert_record_strip);
                    break;
                case "7":
                case "8":
                    holder.binding.tvOperation.setText(R.string.cert_check_year);
                    break;
                default:
                    break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder<ViewCertRecordItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it. The click
        // listener is set here once per holder rather than on every bind.
        ViewHolder<ViewCertRecordItemBinding> viewHolder = new ViewHolder<>(ViewCertRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        // 查看详情
        viewHolder.binding.tvDetail.setOnClickListener(v -> {
            onDetailClick(viewHolder, v);
        });

        return viewHolder;
    }

    /**
     * Receives the CertOrder whose detail view was tapped.
     */
    public interface OnDetailListener {

        void onDetail(CertOrder certOrder);
    }
}
