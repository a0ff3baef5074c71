package com.ixsanix.mvp.mvp.base;

/**
 * Presenter层基础接口
 *
 * @param <V> View类型
 */
public interface IPresenter<V extends IMvpView> {

    /**
     * 关联View
     *
     * @param view View
     */
    void attachView(V view);

    /**
     * 解除与View的关联
     */
    void detachView();
}
