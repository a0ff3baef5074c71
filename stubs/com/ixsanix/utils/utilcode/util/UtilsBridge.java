// Stand-in for AndroidUtilCode (renamed package com.ixsanix.utils.utilcode): the shared
// Application lookup and activity registry behind the other utils of this package.
package com.ixsanix.utils.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Finds the running Application without an init call (through ActivityThread, as the platform
 * knows it) and, the first time it does, registers lifecycle callbacks that keep the live
 * activities in start order. The app's first call into this package comes from
 * Application.onCreate (AppUtils.isAppDebug in App.initLogger), so every activity is seen.
 */
final class UtilsBridge implements Application.ActivityLifecycleCallbacks {

    private static final UtilsBridge CALLBACKS = new UtilsBridge();
    /** Live activities, oldest first; the last one is the top. */
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    private static Application sApp;

    private UtilsBridge() {
    }

    /**
     * The running Application. When a new Application shows up (a new process or a new test
     * run), the registry moves to it.
     */
    static Application getApp() {
        Application current = currentApplication();
        synchronized (ACTIVITIES) {
            if (current != null && current != sApp) {
                if (sApp != null) {
                    sApp.unregisterActivityLifecycleCallbacks(CALLBACKS);
                }
                ACTIVITIES.clear();
                sApp = current;
                sApp.registerActivityLifecycleCallbacks(CALLBACKS);
            }
            if (sApp == null) {
                throw new IllegalStateException("no Application is running yet");
            }
            return sApp;
        }
    }

    /** Live activities, top first. */
    static List<Activity> getActivitiesTopFirst() {
        getApp();
        synchronized (ACTIVITIES) {
            List<Activity> list = new ArrayList<>(ACTIVITIES.size());
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                list.add(ACTIVITIES.get(i));
            }
            return list;
        }
    }

    /** The top live activity that is not finishing, or null. */
    static Activity getTopActivity() {
        for (Activity activity : getActivitiesTopFirst()) {
            if (isAlive(activity)) {
                return activity;
            }
        }
        return null;
    }

    /** A context to start things from: the top activity if there is one, else the Application. */
    static Context getTopContext() {
        Activity top = getTopActivity();
        return top != null ? top : getApp();
    }

    static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            Object app = method.invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (Exception ignored) {
            // fall through to AppGlobals
        }
        try {
            Class<?> appGlobals = Class.forName("android.app.AppGlobals");
            Method method = appGlobals.getMethod("getInitialApplication");
            Object app = method.invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (Exception ignored) {
            // no running Application
        }
        return null;
    }

    private static void moveToTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (ACTIVITIES) {
            if (!ACTIVITIES.contains(activity)) {
                ACTIVITIES.addLast(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
        }
    }
}
