// Stand-in for AndroidUtilCode (renamed package com.ixsanix.utils.utilcode): only the members this app calls.
package com.ixsanix.utils.utilcode.util;

import android.content.res.Configuration;
import android.os.Build;

/**
 * Facts about the device's display settings.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Whether the app should embolden its headline text itself: true unless the user has already
     * turned on the system's bold-text setting (Configuration.fontWeightAdjustment, Android 12 on),
     * which would make a drawn stroke come on top of bold glyphs.
     */
    public static boolean needBoldText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Configuration config = UtilsBridge.getApp().getResources().getConfiguration();
            int adjustment = config.fontWeightAdjustment;
            return adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED || adjustment <= 0;
        }
        return true;
    }
}
