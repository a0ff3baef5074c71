/*
 * Gives the three signing operations a PIN-free, callback-based form on top of a SignatureImpl
 * delegate, and forwards verification to that delegate directly. Each signing method first looks
 * up a PIN for the user id. If one exists it calls the matching public String-first overload at
 * once; otherwise it shows a PIN dialog on the given context and continues in the dialog listener.
 * A typed PIN is hashed with BaseUtile.sm3Hash before use, a stored PIN is passed as is, and an
 * empty dialog result reaches the callback as a user cancel.
 */
package com.renlelio.mshield.sof.signature.impl;

import android.content.Context;

import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.SignResultVo;
import com.renlelio.mshield.sof.interfaces.SignResultVoCallBack;
import com.renlelio.mshield.sof.signature.SignatureWithPin;
import com.renlelio.mshield.sof.signature.SignatureWithoutPin;
import com.renlelio.mshield.sof.ui.base.BaseDialog;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.StringUtil;

/**
 * Signs without the caller supplying a PIN, using the PIN stored for the user id or
 * asking for one in a dialog.
 */
public class SignatureWithoutPinImpl implements SignatureWithoutPin {

    private Context mContext;
    /**
     * A plain SignatureImpl, not SignatureWithPinImpl, so it does no hashing of its own; the
     * dialog path hashes the PIN here before the call.
     */
    private SignatureWithPin signatureWithPin;
    private String userId;
    /**
     * Used only to hash a PIN typed into the dialog.
     */
    private HSKF_Device mHSKF_device;


    public SignatureWithoutPinImpl(Context context, HSKF_Device hskf_device, String appId, String userId, String userScene, String algorithm, String signAlg) {
        this.signatureWithPin = new SignatureImpl(context, hskf_device, appId, userId, userScene, algorithm, signAlg);
        // Stored PINs are looked up by the user id.
        this.userId = userId;
        this.mContext = context;
        this.mHSKF_device = hskf_device;
    }

    @Override
    public void signData(Context context, final byte[] data, final boolean detach, final SignResultVoCallBack signResultVoCallBack) {

        // Each signing call replaces the stored context, and the dialog is shown on the new one.
        mContext = context;
        final String pin = BaseUiParams.getUserPin(userId);
        if(StringUtil.isEmpty(pin)){
            //输入 PIN
            BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {
                @Override
                public void onResult(String pin) {
                    // An empty string from the dialog means the user cancelled: no signing happens
                    // and the callback gets SAR_USER_CANCEL_OPERATION.
                    if (pin.equals("")){
                        SignResultVo signResultVo = new SignResultVo();
                        signResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
                        signResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
                        signResultVoCallBack.resultCallBack(signResultVo);
                    }else {
                        String hashPin = BaseUtile.sm3Hash(pin, mHSKF_device);
                        // Resolves to the String-first overload below, not to this method, because
                        // the first argument is a String rather than a Context.
                        signData(hashPin, data, detach, signResultVoCallBack);
                    }
                }
            });
        }else {
            // With a stored PIN the callback runs before this method returns; in the dialog path
            // it runs later from the listener.
            signData(pin, data, detach, signResultVoCallBack);
        }
    }

    @Override
    public void signDataByP7(Context context, byte[] data, boolean detach, final SignResultVoCallBack signResultVoCallBack) {

        mContext = context;
        final String pin = BaseUiParams.getUserPin(userId);
        if (StringUtil.isEmpty(pin)){
            //输入 PIN
            BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {
                @Override
                public void onResult(String pin) {
                    if (pin.equals("")){
                        SignResultVo signResultVo = new SignResultVo();
                        signResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
                        signResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
                        signResultVoCallBack.resultCallBack(signResultVo);
                    }else {
                        String hashPin = BaseUtile.sm3Hash(pin, mHSKF_device);
                        // Same flow as signData, ending in the signDataByP7 overload with the
                        // hashed PIN.
                        signDataByP7(hashPin, data, detach, signResultVoCallBack);
                    }
                }
            });
        }else {
            signDataByP7(pin, data, detach, signResultVoCallBack);
        }
    }

    @Override
    public void signDataByP7De(Context context, byte[] data, boolean detach,final SignResultVoCallBack signResultVoCallBack) {

        mContext = context;
        final String pin = BaseUiParams.getUserPin(userId);
        if (StringUtil.isEmpty(pin)){
            //输入 PIN
            BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {
                @Override
                public void onResult(String pin) {
                    if (pin.equals("")){
                        SignResultVo signResultVo = new SignResultVo();
                        signResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
                        signResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
                        signResultVoCallBack.resultCallBack(signResultVo);
                    }else {
                        String hashPin = BaseUtile.sm3Hash(pin, mHSKF_device);
                        // Same flow again, ending in the signDataByP7De overload.
                        signDataByP7De(hashPin, data, detach, signResultVoCallBack);
                    }
                }
            });
        }else {
            signDataByP7De(pin, data, detach, signResultVoCallBack);
        }
    }

    @Override
    public boolean verifyData(String signature, byte[] inputData, String signCert, boolean needDigest) {
        // Verification takes no PIN, so it goes straight to the delegate and returns
        // synchronously.
        return signatureWithPin.verifyData(signature, inputData, signCert, needDigest);
    }

    @Override
    public boolean verifyDataByP7(String p7) {
        return signatureWithPin.verifyDataByP7(p7);
    }

    @Override
    public boolean verifyDataByP7De(String p7De, byte[] inputData) {
        return signatureWithPin.verifyDataByP7De(p7De, inputData);
    }


    /**
     * Public, so a caller can pass a PIN directly and skip both lookup and dialog; no hashing is
     * done here, so the PIN reaches SignatureImpl exactly as given.
     */
    public void signData(String pin, byte[] data, boolean detach, SignResultVoCallBack signResultVoCallBack) {
        signResultVoCallBack.resultCallBack(signatureWithPin.signData(data, pin, detach));
    }



    /**
     * Counterpart for signDataByP7, again without hashing.
     */
    public void signDataByP7(String pin, byte[] data, boolean detach, SignResultVoCallBack signResultVoCallBack) {
        signResultVoCallBack.resultCallBack(signatureWithPin.signDataByP7(data, pin, detach));
    }


    /**
     * Counterpart for signDataByP7De.
     */
    public void signDataByP7De(String pin, byte[] data, boolean detach, SignResultVoCallBack signResultVoCallBack) {
        signResultVoCallBack.resultCallBack(signatureWithPin.signDataByP7De(data, pin, detach));
    }
}
