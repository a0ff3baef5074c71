package com.ixsanix.mvp;

import android.app.Application;
import android.content.Context;

import com.ixsanix.log.LogAppContext;
import com.ixsanix.mvp.receiver.NetworkStateHelper;

import logging.Logger;

/**
 * Application基类
 * <p>
 * 1. 保存应用实例，供Presenter等取得应用上下文
 * 2. 初始化日志（子类在 {@link #initLogger()} 中添加日志输出）
 * 3. 注册网络状态广播，供BaseActivity监听网络变化
 * 4. 记录开屏页是否已启动
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * 开屏页是否已启动（本进程内）
     */
    private static volatile boolean splashStarted;

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 应用是否已经过开屏页初始化
     *
     * @return 开屏页已启动——true；反之——false
     */
    public static boolean isInitialized() {
        return splashStarted;
    }

    /**
     * 记录开屏页已启动（由开屏页在创建时设置）
     *
     * @param started 是否已启动
     */
    public static void setSplashStarted(boolean started) {
        splashStarted = started;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A new process has not shown the splash page yet.
        splashStarted = false;
        // The logger set-up reads the application Context from here, so it is set first.
        LogAppContext.getInstance().init(this);
        Logger.clearAppenders();
        initLogger();
        NetworkStateHelper.getInstance().registerNetworkReceiver(this);
    }

    @Override
    public void onTerminate() {
        NetworkStateHelper.getInstance().unregisterNetworkReceiver();
        super.onTerminate();
    }

    /**
     * 日志标签
     *
     * @return 标签
     */
    protected abstract String getLogTag();

    /**
     * 初始化日志：添加日志输出（{@link Logger#addAppender}）
     */
    protected abstract void initLogger();
}
