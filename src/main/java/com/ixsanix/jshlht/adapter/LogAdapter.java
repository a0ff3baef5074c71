/*
 * Lists log files with their name, last-modified time and size, and passes share and delete taps
 * for a row to an OnLogActionListener. Files come from the list the BaseAdapter holds and are
 * matched between lists by file name. Each holder wires its two buttons once, and the handlers
 * look up the file by the row's position at tap time.
 */
package com.ixsanix.jshlht.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ixsanix.jshlht.databinding.ViewLogItemBinding;
import com.ixsanix.utils.utilcode.util.DateTimeUtils;
import com.ixsanix.utils.utilcode.util.FileSizeUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

import logging.Logger;

/**
 * LOG列表的适配器
 */
public class LogAdapter extends BaseAdapter<File, ViewLogItemBinding> {

    /**
     * Both checks compare only the file name, so a change in size or modification time alone does
     * not cause a row to be rebound.
     */
    public static class DataDiffCallback extends DiffUtil.ItemCallback<File> {

        @Override
        public boolean areItemsTheSame(@NonNull File oldItem, @NonNull File newItem) {
            return TextUtils.equals(oldItem.getName(), newItem.getName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull File oldItem, @NonNull File newItem) {
            return TextUtils.equals(oldItem.getName(), newItem.getName());
        }
    }

    public interface OnLogActionListener {
        void onDelete(File log);

        void onShare(File log);
    }

    private final OnLogActionListener listener;

    public LogAdapter(OnLogActionListener listener) {
        super(new DataDiffCallback());
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewLogItemBinding> holder, int position) {
        // Any failure while reading the file or formatting its values is logged, and the row keeps
        // whatever fields were set before the failure.
        try {
            List<File> files = getCurrentList();
            File log = files.get(position);
            holder.binding.tvName.setText(log.getName());
            // For a file that no longer exists, File returns 0 for both the timestamp and the
            // length.
            long timeStamp = log.lastModified();
            String dateTime = DateTimeUtils.formatDate(new Date(timeStamp));
            holder.binding.tvDateTime.setText(dateTime);
            String size = FileSizeUtils.formatSize(log.length(), 1);
            holder.binding.tvSize.setText(size);
        } catch (Exception e) {
            Logger.logError(e, "LogAdapter");
        }
    }

    private void onShareClick(@NonNull ViewHolder holder, View v) {
        List<File> files = getCurrentList();
        int index = holder.getAbsoluteAdapterPosition();
        // Clicks whose position is outside the current list are dropped.
        if (index >= 0 && index < files.size() && listener != null) {
            listener.onShare(files.get(index));
        }
    }

    private void onDeleteClick(@NonNull ViewHolder holder, View v) {
        List<File> files = getCurrentList();
        // As with share, a position of NO_POSITION (-1) fails the index >= 0 check, so the tap is
        // dropped.
        int index = holder.getAbsoluteAdapterPosition();
        if (index >= 0 && index < files.size() && listener != null) {
            listener.onDelete(files.get(index));
        }
    }

    @NonNull
    @Override
    public ViewHolder<ViewLogItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewLogItemBinding binding = ViewLogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder<ViewLogItemBinding> holder = new ViewHolder<>(binding);
        binding.tvShare.setOnClickListener(v -> onShareClick(holder, v));
        binding.tvDelete.setOnClickListener(v -> onDeleteClick(holder, v));
        return holder;
    }

}
