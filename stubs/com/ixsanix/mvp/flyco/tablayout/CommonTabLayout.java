// Stand-in for the FlycoTabLayout library (renamed package): only the members this app calls.
package com.ixsanix.mvp.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsanix.mvp.flyco.tablayout.listener.CustomTabEntity;
import com.ixsanix.mvp.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width tabs, each an icon above a title, with an underline below the current tab.
 * Tapping another tab makes it current and calls {@link OnTabSelectListener#onTabSelect(int)};
 * tapping the current tab calls {@link OnTabSelectListener#onTabReselect(int)}.
 * {@link #setCurrentTab(int)} changes the current tab without calling the listener.
 * <p>
 * Layout attributes read when the app declares them: {@code tl_textSelectColor},
 * {@code tl_textUnselectColor}, {@code tl_textsize}, {@code tl_iconVisible},
 * {@code tl_iconWidth}, {@code tl_iconHeight}, {@code tl_iconMargin}, {@code tl_indicator_color},
 * {@code tl_indicator_height}, {@code tl_indicator_width}, {@code tl_underline_color} and
 * {@code tl_underline_height}.
 */
public class CommonTabLayout extends FrameLayout {

    private final LinearLayout tabsContainer;
    private final List<CustomTabEntity> tabEntities = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectListener listener;
    private int currentTab;

    private final int textSelectColor;
    private final int textUnselectColor;
    private final float textSize;
    private final boolean iconVisible;
    private final float iconWidth;
    private final float iconHeight;
    private final float iconMargin;
    private final int indicatorColor;
    private final float indicatorHeight;
    private final float indicatorWidth;
    private final int underlineColor;
    private final float underlineHeight;

    public CommonTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommonTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        TabAttrs a = new TabAttrs(context, attrs);
        textSelectColor = a.color("tl_textSelectColor", 0xFF1E6FFF);
        textUnselectColor = a.color("tl_textUnselectColor", 0xFF666666);
        textSize = a.dimension("tl_textsize", sp(13));
        iconVisible = a.bool("tl_iconVisible", true);
        iconWidth = a.dimension("tl_iconWidth", dp(24));
        iconHeight = a.dimension("tl_iconHeight", dp(24));
        iconMargin = a.dimension("tl_iconMargin", dp(2));
        indicatorColor = a.color("tl_indicator_color", textSelectColor);
        indicatorHeight = a.dimension("tl_indicator_height", iconVisible ? 0 : dp(2));
        indicatorWidth = a.dimension("tl_indicator_width", -1);
        underlineColor = a.color("tl_underline_color", 0);
        underlineHeight = a.dimension("tl_underline_height", 0);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the tabs with one per entity; the current tab is kept when it still exists.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities.clear();
        // A null or empty list leaves the layout with no tabs in this stub, unlike FlycoTabLayout,
        // whose setTabData throws IllegalStateException for a null or empty list.
        if (tabEntities != null) {
            this.tabEntities.addAll(tabEntities);
        }
        tabsContainer.removeAllViews();
        for (int i = 0; i < this.tabEntities.size(); i++) {
            tabsContainer.addView(createTab(i), new LinearLayout.LayoutParams(0,
                    LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= this.tabEntities.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    private View createTab(final int position) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams((int) iconWidth,
                (int) iconHeight);
        iconLp.bottomMargin = (int) iconMargin;
        tab.addView(icon, iconLp);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        title.setText(tabEntities.get(position).getTabTitle());
        tab.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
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
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            TextView title = getTitleView(i);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            ImageView icon = getIconView(i);
            int iconId = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (iconVisible && iconId != 0) {
                icon.setImageResource(iconId);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
            tabsContainer.getChildAt(i).setSelected(selected);
        }
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || currentTab >= Math.max(1, tabEntities.size())) {
            return;
        }
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The title view of a tab.
     */
    public TextView getTitleView(int tab) {
        return (TextView) ((LinearLayout) tabsContainer.getChildAt(tab)).getChildAt(1);
    }

    /**
     * The icon view of a tab (its parent is a vertical LinearLayout).
     */
    public ImageView getIconView(int tab) {
        return (ImageView) ((LinearLayout) tabsContainer.getChildAt(tab)).getChildAt(0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (underlineHeight > 0) {
            paint.setColor(underlineColor);
            canvas.drawRect(0, getHeight() - underlineHeight, getWidth(), getHeight(), paint);
        }
        if (indicatorHeight > 0 && currentTab < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(currentTab);
            float width = indicatorWidth > 0 ? indicatorWidth : getTitleView(currentTab).getWidth();
            float center = tab.getLeft() + tab.getWidth() / 2f;
            paint.setColor(indicatorColor);
            canvas.drawRect(center - width / 2f, getHeight() - indicatorHeight,
                    center + width / 2f, getHeight(), paint);
        }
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
