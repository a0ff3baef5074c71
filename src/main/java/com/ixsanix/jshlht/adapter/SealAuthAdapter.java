/*
 * Shows one row per seal in a seal authorization list, with its type name, whether it is granted,
 * the grant period and a platform link, and reports taps on the authorize and platform views to a
 * SealAuthListener. The list is raw, and each element is cast to CompanyUserAuthModelSeal when
 * read. Rows are refreshed either all at once through replaceSeals or, when rows already exist,
 * through updateSeals, which diffs old against new with the nested DataDiffCallback. Two flags
 * shape the rows: companyMode picks the button wording and hideAuth hides the authorize view.
 */
package com.ixsanix.jshlht.adapter;

import util.ClickUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewSealAuthInfoItemBinding;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelPlatform;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelSeal;

import java.util.List;
import java.util.Objects;

public class SealAuthAdapter extends RecyclerView.Adapter<ViewHolder<ViewSealAuthInfoItemBinding>> {

    /**
     * Raw list read by binding, clicks and getItemCount; it may be null, which getItemCount
     * reports as zero rows.
     */
    private List seals;
    private SealAuthListener listener;
    private boolean companyMode;
    private boolean hideAuth;

    /**
     * Constructor for an interactive list; hideAuth stays false, so the authorize view is shown.
     */
    public SealAuthAdapter(List seals, boolean companyMode, SealAuthListener listener) {
        this.seals = seals;
        this.listener = listener;
        this.companyMode = companyMode;
    }

    /**
     * Constructor without a listener and with companyMode false, so rows use the user-delegation
     * wording; taps do nothing until setListener is called.
     */
    public SealAuthAdapter(List seals, boolean hideAuth) {
        this.seals = seals;
        this.hideAuth = hideAuth;
    }

    @NonNull
    @Override
    public ViewHolder<ViewSealAuthInfoItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSealAuthInfoItemBinding binding = ViewSealAuthInfoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder<ViewSealAuthInfoItemBinding> holder = new ViewHolder<>(binding);
        // Listeners are set once per holder and look up the row position at tap time, because a
        // recycled holder is rebound to other rows.
        holder.binding.tvSealAuth.setOnClickListener((view) -> onAuthClick(holder, view));
        holder.binding.tvCertPlatform.setOnClickListener((view) -> onPlatformClick(holder, view));
        return holder;
    }

    private void onAuthClick(ViewHolder holder, View view) {
        // When ClickUtils.isFastClick() reports true, the tap is dropped.
        if (ClickUtils.isFastClick()) return;
        // The position is RecyclerView.NO_POSITION (-1) while the holder is not bound to a row,
        // and it may point past a list just swapped by updateSeals; the range check covers both
        // cases.
        int pos = holder.getAbsoluteAdapterPosition();
        if (pos >= 0 && pos < this.seals.size()) {
            if (Objects.nonNull(listener)) {
                listener.onAuth((CompanyUserAuthModelSeal) this.seals.get(pos));
            }
        }
    }

    private void onPlatformClick(ViewHolder holder, View view) {
        if (ClickUtils.isFastClick()) return;
        int pos = holder.getAbsoluteAdapterPosition();
        if (pos >= 0 && pos < this.seals.size()) {
            if (Objects.nonNull(listener)) {
                listener.onViewPlatform(((CompanyUserAuthModelSeal)this.seals.get(pos)).getPlatformList());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewSealAuthInfoItemBinding> holder, int position) {
        // Set on every bind so that a recycled holder picks up the current hideAuth value.
        holder.binding.tvSealAuth.setVisibility(hideAuth ? View.GONE : View.VISIBLE);
        CompanyUserAuthModelSeal item = (CompanyUserAuthModelSeal) this.seals.get(position);
        if (Objects.nonNull(item)) {
            holder.binding.tvSealType.setText(item.getSealTypeName());
            // Only the exact string "1" counts as granted; any other value, including null, takes
            // the not-granted branch, which also blanks both dates with a dash.
            if ("1".equals(item.getIsGranted())) {
                if (companyMode) {
                    holder.binding.tvSealAuth.setText(R.string.str_revoke_auth);
                }else {
                    holder.binding.tvSealAuth.setText(R.string.str_user_delegation_revoke_auth);
                }
                holder.binding.tvSealGrant.setText(R.string.string_yes);
                holder.binding.tvStartTime.setText(item.getStartTime());
                holder.binding.tvEndTime.setText(item.getEndTime());
                holder.binding.tvCertPlatform.setText(R.string.str_jsgx_cert_platform);
            }else {
                if (companyMode) {
                    holder.binding.tvSealAuth.setText(R.string.str_auth_authorization);
                }else {
                    holder.binding.tvSealAuth.setText(R.string.str_user_delegation_auth);
                }
                holder.binding.tvSealGrant.setText(R.string.string_no);
                holder.binding.tvStartTime.setText("-");
                holder.binding.tvEndTime.setText("-");
                holder.binding.tvCertPlatform.setText(R.string.str_cert_platform);
            }
        }

    }

    @Override
    public int getItemCount() {
        return Objects.nonNull(this.seals) ? this.seals.size() : 0;
    }

    /**
     * With no current rows there is nothing to diff, so the list is replaced outright; otherwise
     * DiffUtil computes the changes synchronously on the calling thread.
     */
    public void updateSeals(List seals) {
        if (this.seals == null || this.seals.isEmpty()) {
            replaceSeals(seals);
            return;
        }

        DataDiffCallback diffCb = new DataDiffCallback(this.seals, seals);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCb);
        // The field must point at the new list before dispatching, so that the counts and binds
        // triggered by the granular notify calls read the new data.
        this.seals = seals;
        result.dispatchUpdatesTo(this);
    }

    public void replaceSeals(List seals) {
        this.seals = seals;
        notifyDataSetChanged();
    }

    public void setListener(SealAuthListener l) {
        this.listener = l;
    }

    /**
     * Rebinds every row so that the new visibility applies to rows already on screen.
     */
    public void setHideAuth(boolean hideAuth) {
        this.hideAuth = hideAuth;
        notifyDataSetChanged();
    }

    public interface SealAuthListener {
        void onAuth(CompanyUserAuthModelSeal item);
        void onViewPlatform(List<CompanyUserAuthModelPlatform> list);
    }

    /**
     * Compares two seal lists for DiffUtil; a null list is treated as empty.
     */
    public static class DataDiffCallback extends DiffUtil.Callback {
        private final List oldList;
        private final List newList;

        public DataDiffCallback(List oldList, List newList) {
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
            CompanyUserAuthModelSeal oldItem = (CompanyUserAuthModelSeal) oldList.get(oldItemPosition);
            CompanyUserAuthModelSeal newItem = (CompanyUserAuthModelSeal) newList.get(newItemPosition);
            // Identity covers the type name, type, grant flag and both dates, so a change to any
            // of them makes DiffUtil treat the row as removed and reinserted rather than changed
            // in place.
            boolean isSame = TextUtils.equals(oldItem.getSealTypeName(), newItem.getSealTypeName())
                    && TextUtils.equals(oldItem.getSealType(), newItem.getSealType())
                    && TextUtils.equals(oldItem.getIsGranted(), newItem.getIsGranted())
                    && TextUtils.equals(oldItem.getStartTime(), newItem.getStartTime())
                    && TextUtils.equals(oldItem.getEndTime(), newItem.getEndTime());

            return isSame;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            CompanyUserAuthModelSeal oldItem = (CompanyUserAuthModelSeal) oldList.get(oldItemPosition);
            CompanyUserAuthModelSeal newItem = (CompanyUserAuthModelSeal) newList.get(newItemPosition);
            List<CompanyUserAuthModelPlatform> oldList  = oldItem.getPlatformList();
            List<CompanyUserAuthModelPlatform> newList = newItem.getPlatformList();
            // Only platforms whose codes appear in both lists are compared, and only by grant
            // flag. Example: old [A granted "1"] against new [A "1", B "0"] gives true, while new
            // [A "0"] gives false and the row is rebound.
            for(CompanyUserAuthModelPlatform oldPlatform: oldList){
                for(CompanyUserAuthModelPlatform newPlatform: newList){
                    if(oldPlatform.getPlatformCode().equals(newPlatform.getPlatformCode())){
                        if(!oldPlatform.getIsGranted().equals(newPlatform.getIsGranted())){
                            return false;
                        }
                    }
                }
            }

            return true;
        }
    }
}
