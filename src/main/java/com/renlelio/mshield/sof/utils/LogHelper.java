package com.renlelio.mshield.sof.utils;

import android.util.Log;

/**
 * The SDK's log: hands on to android.util.Log. Debug and info lines are written only while debug
 * logging is on (the default until setLog says otherwise); errors always.
 */
public class LogHelper {

    private static volatile boolean debug = true;

    /**
     * Turns debug and info lines on or off. The other arguments (writing to a file, its tag and
     * folder) are taken but the log stays in logcat.
     */
    public static void setLog(boolean isDebug, boolean toFile, String fileTag, String filePath) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
