// Stand-in for the Toaster library (renamed package): only the members this app calls.
package com.ixsanix.ui.toast.style;

import android.content.Context;
import android.content.res.Resources;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A toast drawn from a layout of the app, placed with a gravity and an offset (pixels).
 */
public class CustomToastStyle {

    private final int layoutId;
    private final int gravity;
    private final int xOffset;
    private final int yOffset;

    public CustomToastStyle(int layoutId, int gravity) {
        this(layoutId, gravity, 0, 0);
    }

    public CustomToastStyle(int layoutId, int gravity, int xOffset, int yOffset) {
        this.layoutId = layoutId;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /**
     * Inflates the layout; null when it cannot be had.
     */
    public View createView(Context context) {
        if (layoutId == 0) {
            return null;
        }
        try {
            return LayoutInflater.from(context).inflate(layoutId, null);
        } catch (Resources.NotFoundException | InflateException e) {
            return null;
        }
    }

    public int getGravity() {
        return gravity;
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }
}
