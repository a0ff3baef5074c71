// Stand-in for AndroidUtilCode (renamed package com.ixsanix.utils.utilcode): only the members this app calls.
package com.ixsanix.utils.utilcode.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's own folders on internal and external storage.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Absolute path of the app's Download folder on external storage
     * (Android/data/&lt;package&gt;/files/Download); "" when external storage is not mounted.
     */
    public static String getExternalAppDownloadPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        Context app = UtilsBridge.getApp();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    /** Absolute path of the app's internal files folder (/data/data/&lt;package&gt;/files). */
    public static String getInternalAppFilesPath() {
        return UtilsBridge.getApp().getFilesDir().getAbsolutePath();
    }
}
