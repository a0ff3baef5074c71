package com.ixsanix.mvp.mvp.base;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

/**
 * Fragment基础接口，BaseFragment在onCreateView/onResume中调用这些方法
 */
public interface IFragment {

    /**
     * 初始化ViewBinding，为mVBinding赋值
     *
     * @param inflater 布局填充器
     */
    void initViewBinding(@NonNull LayoutInflater inflater);

    /**
     * 创建Presenter并关联View
     */
    void bindPresenter();

    /**
     * 初始化视图
     */
    void initViews();

    /**
     * 懒加载数据，页面首次可见时调用一次
     */
    void lazyLoadData();
}
