/*
 * Gives every item of a linear list fixed left, right and bottom offsets, and gives the top offset
 * only to the item at layout position 0. Stacked items are therefore separated by the bottom
 * spacing alone.
 */
package com.ixsanix.jshlht.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>说明：线性布局分割</p>
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int right;
    private int top;
    private int bottom;

    public SpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
        // The check uses layout position, so the top inset follows whichever item is currently
        // laid out first.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = top;
        } else {
            outRect.top = 0;
        }
    }
}
