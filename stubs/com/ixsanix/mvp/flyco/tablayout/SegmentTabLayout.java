// Stand-in for the FlycoTabLayout library (renamed package): only the members this app calls.
package com.ixsanix.mvp.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsanix.mvp.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A segmented control: text tabs side by side in an outlined bar, the current one filled.
 * Tapping another tab makes it current and calls {@link OnTabSelectListener#onTabSelect(int)};
 * tapping the current tab calls {@link OnTabSelectListener#onTabReselect(int)}.
 * {@link #setCurrentTab(int)} changes the current tab without calling the listener.
 * <p>
 * Layout attributes read when the app declares them: {@code tl_indicator_color},
 * {@code tl_indicator_corner_radius}, {@code tl_bar_color}, {@code tl_bar_stroke_color},
 * {@code tl_bar_stroke_width}, {@code tl_textSelectColor}, {@code tl_textUnselectColor},
 * {@code tl_textsize}, {@code tl_tab_padding} and {@code tl_tab_space_equal}.
 */
public class SegmentTabLayout extends FrameLayout {

    private final LinearLayout tabsContainer;
    private String[] titles = new String[0];
    private OnTabSelectListener listener;
    private int currentTab;
    private boolean tabSpaceEqual;

    private final int indicatorColor;
    private final float cornerRadius;
    private final int barColor;
    private final int barStrokeColor;
    private final float barStrokeWidth;
    private final int textSelectColor;
    private final int textUnselectColor;
    private final float textSize;
    private final float tabPadding;

    public SegmentTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public SegmentTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TabAttrs a = new TabAttrs(context, attrs);
        indicatorColor = a.color("tl_indicator_color", 0xFF1E6FFF);
        cornerRadius = a.dimension("tl_indicator_corner_radius", dp(4));
        barColor = a.color("tl_bar_color", Color.TRANSPARENT);
        barStrokeColor = a.color("tl_bar_stroke_color", indicatorColor);
        barStrokeWidth = a.dimension("tl_bar_stroke_width", dp(1));
        textSelectColor = a.color("tl_textSelectColor", Color.WHITE);
        textUnselectColor = a.color("tl_textUnselectColor", indicatorColor);
        textSize = a.dimension("tl_textsize", sp(13));
        tabPadding = a.dimension("tl_tab_padding", dp(10));
        tabSpaceEqual = a.bool("tl_tab_space_equal", true);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(barColor);
        bar.setStroke((int) barStrokeWidth, barStrokeColor);
        bar.setCornerRadius(cornerRadius);
        tabsContainer.setBackground(bar);
        int inset = (int) barStrokeWidth;
        tabsContainer.setPadding(inset, inset, inset, inset);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the tabs with one per title; the current tab is kept when it still exists.
     */
    public void setTabData(String[] titles) {
        // A null or empty array leaves the bar with no tabs in this stub, unlike FlycoTabLayout,
        // whose setTabData throws IllegalStateException for a null or empty array.
        this.titles = titles == null ? new String[0] : titles;
        tabsContainer.removeAllViews();
        for (int i = 0; i < this.titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setText(this.titles[i]);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            tab.setOnClickListener(v -> {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            tabsContainer.addView(tab);
        }
        if (currentTab >= this.titles.length) {
            currentTab = 0;
        }
        applyTabWidths();
        updateTabs();
    }

    /**
     * Equal widths for all tabs, or each as wide as its title.
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        applyTabWidths();
    }

    private void applyTabWidths() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.getChildAt(i).setLayoutParams(lp);
        }
    }

    private void updateTabs() {
        int count = tabsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            if (selected) {
                float l = i == 0 ? cornerRadius : 0f;
                float r = i == count - 1 ? cornerRadius : 0f;
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(indicatorColor);
                fill.setCornerRadii(new float[]{l, l, r, r, r, r, l, l});
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= Math.max(1, titles.length)) {
            return;
        }
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return titles.length;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }
}
