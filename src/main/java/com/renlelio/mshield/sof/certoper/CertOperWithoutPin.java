/*
 * Declares certificate operations for an M-KEY: making a PKCS#10 request, applying for, reissuing,
 * deferring and updating a certificate, and saving issued certificates with their wrapped
 * encryption key. Most of these take a Context and pass their result to a callback instead of
 * returning it, so the caller continues inside that callback. updateCertStatus, the two exports
 * and the two CertInfo getters return at once.
 */
package com.renlelio.mshield.sof.certoper;

import android.content.Context;

import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.sof.entity.CertInfo;
import com.renlelio.mshield.sof.entity.EncKeyInfo;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.interfaces.ApplyCertResultVoCallBack;
import com.renlelio.mshield.sof.interfaces.GenCSRResultVoCallBack;
import com.renlelio.mshield.sof.interfaces.MKeyResultVoCallBack;

/**
 * As CertOperWithPin, the PIN asked for with a dialog and the results given to the callbacks.
 */
public interface CertOperWithoutPin {
    void genUserCSR(Context context, UserInfo user, GenCSRResultVoCallBack callBack);

    void genEnterpriseCSR(Context context, EnterpriseInfo enterprise, GenCSRResultVoCallBack callBack);

    /**
     * Applying and reissuing come in user and enterprise forms that differ only in the subject
     * entity, and the same ApplyCertResultVoCallBack type carries the outcome of all of them.
     */
    void applyUserCert(Context context, UserInfo user, int month, String userPin, ApplyCertResultVoCallBack callBack);

    void applyEnterpriseCert(Context context, EnterpriseInfo enterprise, int month, String userPin,
                             ApplyCertResultVoCallBack callBack);

    void reissueUserCert(Context context, UserInfo user, int month, String userPin, String signCertSN,
                         String encCertSN, ApplyCertResultVoCallBack callBack);

    void reissueEnterpriseCert(Context context, EnterpriseInfo enterprise, int month, String userPin,
                               String signCertSN, String encCertSN, ApplyCertResultVoCallBack callBack);

    void deferCert(Context context, int month, String userPin, ApplyCertResultVoCallBack callBack);

    void updateCert(Context context, int month, String userPin, ApplyCertResultVoCallBack callBack);

    /**
     * Takes no Context or callback, so it reports its outcome as a return value.
     */
    MKeyResultVo updateCertStatus(int status, String certSN);

    void saveUserCert(Context context, String signCert, String encCert, EncKeyInfo encKey, String encAlg,
                      String fillMode, MKeyResultVoCallBack callBack);

    void saveEntCert(Context context, String signCert, String encCert, EncKeyInfo encKey, String encAlg,
                     String fillMode, MKeyResultVoCallBack callBack);

    String exportUserCert();

    String exportExChangeUserCert();

    CertInfo getCertInfo();

    CertInfo getEncCertInfo();
}
