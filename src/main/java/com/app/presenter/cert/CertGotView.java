package com.app.presenter.cert;

import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

/**
 * 证书列表界面
 */
public interface CertGotView extends IMvpView {
    void onCertGot(boolean com, List certs, String rspMsg);
}
