// Stand-in for the XPopup library (renamed package): only the members this app calls.
package com.ixsanix.ui.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsanix.ui.xpopup.core.CenterPopupView;
import com.ixsanix.ui.xpopup.util.XPopupUtils;
import com.ixsanix.ui.xpopup.widget.LoadingView;

/**
 * A centred "loading" popup: a spinner and an optional title. The panel comes from the layout
 * passed in (its title is {@code tv_title}, or its first TextView); without one it is built in
 * code. The title can be changed before or while the popup shows; an empty title is hidden.
 */
public class LoadingPopupView extends CenterPopupView {

    /** How the spinner is drawn in the code-built panel. */
    public enum Style {
        Spinner, ProgressBar
    }

    private Style style = Style.Spinner;
    private CharSequence title;
    private TextView tvTitle;

    public LoadingPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public LoadingPopupView setStyle(Style style) {
        this.style = style == null ? Style.Spinner : style;
        return this;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        applyTitle();
        return this;
    }

    @Override
    protected View createPopupImplView() {
        View impl = inflateLayout(getImplLayoutId());
        if (impl == null) {
            impl = buildPanel();
        } else if (impl.getBackground() == null) {
            float r = popupInfo.borderRadius;
            impl.setBackground(XPopupUtils.createDrawable(0xCC000000, r, r, r, r));
        }
        return impl;
    }

    private View buildPanel() {
        Context context = getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(dp(20), dp(20), dp(20), dp(20));
        panel.setMinimumWidth(dp(100));
        float r = popupInfo.borderRadius;
        panel.setBackground(XPopupUtils.createDrawable(0xCC000000, r, r, r, r));
        View spinner = style == Style.ProgressBar ? new ProgressBar(context) : new LoadingView(context);
        panel.addView(spinner, new LinearLayout.LayoutParams(dp(40), dp(40)));
        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp(10), 0, 0);
        panel.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        return panel;
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View impl = getPopupImplView();
        tvTitle = findViewByIdName(impl, "tv_title", "tv_tip", "tv");
        if (tvTitle == null) {
            tvTitle = findFirst(impl, TextView.class);
        }
        applyTitle();
    }

    private void applyTitle() {
        if (tvTitle == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        }
    }
}
