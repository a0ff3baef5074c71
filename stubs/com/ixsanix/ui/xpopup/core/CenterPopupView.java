// Stand-in for the XPopup library (renamed package): only the members this app calls.
package com.ixsanix.ui.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixsanix.ui.xpopup.util.XPopupUtils;

/**
 * A popup whose panel sits in the middle of the window. The panel is inflated from
 * {@link #getImplLayoutId()}, which returns {@link #bindLayoutId} unless overridden. Its width is
 * held to {@link PopupInfo#maxWidth}, or to 80% of the app's width when that is not set. A panel
 * without a background of its own gets a white one with rounded corners.
 */
public class CenterPopupView extends BasePopupView {

    /** Layout of the panel, used by the default {@link #getImplLayoutId()}. */
    protected int bindLayoutId;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected View createPopupImplView() {
        View impl = super.createPopupImplView();
        if (impl != null && impl.getBackground() == null) {
            float r = popupInfo.borderRadius;
            impl.setBackground(XPopupUtils.createDrawable(Color.WHITE, r, r, r, r));
        }
        return impl;
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getMaxWidth() {
        if (popupInfo.maxWidth > 0) {
            return popupInfo.maxWidth;
        }
        return (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f);
    }
}
