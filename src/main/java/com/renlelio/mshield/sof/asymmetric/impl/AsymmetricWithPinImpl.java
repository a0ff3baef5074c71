/*
 * A decryption variant that SM3-hashes a non-empty PIN with the device before handing it to
 * AsymmetricImpl, which then verifies and caches that hashed value. Encryption passes through
 * unchanged.
 */
package com.renlelio.mshield.sof.asymmetric.impl;

import android.content.Context;

import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.StringUtil;

public class AsymmetricWithPinImpl extends AsymmetricImpl {

    /**
     * Kept here as well because the parent's device field is private.
     */
    private HSKF_Device mHSKF_device;

    public AsymmetricWithPinImpl(Context context, HSKF_Device mHSKF_device, String appId, String userId, String userScene, String algorithm) {
        super(context, mHSKF_device, appId, userId, userScene, algorithm);
        this.mHSKF_device = mHSKF_device;
    }

    @Override
    public byte[] priKeyDecrypt(String pin, String base64encDate, boolean encKey) {
        // A null or empty PIN is passed on unhashed, so the parent's parameter check receives it
        // exactly as given.
        return super.priKeyDecrypt(!StringUtil.isEmpty(pin) ? BaseUtile.sm3Hash(pin, mHSKF_device) : pin, base64encDate, encKey);
    }

    @Override
    public String pubKeyEncrypt(String base64Cert, byte[] inputData) {
        return super.pubKeyEncrypt(base64Cert, inputData);
    }

}
