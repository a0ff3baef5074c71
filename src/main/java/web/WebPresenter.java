package web;

import com.ixsanix.mvp.mvp.base.IMvpView;

import base.BasePresenter2;

/**
 * 网页页面Presenter：页面内容全部由WebView加载，不发网络请求
 */
public class WebPresenter extends BasePresenter2<IMvpView> {
}
