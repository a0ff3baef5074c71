// Stand-in for AndroidUtilCode (renamed package com.ixsanix.utils.utilcode): only the members this app calls.
package com.ixsanix.utils.utilcode.util;

/**
 * Leaves the app: closes every screen, then ends the process.
 */
public final class AppExitUtils {

    private AppExitUtils() {
    }

    public static void exitApp() {
        AppUtils.exitApp();
    }
}
