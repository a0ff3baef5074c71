package base;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ixsanix.http.SmartNet;
import com.ixsanix.mvp.mvp.base.IMvpView;
import com.ixsanix.mvp.mvp.presenter.BasePresenter;

/**
 * 应用Presenter基类：在BasePresenter之上加入按标记取消网络请求
 *
 * @param <V> View类型
 */
public abstract class BasePresenter2<V extends IMvpView> extends BasePresenter<V> {

    public BasePresenter2() {
        super();
    }

    public BasePresenter2(Context context) {
        super(context);
    }

    /**
     * 获取关联的View
     *
     * @return View，未关联或已解除关联时为null
     */
    @Nullable
    protected V getView() {
        return mViewReference != null ? mViewReference.get() : null;
    }

    /**
     * 取消指定标记的请求
     *
     * @param tag 请求标记
     */
    public void cancelRequest(String tag) {
        try {
            SmartNet.getInstance().cancelTag(tag);
        } catch (Exception ignored) {
        }
    }

    /**
     * 同 {@link #cancelRequest(String)}
     *
     * @param tag 请求标记
     */
    public void cancelTag(String tag) {
        cancelRequest(tag);
    }

    /**
     * 取消本Presenter发出的请求，子类按自己的请求标记重写
     */
    public void cancelRequests() {
    }

    /**
     * 加载页面全部数据，子类按需重写
     */
    public void loadAll() {
    }

    /**
     * 释放Presenter（页面关闭时调用）
     */
    public void release() {
        onDestroy();
    }

    /**
     * 销毁时的清理：默认取消本Presenter的请求，子类可追加自己的清理
     */
    public void onDestroy() {
        cancelRequests();
    }
}
