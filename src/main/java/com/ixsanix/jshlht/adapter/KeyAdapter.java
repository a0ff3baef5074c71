/*
 * Drives an on-screen keyboard laid out as a list of key strings, turning each tap into a call on
 * OnKeyActionListener. The strings "delete" and "complete" are special keys: they are drawn with
 * string resources and routed to onDelete and onComplete. Every other string is drawn as its own
 * text and passed to onKeyPress. The key list can be swapped whole with setKeys, or changed row by
 * row with updateKeys, which compares the old and new lists.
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
import com.ixsanix.jshlht.databinding.ViewKeyboardItemBinding;

import java.util.List;

public class KeyAdapter extends RecyclerView.Adapter<ViewHolder<ViewKeyboardItemBinding>> {
    public interface OnKeyActionListener {
        void onKeyPress(String key);

        void onDelete();

        void onComplete();
    }

    /**
     * Keys are compared only by their text, so both checks give the same answer, and a key whose
     * text changes is treated as one key removed and another inserted. Example: going from
     * ["1","2","delete"] to ["1","3","delete"] removes "2" and inserts "3".
     */
    public static class DataDiffCallback extends DiffUtil.Callback {
        private final List<String> oldList;
        private final List<String> newList;

        public DataDiffCallback(List<String> oldList, List<String> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newList != null ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return TextUtils.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return TextUtils.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }
    }

    private List<String> keys;
    private final OnKeyActionListener listener;

    public KeyAdapter(List<String> keys, OnKeyActionListener listener) {
        this.keys = keys;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewKeyboardItemBinding> holder, int position) {
        String key = this.keys.get(position);
        if("delete".equals(key)){
            holder.binding.btnKey.setText(R.string.delete_);
        }else if("complete".equals(key)){
            holder.binding.btnKey.setText(R.string.complete);
        }else{
            holder.binding.btnKey.setText(key);
        }
    }

    /**
     * Taps on a row that is no longer bound to an item report NO_POSITION and are ignored. With no
     * listener, nothing happens.
     */
    private void onKeyClick(@NonNull ViewHolder<ViewKeyboardItemBinding> holder, View v) {
        if (listener != null) {
            int position = holder.getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String key = this.keys.get(position);
            if ("delete".equals(key)) {
                listener.onDelete();
            }else if("complete".equals(key)){
                listener.onComplete();
            } else {
                listener.onKeyPress(key);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder<ViewKeyboardItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewKeyboardItemBinding binding = ViewKeyboardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder<ViewKeyboardItemBinding> holder = new ViewHolder<>(binding);
        binding.btnKey.setOnClickListener(v -> onKeyClick(holder, v));
        return holder;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
        notifyDataSetChanged();
    }

    public void updateKeys(List<String> newKeys) {
        // With no current keys there is nothing to compare against, so a full refresh is used
        // instead.
        if (this.keys == null || this.keys.isEmpty()) {
            setKeys(newKeys);
            return;
        }

        // The new list must be stored before the result is dispatched, because dispatching makes
        // the RecyclerView ask for the item count and rebind rows from the current keys.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DataDiffCallback(keys, newKeys));
        this.keys = newKeys;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return keys != null ? this.keys.size() : 0;
    }
}
