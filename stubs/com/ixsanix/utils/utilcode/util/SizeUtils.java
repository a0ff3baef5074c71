// Stand-in for AndroidUtilCode (renamed package com.ixsanix.utils.utilcode): only the members this app calls.
package com.ixsanix.utils.utilcode.util;

import android.content.res.Resources;

/**
 * Unit conversion with the display density of the system.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    /** dp to whole pixels, rounded to nearest. */
    public static int dp2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
