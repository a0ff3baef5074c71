/*
 * Shows a list of AreaEntity rows in a RecyclerView, each built from item_city_picker, with the
 * area name in the text view and the image view visible only on the row whose area id matches the
 * current selection. Callers fill it with setDatas, may preset the highlight with setSelector, and
 * call setListener before any row is clicked. A click reports the position and entity, then makes
 * that entity the selection and rebinds every row so the old highlight clears.
 */
package com.ixsanix.ui.citypicker.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.ui.R;
import com.ixsanix.ui.citypicker.OnItemClickListener;
import com.ixsanix.ui.citypicker.entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {

    private AreaEntity mSelector;
    private List<AreaEntity> mDatas = new ArrayList<>();
    /**
     * Color resource ids, not color values; each bind resolves them through the Context.
     */
    private int mSelectColor, mDefaultColor;
    private Context mContext;
    private OnItemClickListener listener;

    public AreaAdapter(Context context, int mSelectColor, int mDefaultColor) {
        this.mContext = context;
        this.mSelectColor = mSelectColor;
        this.mDefaultColor = mDefaultColor;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDatas(List<AreaEntity> datas) {
        // The list is kept by reference and may be null, which getItemCount reports as zero rows.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelector(AreaEntity mSelector) {
        this.mSelector = mSelector;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {

        final AreaEntity mAreaEntity = mDatas.get(i);
        holder.textView.setText(mAreaEntity.getAreaName());
        // Rows match by id rather than by object, so a selector taken from another list still
        // highlights the row with the same id; TextUtils.equals also counts two null ids as equal.
        if (mSelector == null || !TextUtils.equals(mAreaEntity.getAreaId(), mSelector.getAreaId())) {
            // Context.getColor exists only from API 23 (M); older versions go through
            // Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.textView.setTextColor(mContext.getColor(this.mDefaultColor));
            } else {
                holder.textView.setTextColor(mContext.getResources().getColor(this.mDefaultColor));
            }
            holder.imageView.setVisibility(View.GONE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.textView.setTextColor(mContext.getColor(this.mSelectColor));
            } else {
                holder.textView.setTextColor(mContext.getResources().getColor(this.mSelectColor));
            }
            holder.imageView.setVisibility(View.VISIBLE);
        }

        // 设置item点击事件，全局点击事件
        holder.itemView.setOnClickListener(view -> {
            // The listener runs before the selection moves, so it still sees the previous
            // selection stored here; i is the position captured when this row was bound.
            listener.onItemClickListener(i, mAreaEntity);
            mSelector = mAreaEntity;
            notifyDataSetChanged();
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_city_picker, viewGroup, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview);
            imageView = itemView.findViewById(R.id.imageview);
        }
    }

}
