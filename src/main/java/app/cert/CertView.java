/*
 * Callbacks a certificate screen implements for CertPresenter: prompts to the certificate manager,
 * navigation to the seal manager or scan screen, failure and notice display, and onDone for
 * finishing without navigation.
 */
package app.cert;

import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

public interface CertView extends IMvpView {
    void promptToCertManagerPage(String msg);

    void showInitFailTip(String msg, String error, boolean closePage);

    void onNotice(boolean hasNewNotice);

    void onFail(boolean needLogin, String msg);

    void toScan();

    void toSealManager(List<CertificateInfo> certs);

    void onDone();
}
