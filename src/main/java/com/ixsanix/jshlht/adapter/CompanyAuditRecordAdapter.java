/*
 * Lists finished member audit records. Each row shows the user name, apply time, member type,
 * outcome and a labeled finish time, and a tap on the detail view passes the record at that
 * position to OnDetailListener. The base adapter gets DataDiffCallback, which matches records by
 * id and compares status, user id and user name. onCreateViewHolder wires the click once,
 * onBindViewHolder fills the row, and onDetailClick resolves the record at tap time.
 */
package com.ixsanix.jshlht.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewCompanyAuditRecordItemBinding;
import com.ixsanix.jshlht.entity.CompanyAuditRecord;

import java.util.List;

/**
 * 重点企业账号审核记录适配器
 */
public class CompanyAuditRecordAdapter extends BaseAdapter<CompanyAuditRecord, ViewCompanyAuditRecordItemBinding> {

    /**
     * Must be non-null: onDetailClick calls it without a check.
     */
    private final OnDetailListener listener;

    public CompanyAuditRecordAdapter(OnDetailListener listener) {
        super(new DataDiffCallback());
        this.listener = listener;
    }

    public static class DataDiffCallback extends DiffUtil.ItemCallback<CompanyAuditRecord> {

        @Override
        public boolean areItemsTheSame(@NonNull CompanyAuditRecord oldItem, @NonNull CompanyAuditRecord newItem) {
            // Records are matched by id alone.
            return TextUtils.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull CompanyAuditRecord oldItem, @NonNull CompanyAuditRecord newItem) {
            // Insert time, apply time and user type are not compared, so a change only to them
            // does not rebind a row.
            return TextUtils.equals(oldItem.getAuditStatus(), newItem.getAuditStatus())
                    && TextUtils.equals(oldItem.getUserId(), newItem.getUserId())
                    && TextUtils.equals(oldItem.getUserName(), newItem.getUserName());
        }
    }


    private void onDetailClick(ViewHolder viewHolder, View v) {
        List<CompanyAuditRecord> data = getCurrentList();
        // The position is read at tap time. The bounds check below rejects NO_POSITION (-1) and
        // positions beyond the list.
        int positiveAdapterPosition = viewHolder.getAbsoluteAdapterPosition();
        if (positiveAdapterPosition < 0 || positiveAdapterPosition >= data.size()) {
            return;
        }
        CompanyAuditRecord auditData = data.get(positiveAdapterPosition);
        listener.onDetail(auditData);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewCompanyAuditRecordItemBinding> holder, int position) {
        // 获取数据
        CompanyAuditRecord auditData = getCurrentList().get(position);

        holder.binding.tvName.setText(auditData.getUserName());
        holder.binding.tvDateTime.setText(auditData.getApplyTime());

        // 成员类型 1管理员 2系统管理员 其他普通
        if ("1".equals(auditData.getUserType())) {
            holder.binding.tvMemberType.setText(R.string.company_audit_type_admin);
        } else if ("2".equals(auditData.getUserType())) {
            holder.binding.tvMemberType.setText(R.string.company_audit_type_system_admin);
        } else {
            holder.binding.tvMemberType.setText(R.string.company_audit_type_common);
        }

        // 结论
        holder.binding.joinTimeLayout.setVisibility(View.VISIBLE);
        // The finished-time row is always visible and always shows the insert time. Its label, the
        // status text and the status color are set for audit status 2 or 1; otherwise the label and
        // status text are cleared.
        holder.binding.tvFinishedTime.setText(auditData.getInsertTime());
        if ("2".equals(auditData.getAuditStatus())) {
            holder.binding.tvStatus.setText(R.string.company_audit_record_status_joined);
            // Joined records (status 2) and cancelled records (status 1) get different status
            // colors and different time labels.
            holder.binding.tvStatus.setTextColor(holder.getContext().getResources().getColor(R.color.tv_info_color2));
            holder.binding.tvFinishedTimeLabel.setText(R.string.company_audit_record_join_time);
        } else if ("1".equals(auditData.getAuditStatus())) {
            holder.binding.tvStatus.setText(R.string.company_audit_record_status_cancelled);
            holder.binding.tvStatus.setTextColor(holder.getContext().getResources().getColor(R.color.items_btns_color));
            holder.binding.tvFinishedTimeLabel.setText(R.string.company_audit_record_cancel_time);
        } else {
            // A null text shows as empty, so for any other status the row has a time with no label
            // and no status text.
            holder.binding.tvStatus.setText(null);
            holder.binding.tvFinishedTimeLabel.setText(null);
        }
    }

    @NonNull
    @Override
    public ViewHolder<ViewCompanyAuditRecordItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewCompanyAuditRecordItemBinding> viewHolder = new ViewHolder<>(ViewCompanyAuditRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        // Only the detail view is clickable, not the whole row.
        viewHolder.binding.tvDetail.setOnClickListener(v -> {
            onDetailClick(viewHolder, v);
        });

        return viewHolder;
    }

    public interface OnDetailListener {

        void onDetail(CompanyAuditRecord companyAuditRecord);
    }
}
