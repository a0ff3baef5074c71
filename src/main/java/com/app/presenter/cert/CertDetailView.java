/*
 * Callbacks for a certificate detail screen. They carry the application and certificate info with
 * its serial and apply type, payment info, install and status updates, deletion, and CertData with
 * its group on download. Other callbacks prompt an unlock or a new login. onFail carries an empty
 * flag and an application serial rather than a message text.
 */
package com.app.presenter.cert;

import com.ixsanix.jshlht.entity.CertApplyInfo;
import com.ixsanix.jshlht.entity.CertificateGroup;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.response.CertData;
import com.ixsanix.jshlht.entity.response.PayInfoResp;
import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * 证书详情界面
 */
public interface CertDetailView extends IMvpView {
    void onApplyInfoResult(boolean card, String certSn, CertApplyInfo applyInfo, CertificateInfo certificateInfo, int applyType);

    void onFail(boolean empty, String applySn);

    void showUnlockCertTip(String otpAliasName);

    void onPayInfo(PayInfoResp.PayInfo data, CertificateInfo certificateInfo);

    void onInstallResult(boolean install, boolean bio, String aliasName);

    void onUpdateCertStatus(int status);

    void reLogin(String promptRsp);
    void onDeleteSuccess();
    void onCertDownload(CertData certData, CertificateGroup certGroup);
    void onDone();
}
