/*
 * Renders upload-material rows, each showing a name and a leading icon when the item is marked
 * `isForce`. Once a file path is set, a row also shows a preview thumbnail and a delete button.
 * Taps on the delete button and on the upload area go to the `UploadActionListener` with the
 * position and item, and taps that `ClickUtils.isFastClick` reports as quick repeats are dropped.
 * The list can be replaced whole (`setItems`), diffed by file key (`updateItems`), or patched for
 * one entry in place (`updateItem`).
 */
package com.ixsanix.jshlht.adapter;

import util.ClickUtils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ViewMaterialUploadItemLayoutBinding;
import com.ixsanix.jshlht.entity.UploadMenuItem;

import java.util.List;

import image.ImageTransformation;

public class UploadMenuAdapter extends RecyclerView.Adapter<ViewHolder<ViewMaterialUploadItemLayoutBinding>> {

    private List<UploadMenuItem> items;
    private final UploadActionListener listener;

    public UploadMenuAdapter(List<UploadMenuItem> items, UploadActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The position is read at tap time, and `NO_POSITION` means the holder is no longer bound to a
     * row.
     */
    private void onDeleteClick(ViewHolder holder, View v){
        if (ClickUtils.isFastClick()){
            // 快速点击
            return;
        }
        if (this.listener != null){
            int position = holder.getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            UploadMenuItem item = this.items.get(position);
            listener.onDelete(position, item);
        }
    }

    private void onChooseClick(ViewHolder holder, View v){
        if (ClickUtils.isFastClick()){
            // 快速点击
            return;
        }
        if (this.listener != null){
            int position = holder.getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            UploadMenuItem item = this.items.get(position);
            listener.onChoose(position, item);
        }
    }

    /**
     * `setCompoundDrawables` draws a drawable at the bounds it already has, so bounds are set to
     * its minimum size first. Any exception leaves the previous drawables in place.
     */
    private void setIconDrawable(TextView tv, int drawableId) {
        if (tv == null) return;
        try {
            Drawable drawable = tv.getContext().getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);
        }catch (Exception e){
        }
    }

    /**
     * Data URIs count as images only for png and jpeg prefixes. The suffix test is case-sensitive,
     * so "a.png" and "a.PNG" load the path itself, while "a.Png" or "a.pdf" fall to the default
     * picture. A failure while starting the load leaves the previous image.
     */
    private void loadFilePreview(ImageView ivFilePic, String filePath) {
        try {
            if (TextUtils.isEmpty(filePath)){
                return;
            }
            String thumbImagePath;
            if (filePath.startsWith("data:image/png;base64,") || filePath.startsWith("data:image/jpeg;base64,")
                    || filePath.endsWith("png") || filePath.endsWith("jpg") || filePath.endsWith("jpeg")
                    || filePath.endsWith("JPG") || filePath.endsWith("PNG") || filePath.endsWith("JPEG")){
                thumbImagePath = filePath;
            }else {
                // 非图片文件显示默认图
                Glide.with(ivFilePic).load(R.drawable.default_upload_pic).format(DecodeFormat.PREFER_RGB_565)
                        .apply(RequestOptions.bitmapTransform(new ImageTransformation(3))).into(ivFilePic);
                return;
            }
            Glide.with(ivFilePic).load(thumbImagePath).format(DecodeFormat.PREFER_RGB_565)
                    .apply(RequestOptions.bitmapTransform(new ImageTransformation(3))).into(ivFilePic);
        }catch (Exception e){

        }
    }

    /**
     * Rows are matched by file key and counted unchanged while the name is equal. A new file path
     * under the same key and name therefore triggers no rebind.
     */
    public static class DataDiffCallback extends DiffUtil.Callback{

        private final List<UploadMenuItem> oldItems;
        private final List<UploadMenuItem> newItems;

        public DataDiffCallback(@Nullable List<UploadMenuItem> oldItems, @Nullable List<UploadMenuItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems == null ? 0 : oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems == null ? 0 : newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            UploadMenuItem oldItem = oldItems.get(oldItemPosition);
            UploadMenuItem newItem = newItems.get(newItemPosition);
            return TextUtils.equals(oldItem.getFileKey(), newItem.getFileKey());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            UploadMenuItem oldItem = oldItems.get(oldItemPosition);
            UploadMenuItem newItem = newItems.get(newItemPosition);
            return TextUtils.equals(oldItem.getName(), newItem.getName());
        }
    }

    /**
     * The same pattern as a full replace: an empty or null current list is simply set, and
     * otherwise the diff is taken from the old list before the field is swapped.
     */
    public void updateItems(List<UploadMenuItem> newItems){
        if (items == null || items.isEmpty()){
            setItems(newItems);
        }else {
            DataDiffCallback dataDiffCallback = new DataDiffCallback(items, newItems);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(dataDiffCallback);
            items = newItems;
            diffResult.dispatchUpdatesTo(this);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ViewMaterialUploadItemLayoutBinding> holder, int position) {
        UploadMenuItem item = items.get(position);
        if (item == null) return;
        holder.binding.tvMenuName.setText(item.getName());
        // The non-forced branch clears all compound drawables, because a recycled view may still
        // carry the icon from an earlier row.
        if (item.isForce()) {
            setIconDrawable(holder.binding.tvMenuName, R.mipmap.icon_1);
        }else {
            holder.binding.tvMenuName.setCompoundDrawables(null,null,null, null);
        }

        // The preview and the delete button are shown together only when a path exists, so a row
        // can be deleted only after a file has been chosen.
        if (!TextUtils.isEmpty(item.getFilePath())) {
            loadFilePreview(holder.binding.ivFilePic, item.getFilePath());
            holder.binding.ivFilePic.setVisibility(View.VISIBLE);
            holder.binding.ivFileDelete.setVisibility(View.VISIBLE);
        }else {
            holder.binding.ivFilePic.setVisibility(View.GONE);
            holder.binding.ivFileDelete.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder<ViewMaterialUploadItemLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<ViewMaterialUploadItemLayoutBinding> holder = new ViewHolder<>(ViewMaterialUploadItemLayoutBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.binding.ivFileDelete.setOnClickListener(v -> {
            onDeleteClick(holder, v);
        });
        holder.binding.uploadDataLayout.setOnClickListener(v -> {
            onChooseClick(holder, v);
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<UploadMenuItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the list size are ignored; for example, position 3 on a three-item list
     * does nothing. The existing object is updated in place rather than replaced, and only when
     * its name equals the new item's name.
     */
    public void updateItem(int position, UploadMenuItem item){
        if (item == null) return;
        if (items != null && items.size() > position){
            UploadMenuItem uploadMenuItem = items.get(position);
            //仅在名称一致时更新
            if (uploadMenuItem.getName().equals(item.getName())){
                uploadMenuItem.setFileKey(item.getFileKey());
                uploadMenuItem.setName(item.getName());
                uploadMenuItem.setFilePath(item.getFilePath());
                notifyItemChanged(position);
            }
        }
    }

    public interface UploadActionListener{
        void onDelete(int position, UploadMenuItem item);
        void onChoose(int position, UploadMenuItem item);
    }
}
