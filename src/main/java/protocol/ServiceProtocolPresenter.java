package protocol;

import com.ixsanix.mvp.mvp.base.IMvpView;

import base.BasePresenter2;

/**
 * 服务协议列表页面Presenter：列表是固定的，每项打开网页，不发网络请求
 */
public class ServiceProtocolPresenter extends BasePresenter2<IMvpView> {
}
