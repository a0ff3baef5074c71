package notice;

import com.ixsanix.mvp.mvp.base.IMvpView;

import base.BasePresenter2;

/**
 * 通知详情页面Presenter：详情全部来自页面参数，不发网络请求
 */
public class NoticeDetailPresenter extends BasePresenter2<IMvpView> {
}
