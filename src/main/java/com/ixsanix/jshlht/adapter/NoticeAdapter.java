/*
 * Shows notices with their title, content and date, and reports a tap on a row's content area to
 * an OnNoticeDetailListener. Notices come from the list the BaseAdapter holds. DataDiffCallback
 * compares them by id and title for identity, and by content and date for changes.
 */
package com.ixsanix.jshlht.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ixsanix.jshlht.databinding.ViewNoticeItemBinding;
import com.ixsanix.jshlht.entity.Notice;

import java.util.List;

import logging.Logger;

public class NoticeAdapter extends BaseAdapter<Notice, ViewNoticeItemBinding> {
    /**
     * Because the title is part of identity, a notice whose title changes is handled as a removal
     * plus an insertion rather than as an update of one row.
     */
    public static class DataDiffCallback extends DiffUtil.ItemCallback<Notice> {

        @Override
        public boolean areItemsTheSame(@NonNull Notice oldData, @NonNull Notice newData) {
            return TextUtils.equals(oldData.getId(), newData.getId())
                    && TextUtils.equals(oldData.getTitle(), newData.getTitle());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Notice oldData, @NonNull Notice newData) {
            return TextUtils.equals(oldData.getContent(), newData.getContent())
                    && TextUtils.equals(oldData.getNotbefore(), newData.getNotbefore());
        }
    }

    public interface OnNoticeDetailListener {
        void onViewDetail(Notice notice);
    }

    private final OnNoticeDetailListener listener;

    public NoticeAdapter(OnNoticeDetailListener listener) {
        super(new DataDiffCallback());
        this.listener = listener;
    }

    private void onItemClick(@NonNull ViewHolder holder, View v) {
        if (listener != null) {
            // When the row has no position, get(-1) throws. The exception is caught and logged, so
            // the tap does nothing.
            try {
                int position = holder.getAbsoluteAdapterPosition();
                List<Notice> notices = getCurrentList();
                Notice notice = notices.get(position);
                listener.onViewDetail(notice);
            } catch (Exception e) {
                Logger.logError(e, "NoticeAdapter");
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewNoticeItemBinding> holder, int position) {
        List<Notice> notices = getCurrentList();
        Notice notice = notices.get(position);
        // Null entries are skipped, with nothing written to the row.
        if(notice != null){
            holder.binding.tvTitle.setText(notice.getTitle());
            holder.binding.tvContent.setText(notice.getContent());
            holder.binding.tvDate.setText(notice.getNotbefore());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewNoticeItemBinding binding = ViewNoticeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder<ViewNoticeItemBinding> holder = new ViewHolder<>(binding);
        // The click target is the content area rather than the whole item view.
        binding.contentLayout.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }


}
