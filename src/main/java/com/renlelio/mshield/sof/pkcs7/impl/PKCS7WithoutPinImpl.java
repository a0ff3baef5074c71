/*
 * Gets a result from the delegate's disEnvData on p7Data without the caller passing a PIN, and
 * forwards envData and getP7SignDataInfo unchanged to a PKCS7Impl delegate built in the
 * constructor. disEnvData first looks up a PIN stored for the user id. If none is found it shows a
 * PIN dialog and finishes from the dialog's listener, so the callback can run after the method has
 * returned.
 */
package com.renlelio.mshield.sof.pkcs7.impl;

import android.content.Context;

import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.DisEnvDataResultVo;
import com.renlelio.mshield.sof.interfaces.DisEnvDataCallBack;
import com.renlelio.mshield.sof.pkcs7.PKCS7WithPin;
import com.renlelio.mshield.sof.pkcs7.PKCS7WithoutPin;
import com.renlelio.mshield.sof.ui.base.BaseDialog;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.StringUtil;

public class PKCS7WithoutPinImpl implements PKCS7WithoutPin {

    /**
     * Used in disEnvData's dialog path to hash a typed PIN; the same device also goes to the
     * delegate.
     */
    private HSKF_Device mHSKF_device;
    private String userId;
    /**
     * Replaced by the context given to each disEnvData call, and the PIN dialog is shown on that
     * context.
     */
    private Context mContext;
    private PKCS7WithPin pkcs7WithPin;

    /**
     * The userScene and algorithm arguments go only to the delegate, and every operation is forwarded to
     * it.
     */
    public PKCS7WithoutPinImpl(Context context, HSKF_Device hskf_device, String userId, String userScene, String algorithm) {
        if (pkcs7WithPin == null) {
            pkcs7WithPin = new PKCS7Impl(hskf_device, userId, userScene, algorithm);
        }
        this.mHSKF_device = hskf_device;
        this.mContext = context;
        this.userId = userId;
    }

    @Override
    public void disEnvData(Context context, String p7Data, final DisEnvDataCallBack disEnvDataCallBack) {

        mContext = context;
        final DisEnvDataResultVo disEnvDataResultVo = new DisEnvDataResultVo();

        // A stored PIN goes to the delegate as is, while a PIN typed into the dialog is first run
        // through BaseUtile.sm3Hash with the device.
        String pin = BaseUiParams.getUserPin(userId);
        if (StringUtil.isEmpty(pin)) {
            BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {
                @Override
                public void onResult(String pin) {
                    // The dialog reports a cancel as an empty string; a separate result object
                    // then carries the cancel code and no data.
                    if (pin.equals("")) {
                        DisEnvDataResultVo disEnvDataResultVo2 = new DisEnvDataResultVo();
                        disEnvDataResultVo2.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
                        disEnvDataResultVo2.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
                        disEnvDataCallBack.resultCallBack(disEnvDataResultVo2);
                    } else {
                        String hashPin = BaseUtile.sm3Hash(pin, mHSKF_device);
                        String p7SignEnCerinfo = pkcs7WithPin.disEnvData(hashPin, p7Data);
                        disEnvDataResultVo.setData(p7SignEnCerinfo);
                        // The code and description come from the static ProcessCode fields, not
                        // from the delegate's return value, so they report whatever those fields
                        // hold once the delegate returns.
                        disEnvDataResultVo.setResultCode(ProcessCode.resultCode);
                        disEnvDataResultVo.setResultDesc(ProcessCode.resultDesc);
                        disEnvDataCallBack.resultCallBack(disEnvDataResultVo);
                    }
                }
            });
        }else {
            // With a stored PIN the callback runs before disEnvData returns.
            String p7SignEnCerinfo = pkcs7WithPin.disEnvData(pin, p7Data);
            disEnvDataResultVo.setData(p7SignEnCerinfo);
            disEnvDataResultVo.setResultCode(ProcessCode.resultCode);
            disEnvDataResultVo.setResultDesc(ProcessCode.resultDesc);
            disEnvDataCallBack.resultCallBack(disEnvDataResultVo);
        }
    }

    @Override
    public String envData(String encCert, String algId, byte[] inputData) {
        // Enveloping and parsing need no PIN, so both are forwarded to the delegate unchanged.
        return pkcs7WithPin.envData(encCert, algId, inputData);
    }

    @Override
    public String getP7SignDataInfo(String p7Data, int signDataType, int p7Type) {
        return pkcs7WithPin.getP7SignDataInfo(p7Data, signDataType, p7Type);
    }
}
