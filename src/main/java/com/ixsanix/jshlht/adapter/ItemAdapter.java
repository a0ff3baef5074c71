/*
 * Shows a fixed list of title and value pairs, one row per DataItem, with no click handling. The
 * list is kept by reference and the adapter has no method to replace it, so changes the caller
 * makes to it appear only after the caller notifies the adapter.
 */
package com.ixsanix.jshlht.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.databinding.ViewDataItemBinding;
import com.ixsanix.jshlht.entity.DataItem;

import java.util.List;

/**
 * 可用于显示无操作按钮或数据的列表
 */
public class ItemAdapter extends RecyclerView.Adapter<ViewHolder<ViewDataItemBinding>> {

    private List<DataItem> items;

    public ItemAdapter(List<DataItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewDataItemBinding> holder, int position) {
        DataItem item = items.get(position);
        holder.binding.tvTitle.setText(item.getTitle());
        holder.binding.tvValue.setText(item.getValue());
    }

    @NonNull
    @Override
    public ViewHolder<ViewDataItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataItemBinding binding = ViewDataItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder<>(binding);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
    }
}
