/*
 * Decrypts without the caller supplying a PIN and delivers the result through a callback,
 * delegating the device work to an inner AsymmetricImpl. If BaseUiParams holds a PIN cached for
 * userId, which AsymmetricImpl stores after a successful decryption, that PIN is used directly.
 * Otherwise a PIN dialog is shown, and the entered PIN is SM3-hashed before use. In that case the
 * callback runs from the dialog's listener instead of inside the priKeyDecrypt call.
 */
package com.renlelio.mshield.sof.asymmetric.impl;

import android.content.Context;

import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.sof.asymmetric.AsymmetricWithoutPin;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.AsymdencryptResultVo;
import com.renlelio.mshield.sof.interfaces.AsymdencryptResultVoCallBack;
import com.renlelio.mshield.sof.ui.base.BaseDialog;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.StringUtil;

public class AsymmetricWithoutPinImpl implements AsymmetricWithoutPin {

	private String userId;
	private AsymmetricImpl mAsymmetric;
	private Context mContext;
	private HSKF_Device mHSKF_device;

	public AsymmetricWithoutPinImpl(Context context, HSKF_Device mHSKF_device, String appId, String userId, String userScene, String algorithm) {
		this.mAsymmetric = new AsymmetricImpl(context, mHSKF_device, appId, userId, userScene, algorithm);
		this.userId = userId;
		this.mContext = context;
		this.mHSKF_device = mHSKF_device;
	}

	@Override
	public void priKeyDecrypt(Context context, final String base64encDate, final boolean encKey, final AsymdencryptResultVoCallBack asymdecrypt) {
		// The dialog uses the context passed to this call, which replaces the context given at
		// construction.
		this.mContext = context;
		// The cached value was stored in its hashed form, so it is passed on without being hashed
		// again.
		String pin = BaseUiParams.getUserPin(userId);
		if (StringUtil.isEmpty(pin)) {
			BaseUiParams.showInputPinDialog(mContext, new BaseDialog.AgreeListener() {
				@Override
				public void onResult(String inputPin) {
					// An empty entry is treated as cancellation and answered with
					// SAR_USER_CANCEL_OPERATION without touching the device.
					if (inputPin.equals("")) {
						AsymdencryptResultVo mAsymdencryptResultVo = new AsymdencryptResultVo();
						mAsymdencryptResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
						mAsymdencryptResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
						asymdecrypt.resultCallBack(mAsymdencryptResultVo);
					} else {
						String secureUserPIN = BaseUtile.sm3Hash(inputPin, mHSKF_device);
						priKeyDecrypt(secureUserPIN, base64encDate, encKey, asymdecrypt);
					}
				}
			});
		} else {
			priKeyDecrypt(pin, base64encDate, encKey, asymdecrypt);
		}
	}


	@Override
	public String pubKeyEncrypt(String base64Cert, byte[] inputData) {
		return mAsymmetric.pubKeyEncrypt(base64Cert, inputData);
	}

	/**
	 * Reads ProcessCode immediately after the delegate returns, because the next operation
	 * overwrites those static fields. outDate stays unset when decryption returned null or an
	 * empty array.
	 */
	private void priKeyDecrypt(String secureUserPIN, String base64encDate, boolean encKey, AsymdencryptResultVoCallBack asymdecrypt) {
		byte[] outBuf = mAsymmetric.priKeyDecrypt(secureUserPIN, base64encDate, encKey);
		AsymdencryptResultVo mAsymdencryptResultVo = new AsymdencryptResultVo();
		if (outBuf != null && outBuf.length > 0) {
			mAsymdencryptResultVo.setOutDate(outBuf);
		}
		mAsymdencryptResultVo.setResultCode(ProcessCode.resultCode);
		mAsymdencryptResultVo.setResultDesc(ProcessCode.resultDesc);
		asymdecrypt.resultCallBack(mAsymdencryptResultVo);
	}
}
