/*
 * Holds the views of one file-picker row, looked up once by id so CommonFileAdapter can fill them
 * on every bind without searching the layout again.
 */
package com.ixsanix.mobile.activity.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.jshlht.R;

public class FilePickerViewHolder extends RecyclerView.ViewHolder {

    public ImageView typeIcon;
    public RelativeLayout itemRoot;
    public TextView nameText;
    public TextView detailText;
    public ImageView chooseIcon;

    public FilePickerViewHolder(@NonNull View itemView) {
        super(itemView);

        // Each lookup needs the id to exist in the inflated layout; a missing id leaves that field
        // null.
        typeIcon = itemView.findViewById(R.id.iv_type);
        itemRoot = itemView.findViewById(R.id.layout_item_root);
        nameText = itemView.findViewById(R.id.tv_name);
        detailText = itemView.findViewById(R.id.tv_detail);
        chooseIcon = itemView.findViewById(R.id.iv_choose);
    }
}
