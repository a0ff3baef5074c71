/*
 * Spaces the cells of a grid RecyclerView evenly by setting each item's offsets from its column,
 * which is the adapter position modulo spanCount. An option adds spacing on the outer edges as
 * well.
 */
package com.ixsanix.jshlht.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount; // 列数
    private final int spacing; // 间隔
    private final boolean includeEdge; // 是否包含边缘

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // 获取当前item的位置
        int column = position % spanCount; // 当前item所在的列

        if (includeEdge) {
            // Left plus right stays equal in every column, so cells keep the same width. With
            // spanCount 3 and spacing 30, the columns get left/right of 30/10, 20/20 and 10/30,
            // which sum to 40 each, and neighbours meet at 10+20=30. Integer division truncates
            // when spacing does not divide evenly.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, the outer sides get 0. With spacing 30 over 3 columns the offsets are
            // 0/20, 10/10 and 20/0, so inner gaps stay 30, and only rows after the first get top
            // spacing.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
