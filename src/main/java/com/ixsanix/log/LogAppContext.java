package com.ixsanix.log;

import android.content.Context;

/**
 * Holds the application Context for the logging set-up (the log file is named after its package).
 * BaseApplication sets it first thing in onCreate, before initLogger runs.
 */
public final class LogAppContext {

    private static final LogAppContext INSTANCE = new LogAppContext();

    private volatile Context context;

    private LogAppContext() {
    }

    public static LogAppContext getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the application Context of the given context.
     *
     * @param context any Context of the app
     */
    public void init(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /**
     * @return the application Context, or null before {@link #init(Context)}
     */
    public Context getContext() {
        return context;
    }
}
