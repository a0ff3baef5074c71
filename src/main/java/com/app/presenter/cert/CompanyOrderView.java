/*
 * Callbacks PayPresenter uses to report a matched company, a finished order check, a payment
 * response, failures and completion. Order-status failures come with two flags.
 */
package com.app.presenter.cert;

import com.ixsanix.jshlht.entity.CompanyInfo;
import com.ixsanix.jshlht.entity.response.PayResp;
import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * 订单公司信息界面
 */
public interface CompanyOrderView extends IMvpView {
    void onCompanyGot(CompanyInfo orderCompany);

    void onOrderCompleted(String info);

    void onPaid(PayResp data);

    void onFail(boolean toast, String info);

    void onDone();

    void getOrderStatusFail(boolean action, boolean requestPaying, String info);
}
