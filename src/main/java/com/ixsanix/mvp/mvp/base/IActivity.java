package com.ixsanix.mvp.mvp.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Activity基础接口，BaseActivity在onCreate中按顺序调用这些方法
 */
public interface IActivity {

    /**
     * 初始化ViewBinding，为mVBinding赋值
     */
    void initViewBinding();

    /**
     * 创建Presenter并关联View
     */
    void bindPresenter();

    /**
     * 初始化视图
     */
    void initViews();

    /**
     * 初始化数据
     *
     * @param savedInstanceState 保存的状态
     */
    void initData(@Nullable Bundle savedInstanceState);

    /**
     * 是否为承载Fragment的Activity
     *
     * @return 承载Fragment——true；反之——false
     */
    boolean isFragmentActivity();

    /**
     * 提醒
     *
     * @param msg 消息
     */
    void showToast(@NonNull String msg);
}
