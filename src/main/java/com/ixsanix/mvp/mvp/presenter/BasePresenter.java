/*
 * Base for presenters that holds an application context and a weak reference to the view, set by
 * attachView and cleared by detachView.
 */
package com.ixsanix.mvp.mvp.presenter;

import android.content.Context;

import com.ixsanix.mvp.BaseApplication;
import com.ixsanix.mvp.mvp.base.IMvpView;
import com.ixsanix.mvp.mvp.base.IPresenter;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends IMvpView> implements IPresenter<V> {

    /**
     * 应用上下文
     */
    protected Context mAppContext;

    /**
     * 弱引用View
     */
    protected WeakReference<V> mViewReference;

    /**
     * 默认构造函数，初始化应用上下文
     */
    public BasePresenter() {
        // Falls back to the BaseApplication instance, so a presenter built without a context still
        // gets one.
        this(BaseApplication.getInstance());
    }

    /**
     * 带上下文的构造函数
     *
     * @param context 上下文
     */
    public BasePresenter(Context context) {
        this.mAppContext = context;
    }


    @Override
    public void attachView(V view) {
        //建立关联
        mViewReference = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        //取消关联
        if (mViewReference != null) {
            mViewReference.clear();
            // Nulling after clear makes a second detachView skip this block.
            mViewReference = null;
        }
    }
}
