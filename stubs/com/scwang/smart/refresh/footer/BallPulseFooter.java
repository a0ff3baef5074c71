// Stand-in for SmartRefreshLayout's BallPulseFooter (its served artifact is an android.support
// build): only the members this app calls. A load-more footer for the served AndroidX kernel
// (refresh-layout-kernel 3.0.0-alpha) that draws three balls pulsing in turn while loading.
package com.scwang.smart.refresh.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class BallPulseFooter extends SimpleComponent implements RefreshFooter {

    private static final int NORMAL_COLOR = 0xFFEEEEEE;
    private static final int DEFAULT_ANIMATING_COLOR = 0xFFE75946;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float ballRadius;
    private final float ballGap;
    private int animatingColor = DEFAULT_ANIMATING_COLOR;
    private ValueAnimator animator;
    private float phase;
    private boolean noMoreData;

    public BallPulseFooter(Context context) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        ballRadius = dp(4);
        ballGap = dp(6);
        setMinimumHeight((int) dp(60));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The first primary colour, when the refresh layout gives one, colours the balls while loading.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors != null && colors.length > 0) {
            animatingColor = colors[0];
            invalidate();
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        if (noMoreData) {
            return;
        }
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        stopAnimation();
        return 0;
    }

    /**
     * With no more data the balls stop and are hidden; returns true as the footer handles it.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            stopAnimation();
        }
        invalidate();
        return true;
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (noMoreData) {
            return;
        }
        boolean animating = animator != null;
        paint.setColor(animating ? animatingColor : NORMAL_COLOR);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            // Each ball lags the one before by a third of a cycle.
            float scale = 1f;
            if (animating) {
                double angle = 2 * Math.PI * (phase - i / 3f);
                scale = 0.4f + 0.6f * (float) Math.abs(Math.cos(angle / 2));
            }
            float x = cx + (i - 1) * (2 * ballRadius + ballGap);
            canvas.drawCircle(x, cy, ballRadius * scale, paint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
