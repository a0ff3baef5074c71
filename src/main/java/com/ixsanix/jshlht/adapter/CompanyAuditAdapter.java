/*
 * Lists pending member audit requests for a company. Each row shows the user name, insert time, a
 * waiting status and a join or cancel badge, and a tap on the audit view passes the item at that
 * position to OnAuditListener. The base adapter gets DataDiffCallback, which matches items by id
 * and compares status, user id and user name. onCreateViewHolder wires the click once per holder,
 * onBindViewHolder fills the row, and onAuditClick resolves the item at tap time.
 */
package com.ixsanix.jshlht.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewCompanyAuditItemBinding;
import com.ixsanix.jshlht.entity.CompanyMemberAudit;

import java.util.List;

/**
 * 重点企业账号审核适配器
 */
public class CompanyAuditAdapter extends BaseAdapter<CompanyMemberAudit, ViewCompanyAuditItemBinding> {

    private final OnAuditListener listener;

    public CompanyAuditAdapter(OnAuditListener listener) {
        super(new DataDiffCallback());
        this.listener = listener;
    }

    public static class DataDiffCallback extends DiffUtil.ItemCallback<CompanyMemberAudit> {

        @Override
        public boolean areItemsTheSame(@NonNull CompanyMemberAudit oldItem, @NonNull CompanyMemberAudit newItem) {
            // Requests are matched by id alone.
            return TextUtils.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull CompanyMemberAudit oldItem, @NonNull CompanyMemberAudit newItem) {
            // Only these three fields are compared, so a change only to insert time or apply type
            // does not rebind a row that is already shown.
            return TextUtils.equals(oldItem.getAuditStatus(), newItem.getAuditStatus())
                    && TextUtils.equals(oldItem.getUserId(), newItem.getUserId())
                    && TextUtils.equals(oldItem.getUserName(), newItem.getUserName());
        }
    }


    /**
     * The list is read before the listener check, and the position only after it, at tap time.
     */
    private void onAuditClick(ViewHolder viewHolder, View v) {
        List<CompanyMemberAudit> data = getCurrentList();
        if (listener == null) {
            return;
        }
        int positiveAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
        // The bounds check rejects NO_POSITION (-1) and positions beyond the current list.
        if (positiveAdapterPosition < 0 || positiveAdapterPosition >= data.size()) {
            return;
        }
        CompanyMemberAudit companyMemberAudit = data.get(positiveAdapterPosition);
        listener.onAudit(companyMemberAudit);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewCompanyAuditItemBinding> holder, int position) {
        // 获取数据
        CompanyMemberAudit auditData = getCurrentList().get(position);

        holder.binding.tvName.setText(auditData.getUserName());
        holder.binding.tvDateTime.setText(auditData.getInsertTime());

        // 显示审核入口
        holder.binding.tvAudit.setVisibility(View.VISIBLE);
        // 审核结果
        holder.binding.tvStatus.setText(R.string.company_audit_status_wait);
        // Apply type "0" gets the join text, background and color, and "1" gets the cancel ones.
        // Other values, including null, match neither branch and leave tvOperation as it already
        // is.
        if ("0".equals(auditData.getApplyType())) {
            holder.binding.tvOperation.setText(R.string.company_audit_type_join);
            holder.binding.tvOperation.setBackgroundResource(R.drawable.btn_audit_join_bg);
            holder.binding.tvOperation.setTextColor(holder.getContext().getResources().getColor(R.color.btn_audit_join_text));
        } else if ("1".equals(auditData.getApplyType())) {
            holder.binding.tvOperation.setText(R.string.btn_cancel);
            holder.binding.tvOperation.setBackgroundResource(R.drawable.btn_audit_cancel_bg);
            holder.binding.tvOperation.setTextColor(holder.getContext().getResources().getColor(R.color.btn_audit_cancel_text));
        }
        // The status color is the same for every row, since the status text is always the waiting
        // text.
        holder.binding.tvStatus.setTextColor(holder.getContext().getResources().getColor(R.color.company_audit_btn_text));
    }

    @NonNull
    @Override
    public ViewHolder<ViewCompanyAuditItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewCompanyAuditItemBinding> viewHolder = new ViewHolder<>(ViewCompanyAuditItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        // Only the audit view is clickable, not the whole row.
        viewHolder.binding.tvAudit.setOnClickListener(v -> {
            onAuditClick(viewHolder, v);
        });

        return viewHolder;
    }

    public interface OnAuditListener {

        void onAudit(CompanyMemberAudit companyMemberAudit);
    }
}
