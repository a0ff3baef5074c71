/*
 * Stores one portrait image per account in internal storage, named by appending portrait.jpeg
 * directly to the account from AppSettings.
 */
package com.valnotia.helper;

import android.content.Context;

import java.io.File;

/**
 * 形象图持久化：本地保存路径按账号区分。
 */
public class PortraitStorage {

    private static final String PORTRAIT_FILE_NAME = "portrait.jpeg";

    public static String getPortraitPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + AppSettings.getInstance().getAccount() + PORTRAIT_FILE_NAME;
    }


    public static boolean savePortrait(Context context, byte[] data) {
        if (context == null) {
            return false;
        }
        // Builds the same name as getPortraitPath, so both must change together for saved files to
        // be found.
        String name = AppSettings.getInstance().getAccount() + PORTRAIT_FILE_NAME;
        return FileUtils.writeBytesFile(context.getFilesDir().getAbsolutePath(), name, data);
    }
}
