/*
 * Receives the outcome of decrypting one key from the activity's queue and posts it to the UI
 * thread, as DecryptSuccessTask or DecryptFailureTask, together with the key and QR info it was
 * built with; those tasks update the activity's shared lists and continue with the next key.
 */
package com.ixsanix.mobile.activity.certificate;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.ixsanix.mobile.bean.ca_sharee_scan.DecryptKeyData;
import com.ixsanix.mobile.bean.ca_sharee_scan.QrCodeInfo;
import com.ixsanix.mobile.util.mshield.MShield;

public class KeyDecryptCallback implements MShield.ResultCallback {
    public final CertificateSelectorActivity activity;
    public final DecryptKeyData key;
    public final QrCodeInfo info;

    public KeyDecryptCallback(CertificateSelectorActivity csa, DecryptKeyData key, QrCodeInfo qrCodeInfo) {
        this.activity = csa;
        this.key = key;
        this.info = qrCodeInfo;
    }

    @Override
    public void onError(int i, String s) {
        activity.runOnUiThread(new DecryptFailureTask(this, i));
    }

    @Override
    public void onResult(CCITResultVo data) {
        activity.runOnUiThread(new DecryptSuccessTask(this, data));
    }
}
