/*
 * Receives the envelope result for a certificate update started in SignResultTask and moves it to
 * the UI thread, carrying the partly filled update request along: errors go to UpdateErrorTask and
 * results to UpdateSuccessTask.
 */
package com.ixsanix.mobile.fragment.certificate;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.ixsanix.mobile.bean.certificate.CertificateUpdateRequest;
import com.ixsanix.mobile.util.mshield.MShield;

public class UpdateCallback implements MShield.ResultCallback {
    public final SignResultTask resultTask;
    public final CertificateUpdateRequest request;

    public UpdateCallback(SignResultTask resultTask, CertificateUpdateRequest request) {
        this.resultTask = resultTask;
        this.request = request;
    }

    @Override
    public void onError(final int errCode, String msg) {
        resultTask.signCallback.fragment.activity2.runOnUiThread(new UpdateErrorTask(this, errCode));
    }

    @Override
    public void onResult(final CCITResultVo vo) {
        resultTask.signCallback.fragment.activity2.runOnUiThread(new UpdateSuccessTask(this, vo));
    }
}
