/*
 * Callbacks for loading certificate orders: CertOrderPresenter delivers the order list, a null
 * list on code 1601, onFail for other errors, or onDone.
 */
package com.app.presenter.cert;

import com.ixsanix.mvp.mvp.base.IMvpView;

import com.ixsanix.jshlht.entity.CertOrder;

import java.util.List;

/**
 * 证书订单界面数据加载接口
 */
public interface CertDataView extends IMvpView {
    void onData(List<CertOrder> list);
    void onFail(boolean toast, String info);
    void onDone();
}
