/*
 * Decorates RecyclerView items with a divider strip. getItemOffsets reserves dividerSize pixels
 * below every item. onDraw paints one strip per visible child, to the right of it when orientation
 * is VERTICAL and below it otherwise. Each strip is drawn with the divider drawable and the paint,
 * whichever are non-null, and with both when both are set. The fields are only read in the shown
 * code, so with none set the strips are zero-sized and nothing is drawn.
 */
package com.ixsanix.jshlht.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    private Paint dividerPaint;

    private int orientation;

    /**
     * Strip thickness in pixels, used both for the reserved offset and for the drawn strip.
     */
    private int dividerSize;

    private Drawable divider;

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // The strip spans the list's width inside its left and right padding.
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starts at the child's bottom plus its bottom margin: bottom 200, margin 8 and size 2
            // give a strip from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            // When both are set the paint rectangle is drawn over the drawable.
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        // The strip spans the list's height inside its top and bottom padding.
        int

                bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starts at the child's right edge plus its right margin and extends dividerSize
            // pixels further right.
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(
            Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only a bottom offset is reserved, whatever the orientation, and it is the same for every
        // item, the last one included.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL draws strips beside each child through drawVertical; any other value draws them
        // under each child through drawHorizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
