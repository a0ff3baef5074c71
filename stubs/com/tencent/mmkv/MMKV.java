// Stand-in for Tencent MMKV (its native mmap store can't load on the JVM): only the members this
// app calls, kept in Android SharedPreferences, one preferences file per MMKV id, so the values
// persist across screens and runs and Robolectric sees them.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MMKV {

    private static final String TAG = "MMKV";
    private static final String DEFAULT_ID = "mmkv.default";

    private static Context appContext;
    private static MMKVLogLevel logLevel = MMKVLogLevel.LevelNone;
    private static MMKV defaultInstance;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** The store of the context given to the latest initialize (one per Application). */
    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    /**
     * Remembers the application context that the stores are opened with. Returns the folder the
     * stores live in (the app's shared_prefs folder).
     */
    public static String initialize(Context context, MMKVLogLevel level) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        logLevel = level;
        String root = new java.io.File(appContext.getApplicationInfo().dataDir, "shared_prefs").getAbsolutePath();
        debug("initialize, root " + root);
        return root;
    }

    /**
     * The default store; {@link #initialize} must have run.
     */
    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(DEFAULT_ID);
        }
        return defaultInstance;
    }

    public boolean encode(String key, String value) {
        if (key == null) {
            return false;
        }
        SharedPreferences.Editor editor = prefs().edit();
        // MMKV stores a null string as a removal of the key.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        boolean ok = editor.commit();
        debug("encode " + key + " -> " + ok);
        return ok;
    }

    public boolean encode(String key, boolean value) {
        if (key == null) {
            return false;
        }
        boolean ok = prefs().edit().putBoolean(key, value).commit();
        debug("encode " + key + " -> " + ok);
        return ok;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    /**
     * A key missing, or stored with another type, reads as the default.
     */
    public boolean decodeBool(String key, boolean defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        try {
            return prefs().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key, String defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        try {
            return prefs().getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Starts removing one key; the caller finishes with apply() or commit(), as with
     * SharedPreferences.
     */
    public SharedPreferences.Editor remove(String key) {
        return prefs().edit().remove(key);
    }

    /**
     * Starts removing every key of this store; the caller finishes with apply() or commit().
     */
    public SharedPreferences.Editor clear() {
        return prefs().edit().clear();
    }

    private static void debug(String message) {
        if (logLevel == MMKVLogLevel.LevelDebug) {
            Log.d(TAG, message);
        }
    }

    @Override
    public String toString() {
        return "MMKV[" + id + "]";
    }
}
