package com.ixsanix.jshlht.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewCompanyMemberItemBinding;
import com.ixsanix.jshlht.entity.CompanyMember;

import java.util.List;

/**
 * Lists company members. Rows with companyUserType "0" show their own cert and seal states. All
 * other rows show fixed authorized and in-process states plus an administrator or ordinary-user
 * label.
 */
public class CompanyMemberAdapter extends BaseAdapter<CompanyMember, ViewCompanyMemberItemBinding> {

    private final MemberDetailListener listener;
    /**
     * Used to hide the detail entry on the row of the signed-in user. When it is null, no row is
     * treated as the user's own.
     */
    private final String currentUserId;

    /**
     * The listener must be non-null, because onDetailClick calls it without a check.
     */
    public CompanyMemberAdapter(MemberDetailListener listener, String currentUserId) {
        super(new DataDiffCallback());
        this.listener = listener;
        this.currentUserId = currentUserId;
    }

    private void onDetailClick(ViewHolder holder, View view) {
        List<CompanyMember> dataList = getCurrentList();
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        // Both bounds are checked, so a holder with no position (-1) or a stale position past the
        // end is ignored.
        if (adapterPosition >= 0 && adapterPosition < dataList.size()) {
            listener.onDetail(dataList.get(adapterPosition));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CompanyMember companyMember = getCurrentList().get(position);
        ((ViewCompanyMemberItemBinding) holder.binding).tvName.setText(companyMember.getUserName());
        ((ViewCompanyMemberItemBinding) holder.binding).tvDateTime.setText(companyMember.getInsertTime());
        // Temporary users and transactors always show the detail entry and its divider line.
        boolean isTempUserOrTransactorUser = "0".equals(companyMember.getCompanyUserType());
        if (isTempUserOrTransactorUser) {
            // 临时用户，经办人，显示详情
            ((ViewCompanyMemberItemBinding) holder.binding).tvDetail.setVisibility(View.VISIBLE);
            ((ViewCompanyMemberItemBinding) holder.binding).line.setVisibility(View.VISIBLE);
            ((ViewCompanyMemberItemBinding) holder.binding).tvLabel.setBackgroundResource(R.drawable.bg_transactor_label);
            ((ViewCompanyMemberItemBinding) holder.binding).tvLabel.setText(R.string.temp_transactor);

            // Only "1" counts as authorized; null or any other value shows not authorized.
            if ("1".equals(companyMember.getHasCertAuth())) {
                // 已授权
                ((ViewCompanyMemberItemBinding) holder.binding).tvCert.setTextColor(Color.WHITE);
                ((ViewCompanyMemberItemBinding) holder.binding).tvCert.setBackgroundResource(R.drawable.bg_blue_radius);
                ((ViewCompanyMemberItemBinding) holder.binding).tvCert.setText(R.string.authorized);
            } else {
                // 未授权
                ((ViewCompanyMemberItemBinding) holder.binding).tvCert.setTextColor(Color.WHITE);
                ((ViewCompanyMemberItemBinding) holder.binding).tvCert.setBackgroundResource(R.drawable.bg_grey_radius);
                ((ViewCompanyMemberItemBinding) holder.binding).tvCert.setText(R.string.not_author);
            }

            // Only "1" shows in process; any other value shows not signed.
            if ("1".equals(companyMember.getHasSealAuth())) {
                // 办理中
                ((ViewCompanyMemberItemBinding) holder.binding).tvSeal.setTextColor(holder.getContext().getResources().getColor(R.color.orange));
                ((ViewCompanyMemberItemBinding) holder.binding).tvSeal.setText(R.string.in_process);
                ((ViewCompanyMemberItemBinding) holder.binding).tvSeal.setBackgroundResource(R.drawable.bg_orange_radius);
            } else {
                ((ViewCompanyMemberItemBinding) holder.binding).tvSeal.setTextColor(holder.getContext().getResources().getColor(R.color.un_sign));
                ((ViewCompanyMemberItemBinding) holder.binding).tvSeal.setText(R.string.not_sign);
                ((ViewCompanyMemberItemBinding) holder.binding).tvSeal.setBackgroundResource(R.drawable.bg_red_radius);
            }
        } else {
            // 管理员或普通用户
            ((ViewCompanyMemberItemBinding) holder.binding).tvSeal.setTextColor(holder.getContext().getResources().getColor(R.color.orange));
            ((ViewCompanyMemberItemBinding) holder.binding).tvSeal.setText(R.string.in_process);
            ((ViewCompanyMemberItemBinding) holder.binding).tvSeal.setBackgroundResource(R.drawable.bg_orange_radius);

            ((ViewCompanyMemberItemBinding) holder.binding).tvCert.setTextColor(Color.WHITE);
            ((ViewCompanyMemberItemBinding) holder.binding).tvCert.setBackgroundResource(R.drawable.bg_blue_radius);
            ((ViewCompanyMemberItemBinding) holder.binding).tvCert.setText(R.string.authorized);
            // Any type other than "1" or "2" leaves tvLabel as it was last bound.
            if ("1".equals(companyMember.getCompanyUserType())){
                // 管理员
                ((ViewCompanyMemberItemBinding) holder.binding).tvLabel.setText(R.string.administrator);
                ((ViewCompanyMemberItemBinding) holder.binding).tvLabel.setBackgroundResource(R.drawable.bg_admin_label);
            } else if ("2".equals(companyMember.getCompanyUserType())) {
                // 普通用户
                ((ViewCompanyMemberItemBinding) holder.binding).tvLabel.setText(R.string.ordinary_user);
                ((ViewCompanyMemberItemBinding) holder.binding).tvLabel.setBackgroundResource(R.drawable.bg_user_label);
            }
            // The user's own row hides the detail entry and its divider. Both branches set them,
            // so a recycled holder never keeps the previous row's state.
            if (currentUserId != null && currentUserId.equals(companyMember.getUserId())) {
                ((ViewCompanyMemberItemBinding) holder.binding).tvDetail.setVisibility(View.GONE);
                ((ViewCompanyMemberItemBinding) holder.binding).line.setVisibility(View.GONE);
            } else {
                ((ViewCompanyMemberItemBinding) holder.binding).tvDetail.setVisibility(View.VISIBLE);
                ((ViewCompanyMemberItemBinding) holder.binding).line.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder<>(ViewCompanyMemberItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        ((ViewCompanyMemberItemBinding) holder.binding).tvDetail.setOnClickListener(v->onDetailClick(holder, v));
        return holder;
    }

    public interface MemberDetailListener {
        /**
         * 详情回调
         */
        void onDetail(CompanyMember companyMember);
    }

    public static class DataDiffCallback extends DiffUtil.ItemCallback<CompanyMember> {

        /**
         * Called to check whether two objects represent the same Item.
         * <p>
         * For example, if your items have unique ids, this method should check their {@code id} equality.
         *
         * @param oldCompanyMember The CompanyMember in the old list.
         * @param newCompanyMember The CompanyMember in the new list.
         * @return True if the two items represent the same object or false if they are different.
         * @see Callback#areItemsTheSame(int, int)
         */
        @Override
        public boolean areItemsTheSame(@NonNull CompanyMember oldCompanyMember, @NonNull CompanyMember newCompanyMember) {
            // Identity is userId alone, so two rows with the same userId are treated as one item.
            return TextUtils.equals(oldCompanyMember.getUserId(), newCompanyMember.getUserId());
        }

        /**
         * Called to check whether two items have the same data.
         * <p>
         * This information is used to detect if the contents of an item have changed.
         * <p>
         * This method to check equality instead of {@link Object#equals(Object)} so that you can
         * change its behavior depending on your UI.
         * For example, if you are using {@link Callback} with a
         * {@link RecyclerView.Adapter}, you should
         * return whether the items' visual representations are the same.
         * <p>
         * This method is called only if {@link #areItemsTheSame(CompanyMember, CompanyMember)} returns
         * {@code true} for these items.
         *
         * @param oldCompanyMember The CompanyMember in the old list.
         * @param newCompanyMember The CompanyMember in the new list which replaces the old one.
         * @return True if the contents of the items are the same or false if they are different.
         * @see Callback#areContentsTheSame(int, int)
         */
        @Override
        public boolean areContentsTheSame(@NonNull CompanyMember oldCompanyMember, @NonNull CompanyMember newCompanyMember) {
            // Compares the fields that drive the label, cert and seal states and the displayed
            // name and insert time, plus encIdentityNum.
            return  TextUtils.equals(oldCompanyMember.getEncIdentityNum(), newCompanyMember.getEncIdentityNum())
                    && TextUtils.equals(oldCompanyMember.getUserName(), newCompanyMember.getUserName())
                    && TextUtils.equals(oldCompanyMember.getInsertTime(), newCompanyMember.getInsertTime())
                    && TextUtils.equals(oldCompanyMember.getCompanyUserType(), newCompanyMember.getCompanyUserType())
                    && TextUtils.equals(oldCompanyMember.getHasSealAuth(), newCompanyMember.getHasSealAuth())
                    && TextUtils.equals(oldCompanyMember.getHasCertAuth(), newCompanyMember.getHasCertAuth());
        }
    }
}
