/*
 * Hands out process-wide thread IDs counting up from 1; the atomic counter gives concurrent
 * callers distinct values.
 */
package com.ixsanix.http.downloader.dispatchqueue;

import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadConfig {
    private static final AtomicInteger THREAD_ID_GENERATOR = new AtomicInteger(1);


    public static int getUniqueThreadId() {
        return THREAD_ID_GENERATOR.getAndIncrement();
    }

}
