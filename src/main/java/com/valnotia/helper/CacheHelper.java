/*
 * Measures and empties the app's internal and external cache directories. getCacheSize adds up the
 * file lengths under both roots by walking every subdirectory recursively. clearCache deletes
 * everything below both roots depth-first but keeps the root directories themselves. Either root
 * is skipped when the Context returns null for it.
 */
package com.valnotia.helper;

import android.content.Context;

import java.io.File;

public class CacheHelper {

    public static long getCacheSize(Context context) {
        File internal = context.getCacheDir();
        long size = 0;
        if (internal != null) {
            size += computeDirSize(internal);
        }
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += computeDirSize(external);
        }
        return size;
    }

    private static long computeDirSize(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, and such a
        // subtree counts as 0 bytes.
        if (files == null) return 0L;
        long size = 0;
        for (File file : files) {
            if (file.isFile()) {
                size += file.length();
            } else if (file.isDirectory()) {
                // Subdirectories add no size of their own, only the lengths of the files inside
                // them.
                size += computeDirSize(file);
            }
        }
        return size;
    }

    public static void clearCache(Context context) {
        File internal = context.getCacheDir();
        if (internal != null) {
            deleteFiles(internal);
        }

        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteFiles(external);
        }
    }

    /**
     * Removes the contents of dir but leaves dir itself. Entries that are neither a file nor a
     * directory are left alone.
     */
    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() || file.isDirectory()) {
                    // a directory can only be deleted once it is empty
                    if (file.isDirectory()) {
                        deleteFiles(file);
                    }
                    file.delete();
                }
            }
        }
    }
}
