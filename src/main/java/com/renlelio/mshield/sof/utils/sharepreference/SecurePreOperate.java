/*
 * Opens the SDK's preferences file in private mode, so only this app can read it; each instance
 * keeps its own handle.
 */
package com.renlelio.mshield.sof.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's private preferences file.
 */
public class SecurePreOperate {

    private static final String PREFS_FILE = "mshield_secure";

    private final SharedPreferences preferences;

    public SecurePreOperate(Context context) {
        preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }
}
