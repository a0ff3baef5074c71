/*
 * Broadcast receiver that turns each CONNECTIVITY_ACTION broadcast into a NetState, a type code
 * plus a user-facing message, and hands it to each registered NetStateListener. Listeners are kept
 * in a list without nulls or duplicates. The type codes belong to this class: negative values mean
 * no network or an unusable one, and 0 and 1 mean mobile and wifi.
 */
package com.ixsanix.mvp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络监听广播
 * <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
 * register
 * <intent-filter>
 * <action android:name="android.net.conn.CONNECTIVITY_CHANGE"/>
 * </intent-filter>
 * unregister
 */

public class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * 未知网络
     */
    public static final int TYPE_NONE = -1;
    /**
     * 网络不可用
     */
    public static final int TYPE_NETWORK_NOT_AVAILABLE = -2;
    /**
     * 移动网络
     */
    public static final int TYPE_MOBILE = 0;
    /**
     * 无线网络
     */
    public static final int TYPE_WIFI = 1;

    /*
      网络是否发生变化的观察者
     */
    public interface NetStateListener  {
        //通知
        void onNotify(NetState netState);
    }

    /**
     * 网络监听对应的类
     */
    public static class NetState {

        private int netType;
        private String message;

        public NetState(int netType, String message) {
            this.netType = netType;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public int getNetType() {
            return netType;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNetType(int netType) {
            this.netType = netType;
        }
    }

    /**
     * 存放集合观察者
     */
    public List<NetStateListener> listeners = new ArrayList<>(1);

    /**
     * 通知所有观察者
     *
     * @param netState
     */
    private void netStateNotify(NetState netState) {
        if (!listeners.isEmpty()) {
            // Iterates a copy, so a listener may add or remove listeners from onNotify without
            // breaking the loop.
            for (NetStateListener listener : new ArrayList<>(listeners)) {
                listener.onNotify(netState);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }

        // 获取网络连接管理者
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取当前网络连接
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // 设置当前网络状态
        //在onNotify(NetState netState)回调里面需要判断当前网络的类型进行不同的处理
        if (null == networkInfo) {
            // No active network maps to TYPE_NONE.
            netStateNotify(new NetState(TYPE_NONE, "当前无网络连接，请检查您的网络设置！"));
        } else {
            // 检测网络连接是否可用
            if (networkInfo.isConnected() && networkInfo.isAvailable()) {
                // Only usable mobile and wifi are reported; any other connected type, such as
                // ethernet, sends no notification at all.
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    netStateNotify(new NetState(TYPE_MOBILE, "当前正在使用移动网络"));
                } else if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                    netStateNotify(new NetState(TYPE_WIFI, "WiFi网络已连接"));
                }
            } else {
                // A network that is present but not connected, or connected but not available,
                // maps to TYPE_NETWORK_NOT_AVAILABLE.
                netStateNotify(new NetState(TYPE_NETWORK_NOT_AVAILABLE, "当前网络不可用，请检查您的网络设置！"));
            }
        }
    }

    /**
     * register
     *
     * @param listener
     */
    public void registerNetworkListener(NetStateListener listener) {
        if (null != listener) {
            // contains uses equals, so a listener already in the list is not added a second time.
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    }

    /**
     * unregister
     *
     * @param listener
     */
    public void removeNetworkListener(NetStateListener listener) {
        if (null == listener) {
            return;
        }
        // Removes the first equal entry; a listener not in the list is ignored.
        listeners.remove(listener);
    }
}
