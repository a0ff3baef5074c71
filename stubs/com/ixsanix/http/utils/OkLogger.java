// Stand-in for the OkGo-like HTTP library imported under the renamed package com.ixsanix.http:
// only the members this app calls; the work is done by OkHttp 4.
package com.ixsanix.http.utils;

import android.util.Log;

/**
 * Log facade of the HTTP layer.
 */
public class OkLogger {

    private static final String TAG = "SmartNet";

    private OkLogger() {
    }

    /**
     * Logs a throwable with its stack trace at warning level.
     */
    public static void printStackTrace(Throwable t) {
        if (t != null) {
            Log.w(TAG, String.valueOf(t.getMessage()), t);
        }
    }
}
