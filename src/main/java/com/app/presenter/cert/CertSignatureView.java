/*
 * Callbacks for signing and decrypting from scanned QR codes. A view can be told to wait, given
 * the signing certificate serial or a query failure, and asked for a PIN with the original texts
 * to sign or the message to decrypt. Further callbacks report repeat-query limits with the
 * QrCodeInfo, seal checks, JsgxCodeContent, and signature failures with the JsgxQrCode and a
 * history message. The last ones report scan-history sending and whether the Jsgx flow finished
 * and succeeded.
 */
package com.app.presenter.cert;

import com.ixsanix.jshlht.entity.CaShareSignatureMessageInfo;
import com.ixsanix.jshlht.entity.DecryptMessageInfo;
import com.ixsanix.jshlht.entity.QrCodeInfo;
import com.ixsanix.jshlht.entity.response.JsgxCodeContent;
import com.ixsanix.jshlht.qrcode.JsgxQrCode;
import com.ixsanix.mvp.mvp.base.IMvpView;

import com.ixsanix.jshlht.entity.SignatureOriginalTextInfo;

import java.util.List;

/**
 * 签名与解密界面视图
 */
public interface CertSignatureView extends IMvpView {

    void showWaitingView();

    void onFail(boolean toast, String info);

    void getSignatureMsgFail(boolean other, String info);

    void onQuerySignatureCertSnFail(boolean scanError, String info);

    void onSignatureCertSn(String certSn);

    void repeatQuerySignatureInfoLimit(QrCodeInfo qrCode);

    void onDone();

    void inputPinForSignature(List<SignatureOriginalTextInfo> certificateInfos);

    void inputPinForDecrypt(DecryptMessageInfo message);

    void repeatQueryDecryptInfoLimit(QrCodeInfo qrCode);

    void getSignatureSuccess(CaShareSignatureMessageInfo message);

    void onSealChecked(boolean sealChecked);

    void onJsgxQrContent(JsgxCodeContent content);

    void onSignatureFail(JsgxQrCode qrCode, String shareScanHisMessage);

    void onSendCaShareScanHis(boolean success, String info);

    void onJsgxFinished(boolean finished, boolean success, String info);
}
