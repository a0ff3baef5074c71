// Stand-in for SmartRefreshLayout's MaterialHeader (its served artifact is an android.support
// build): only the members this app calls. A refresh header for the served AndroidX kernel
// (refresh-layout-kernel 3.0.0-alpha) that shows the platform's indeterminate spinner, faded and
// turned with the pull and tinted with the colour scheme.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class MaterialHeader extends SimpleComponent implements RefreshHeader {

    private final ProgressBar spinner;
    private int[] schemeColors = new int[0];
    private int colorIndex;

    public MaterialHeader(Context context) {
        super(context, null, 0);
        // The header slides in over the content, which stays where it is.
        mSpinnerStyle = SpinnerStyle.Translate;
        setMinimumHeight(dp(60));

        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        int pad = dp(6);
        spinner.setPadding(pad, pad, pad, pad);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Color.WHITE);
        disc.setStroke(dp(1), 0x1F000000);
        spinner.setBackground(disc);
        spinner.setAlpha(0f);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(40), dp(40));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(spinner, lp);
    }

    /**
     * Colours from resources; the spinner takes them in turn, one per refresh.
     */
    public MaterialHeader setColorSchemeResources(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        schemeColors = colors;
        colorIndex = 0;
        tint();
        return this;
    }

    private void tint() {
        if (schemeColors.length > 0) {
            spinner.setIndeterminateTintList(ColorStateList.valueOf(schemeColors[colorIndex % schemeColors.length]));
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // While pulled the spinner fades in and turns with the distance.
        if (isDragging) {
            float shown = Math.min(1f, Math.max(0f, percent));
            spinner.setAlpha(shown);
            spinner.setScaleX(0.5f + shown / 2);
            spinner.setScaleY(0.5f + shown / 2);
            spinner.setRotation(percent * 270f);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        spinner.setAlpha(1f);
        spinner.setScaleX(1f);
        spinner.setScaleY(1f);
        tint();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        spinner.setAlpha(0f);
        spinner.setRotation(0f);
        if (schemeColors.length > 0) {
            colorIndex = (colorIndex + 1) % schemeColors.length;
        }
        return 0;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
