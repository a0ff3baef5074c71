/*
 * Process-wide singleton that owns one NetworkStateReceiver, registered on the application for
 * CONNECTIVITY_ACTION, and forwards listener add and remove calls to it. registerNetworkReceiver
 * has to run before listeners are added; until then add and remove only log a message and the
 * listener is dropped. A second registration is ignored while a receiver exists, and
 * unregisterNetworkReceiver clears both fields so registration can run again. isAvailable is a
 * separate one-off query that needs no receiver.
 */
package com.ixsanix.mvp.receiver;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import logging.Logger;

public class NetworkStateHelper {

    private Application application;

    private NetworkStateReceiver networkStateReceiver;

    private NetworkStateHelper() {
    }

    private static class Helper {
        /**
         * Holder idiom: the instance is created when getInstance first touches Helper, and Java
         * class initialization makes that creation happen once.
         */
        private static NetworkStateHelper instance = new NetworkStateHelper();
    }

    public static NetworkStateHelper getInstance() {
        return Helper.instance;
    }

    /**
     * 添加StateListener,通知方式为观察者模式
     * @param listener
     */
    public void addNetworkStateListener(NetworkStateReceiver.NetStateListener listener) {
        if (null != networkStateReceiver) {
            networkStateReceiver.registerNetworkListener(listener);
        } else {
            Logger.tag("NetReceiver").log("addNetworkStateListener，NetworkStateReceiver not be registered");
        }
    }
    public boolean isAvailable(@NonNull Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists, is connected or connecting, and is available.
        return null != networkInfo && networkInfo.isConnectedOrConnecting() && networkInfo.isAvailable();
    }
    public void registerNetworkReceiver(Application application) {
        if (null != networkStateReceiver) return;
        if (application == null) return;
        this.application = application;
        networkStateReceiver = new NetworkStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        application.registerReceiver(networkStateReceiver, intentFilter);
    }

    /**
     * 移除网络的StateListener
     * @param listener
     */
    public void removeNetworkStateListener(NetworkStateReceiver.NetStateListener listener) {
        if (null != networkStateReceiver) {
            networkStateReceiver.removeNetworkListener(listener);
        } else {
            Logger.tag("NetReceiver").log("removeNetworkStateListener，NetworkStateReceiver not be registered");
        }
    }

    public void unregisterNetworkReceiver() {
        // Guarded by application, which is set only together with the receiver, so calling this
        // before registration does nothing.
        if (application != null) { application.unregisterReceiver(networkStateReceiver); application = null; networkStateReceiver = null; }
    }
}
