/*
 * Receives the result of the generateKeyPair call started by submitApply and moves it to the UI
 * thread: errors go to SignErrorTask and results to SignResultTask. Both tasks hold this callback
 * to reach the fragment and the application bean.
 */
package com.ixsanix.mobile.fragment.certificate;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.util.mshield.MShield;

public class SignCallback implements MShield.ResultCallback {
    public final CertificateCardFragment fragment;
    public final CertificateBean bean;

    public SignCallback(CertificateCardFragment fragment, CertificateBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onError(int errCode, String msg) {
        // Depends on activity2, which initViews sets.
        fragment.activity2.runOnUiThread(new SignErrorTask(this, msg));
    }

    @Override
    public void onResult(CCITResultVo vo) {
        fragment.activity2.runOnUiThread(new SignResultTask(this, vo));
    }
}
