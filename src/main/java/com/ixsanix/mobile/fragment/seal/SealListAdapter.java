/*
 * Inner list for one seal section. Each CertSealItem becomes a row that shows the seal's name and
 * base64 PNG image, or shows the apply block when the item has no seal. Every row's button
 * forwards its item to the SealActionListener shared with the fragment. The holder keeps fields
 * only for the views that binding touches.
 */
package com.ixsanix.mobile.fragment.seal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.seal.CertSealItem;
import com.ixsanix.mobile.bean.seal.SealBean;
import com.ixsanix.mobile.util.StringUtils;

import java.util.List;

import listeners.SealActionListener;

public class SealListAdapter extends RecyclerView.Adapter {

    // ViewHolder个数
    public Integer viewHolderCount = 0;

    public final Context context;
    public final List<CertSealItem> items;
    public final SealActionListener listener;

    public SealListAdapter(Context context, CertificateBean certificate,
                           List<CertSealItem> items, SealActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SealListViewHolder viewHolder = (SealListViewHolder) holder;

        CertSealItem item = items.get(position);
        // Each branch sets or clears the name and image views, so a recycled row does not keep the
        // previous item's seal name or picture.
        if (item.getSeal() != null) {
            viewHolder.applyItem.setVisibility(View.GONE);
            viewHolder.sealItem.setVisibility(View.VISIBLE);

            SealBean seal = item.getSeal();
            viewHolder.sealName.setText(seal.getSealName());

            if (!StringUtils.isEmpty(seal.getSealPhoto())) {
                // The stored photo is plain base64, so a data URI prefix makes it loadable by
                // Glide; a photo value X becomes "data:image/png;base64,X".
                String imageSeal = "data:image/png;base64," + seal.getSealPhoto();
                // 印模图片
                Glide.with(context)
                        .load(imageSeal)
                        .into(viewHolder.sealPhoto);
            } else {
                // Clearing cancels any pending Glide load on this recycled view, so an earlier
                // seal's image cannot arrive after the drawable is emptied.
                Glide.with(context).clear(viewHolder.sealPhoto);
                viewHolder.sealPhoto.setImageDrawable(null);
                viewHolder.addButton.setImageResource(R.mipmap.seal_add);
            }
        } else {
            viewHolder.applyItem.setVisibility(View.VISIBLE);
            viewHolder.sealItem.setVisibility(View.GONE);
            viewHolder.sealName.setText(null);
            Glide.with(context).clear(viewHolder.sealPhoto);
            viewHolder.sealPhoto.setImageDrawable(null);
        }

        // Set on every bind so the lambda captures this position's item; the null check on the
        // listener runs at tap time.
        viewHolder.addButton.setOnClickListener((listener1) -> {
            if (listener != null) {
                listener.onClickOperator(item);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_seal_item, parent, false);
        // viewHolderCount grows only when RecyclerView asks for a new holder, not on each bind, so
        // it counts holders rather than items.
        viewHolderCount++;
        return new SealListViewHolder(view, viewHolderCount);
    }

    public class SealListViewHolder extends RecyclerView.ViewHolder {

        public ImageView sealPhoto;
        public TextView sealName;
        public ImageView addButton;

        public LinearLayout applyItem;
        public LinearLayout sealItem;

        /**
         * The position argument is the creation count from onCreateViewHolder, not an adapter
         * position.
         */
        public SealListViewHolder(@NonNull View itemView, @NonNull Integer position) {
            super(itemView);

            sealName = itemView.findViewById(R.id.tv_seal_name);
            TextView sealSn = itemView.findViewById(R.id.tv_seal_sn);

            sealPhoto = itemView.findViewById(R.id.iv_seal_pic);
            addButton = itemView.findViewById(R.id.bt_seal);
            // 整个右侧块
            LinearLayout sealGroup = itemView.findViewById(R.id.ll_seal_item);

            TextView applyType = itemView.findViewById(R.id.tv_seal_apply_type);
            TextView auditReason = itemView.findViewById(R.id.tv_seal_apply_audit_reason);
            this.applyItem = itemView.findViewById(R.id.ll_apply_item);
            this.sealItem = itemView.findViewById(R.id.ll_seal_item);

            ImageView applyStatus = itemView.findViewById(R.id.iv_seal_apply_status);
        }
    }
}
