// Stand-in for the renamed HTTP library's download listener (package com.ixsanix.http.downloader):
// only the members this app's code (SimpleDownloadListener) implements.
package com.ixsanix.http.downloader;

import android.net.Uri;

/**
 * Listener of a file download.
 */
public interface DownloadListener {

    /**
     * A download is about to start.
     */
    void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra);

    /**
     * A download ended: throwable is null on success, path points at the file.
     *
     * @return true when the listener handled the result itself
     */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);

    /**
     * Extra settings of one download.
     */
    class Extra {
    }
}
