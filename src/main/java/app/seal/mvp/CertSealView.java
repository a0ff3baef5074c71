/*
 * View callbacks for certificate seal loading: a failure with its message, the two seal lists, or
 * onDone.
 */
package app.seal.mvp;

import com.ixsanix.jshlht.entity.CertSealInfo;
import com.ixsanix.mvp.mvp.base.IMvpView;

import java.util.List;

public interface CertSealView extends IMvpView {
    void onFail(boolean networkError, String errorMessage);

    void onCertSeal(List<CertSealInfo> signSealInfos, List<CertSealInfo> otherSealInfos);

    void onDone();
}
