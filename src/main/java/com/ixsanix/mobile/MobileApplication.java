/*
 * Sets up the process-wide application object: it stores itself in a static field so
 * `getAppContext` can hand out the application context, and on Android 10 and later it forces
 * light mode. It also registers activity lifecycle callbacks that keep a count of started
 * activities. When that count drops to zero outside a configuration change, the app is marked as
 * in the background. The next activity start clears that flag and notifies `homeListener`, if one
 * has been assigned.
 */
package com.ixsanix.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import listener.AppStateListener;

/**
 * app初始化和基础启动项
 */
public class MobileApplication extends Application {
    /**
     * Assigned only in `onCreate`, so `getAppContext` throws `NullPointerException` if called
     * before the application's `onCreate` has run.
     */
    public static MobileApplication appInstance;

    /**
     * True only between the last visible activity stopping and the next activity starting; it is
     * read and reset in `onActivityStarted`.
     */
    public boolean inBackground;
    public int startedActivityCount;

    /**
     * Optional receiver of the back-to-foreground event; while it is null the event is simply
     * dropped.
     */
    public AppStateListener homeListener;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static Context getAppContext() {
        return appInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;

        // On API 29 and above, light mode is forced in two places: the resource configuration and
        // AppCompat's default night mode. This keeps a dark system theme from being applied to the
        // app's screens.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            this.getResources().getConfiguration().uiMode = Configuration.UI_MODE_NIGHT_NO;
            this.getResources().updateConfiguration(this.getResources().getConfiguration(),this.getResources().getDisplayMetrics());
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // 统计已启动的页面数，从后台回到前台时通知首页
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Example: activity A starts (count 1), the user goes home (A stops, count 0, flag
                // set), then A starts again (count 1). The flag is seen here, cleared, and the
                // listener is told once.
                startedActivityCount++;
                if (inBackground) {
                    inBackground = false;
                    if (homeListener != null){
                        homeListener.onApplicationBackgroundBackToForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivityCount--;
                // During rotation the stopping activity reports `isChangingConfigurations()`, so
                // the count briefly reaching zero is not treated as going to the background.
                inBackground = (startedActivityCount == 0) && !activity.isChangingConfigurations();
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }
}
