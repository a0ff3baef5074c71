/*
 * Shows platforms from a list of authorization entries and lets the user mark them granted or not,
 * with a tick icon shown only in selectable mode. The adapter works on the caller's entry objects
 * directly. Taps, selectAll and deselectAll write "1" or "0" into each entry's isGranted, and
 * getGrantedPlatforms and hasGrantedPlatforms read those same values back. The list can be
 * replaced with setData, which refreshes every row, or with updateData, which compares old and new
 * entries.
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
import com.ixsanix.jshlht.databinding.ViewPlatformItemBinding;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台适配器，可选模式下点击切换选择/取消选择
 */
public class PlatformAdapter extends RecyclerView.Adapter<ViewHolder<ViewPlatformItemBinding>> {

    /**
     * Entries are the same item when both code and name match, and only a change of isGranted
     * counts as a content change.
     */
    public static class DataDiffCallback extends DiffUtil.Callback {
        private final List<CompanyUserAuthModelPlatform> oldList;
        private final List<CompanyUserAuthModelPlatform> newList;

        public DataDiffCallback(List<CompanyUserAuthModelPlatform> oldList, List<CompanyUserAuthModelPlatform> newList) {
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
            CompanyUserAuthModelPlatform oldItem = oldList.get(oldItemPosition);
            CompanyUserAuthModelPlatform newItem = newList.get(newItemPosition);
            return TextUtils.equals(oldItem.getPlatformCode(), newItem.getPlatformCode())
                    && TextUtils.equals(oldItem.getPlatformName(), newItem.getPlatformName());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            CompanyUserAuthModelPlatform oldItem = oldList.get(oldItemPosition);
            CompanyUserAuthModelPlatform newItem = newList.get(newItemPosition);
            return TextUtils.equals(oldItem.getIsGranted(), newItem.getIsGranted());
        }
    }

    /**
     * Held by reference, so the selection changes made here are written into the caller's own
     * entries.
     */
    private List<CompanyUserAuthModelPlatform> platforms;
    /**
     * Decides whether the selection mark is shown; the one-argument constructor leaves it false.
     */
    private boolean selectable;

    public PlatformAdapter(List<CompanyUserAuthModelPlatform> platforms) {
        this.platforms = platforms;
    }

    /**
     * Each tap flips isGranted between "1" and "0" whatever the selectable mode, and only the
     * tapped row is rebound. Example: an entry with a null isGranted becomes "1", and a second tap
     * makes it "0".
     */
    private void onItemClick(@NonNull ViewHolder<ViewPlatformItemBinding> holder, View v) {
        int position = holder.getAbsoluteAdapterPosition();
        // Clicks with no position or past the end of the list are ignored.
        if (position == RecyclerView.NO_POSITION || position >= platforms.size()) return;
        CompanyUserAuthModelPlatform platform = platforms.get(position);
        if (platform == null) return;
        if ("1".equals(platform.getIsGranted())) {
            platform.setIsGranted("0");
        } else {
            platform.setIsGranted("1");
        }
        notifyItemChanged(position);
    }

    public void updateData(List<CompanyUserAuthModelPlatform> newPlatforms) {
        // With no current entries, setData replaces the list and keeps the current selectable
        // mode.
        if(this.platforms == null || this.platforms.isEmpty()){
            setData(newPlatforms, this.selectable);
            return;
        }

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DataDiffCallback(this.platforms, newPlatforms));
        // The list is stored before dispatching, since dispatching makes the RecyclerView read the
        // count and rebind rows from the new list.
        this.platforms = newPlatforms;
        diffResult.dispatchUpdatesTo(this);
    }

    public List<CompanyUserAuthModelPlatform> getGrantedPlatforms() {
        // A null or empty list gives null, but a list where nothing is granted gives an empty
        // list, so callers must handle both. Example: three entries with isGranted "0", "1" and
        // null return only the middle one.
        if (platforms == null || platforms.isEmpty()) return null;
        List<CompanyUserAuthModelPlatform> ret = new ArrayList<>();
        for (CompanyUserAuthModelPlatform platform : platforms) {
            if ("1".equals(platform.getIsGranted())) {
                ret.add(platform);
            }
        }
        return ret;
    }

    public List<CompanyUserAuthModelPlatform> getPlatforms(){
        // Returns the adapter's own list rather than a copy, including the isGranted values set by
        // taps.
        return this.platforms;
    }

    public boolean hasGrantedPlatforms() {
        if (platforms == null || platforms.isEmpty()) return false;
        // Stops at the first entry whose isGranted is exactly "1".
        for (CompanyUserAuthModelPlatform platform : platforms) {
            if ("1".equals(platform.getIsGranted())) {
                return true;
            }
        }
        return false;
    }

    public PlatformAdapter(List<CompanyUserAuthModelPlatform> platforms, boolean selectable) {
        this.platforms = platforms;
        this.selectable = selectable;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewPlatformItemBinding> holder, int position) {
        CompanyUserAuthModelPlatform item = this.platforms.get(position);
        if (item == null) return;
        holder.binding.tvName.setText(item.getPlatformName());
        // When the adapter is not selectable, the mark is hidden. Otherwise a granted entry ("1")
        // shows ic_done, and any other value shows ic_normal.
        if (!selectable) {
            holder.binding.rbSelect.setVisibility(View.GONE);
        } else {
            holder.binding.rbSelect.setVisibility(View.VISIBLE);
            if ("1".equals(item.getIsGranted())) {
                holder.binding.rbSelect.setImageResource(R.drawable.ic_done);
            } else {
                holder.binding.rbSelect.setImageResource(R.drawable.ic_normal);
            }
        }
    }

    @Override
    public int getItemCount() {
        return platforms != null ? platforms.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder<ViewPlatformItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewPlatformItemBinding binding = ViewPlatformItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder<ViewPlatformItemBinding> holder = new ViewHolder(binding);
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }


    /**
     * Replaces both the list and the mode, then redraws every row without comparing old and new
     * entries.
     */
    public void setData(List<CompanyUserAuthModelPlatform> platforms, boolean selectable) {
        this.platforms = platforms;
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    /**
     * Sets every entry to "1" and redraws all rows; a null or empty list is left as is.
     * deselectAll does the same with "0".
     */
    public void selectAll(){
        if(this.platforms == null || this.platforms.isEmpty()) return;
        for(CompanyUserAuthModelPlatform platform: this.platforms){
            platform.setIsGranted("1");
        }
        notifyDataSetChanged();
    }

    public void deselectAll(){
        if(this.platforms == null || this.platforms.isEmpty()) return;
        for(CompanyUserAuthModelPlatform platform: this.platforms){
            platform.setIsGranted("0");
        }
        notifyDataSetChanged();
    }

}
