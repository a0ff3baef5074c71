/*
 * Draws a ring of eight dots and, while a repeating ValueAnimator runs, moves a fractional head
 * index around it so that each dot fades with its distance behind the head. startAnim builds the
 * animator, whose update listener stores the value in head and invalidates; onDraw reads head on
 * every frame. stopAnim and detaching from the window cancel the animator and leave head where it
 * stopped, and reset puts head back to 0.
 */
package com.ixsanix.jshlht.widget.loadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spinner of the loading dialog: a ring of dots whose bright head turns round while the
 * animation runs.
 */
public class LoadingView2 extends View {

    /**
     * Used both as the dot count and as the animator's end value, so one animation cycle moves the
     * head exactly one lap.
     */
    private static final int DOTS = 8;
    /**
     * One lap of 960 ms, i.e. 120 ms per dot.
     */
    private static final long TURN_MS = 960;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /** Index (0..DOTS) of the brightest dot, fractional while turning. */
    private float head;

    public LoadingView2(Context context) {
        this(context, null);
    }

    public LoadingView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF1E88E5);
    }

    /** Starts turning (no-op while it turns). */
    public void startAnim() {
        // A running animator is kept, so repeated calls neither restart the lap nor add a second
        // update listener.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, DOTS);
        animator.setDuration(TURN_MS);
        // Each repeat jumps from DOTS back to 0, which draws the same because onDraw takes the
        // value modulo DOTS.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            head = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Stops turning, leaving the ring where it is. */
    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            // Dropped so the next startAnim builds a fresh animator.
            animator = null;
        }
    }

    /** Puts the ring back to its first position. */
    public void reset() {
        head = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator from invalidating a view that is no longer on screen.
        stopAnim();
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
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float dotRadius = size / 12f;
        // The ring is pulled in by one dot radius so no dot spills past the content box; e.g. size
        // 120 gives dotRadius 10 and ringRadius 50.
        float ringRadius = size / 2f - dotRadius;
        int baseColor = paint.getColor();
        for (int i = 0; i < DOTS; i++) {
            // distance behind the head, 0 (head) .. DOTS
            float behind = (head - i + DOTS) % DOTS;
            // Alpha falls from 255 at the head towards about 51 just before it; e.g. head 2.5: dot
            // 2 is 0.5 behind, alpha 242, dot 3 is 7.5 behind, alpha 63.
            int alpha = (int) (255 * (1f - behind / DOTS * 0.8f));
            paint.setColor(Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)));
            // Subtracting PI/2 puts dot 0 at the top, and with y pointing down the indices run
            // clockwise.
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            canvas.drawCircle(cx + (float) (ringRadius * Math.cos(angle)),
                    cy + (float) (ringRadius * Math.sin(angle)), dotRadius, paint);
        }
        // Each dot overwrote the paint colour, so the base colour is restored for the next frame.
        paint.setColor(baseColor);
    }
}
