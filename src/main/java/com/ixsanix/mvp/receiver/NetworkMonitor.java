/*
 * Watches connectivity and reports it to a single NetworkStateListener. On Android N and later it
 * uses the default-network callback; before that it uses a CONNECTIVITY_ACTION broadcast receiver.
 * registerListener stores the listener and starts the path that fits the SDK level, and the
 * broadcast path also reports the current state at once. On the callback path, onAvailable reports
 * the transport type, onCapabilitiesChanged reports availability only when the network or its
 * validated flag changes, and onLost or onUnavailable report loss. unregisterListener stops that
 * path and clears the listener and cached state.
 */
package com.ixsanix.mvp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * NetworkMonitor
 */
public class NetworkMonitor extends ConnectivityManager.NetworkCallback {

    /**
     * 网络类型
     * 移动网络
     */
    public static final int TYPE_MOBILE = 0;
    /**
     * 无线网络
     */
    public static final int TYPE_WIFI = 1;
    /**
     * 以太网络
     */
    public static final int TYPE_ETHERNET = 2;
    /**
     * 其他
     */
    public static final int TYPE_UNKNOWN = 3;

    /**
     * 接口
     */
    public interface NetworkStateListener {
        /**
         * 网络可用时调用
         */
        void onNetworkAvailable();
        /**
         * 网络不可用时调用
         */
        void onNetworkUnavailable();
        /**
         * 连接网络时调用
         */
        void onNetworkConnected(int type);
        /**
         * 网络断开时调用
         */
        void onNetworkDisconnected();
    }

    /**
     * Application context, so keeping it does not hold an activity alive.
     */
    private final Context context;

    private final ConnectivityManager connectivityManager;

    private NetworkStateListener listener;

    private NetworkReceiver networkReceiver;

    /**
     * Last network and validated flag reported by checkNetworkCapabilities; together they drop
     * repeated capability callbacks that change neither.
     */
    private Network activeNetwork;

    private boolean isValidated;

    private Handler mHandler;

    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores any other action delivered to this receiver.
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            checkCurrentNetworkStateLegacy();
        }
    }

    /**
     * No active network reports unavailable. A connected network reports its type (mobile,
     * ethernet, wifi, else unknown) and then available or unavailable. A present but unconnected
     * network reports disconnected. Example: connected wifi gives onNetworkConnected(TYPE_WIFI)
     * then onNetworkAvailable.
     */
    private void checkCurrentNetworkStateLegacy() {
        if (listener == null) {
            return;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (null == networkInfo) {
            listener.onNetworkUnavailable();
        } else if (networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                listener.onNetworkConnected(TYPE_MOBILE);
            } else if (ConnectivityManager.TYPE_ETHERNET == networkInfo.getType()) {
                listener.onNetworkConnected(TYPE_ETHERNET);
            } else if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                listener.onNetworkConnected(TYPE_WIFI);
            } else {
                listener.onNetworkConnected(TYPE_UNKNOWN);
            }
            if (networkInfo.isAvailable()) {
                listener.onNetworkAvailable();
            } else {
                listener.onNetworkUnavailable();
            }
        } else {
            listener.onNetworkDisconnected();
        }
    }

    private void checkNetworkCapabilities(Network network) {
        if (null == network || listener == null) return;
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if (networkCapabilities == null) {
            return;
        }
        boolean isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Example: the first validated callback for network A notifies available, a second with A
        // still validated returns here, and A losing validation notifies unavailable.
        if (network.equals(activeNetwork) && this.isValidated == isValidated) {
            return;
        }
        activeNetwork = network;
        this.isValidated = isValidated;
        if (isValidated) {
            listener.onNetworkAvailable();
        } else {
            listener.onNetworkUnavailable();
        }
    }

    /**
     * Wifi is checked first, so a network with both wifi and cellular transports reports
     * TYPE_WIFI.
     */
    private int getNetworkType(@NonNull NetworkCapabilities networkCapabilities) {
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return TYPE_WIFI;
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return TYPE_MOBILE;
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return TYPE_ETHERNET;
        }
        return TYPE_UNKNOWN;
    }

    /**
     * Unlike the callbacks, this also counts a network that is still connecting, and it works
     * without a registered listener.
     */
    public boolean isAvailable() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connected = null != networkInfo && networkInfo.isConnectedOrConnecting();
        return connected && networkInfo.isAvailable();
    }

    @Override
    public void onAvailable(@NonNull Network network) {
        if (listener == null) {
            return;
        }
        // Capabilities may already be gone for this network; then no type is reported.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if (networkCapabilities == null) {
            return;
        }
        int type = getNetworkType(networkCapabilities);
        listener.onNetworkConnected(type);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        // checkNetworkCapabilities reads the capabilities again from the manager rather than using
        // the argument passed here.
        checkNetworkCapabilities(network);
    }

    @Override
    public void onLost(@NonNull Network network) {
        if (listener != null) {
            listener.onNetworkDisconnected();
        }
    }

    @Override
    public void onUnavailable() {
        if (listener != null) {
            listener.onNetworkUnavailable();
        }
    }

    public void registerListener(NetworkStateListener listener) {
        this.listener = listener;
        // The listener is stored before registering, so the earliest callbacks can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(this);
        } else {
            networkReceiver = new NetworkReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkReceiver, filter);
            // The broadcast path reports the current state at once instead of waiting for the
            // first broadcast.
            checkCurrentNetworkStateLegacy();
        }
    }
    public void unregisterListener() {
        // Drops anything queued on the main-thread handler.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.unregisterNetworkCallback(this);
        } else {
            if (networkReceiver != null) {
                context.unregisterReceiver(networkReceiver);
            }
        }
        // Clearing the cached network and flag means the first capability callback after
        // registering again always notifies.
        listener = null;
        activeNetwork = null;
        isValidated = false;
    }
}
