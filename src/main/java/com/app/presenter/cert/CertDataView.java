package com.app.presenter.cert;

import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

/**
 * 证书订单界面数据加载接口
 */
public interface CertDataView extends IMvpView {
    void onData(List list);
    void onFail(boolean toast, String info);
    void onDone();
}
