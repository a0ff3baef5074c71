/*
 * Performs private-key decryption inside a device container, and public-key encryption with a key
 * taken from a certificate, choosing the RSA or SM2 path from the algorithm name. Decryption opens
 * the application named by userId, verifies the PIN on it, then opens the container named by
 * userScene. openAppliction must therefore succeed before openContainer, which reads the
 * application handle it stored. Every outcome is written to the static ProcessCode.resultCode and
 * resultDesc as well as returned, so callers must read those right after the call before another
 * operation overwrites them.
 */
package com.renlelio.mshield.sof.asymmetric.impl;

import android.content.Context;
import android.util.Base64;

import com.renlelio.mshield.hskf.constant.HSKF_Constant;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;
import com.renlelio.mshield.hskf.interfaces.HSKF_Appliction;
import com.renlelio.mshield.hskf.interfaces.HSKF_Container;
import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.sof.asymmetric.AsymmetricWithPin;
import com.renlelio.mshield.sof.business.handle.service.impl.ExternalITFServiceImpl;
import com.renlelio.mshield.sof.constant.AlgorithmConstants;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.constant.SoResultConstant;
import com.renlelio.mshield.sof.entity.CertInfo;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.ASN1MethodsUtil;
import com.renlelio.mshield.sof.utils.Base64Util;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.renlelio.mshield.sof.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AsymmetricImpl implements AsymmetricWithPin {
	/**
	 * Used only to record a successful encryption through synchroRecord.
	 */
	private String appId;
	private String userId;
	private Context mContext;
	private HSKF_Device mHSKF_device;
	/**
	 * Set by openAppliction, while mHSKF_container is set by openContainer. Both stay null until
	 * those methods run.
	 */
	private HSKF_Appliction mHSKF_appliction;
	private HSKF_Container mHSKF_container;
	private String userScene;
	private String algorithm;

	public AsymmetricImpl(Context context, HSKF_Device mHSKF_device, String appId, String userId, String userScene, String algorithm) {
		this.userId = userId;
		this.userScene = userScene;
		this.algorithm = algorithm;
		this.mContext = context;
		this.appId = appId;
		this.mHSKF_device = mHSKF_device;
	}

	/**
	 * Needs mHSKF_appliction already set by openAppliction, or the enumeration call throws
	 * NullPointerException. The container must appear in the enumeration and also open to a
	 * non-null handle; either failure sets SAR_CERT_NOT_EXIST and returns false.
	 */
	private boolean openContainer() {
		List<String> conList = mHSKF_appliction.HSKF_EnumContainer();
		if (conList == null || !conList.contains(userScene)) {
			LogHelper.e("openAppliction", "打开容器失败 证书未申请" + userId + "---" + userScene + " ");
			ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc();
			return false;
		}
		mHSKF_container = mHSKF_appliction.HSKF_OpenContainer(userScene);
		if (mHSKF_container == null) {
			LogHelper.e("openAppliction", "打开容器失败 证书未申请" + userId + "---" + userScene + " ");
			ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc();
			return false;
		}
		return true;
	}

	public boolean openAppliction() {


		List<String> userlist = mHSKF_device.HSKF_EnumApplication();
		if (userlist == null || !userlist.contains(userId)) {
			ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc();
			LogHelper.e("openAppliction", "打开应用失败 证书未申请" + userId + "---" + userScene + " ");
			return false;
		}

		mHSKF_appliction = mHSKF_device.HSKF_OpenApplication(userId);
		if (mHSKF_appliction == null) {
			ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc();
			LogHelper.e("openAppliction", "打开应用失败 证书未申请" + userId + "---" + userScene + " ");
			return false;
		}
		return true;
	}

	@Override
	public byte[] priKeyDecrypt(String secureUserPIN, String base64encDate, boolean encKey) {
		Map<String, Object> params = new HashMap<>();
		params.put("encData", base64encDate);
		params.put("pin", secureUserPIN);
		// The Base64 ciphertext and the PIN go through the shared parameter check together. Any
		// non-OK code is copied into ProcessCode, and null is returned before the device is
		// touched.
		MKeyResultVo mKeyResultVo = StringUtil.checkSOFParams(params);
		if (mKeyResultVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()) {
			ProcessCode.resultCode = mKeyResultVo.getResultCode();
			ProcessCode.resultDesc = mKeyResultVo.getResultDesc();
			LogHelper.e("priKeyDecrypt", "入参错误 " + base64encDate + "   ----------    " + mKeyResultVo.toString());
			return null;
		}

		if (openAppliction()) {
			// The translated PIN result is stored in ProcessCode whether or not verification
			// passed. A wrong PIN therefore returns null at the else below with that translated
			// code left in place.
			HSKF_ResCode mHSKF_ResCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, secureUserPIN);// sdk方法
			MKeyResultVo mKeyResultVo1 = SoResultConstant.transferSOFResultVo(mHSKF_ResCode.getResultCode());
			ProcessCode.resultCode = mKeyResultVo1.getResultCode();
			ProcessCode.resultDesc = mKeyResultVo1.getResultDesc();
			/**
			 * 只有返回码等于0 在进行下属步骤
			 */
			if (mHSKF_ResCode.getResultCode() == 0) {
				// On failure, openContainer has already set SAR_CERT_NOT_EXIST, and the early
				// return keeps that code.
				if (openContainer()) {
					try {
						byte[] encBytes = Base64Util.decode(base64encDate);
						byte[] decData = null;
						// RSA非对称解密
						if (AlgorithmConstants.getAsyNameByAsyAlgName(algorithm).equals("RSA")) {
							decData = mHSKF_container.HSKF_RSAPriKeyOperation(encBytes, encKey);
						} else {
							byte[] encData = mHSKF_container.HSKF_sm2EncodeCipher(encBytes);
							if (encData == null) {
								ProcessCode.resultCode = ResultCodeConstant.SAR_ASYM_ENC_ADD_STRUCTURE.getResultCode();
								ProcessCode.resultDesc = ResultCodeConstant.SAR_ASYM_ENC_ADD_STRUCTURE.getResultDesc();
								return null;
							}
							decData = mHSKF_container.HSKF_ECCPriKeyOperation(encData);
						}
						if (decData != null) {
							// Caches the PIN exactly as it was passed in. A caller that hashed the
							// PIN therefore caches the hashed form for later calls under this
							// userId.
							BaseUiParams.addUserPin(userId, secureUserPIN);
							ProcessCode.resultCode = ResultCodeConstant.SAR_OK.getResultCode();
							ProcessCode.resultDesc = ResultCodeConstant.SAR_OK.getResultDesc();
							return decData;
						} else {
							LogHelper.e("priKeyDecrypt", "非对称解密失败 HSKF_ECCPriKeyOperation" + userId + "  " + userScene);
						}
					} catch (Exception e) {
						// The container is closed in the finally block on every path.
						e.printStackTrace();
						LogHelper.e("priKeyDecrypt", "非对称解密失败 Exception" + userId + "  " + userScene + " " + e.getMessage());
					} finally {
						mHSKF_container.HSKF_CloseContainer();
					}
				} else {
					LogHelper.e("priKeyDecrypt", "打开容器失败 " + userId + "  " + userScene);
					return null;
				}
				// Reached after the finally has closed the container, when decryption returned
				// null or threw. This failure code overwrites the code left by PIN verification.
				ProcessCode.resultCode = ResultCodeConstant.SAR_ASYM_DEC_FAILED.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_ASYM_DEC_FAILED.getResultDesc();
				return null;
			} else {
				return null;
			}
		} else {
			// Repeats the code that openAppliction has already set.
			ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc();
			return null;
		}
	}

	@Override
	public String pubKeyEncrypt(String base64Cert, byte[] inputData) {
		Map<String, Object> params = new HashMap<>();
		params.put("cert", base64Cert);
		params.put("inputData", inputData);
		// The certificate string and the input bytes are validated together. A failure is logged
		// and null is returned.
		MKeyResultVo mKeyResultVo = StringUtil.checkSOFParams(params);

		if (mKeyResultVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()) {
			ProcessCode.resultCode = mKeyResultVo.getResultCode();
			ProcessCode.resultDesc = mKeyResultVo.getResultDesc();
			LogHelper.e("pubKeyEncrypt", "checkSOFParams  " + base64Cert + "--" + mKeyResultVo.toString());
			return null;
		}

		byte[] enCert;
		try {
			// Android Base64 throws IllegalArgumentException on malformed input, and that
			// exception is reported as SAR_IN_DATA_ERR.
			enCert = Base64.decode(base64Cert.getBytes(), Base64.NO_WRAP);
		} catch (Exception e) {
			ProcessCode.resultCode = ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc();
			LogHelper.e("pubKeyEncrypt", "Exception Base64  " + e.getMessage());
			return null;
		}

		if (enCert == null) {
			ProcessCode.resultCode = ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc();
			LogHelper.e("pubKeyEncrypt", "enCert为null  ");
			return null;
		}

		// If analyzeCert returns null, getPublicKey throws inside the try below, and that case
		// also ends as SAR_IN_DATA_ERR.
		CertInfo mCertInfo = ASN1MethodsUtil.getInstance().analyzeCert(enCert);
		// Starts empty rather than null. If decoding throws, SAR_IN_DATA_ERR is reported and
		// nothing goes to the device call below. SAR_IN_DATA_LEN_ERR is reached only when
		// Base64Util.decode returns null.
		byte[] bKey = new byte[0];
		try {
			LogHelper.e("----------加密的密文--------->", "1AsymmetricImpl_pubKeyEncrypt_" + mCertInfo.getPublicKey());
			bKey = Base64Util.decode(mCertInfo.getPublicKey());
		} catch (Exception e) {
			LogHelper.e("----------加密的密文--------->", "1AsymmetricImpl_pubKeyEncrypt_公钥解析失败");
			ProcessCode.resultCode = ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc();
			return null;
		}
		if (bKey != null) {
			try {
				byte[] encryptData;
				// The RSA path passes the raw public key bytes. SM2 encryption asks the device for
				// the STRUCTURE output form.
				if (AlgorithmConstants.getAsyNameByAsyAlgName(algorithm).equals("RSA")) {
					//非对称RSA密钥加密
					encryptData = mHSKF_device.HSKF_ExtRSAPubKeyOperation(bKey, inputData);
				} else {
					//非对称SM2密钥加密
					encryptData = mHSKF_device.HSKF_ExtECCEncrypt(bKey, inputData, HSKF_Constant.STRUCTURE);
				}
				// If the device returns null, encodeToString throws on the null input, and the
				// catch reports SAR_UNKNOWN_ERR.
				String base64EncryptData = Base64.encodeToString(encryptData, Base64.NO_WRAP);
				if (base64EncryptData != null) {
					LogHelper.i("----------加密的密文--------->", "2AsymmetricImpl_pubKeyEncrypt_" + base64EncryptData);
					ProcessCode.resultCode = ResultCodeConstant.SAR_OK.getResultCode();
					ProcessCode.resultDesc = ResultCodeConstant.SAR_OK.getResultDesc();
					//信息记录
					ExternalITFServiceImpl.getInstance(mContext).synchroRecord(appId, userId, userScene, "3");
				}
				return base64EncryptData;
			} catch (Exception e) {
				ProcessCode.resultCode = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc();
				LogHelper.e("pubKeyEncrypt", "Exception SAR_UNKNOWN_ERR " + e.getMessage());
				return null;
			}
		} else {
			ProcessCode.resultCode = ResultCodeConstant.SAR_IN_DATA_LEN_ERR.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_IN_DATA_LEN_ERR.getResultDesc();
			return null;
		}
	}
}
