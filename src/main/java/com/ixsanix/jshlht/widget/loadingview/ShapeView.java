/*
 * Draws one filled shape in the largest square that fits the padded content, cycling circle,
 * square, triangle, each with its own colour. The next runnable advances shape, redraws and posts
 * itself again; onAttachedToWindow starts this chain and onDetachedFromWindow removes it, so the
 * shape changes only while the view is attached.
 */
package com.ixsanix.jshlht.widget.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Figure of the loading view: a filled circle, square or triangle that turns into the next one
 * every {@link #CHANGE_MS} ms while it is shown.
 */
public class ShapeView extends View {

    private static final long CHANGE_MS = 500;
    /**
     * These values index COLORS, so the three constants and the array must stay in the same order.
     */
    private static final int CIRCLE = 0;
    private static final int SQUARE = 1;
    private static final int TRIANGLE = 2;
    private static final int[] COLORS = {0xFFAA738F, 0xFFE84E40, 0xFF72D572};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int shape = CIRCLE;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Modulo 3 wraps the triangle back to the circle: 0, 1, 2, 0.
            shape = (shape + 1) % 3;
            invalidate();
            // Reposting itself keeps the cycle going until removeCallbacks takes it off the queue.
            postDelayed(this, CHANGE_MS);
        }
    };

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing any pending run first leaves at most one queued copy, so the changes never come
        // faster than CHANGE_MS.
        removeCallbacks(next);
        postDelayed(next, CHANGE_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        // Centres the square in the content; e.g. w 200 and h 100 give size 100 and a left edge 50
        // past the left padding.
        float left = getPaddingLeft() + (w - size) / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        paint.setColor(COLORS[shape]);
        switch (shape) {
            case CIRCLE:
                canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f, paint);
                break;
            case SQUARE:
                canvas.drawRect(left, top, left + size, top + size, paint);
                break;
            // Covers TRIANGLE: apex at the top middle, base along the bottom edge of the square.
            default:
                // The path is a reused field, so the previous outline is cleared first.
                path.reset();
                path.moveTo(left + size / 2f, top);
                path.lineTo(left + size, top + size);
                path.lineTo(left, top + size);
                path.close();
                canvas.drawPath(path, paint);
                break;
        }
    }
}
