/*
 * Shows a certificate's seals, one row each with the seal image, name and a type label, and
 * reports taps on a row's delete icon to a SealItemDeleteListener. Images arrive as base64 text
 * and Glide loads them into a CustomTarget. The view's R.id.tag_url tag holds the id of the seal
 * being loaded, so a result that arrives after the holder was rebound is dropped. The label for
 * type code "3" depends on the certType passed at construction. updateItems diffs the new list
 * against the current one, and getData gives callers the current list.
 */
package com.ixsanix.jshlht.adapter;

import logging.Logger;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewSealItemBinding;
import com.ixsanix.jshlht.entity.CertSealItem;

import java.util.List;
import java.util.Objects;

public class SealItemAdapter extends RecyclerView.Adapter<ViewHolder<ViewSealItemBinding>> {
    private List<CertSealItem> items;
    /**
     * Set only through setDeleteListener; taps are ignored while it is null.
     */
    private SealItemDeleteListener deleteListener;
    private String certType;


    public SealItemAdapter(List<CertSealItem> items, String certType) {
        this.items = items;
        this.certType = certType;
    }

    @NonNull
    @Override
    public ViewHolder<ViewSealItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSealItemBinding binding = ViewSealItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        ViewHolder<ViewSealItemBinding> holder = new ViewHolder<>(binding);
        holder.binding.ivDelete.setOnClickListener((v) -> onDeleteClick(holder, v));
        return holder;
    }

    private void onDeleteClick(ViewHolder holder, View v) {
        if (Objects.nonNull(deleteListener)) {
            int pos = holder.getAbsoluteAdapterPosition();
            if (pos >= 0 && pos < this.items.size()) {
                CertSealItem dataItem = this.items.get(pos);
                // The flag is true when the tapped item is the only one in the list.
                deleteListener.onDelete(dataItem, this.items.size() == 1);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewSealItemBinding> holder, int position) {
        CertSealItem item = this.items.get(position);
        // Reset first because holders are recycled: clearing the tag makes any image still loading
        // for the previous row fail the id check in loadSealImage.
        holder.binding.ivSeal.setTag(R.id.tag_url, null);
        holder.binding.ivSeal.setImageDrawable(null);
        holder.binding.tvSealName.setText(null);
        holder.binding.tvSealType.setText(null);
        // Items without a seal are left blank.
        if (Objects.isNull(item.getSeal())) return;
        if (!TextUtils.isEmpty(item.getSeal().getSealPhoto())) {
            loadSealImage(holder, item);
        }
        holder.binding.tvSealName.setText(item.getSeal().getSealName());
        String sealTypeStr = item.getSeal().getSealType();
        switch (sealTypeStr) {
            case "1":
                holder.binding.tvSealType.setText(R.string.company_seal);
                break;
            case "2":
                holder.binding.tvSealType.setText(R.string.enterprise_short_name_seal);
                break;
            case "3":
                // For code "3", an empty or null certType and certType "1" both give
                // legal_person_seal, and any other certType gives short_name_seal. Example:
                // certType "2" shows short_name_seal.
                if(!TextUtils.isEmpty(certType)) {
                    if ("1".equals(certType)) {
                        holder.binding.tvSealType.setText(R.string.legal_person_seal);
                    } else {
                        holder.binding.tvSealType.setText(R.string.short_name_seal);
                    }
                }else{
                    holder.binding.tvSealType.setText(R.string.legal_person_seal);
                }

                break;
            case "4":
                holder.binding.tvSealType.setText(R.string.org_info_seal);
                break;
            case "5":
                holder.binding.tvSealType.setText(R.string.person_info_seal);
                break;
            case "6":
                holder.binding.tvSealType.setText(R.string.short_or_legal_seal);
                break;
            case "7":
                holder.binding.tvSealType.setText(R.string.financial_special_seal);
                break;
            default:
                // Any code outside "1" to "7" shows the unknown label instead of leaving the field
                // blank.
                holder.binding.tvSealType.setText(R.string.str_unknown);
        }
    }

    private static void loadSealImage(ViewHolder<ViewSealItemBinding> holder, CertSealItem item) {
        try {
            // Clears any earlier Glide request on the view before the new one starts.
            Glide.with(holder.getContext2()).clear(holder.binding.ivSeal);
            // The tag records which seal this view is now meant to show.
            holder.binding.ivSeal.setTag(R.id.tag_url, item.getSeal().getSealId());
            Glide.with(holder.binding.ivSeal)
                    .load("data:image/png;base64," + item.getSeal().getSealPhoto())
                    .into(new CustomTarget<Drawable>() {
                        // The drawable this target put into the view, or null if it has not done
                        // so yet or its result has been cleared.
                        private Drawable shown;

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            String viewUrl = (String) holder.binding.ivSeal.getTag(R.id.tag_url);
                            // A holder rebound to another row has a different or null tag, so a
                            // late result for this seal is dropped.
                            if (Objects.nonNull(viewUrl) && viewUrl.equals(item.getSeal().getSealId())) {
                                shown = resource;
                                holder.binding.ivSeal.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // The view is reset only when it still shows this target's drawable,
                            // so clearing does not blank an image set by a newer load.
                            if (shown != null && holder.binding.ivSeal.getDrawable() == shown) {
                                holder.binding.ivSeal.setImageDrawable(placeholder);
                            }
                            shown = null;
                        }
                    });
        }catch (Exception e) {
            Logger.logError(e, "load seal image exception");
        }
    }

    @Override
    public int getItemCount() {
        return Objects.nonNull(this.items) ? this.items.size() : 0;
    }

    public void updateItems(List<CertSealItem> items) {
        if (Objects.isNull(this.items) || this.items.isEmpty()) {
            replaceItems(items);
            return;
        }
        DataDiffCallback diffCb = new DataDiffCallback(this.items, items);
        DiffUtil.DiffResult  result = DiffUtil.calculateDiff(diffCb);
        // Swapped before dispatching so that the notify calls and later binds read the new list.
        this.items = items;
        result.dispatchUpdatesTo(this);
    }

    public void replaceItems(List<CertSealItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list itself, not a copy, so changes made to it bypass the
     * adapter's notifications.
     */
    public List<CertSealItem> getData() {
        return this.items;
    }

    public void setDeleteListener(SealItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface SealItemDeleteListener {
        void onDelete(CertSealItem item, boolean latest);
    }

    public static class DataDiffCallback extends DiffUtil.Callback {
        private List<CertSealItem> oldList;
        private List<CertSealItem> newList;

        public DataDiffCallback(List<CertSealItem> oldList, List<CertSealItem> newList) {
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
            CertSealItem oldItem = oldList.get(oldItemPosition);
            CertSealItem newItem = newList.get(newItemPosition);

            // Identity is the seal id plus the item's own sealName, which comes from CertSealItem
            // and not from the seal.
            boolean isSame = TextUtils.equals(oldItem.getSeal().getSealId(), newItem.getSeal().getSealId()) && TextUtils.equals(oldItem.getSealName(), newItem.getSealName());

            return  isSame;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            CertSealItem oldItem = oldList.get(oldItemPosition);
            CertSealItem newItem = newList.get(newItemPosition);
            // Only the base64 photo is compared, so matched rows with the same photo are not
            // rebound.
            return TextUtils.equals(oldItem.getSeal().getSealPhoto(), newItem.getSeal().getSealPhoto());
        }
    }


}
