/*
 * No-op DownloadListener: onStart does nothing and onResult returns false for every input.
 */
package com.ixsanix.http.downloader;

import android.net.Uri;

public class SimpleDownloadListener implements DownloadListener {

    @Override
    public void onStart(String taskKey, String etag, String device, String eTag2, long total, Extra extra) {

    }

    @Override
    public boolean onResult(Throwable throwable, Uri path, String key, Extra extra) {
        return false;
    }
}
