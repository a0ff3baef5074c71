/*
 * Binds banner entries to full-size image views for a carousel, loading each picture with Glide
 * from either a bundled resource id or a url. onCreateHolder builds one centre-cropped ImageView
 * per page, and onBindView picks the source. For urls, the view's R.id.img tag records the url
 * last asked for. A finished load is shown only if the tag still matches, so a reused page never
 * ends up with an older page's picture.
 */
package com.ixsanix.jshlht.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.entity.BannerImage;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<BannerImage, ImageAdapter.ImageHolder> {

    public ImageAdapter(List<BannerImage> banners) {
        super(banners);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerImage data, int position, int size) {
        String url = data.getUrl();
        Integer resource = data.getResourceId();
        // A resource id other than -1 wins over the url. The tag is cleared so that a url load
        // still running for this view from an earlier bind fails its tag check and cannot replace
        // this image. When the id is -1 and the url is empty, no load is started.
        if (resource != -1) {
            holder.imageView.setTag(R.id.img, null);
            Glide.with(holder.imageView)
                    .load(resource)
                    .into(holder.imageView);
        }else if(!TextUtils.isEmpty(url)){
            holder.imageView.setTag(R.id.img, url);
            Glide.with(holder.imageView)
                    .load(url)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            showDrawable(resource, transition);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        // Example: the view is bound to url A, then reused for url B before A
                        // finishes. The tag now holds B, so A's drawable is dropped and only B is
                        // shown.
                        public void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                            //只有 tag 仍是当前地址时才显示，避免复用的视图显示旧图
                            String imgUrlTag = (String) holder.imageView.getTag(R.id.img);
                            if (url.equals(imgUrlTag)) {
                                holder.imageView.setImageDrawable(resource);
                            }
                        }
                    });
        }
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            // The cast requires the view to be an ImageView, which onCreateHolder supplies.
            this.imageView = (ImageView) view;
        }
    }
}
