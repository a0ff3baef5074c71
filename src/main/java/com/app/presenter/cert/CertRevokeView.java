/*
 * Callbacks for revoking a certificate: file choice and upload items, and recovery options with
 * biometric and SMS-or-OTP flags. Revoke success, delay success, a time choice of a given size,
 * failure and completion are reported separately.
 */
package com.app.presenter.cert;

import com.ixsanix.jshlht.entity.UploadMenuItem;
import com.ixsanix.mvp.mvp.base.IMvpView;

/**
 * 证书注销界面视图
 */
public interface CertRevokeView extends IMvpView {
    void chooseFileFail(String info);

    void processingResult(UploadMenuItem item);

    void recoverResult(boolean bio,boolean smsOrOtp, String otpAliasName);
    void onRevokeCertSuccess();

    void onFail(boolean toast, String info);

    void onDone();

    void showTimeChoose(int size);

    void onCertDelaySuccess();
}
