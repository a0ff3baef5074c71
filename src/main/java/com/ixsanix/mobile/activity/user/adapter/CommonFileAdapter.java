/*
 * Shows a list of FileEntity items in a RecyclerView, one item_file_picker row per item held in a
 * FilePickerViewHolder. onCreateViewHolder inflates the row. onBindViewHolder fills in the name,
 * type, size and selected-state icon, loads a preview for "IMG" files and sets a
 * FileItemClickListener on the row. The list passed to the constructor is stored directly, so its
 * current contents decide the count and the rows.
 */
package com.ixsanix.mobile.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.bean.material.FileEntity;

import java.io.File;
import java.util.List;

import filepicker.FileItemClickListener;
import filepicker.SelectionCallback;

public class CommonFileAdapter extends RecyclerView.Adapter {

    public Context context;
    public SelectionCallback selectionCallback;
    public List<FileEntity> files;

    public CommonFileAdapter(Context context, List<FileEntity> folders) {
        this.context = context;
        this.files = folders;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates FilePickerViewHolder instances.
        FilePickerViewHolder fpHolder = (FilePickerViewHolder) holder;
        FileEntity fileEntity = files.get(position);

        fpHolder.nameText.setText(fileEntity.getName());
        // Size is shown as getSize returns it, with a "KB" suffix and no unit conversion, for
        // example "image/png  12KB".
        fpHolder.detailText.setText(fileEntity.getMimeType() + "  " + fileEntity.getSize() + "KB");
        String fileTypeTitle = fileEntity.getFileType().getTitle();
        //如果选中
        if (fileEntity.isSelected()) {
            fpHolder.chooseIcon.setImageResource(R.mipmap.ico_choose_on);
        } else {
            fpHolder.chooseIcon.setImageResource(R.mipmap.ico_choose);
        }
        // Only the "IMG" file type gets a preview loaded through Glide from its path on disk;
        // every other type gets the static icon of its file type.
        if (fileTypeTitle.equals("IMG")) {
            RequestManager requestManager = Glide.with(context);
            File file = new File(fileEntity.getPath());

            requestManager
                    .a()
                    .load(file)
                    .into(fpHolder.typeIcon);
        } else {
            fpHolder.typeIcon.setImageResource(fileEntity.getFileType().getIconStyle());
        }
        // Each bind sets a new listener holding this adapter and this holder.
        fpHolder.itemRoot.setOnClickListener(new FileItemClickListener(this, fpHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file_picker, viewGroup, false);
        return new FilePickerViewHolder(view);
    }
}
