/*
 * Lists seal suppliers by name and reports a tap on any row to a SealSupplierClickListener,
 * together with that row's SealSupplier. updateSuppliers diffs the new list against the current
 * one, matching rows by supplier id and rebinding only when a name changes, and falls back to a
 * full refresh when the adapter has no rows yet.
 */
package com.ixsanix.jshlht.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.databinding.ViewSealSupplierItemBinding;
import com.ixsanix.jshlht.entity.SealSupplier;

import java.util.List;
import java.util.Objects;

public class SealSupplierAdapter extends RecyclerView.Adapter<ViewHolder<ViewSealSupplierItemBinding>> {

    /**
     * Current rows; may be null, which getItemCount reports as zero rows.
     */
    private List<SealSupplier> suppliers;
    private SealSupplierClickListener listener;

    public SealSupplierAdapter(List<SealSupplier> suppliers, SealSupplierClickListener l) {
        this.suppliers = suppliers;
        this.listener = l;
    }

    @NonNull
    @Override
    public ViewHolder<ViewSealSupplierItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSealSupplierItemBinding binding = ViewSealSupplierItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder<ViewSealSupplierItemBinding> holder = new ViewHolder<>(binding);
        // The whole row view is the tap target; the position is looked up at tap time because the
        // holder is recycled across rows.
        holder.itemView.setOnClickListener((v) -> onItemClick(holder, v));
        return holder;
    }

    private void onItemClick(ViewHolder holder, View v) {
        if (Objects.nonNull(listener)) {
            int pos = holder.getAbsoluteAdapterPosition();
            // NO_POSITION means the holder is not bound to a row at the moment of the tap, so
            // there is nothing to report.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            SealSupplier item = this.suppliers.get(pos);
            listener.onItemClick(item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewSealSupplierItemBinding> holder, int position) {
        SealSupplier item = this.suppliers.get(position);
        holder.binding.tvSupplierName.setText(item.getSupplierName());
    }

    @Override
    public int getItemCount() {
        return Objects.nonNull(this.suppliers) ? this.suppliers.size() : 0;
    }

    public void updateSuppliers(List<SealSupplier> suppliers) {
        // With no current rows there is nothing to diff, so the list is swapped and redrawn in
        // full; otherwise DiffUtil runs synchronously on the calling thread.
        if (this.suppliers == null || this.suppliers.isEmpty()) {
            replaceSuppliers(suppliers);
            return;
        }

        DataDiffCallback diffCb = new DataDiffCallback(this.suppliers, suppliers);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCb);
        // Swapped before dispatching so that the notify calls see the new list's size and items.
        this.suppliers = suppliers;
        result.dispatchUpdatesTo(this);
    }

    public void replaceSuppliers(List<SealSupplier> suppliers) {
        this.suppliers = suppliers;
        notifyDataSetChanged();
    }

    public interface SealSupplierClickListener {
        void onItemClick(SealSupplier item);
    }

    public static class DataDiffCallback extends DiffUtil.Callback {
        private List<SealSupplier> oldList;
        private List<SealSupplier> newList;

        public DataDiffCallback(List<SealSupplier> oldList, List<SealSupplier> newList) {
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
            SealSupplier oldItem = oldList.get(oldItemPosition);
            SealSupplier newItem = newList.get(newItemPosition);

            // Example: two suppliers with the same id but different names match here and then fail
            // areContentsTheSame, so the row is rebound in place instead of being removed and
            // reinserted.
            return TextUtils.equals(oldItem.getSupplierId(), newItem.getSupplierId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            SealSupplier oldItem = oldList.get(oldItemPosition);
            SealSupplier newItem = newList.get(newItemPosition);
            return TextUtils.equals(oldItem.getSupplierName(), newItem.getSupplierName());
        }
    }
}
