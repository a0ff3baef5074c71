/*
 * Pauses Glide image requests while the list is dragged or flung, and resumes them once scrolling
 * stops, using the view's own Context. Each constructor chains to the three-argument one, which
 * registers the single scroll listener. The behaviour is therefore in place whether the view is
 * built in code or inflated from layout.
 */
package com.ixsanix.jshlht.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class AutoLoadRecyclerView extends RecyclerView {

    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupScrollListener();
    }

    private void setupScrollListener() {

        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                // DRAGGING and SETTLING share one branch, so a fling keeps loads paused until the
                // list comes to rest in IDLE.
                switch (scrollState) {
                    // 停止滚动时恢复图片加载，滚动中暂停
                    case SCROLL_STATE_IDLE:
                        // Any exception from Glide is printed and swallowed, so a scroll state
                        // change cannot crash the list.
                        try {
                            if (getContext()!=null)
                                Glide.with(getContext()).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case SCROLL_STATE_DRAGGING:
                    case SCROLL_STATE_SETTLING:
                        try {
                            if (getContext()!=null)
                                Glide.with(getContext()).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

}
