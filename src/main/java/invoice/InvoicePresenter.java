package invoice;

import com.ixsanix.mvp.mvp.base.IMvpView;

import base.BasePresenter2;

/**
 * 发票列表分页的Presenter：数据由宿主页面（MyInvoiceActivity）统一请求后交给各分页，本身不发请求
 */
public class InvoicePresenter extends BasePresenter2<IMvpView> {
}
