// Stand-in for the XPopup library (renamed package): only the members this app calls.
package com.ixsanix.ui.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixsanix.ui.xpopup.util.XPopupUtils;

/**
 * A popup whose panel spans the bottom edge of the window. The panel is inflated from
 * {@link #getImplLayoutId()} and is held to {@link PopupInfo#maxHeight} when set. A panel without
 * a background of its own gets a white one with rounded top corners.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createPopupImplView() {
        View impl = super.createPopupImplView();
        if (impl != null) {
            ViewGroup.LayoutParams lp = impl.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                impl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (impl.getBackground() == null) {
                float r = popupInfo.borderRadius;
                impl.setBackground(XPopupUtils.createDrawable(Color.WHITE, r, r, 0f, 0f));
            }
        }
        return impl;
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Gives the panel the light look: a white background with rounded top corners. Subclasses
     * extend it to colour their own views once they are built.
     */
    protected void applyLightTheme() {
        View impl = getPopupImplView();
        if (impl != null) {
            float r = popupInfo.borderRadius;
            impl.setBackground(XPopupUtils.createDrawable(Color.WHITE, r, r, 0f, 0f));
        }
    }

    /**
     * Gives the panel the dark look: a dark background with rounded top corners.
     */
    protected void applyDarkTheme() {
        View impl = getPopupImplView();
        if (impl != null) {
            float r = popupInfo.borderRadius;
            impl.setBackground(XPopupUtils.createDrawable(0xFF333333, r, r, 0f, 0f));
        }
    }
}
