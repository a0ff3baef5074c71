/*
 * Adapts SignatureImpl for callers who pass the plain PIN. Each signing method hashes a non-empty
 * PIN with BaseUtile.sm3Hash on the device and then calls the superclass with the hashed value.
 * The verification methods only call the superclass, because they take no PIN.
 */
package com.renlelio.mshield.sof.signature.impl;

import android.content.Context;

import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.sof.entity.SignResultVo;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.StringUtil;

public class SignatureWithPinImpl extends SignatureImpl {

    /**
     * Passed to BaseUtile.sm3Hash in every signing override.
     */
    private HSKF_Device mHSKF_device;
    private static byte[] signID = "1234567812345678".getBytes();

    public SignatureWithPinImpl(Context context, HSKF_Device hskf_device, String appId, String userId, String userScene, String algorithm, String signAlg) {
        super(context, hskf_device, appId, userId, userScene, algorithm, signAlg);
        this.mHSKF_device = hskf_device;
    }

    @Override
    public SignResultVo signData(byte[] data, String pin, boolean detach) {
        // A null or empty PIN skips hashing and reaches the superclass unchanged, so the
        // superclass's handling of a missing PIN applies.
        if(!StringUtil.isEmpty(pin)){
            pin = BaseUtile.sm3Hash(pin, mHSKF_device);
        }
        return super.signData(data, pin, detach);
    }

    @Override
    public SignResultVo signDataByP7(byte[] data, String pin, boolean detach) {
        // Same hashing rule as signData.
        if(!StringUtil.isEmpty(pin)){
            pin = BaseUtile.sm3Hash(pin, mHSKF_device);
        }
        return super.signDataByP7(data, pin, detach);
    }

    @Override
    public SignResultVo signDataByP7De(byte[] data, String pin, boolean detach) {
        if(!StringUtil.isEmpty(pin)){
            pin = BaseUtile.sm3Hash(pin, mHSKF_device);
        }
        return super.signDataByP7De(data, pin, detach);
    }

    /**
     * Overridden only to call the superclass; no PIN is involved.
     */
    @Override
    public boolean verifyData(String signature, byte[] inputData, String signCert, boolean needDigest) {
        return super.verifyData(signature, inputData, signCert, needDigest);
    }
    @Override
    public boolean verifyDataByP7(String p7) {
        return super.verifyDataByP7(p7);
    }

    @Override
    public boolean verifyDataByP7De(String p7De, byte[] inputData) {
        return super.verifyDataByP7De(p7De, inputData);
    }
}
