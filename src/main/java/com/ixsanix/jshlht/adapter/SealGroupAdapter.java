/*
 * Lists certificates, one row each, showing the certificate name, its serial number prefixed with
 * "SN:" and a wrapping row of labels, one for each seal type the certificate carries. The labels
 * are inflated and added to a FlexboxLayout on every bind, after the labels left from the row's
 * previous use are removed. Tapping the detail view hands that row's CertSealInfo to the
 * SealGroupListener. updateGroups diffs the new list against the current one with the nested
 * DataDiffCallback, keyed by serial number, and falls back to a full refresh when the adapter has
 * no rows yet.
 */
package com.ixsanix.jshlht.adapter;

import logging.Logger;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewSealGroupItemBinding;
import com.ixsanix.jshlht.databinding.ViewSealLabelBinding;
import com.ixsanix.jshlht.entity.CertSealInfo;
import com.ixsanix.jshlht.entity.CertSealItem;
import com.ixsanix.jshlht.entity.SealInfo;

import java.util.List;
import java.util.Objects;

public class SealGroupAdapter extends RecyclerView.Adapter<ViewHolder<ViewSealGroupItemBinding>> {

    /**
     * Current rows; may be null, which getItemCount reports as zero rows.
     */
    private List<CertSealInfo> infos;
    private final SealGroupListener listener;

    public SealGroupAdapter(List<CertSealInfo> infos, SealGroupListener l) {
        this.infos = infos;
        this.listener = l;
    }

    @NonNull
    @Override
    public ViewHolder<ViewSealGroupItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSealGroupItemBinding binding = ViewSealGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder<ViewSealGroupItemBinding> holder = new ViewHolder<>(binding);
        holder.binding.tvSealDetail.setOnClickListener((v) -> onViewSealClick(holder, v));
        return holder;
    }

    private void onViewSealClick(ViewHolder holder, View v) {
        if (Objects.nonNull(listener)) {
            // Looked up at tap time because recycled holders move between rows; -1 means the
            // holder is not bound to any row.
            int pos = holder.getAbsoluteAdapterPosition();
            if (pos >= 0 && pos < this.infos.size()) {
                CertSealInfo certSealInfo = infos.get(pos);
                listener.onViewSeal(certSealInfo);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewSealGroupItemBinding> holder, int position) {
        CertSealInfo info = this.infos.get(position);

        holder.binding.tvCertName.setText(info.getCertName());
        // Example: a serial of 1234 is shown as "SN:1234".
        String sn = "SN" + ":" + info.getCertSN();
        holder.binding.tvSn.setText(sn);
        List<CertSealItem> items = info.getItems();

        // 添加印章标签
        // 清空子视图（如果需要）
        if (holder.binding.sealLabelLayout.getChildCount() > 0) {
            // Holders are recycled, so the labels from the previous row must be removed before new
            // ones are added, or they would pile up.
            holder.binding.sealLabelLayout.removeAllViews();
        }

        for (CertSealItem item : items) {
            // Items without a seal, or with a null seal type, add no label.
            if (Objects.nonNull(item.getSeal())) {
                SealInfo sealInfo = item.getSeal();
                String sealTypeStr = sealInfo.getSealType();
                // Inflated with no parent, so the label has no layout params until it is added to
                // the FlexboxLayout below.
                ViewSealLabelBinding binding = ViewSealLabelBinding.inflate(LayoutInflater.from(holder.getContext2()));
                AppCompatTextView tvSealType = binding.getRoot();
                if (Objects.nonNull(sealTypeStr)) {
                    switch (sealTypeStr) {
                        case "1":
                            tvSealType.setText(R.string.company_seal);
                            break;
                        case "2":
                            tvSealType.setText(R.string.enterprise_short_name_seal);
                            break;
                        case "3":
                            // Type "3" depends on the certificate: cert type "1" gives
                            // legal_person_seal, and any other value, including null, gives
                            // short_name_seal.
                            if ("1".equals(info.getCertType())) {
                                tvSealType.setText(R.string.legal_person_seal);
                            } else {
                                tvSealType.setText(R.string.short_name_seal);
                            }
                            break;
                        case "4":
                            tvSealType.setText(R.string.org_info_seal);
                            break;
                        case "5":
                            tvSealType.setText(R.string.person_info_seal);
                            break;
                        case "6":
                            tvSealType.setText(R.string.short_or_legal_seal);
                            break;
                        case "7":
                            tvSealType.setText(R.string.financial_special_seal);
                            break;
                        default:
                            // Here continue moves on to the next item of the for loop, so an
                            // unlisted code drops the inflated label without adding it.
                            continue;
                    }
                    // 动态添加 TextView 到子视图
                    holder.binding.sealLabelLayout.addView(tvSealType);

                    try {
                        // 设置 FlexboxLayout 中 TextView 的 margin
                        FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) tvSealType.getLayoutParams();
                        if (Objects.nonNull(params)) {
                            params.setMargins(20, 20, 0, 0); // 设置左边和上边 margin 为 20
                        }
                    } catch (Exception e) {
                        Logger.logError(e, "set textview params exception");
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return Objects.nonNull(this.infos) ? this.infos.size() : 0;
    }

    public void updateGroups(List<CertSealInfo> infos) {
        // An empty or null current list has nothing to diff against, so the whole list is swapped
        // and redrawn.
        if (this.infos == null || this.infos.isEmpty()) {
            replaceGroups(infos);
            return;
        }

        DataDiffCallback diffCb = new DataDiffCallback(this.infos, infos);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCb);
        // Swapped before dispatching so that the notify calls see the new size and items.
        this.infos = infos;
        result.dispatchUpdatesTo(this);
    }

    public void replaceGroups(List<CertSealInfo> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    public interface SealGroupListener {
        void onViewSeal(CertSealInfo item);
    }

    public static class DataDiffCallback extends DiffUtil.Callback {
        private final List<CertSealInfo> oldList;
        private final List<CertSealInfo> newList;

        public DataDiffCallback(List<CertSealInfo> oldList, List<CertSealInfo> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return Objects.nonNull(oldList) ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return Objects.nonNull(newList) ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            CertSealInfo oldItem = oldList.get(oldItemPosition);
            CertSealInfo newItem = newList.get(newItemPosition);

            // Rows are matched by serial number alone; TextUtils.equals also treats two null
            // serials as equal, so they count as the same row.
            return TextUtils.equals(oldItem.getCertSN(), newItem.getCertSN());
        }

        /**
         * Contents count as equal when name and type match and both item lists are null or have
         * the same seal types in the same order.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            CertSealInfo oldItem = oldList.get(oldItemPosition);
            CertSealInfo newItem = newList.get(newItemPosition);
            if (!TextUtils.equals(oldItem.getCertName(), newItem.getCertName())
                    || !TextUtils.equals(oldItem.getCertType(), newItem.getCertType())) {
                return false;
            }
            List<CertSealItem> oldList = oldItem.getItems();
            List<CertSealItem> newList = newItem.getItems();
            if(oldList == null && newList == null){
                return true;
            }
            if(oldList==null || newList == null){
                return false;
            }
            if (oldList.size() != newList.size()) {
                return false;
            }
            for (int i = 0; i < oldList.size(); i++) {
                SealInfo oldSeal = oldList.get(i).getSeal();
                SealInfo newSeal = newList.get(i).getSeal();
                String oldType = oldSeal == null ? null : oldSeal.getSealType();
                String newType = newSeal == null ? null : newSeal.getSealType();
                // The null check catches a case the type check alone would miss: a missing seal
                // and a seal with a null type both give a null type string, yet they still count
                // as different.
                if ((oldSeal == null) != (newSeal == null) || !TextUtils.equals(oldType, newType)) {
                    return false;
                }
            }
            return true;
        }
    }
}
