package com.ixsanix.jshlht.adapter;

import logging.Logger;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewCompanyItemWithCheckboxBinding;
import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.utils.utilcode.util.EncryptUtils;

import java.util.List;

/**
 * Single-choice company list. The choice is stored in CompanyInfo's selected flag, and
 * selectedPosition remembers which row to clear on the next pick.
 */
public class CompanySelectorAdapter extends BaseAdapter<CompanyInfo, ViewCompanyItemWithCheckboxBinding> {

    /**
     * 选择的某个企业的游标
     */
    private int selectedPosition = -1;

    private final SelectListener listener;

    public CompanySelectorAdapter(SelectListener listener) {
        super(new DataDiffCallback());
        this.listener = listener;
    }

    /**
     * 选择某个企业了
     * @param view 被点击的条目视图
     */
    private void onItemClick(ViewHolder holder, View view) {
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        List<CompanyInfo> dataList = getCurrentList();
        // A click past the end of the current list is dropped.
        if (adapterPosition < 0 || adapterPosition >= dataList.size()) {
            return;
        }
        CompanyInfo companyInfo = dataList.get(adapterPosition);
        // Tapping the row that is already selected neither redraws it nor calls the listener
        // again.
        if (companyInfo.isSelected()) {
            // 已经选中过此项，不处理
            return;
        }
        // With no listener, taps change nothing, not even the selection.
        if (listener != null) {
            // The old row is cleared only if its index is still inside the list and that item is
            // still flagged. After the list is replaced, the index may point at a different item.
            if (selectedPosition > -1 && selectedPosition < dataList.size()) {
                CompanyInfo oldCompanyInfo = dataList.get(selectedPosition);
                if (oldCompanyInfo.isSelected()) {
                    oldCompanyInfo.setSelected(false);
                    notifyItemChanged(selectedPosition);
                }
            }
            companyInfo.setSelected(true);
            notifyItemChanged(adapterPosition);
            // The old selection is cleared and the new one set before the listener is called, so
            // the listener always sees exactly one flagged item.
            selectedPosition = adapterPosition;

            listener.onSelect(companyInfo);
        }
    }

    private void loadLogo(final ImageView imageView, String imageUrl) {
        try {
            Glide.with(imageView.getContext()).clear(imageView);
            if (TextUtils.isEmpty(imageUrl)) {
                imageView.setTag(R.id.loading_image_tag, null);
                imageView.setImageResource(R.mipmap.ic_default_company_logo);
                return;
            }
            String loadUrl = imageUrl;
            if (!imageUrl.startsWith("http")) {
                loadUrl = "data:image/png;base64," + imageUrl;
            }

            // Same tag check as in CompanyListAdapter: only the drawable for the current bind of
            // this view is set.
            final String tagValue = EncryptUtils.encryptMD5ToString(imageUrl);
            imageView.setTag(R.id.loading_image_tag, tagValue);
            RequestBuilder<Drawable> requestBuilder = Glide.with(imageView).load(loadUrl)
                    .placeholder(R.mipmap.ic_default_company_logo)
                    .error(R.mipmap.ic_default_company_logo);

            requestBuilder.into(new CustomTarget<Drawable>() {
                public void setDrawableIfMatch(Drawable resource, Transition<? super Drawable> transition) {
                    String tag = (String) imageView.getTag(R.id.loading_image_tag);
                    if (tagValue.equals(tag)) {
                        imageView.setImageDrawable(resource);
                    }
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                    setDrawableIfMatch(resource, transition);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

            });
        } catch (Exception e) {
            Logger.error("CompanyListAdapter load image fail," + e.getMessage());
        }
    }

    public interface SelectListener {
        void onSelect(CompanyInfo selectedCompany);
    }

    public static class DataDiffCallback extends DiffUtil.ItemCallback<CompanyInfo>{

        /**
         * Called to check whether two objects represent the same Item.
         * <p>
         * For example, if your items have unique ids, this method should check their {@code id} equality.
         *
         * @param oldCompanyInfo The CompanyInfo in the old list.
         * @param newCompanyInfo The CompanyInfo in the new list.
         * @return True if the two items represent the same object or false if they are different.
         * @see Callback#areItemsTheSame(int, int)
         */
        @Override
        public boolean areItemsTheSame(@NonNull CompanyInfo oldCompanyInfo,
                                       @NonNull CompanyInfo newCompanyInfo) {
            return TextUtils.equals(oldCompanyInfo.getId(), newCompanyInfo.getId())
                    && TextUtils.equals(oldCompanyInfo.getSocialCreditCode(), newCompanyInfo.getSocialCreditCode());
        }

        /**
         * Called to check whether two items have the same data.
         * <p>
         * This information is used to detect if the contents of an item have changed.
         * <p>
         * This method to check equality instead of {@link Object#equals(Object)} so that you can
         * change its behavior depending on your
         * UI. For example, if you are using {@link Callback} with a {@link
         * RecyclerView.Adapter}, you should return whether the items'
         * visual representations are the same.
         * <p>
         * This method is called only if {@link #areItemsTheSame(CompanyInfo, CompanyInfo)} returns
         * {@code true} for these items.
         *
         * @param oldCompanyInfo The CompanyInfo in the old list.
         * @param newCompanyInfo The CompanyInfo in the new list which replaces the old one.
         * @return True if the contents of the items are the same or false if they are different.
         * @see Callback#areContentsTheSame(int, int)
         */
        @Override
        public boolean areContentsTheSame(@NonNull CompanyInfo oldCompanyInfo, @NonNull CompanyInfo newCompanyInfo) {
            // The selected flag is left out on purpose. Selection changes are redrawn through
            // notifyItemChanged in onItemClick and clearSelection, not by diffing.
            boolean result = true;
            result = result && TextUtils.equals(oldCompanyInfo.getName(), newCompanyInfo.getName());
            result = result && TextUtils.equals(oldCompanyInfo.getShortName(), newCompanyInfo.getShortName());
            result = result && TextUtils.equals(oldCompanyInfo.getLogo(), newCompanyInfo.getLogo());
            return result;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewCompanyItemWithCheckboxBinding binding = (ViewCompanyItemWithCheckboxBinding) holder.binding;
        CompanyInfo companyInfo = getCurrentList().get(position);
        String logoUrl = companyInfo.getLogo();
        // Called even for an empty logo, so a recycled row is reset to the default image.
        loadLogo(binding.ivLogo, logoUrl);
        String companyName = companyInfo.getName();
        binding.tvName.setText(companyName);
        binding.tvSocialCode.setText(companyInfo.getSocialCreditCode());
        // Both branches set the typeface, the check icon and the text colour, so a recycled row
        // never keeps the previous row's style.
        if (companyInfo.isSelected()) {
            // 选中的企业
            binding.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.rbSelect.setImageResource(R.drawable.ic_selected);
            binding.tvName.setTextColor(Color.BLACK);
        } else {
            binding.tvName.setTypeface(Typeface.DEFAULT);
            binding.rbSelect.setImageResource(R.drawable.ic_deselect);
            binding.tvName.setTextColor(holder.getContext().getResources().getColor(R.color.gray_77));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewCompanyItemWithCheckboxBinding binding = ViewCompanyItemWithCheckboxBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder holder = new ViewHolder<>(binding);
        holder.itemView.setOnClickListener(v->onItemClick(holder, v));
        // The check icon is made visible once, at creation; bind only swaps its image.
        binding.rbSelect.setVisibility(View.VISIBLE);
        return holder;
    }

    /**
     * 清除单选值
     */
    public void clearSelection(){
        // With nothing selected, there is nothing to clear.
        if (selectedPosition == -1){
            return;
        }
        // An index past the end of the current list is left alone, and selectedPosition is kept.
        // The listener is never called from here.
        if (getCurrentList().size() <= selectedPosition){
            return;
        }
        getCurrentList().get(selectedPosition).setSelected(false);
        notifyItemChanged(selectedPosition);
        selectedPosition = -1;

    }
}
