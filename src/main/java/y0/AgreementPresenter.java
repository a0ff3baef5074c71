package y0;

import com.ixsanix.mvp.mvp.base.IMvpView;

import base.BasePresenter2;

/**
 * 协议确认页面Presenter：协议由WebView加载，确认结果由页面自己处理，不发网络请求
 */
public class AgreementPresenter extends BasePresenter2<IMvpView> {
}
