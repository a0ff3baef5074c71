package com.renlelio.mshield.sof.certoper;

import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.sof.entity.ApplyCertResultVo;
import com.renlelio.mshield.sof.entity.CertInfo;
import com.renlelio.mshield.sof.entity.EncKeyInfo;
import com.renlelio.mshield.sof.entity.GenCSRResultVo;
import com.renlelio.mshield.sof.entity.MKeyResultVo;

/**
 * Certificate operations on one container, the PIN given by the caller: requests, applying
 * through the SDK server, renewal, reissue, saving certificates issued elsewhere, export and
 * status. Results carry their codes; the boolean and String methods leave theirs in ProcessCode.
 */
public interface CertOperWithPin {
    GenCSRResultVo genUserCSR(UserInfo user, String pin);

    GenCSRResultVo genEnterpriseCSR(EnterpriseInfo enterprise, String pin);

    ApplyCertResultVo applyUserCert(UserInfo user, String pin, int alg, String userType);

    ApplyCertResultVo applyEnterpriseCert(EnterpriseInfo enterprise, String pin, int alg, String userType);

    ApplyCertResultVo reissueUserCert(UserInfo user, String pin, int alg, String userType, String certNo,
                                      String applyReason);

    ApplyCertResultVo reissueEnterpriseCert(EnterpriseInfo enterprise, String pin, int alg, String userType,
                                            String certNo, String applyReason);

    ApplyCertResultVo deferCert(String pin, int months, String userType);

    ApplyCertResultVo updateCert(String pin, int status, String userType);

    MKeyResultVo updateCertStatus(int status, String userType);

    boolean saveUserCert(String signCert, String encCert, String pin, EncKeyInfo encKeyInfo, String symAlg,
                         String userType);

    boolean saveEntCert(String signCert, String encCert, String pin, EncKeyInfo encKeyInfo, String symAlg,
                        String userType);

    String exportUserCert();

    String exportExChangeUserCert();

    CertInfo getCertInfo();

    CertInfo getEncCertInfo();
}
