// Stand-in for the OkGo-like HTTP library imported under the renamed package com.ixsanix.http:
// only the members this app calls; the work is done by OkHttp 4.
package com.ixsanix.http.model;

/**
 * Transfer progress of a download, handed to the callback on the main thread.
 */
public class Progress {

    /** Bytes moved so far. */
    public long currentSize;

    /** Total bytes, or -1 when the server did not say. */
    public long totalSize = -1;

    /** currentSize / totalSize, from 0 to 1; stays 0 while the total is unknown, 1 when done. */
    public float fraction;

    Progress(long currentSize, long totalSize, float fraction) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = fraction;
    }

    /**
     * Snapshot of a transfer: done marks the end, which sets fraction to 1 even when the total is unknown.
     */
    public static Progress of(long currentSize, long totalSize, boolean done) {
        float fraction;
        if (done) {
            fraction = 1f;
        } else if (totalSize > 0) {
            fraction = Math.min(1f, currentSize * 1f / totalSize);
        } else {
            fraction = 0f;
        }
        return new Progress(currentSize, totalSize, fraction);
    }
}
