package com.ixsanix.http.downloader.dispatchqueue;

import android.os.Handler;
import android.os.SystemClock;

public final class BlockingRunnable implements Runnable {

    private final Runnable mTask;
    private boolean mDone;


    /**
     * @param task The task to execute.
     */
    public BlockingRunnable(Runnable task) {
        mTask = task;
    }

    /**
     * Posts the runnable and waits for its completion before returning.
     *
     * @param handler The handler on which to run the task.
     * @param timeout Timeout in milliseconds. 0 for no timeout.
     */
    public boolean postAndWait(Handler handler, long timeout) {
        if (!handler.post(this)) {
            return false;
        }

        synchronized (this) {
            if (timeout > 0) {
                final long expirationTime = SystemClock.uptimeMillis() + timeout;
                while (!mDone) {
                    long delay = expirationTime - SystemClock.uptimeMillis();
                    if (delay <= 0) {
                        return false; // timeout
                    }
                    try {
                        this.wait(delay);
                    } catch (InterruptedException e) {
                    }
                }
            } else {
                while (!mDone) {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void run() {
        try {
            mTask.run();
        } finally {
            synchronized (this) {
                mDone = true;
                notifyAll();
            }
        }
    }
}
