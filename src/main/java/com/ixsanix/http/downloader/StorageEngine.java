/*
 * Key-value string store whose lookups fall back to a default, plus a factory that builds one from
 * an Android Context.
 */
package com.ixsanix.http.downloader;

import android.content.Context;

public interface StorageEngine {
    void save(String key, String value);

    String get(String key, String defaultValue);

    interface StorageEngineFactory {
        StorageEngine newStoraEngine(Context context);
    }
}
