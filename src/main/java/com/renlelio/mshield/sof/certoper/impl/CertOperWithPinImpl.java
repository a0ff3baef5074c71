/*
 * Extends CertOperImpl so that every PIN-taking operation runs its PIN through hash before the
 * base implementation runs. All other arguments are passed on unchanged and in the same order. The
 * constructor forwards all its arguments to the base class and keeps the device, which hash needs
 * for the SM3 computation.
 */
package com.renlelio.mshield.sof.certoper.impl;

import android.content.Context;

import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.sof.entity.ApplyCertResultVo;
import com.renlelio.mshield.sof.entity.EncKeyInfo;
import com.renlelio.mshield.sof.entity.GenCSRResultVo;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.StringUtil;

/**
 * Takes the PIN as typed and hashes it with SM3 on the device before the base class uses it, as
 * the other WithPin implementations do, so applications are created and opened with the same
 * PIN form. Operations without a PIN are inherited unchanged.
 */
public class CertOperWithPinImpl extends CertOperImpl {

    /**
     * The same device handed to the base constructor; in this class it is used only to compute the
     * PIN hash.
     */
    private HSKF_Device mHSKF_device;

    public CertOperWithPinImpl(Context context, HSKF_Device mDevice, String appId, String userId, String userScene,
                               String algorithm, String caFlag, int algKeyLen, boolean isDouble,
                               String mHSKF_appedKey, String mHSKF_cryptedData) {
        super(context, mDevice, appId, userId, userScene, algorithm, caFlag, algKeyLen, isDouble, mHSKF_appedKey,
                mHSKF_cryptedData);
        this.mHSKF_device = mDevice;
    }

    /**
     * A null or empty PIN is passed on as it is, so the base class's parameter check rejects it.
     */
    private String hash(String pin) {
        // The hash is taken on every call, so a PIN the caller has already hashed would be hashed
        // a second time. An empty string comes back as the empty string rather than as a hash.
        return StringUtil.isEmpty(pin) ? pin : BaseUtile.sm3Hash(pin, mHSKF_device);
    }

    @Override
    public GenCSRResultVo genUserCSR(UserInfo user, String caUserPin) {
        return super.genUserCSR(user, hash(caUserPin));
    }

    @Override
    public GenCSRResultVo genEnterpriseCSR(EnterpriseInfo enterprise, String caUserPin) {
        return super.genEnterpriseCSR(enterprise, hash(caUserPin));
    }

    /**
     * algName and userType are forwarded untouched; only the PIN is replaced by its hash.
     */
    @Override
    public ApplyCertResultVo applyUserCert(UserInfo user, String caUserPin, int algName, String userType) {
        return super.applyUserCert(user, hash(caUserPin), algName, userType);
    }

    @Override
    public ApplyCertResultVo applyEnterpriseCert(EnterpriseInfo enterprise, String caUserPin, int algName,
                                                 String userType) {
        return super.applyEnterpriseCert(enterprise, hash(caUserPin), algName, userType);
    }

    @Override
    public ApplyCertResultVo reissueUserCert(UserInfo user, String caUserPin, int algName, String userType,
                                             String certNo, String applyReason) {
        return super.reissueUserCert(user, hash(caUserPin), algName, userType, certNo, applyReason);
    }

    @Override
    public ApplyCertResultVo reissueEnterpriseCert(EnterpriseInfo enprise, String caUserPin, int algName,
                                                   String userType, String certNo, String applyReason) {
        return super.reissueEnterpriseCert(enprise, hash(caUserPin), algName, userType, certNo, applyReason);
    }

    /**
     * months goes to the base class as given; a zero or negative value is not checked here.
     */
    @Override
    public ApplyCertResultVo deferCert(String caUserPin, int months, String userType) {
        return super.deferCert(hash(caUserPin), months, userType);
    }

    /**
     * Here the int argument is named status rather than months, but it is forwarded the same way.
     */
    @Override
    public ApplyCertResultVo updateCert(String caUserPin, int status, String userType) {
        return super.updateCert(hash(caUserPin), status, userType);
    }

    /**
     * Unlike the methods above, the PIN is the third argument here, after the two certificates,
     * and the hash replaces it in that same position when calling the base class.
     */
    @Override
    public boolean saveUserCert(String signCert, String encCert, String caUserPin, EncKeyInfo encKeyInfo,
                                String symAlg, String userType) {
        return super.saveUserCert(signCert, encCert, hash(caUserPin), encKeyInfo, symAlg, userType);
    }

    @Override
    public boolean saveEntCert(String signCert, String encCert, String caUserPin, EncKeyInfo encKeyInfo,
                               String symAlg, String userType) {
        return super.saveEntCert(signCert, encCert, hash(caUserPin), encKeyInfo, symAlg, userType);
    }
}
