/*
 * A single callback that receives a list of CertInfo certificates, a boolean flag and the response
 * message.
 */
package com.app.presenter.cert;

import com.ixsanix.mvp.mvp.base.IMvpView;

import com.renlelio.mshield.sof.entity.CertInfo;

import java.util.List;

/**
 * 证书列表界面
 */
public interface CertGotView extends IMvpView {
    void onCertGot(boolean com, List<CertInfo> certs, String rspMsg);
}
