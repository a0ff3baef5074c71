/*
 * Slides the attached view down off the bottom edge by its own height when a vertical nested
 * scroll reports a positive delta, and slides it back to its resting position on a negative delta.
 * onStartNestedScroll accepts only vertical scrolls, which lets CoordinatorLayout pass the
 * pre-scroll deltas on to onNestedPreScroll. The two animators are state shared between calls:
 * each one is built once and then reused.
 */
package com.ixsanix.jshlht.behavior;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

//底部导航栏根据滚动条的移动，隐藏和显示
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Built on first use with the child's height at that moment, so a later change in height is
     * not picked up.
     */
    private ObjectAnimator outAnimator;
    private ObjectAnimator inAnimator;

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Deltas smaller than 10 px in either direction are ignored.
        if (Math.abs(dy) < 10) {
            return;
        }
        //上滑
        if (dy > 0) {
            //退出动画
            if (outAnimator == null) {
                outAnimator = ObjectAnimator.ofFloat(child, "translationY", 0, child.getHeight());
                outAnimator.setDuration(200);
            }
            // Starts only from the fully shown position and only when idle, so repeated scroll
            // events do not restart the animation.
            if (!outAnimator.isRunning() && child.getTranslationY() <= 0) {
                outAnimator.start();
            }
        } else if (dy < 0) {
            //进入动画
            if (inAnimator == null) {
                inAnimator = ObjectAnimator.ofFloat(child, "translationY", child.getHeight(), 0);
                inAnimator.setDuration(200);
            }
            if (!inAnimator.isRunning() && child.getTranslationY() >= child.getHeight()) {
                inAnimator.start();
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
