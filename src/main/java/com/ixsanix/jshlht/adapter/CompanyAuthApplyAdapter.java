/*
 * Lists a member's company authentication applications. Each row shows a fixed title, the apply
 * time and an audit result whose text and color depend on the audit status. A tap on the audit
 * view passes the application at that position to OnDetailListener. The base adapter gets
 * DataDiffCallback, which matches items by apply id and compares status, company id, user id and
 * user name.
 */
package com.ixsanix.jshlht.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewCompanyAuthApplyItemBinding;
import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;

import java.util.List;

public class CompanyAuthApplyAdapter extends BaseAdapter<CompanyMemberAuthInfo, ViewCompanyAuthApplyItemBinding> {

    /**
     * Must be non-null: onDetailClick calls it without a check.
     */
    private final OnDetailListener listener;

    public CompanyAuthApplyAdapter(OnDetailListener listener) {
        super(new DataDiffCallback());
        this.listener = listener;
    }

    public static class DataDiffCallback extends DiffUtil.ItemCallback<CompanyMemberAuthInfo> {

        @Override
        public boolean areItemsTheSame(@NonNull CompanyMemberAuthInfo oldItem, @NonNull CompanyMemberAuthInfo newItem) {
            // Applications are matched by apply id alone.
            return TextUtils.equals(oldItem.getApplyId(), newItem.getApplyId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull CompanyMemberAuthInfo oldItem, @NonNull CompanyMemberAuthInfo newItem) {
            // Apply time is not compared, so a change only to it does not rebind a row.
            return TextUtils.equals(oldItem.getAuditStatus(), newItem.getAuditStatus())
                    && TextUtils.equals(oldItem.getCompanyId(), newItem.getCompanyId())
                    && TextUtils.equals(oldItem.getUserId(), newItem.getUserId())
                    && TextUtils.equals(oldItem.getUserName(), newItem.getUserName());
        }
    }


    private void onDetailClick(ViewHolder viewHolder, View v) {
        List<CompanyMemberAuthInfo> data = getCurrentList();
        // The position is read at tap time. The check rejects NO_POSITION (-1) and positions
        // beyond the current list.
        int positiveAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
        if (positiveAdapterPosition < 0 || positiveAdapterPosition >= data.size()) {
            return;
        }
        CompanyMemberAuthInfo companyMemberAuthInfo = data.get(positiveAdapterPosition);
        listener.onDetail(companyMemberAuthInfo);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewCompanyAuthApplyItemBinding> holder, int position) {
        // 获取数据
        CompanyMemberAuthInfo authInfo = getCurrentList().get(position);

        // The title is a fixed string, the same for every row, not a field of the item.
        holder.binding.tvName.setText(R.string.company_auth_check_apply);
        holder.binding.tvDateTime.setText(authInfo.getUserApplyTime());

        // 显示审核入口
        holder.binding.tvAudit.setVisibility(View.VISIBLE);
        // 审核结果
        holder.binding.tvStatus.setText(R.string.company_audit_status_wait);
        // Status "1" shows passed, "2" shows failed, and any other value, including null, shows
        // waiting. Every branch sets both text and color, so each bind sets the row's status
        // completely.
        if ("1".equals(authInfo.getAuditStatus())) {
            holder.binding.tvStatus.setText(R.string.company_auth_check_pass);
            holder.binding.tvStatus.setTextColor(holder.getContext().getResources().getColor(R.color.btn_audit_join_text));
        } else if ("2".equals(authInfo.getAuditStatus())) {
            holder.binding.tvStatus.setText(R.string.company_auth_check_failed);
            holder.binding.tvStatus.setTextColor(holder.getContext().getResources().getColor(R.color.btn_audit_cancel_text));
        } else {
            holder.binding.tvStatus.setText(R.string.company_audit_status_wait);
            holder.binding.tvStatus.setTextColor(holder.getContext().getResources().getColor(R.color.company_audit_btn_text));
        }


    }

    @NonNull
    @Override
    public ViewHolder<ViewCompanyAuthApplyItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewCompanyAuthApplyItemBinding> viewHolder = new ViewHolder<>(ViewCompanyAuthApplyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        // Only the audit view is clickable, and it leads to the detail callback.
        viewHolder.binding.tvAudit.setOnClickListener(v -> {
            onDetailClick(viewHolder, v);
        });

        return viewHolder;
    }

    public interface OnDetailListener {

        void onDetail(CompanyMemberAuthInfo companyMemberAuthInfo);
    }
}
