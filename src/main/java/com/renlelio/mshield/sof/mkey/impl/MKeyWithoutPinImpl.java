/*
 * Offers a PIN-free face of the key service, passing most calls straight to a PIN-based MKeyImpl
 * held in a field and building PIN-free algorithm objects itself. Each factory method first checks
 * the static MKeyImpl.isMKeyInit flag, then validates its arguments through
 * StringUtil.checkSOFParams. On any failure it records the code with BaseUtile.setProcessCode and
 * returns null. Built objects receive the static device handle and ids from MKeyImpl as they are
 * at that moment. modifyPIN shows a dialog, hashes both PINs before passing them on, and reports
 * the outcome through a callback.
 */
package com.renlelio.mshield.sof.mkey.impl;

import android.content.Context;

import com.renlelio.mshield.sof.asymmetric.AsymmetricWithoutPin;
import com.renlelio.mshield.sof.asymmetric.impl.AsymmetricWithoutPinImpl;
import com.renlelio.mshield.sof.certoper.CertOperWithoutPin;
import com.renlelio.mshield.sof.certoper.impl.CertOperWithoutPinImpl;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.entity.UserCert;
import com.renlelio.mshield.sof.interfaces.MKeyResultVoCallBack;
import com.renlelio.mshield.sof.mkey.MKeyWithoutPin;
import com.renlelio.mshield.sof.pkcs7.PKCS7WithoutPin;
import com.renlelio.mshield.sof.pkcs7.impl.PKCS7WithoutPinImpl;
import com.renlelio.mshield.sof.signature.SignatureWithoutPin;
import com.renlelio.mshield.sof.signature.impl.SignatureWithoutPinImpl;
import com.renlelio.mshield.sof.symmetric.SymmetricWithoutPin;
import com.renlelio.mshield.sof.symmetric.impl.SymmetricWithoutPinImpl;
import com.renlelio.mshield.sof.ui.base.BaseDialog;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.renlelio.mshield.sof.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 无密码管理接口具体实现类
 */
public class MKeyWithoutPinImpl implements MKeyWithoutPin {
	/**
	 * Target of every plain delegating method here, built with the same context in the
	 * constructor.
	 */
	private MKeyImpl mKeyWithPin;
	/**
	 * Handed to every factory-built object, and replaced by the context passed to modifyPIN, so
	 * objects created after that call get the newer context.
	 */
	private Context mContext;

	public MKeyWithoutPinImpl(Context context) {
		this.mContext = context;
		mKeyWithPin = new MKeyImpl(mContext);
		// BaseUiParams.isCache is static, so building this object turns caching off for every user
		// of BaseUiParams in the process, not just this instance.
		BaseUiParams.isCache = false;

	}

	@Override
	public MKeyResultVo checkCert(String userScene) {
		return mKeyWithPin.checkCert(userScene);
	}

	@Override
	public byte[] decMsg(String enMsg) {
		return mKeyWithPin.decMsg(enMsg);
	}

	@Override
	public boolean deleteKey() {
		return mKeyWithPin.deleteKey();
	}

	@Override
	public String encMsg(byte[] msg) {
		return mKeyWithPin.encMsg(msg);
	}

	@Override
	public List<UserCert> getAllUserList() {
		return mKeyWithPin.getAllUserList();
	}

	@Override
	public AsymmetricWithoutPin getAsymmetricInstance(String userScene,
			String algorithm) {

		// Until the static init flag is set, the device handle and ids read below may not hold
		// usable values, so this returns null with SAR_NOT_INITIALIZE recorded instead.
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant ret = ResultCodeConstant.SAR_NOT_INITIALIZE;
			BaseUtile.setProcessCode(ret.getResultCode(), ret.getResultDesc());
			return null;
		}
		// 检查参数
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("userScene", userScene);
		paramsMap.put("algorithm", algorithm);
		// Every entry in the map is checked together, and a single result object comes back; only
		// a code equal to SAR_OK lets an instance be built.
		MKeyResultVo vo = StringUtil.checkSOFParams(paramsMap);
		LogHelper.e("--------参数校验结果------>>",
				"1MKeyWithoutPinImpl_getAsymmetricInstance_"
						+ vo.getResultDesc());
		if (ResultCodeConstant.SAR_OK.getResultCode() == vo.getResultCode()) {

			// Gets the device handle, app id and user id from MKeyImpl's static fields, so all
			// instances share one device handle.
			return new AsymmetricWithoutPinImpl(mContext,
					MKeyImpl.hskf_device, MKeyImpl.isMKeyappId,
					MKeyImpl.isMKeyuserId, userScene, algorithm);

		} else {

			// Copies the checker's code and description into the process code before returning
			// null, so a caller sees null plus the stored reason.
			BaseUtile.setProcessCode(vo.getResultCode(), vo.getResultDesc());
			return null;
		}
	}

	@Override
	public CertOperWithoutPin getCertOperInstance(String userScene,
			String algorithm, String keyUsage, int algKeyLen,
			boolean isPersist, String keyAlia, String keyLabel) {

		// Runs before the init check, so a bad algorithm and key-length pair returns null even on
		// an uninitialized key, without this method setting a process code.
		if (!BaseUtile.checkCertOperParams(algorithm, algKeyLen)) {
			return null;
		}

		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant ret = ResultCodeConstant.SAR_NOT_INITIALIZE;
			BaseUtile.setProcessCode(ret.getResultCode(), ret.getResultDesc());
			return null;
		}

		// 检查参数
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("userScene", userScene);
		paramsMap.put("algorithm", algorithm);
		// The int is autoboxed to Integer because the map holds Object values.
		paramsMap.put("algKeyLen", algKeyLen);
		MKeyResultVo vo = StringUtil.checkSOFParams(paramsMap);
		LogHelper.e("--------参数校验结果------>>",
				"1MKeyWithoutPinImpl_getCertOperInstance_"
						+ vo.getResultDesc());
		if (ResultCodeConstant.SAR_OK.getResultCode() == vo.getResultCode()) {

			return new CertOperWithoutPinImpl(mContext, MKeyImpl.hskf_device,
					MKeyImpl.isMKeyappId, MKeyImpl.isMKeyuserId, userScene,
					algorithm, keyUsage, algKeyLen, isPersist, keyAlia,
					keyLabel);
		} else {
			BaseUtile.setProcessCode(vo.getResultCode(), vo.getResultDesc());
			return null;
		}
	}

	@Override
	public MKeyResultVo getLastError() {
		return mKeyWithPin.getLastError();
	}

	@Override
	public PKCS7WithoutPin getPKCS7Instance(String userScene, String algorithm) {
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant ret = ResultCodeConstant.SAR_NOT_INITIALIZE;
			BaseUtile.setProcessCode(ret.getResultCode(), ret.getResultDesc());
			return null;
		}

		// 检查参数
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("userScene", userScene);
		paramsMap.put("algorithm", algorithm);
		MKeyResultVo vo = StringUtil.checkSOFParams(paramsMap);
		LogHelper.e("--------参数校验结果------>>",
				"1MKeyWithoutPinImpl_getPKCS7Instance_" + vo.getResultDesc());
		if (ResultCodeConstant.SAR_OK.getResultCode() == vo.getResultCode()) {

			// Unlike the asymmetric, certificate and signature objects, this one is given the user
			// id but not the app id.
			return new PKCS7WithoutPinImpl(mContext, MKeyImpl.hskf_device,
					MKeyImpl.isMKeyuserId, userScene, algorithm);

		} else {
			BaseUtile.setProcessCode(vo.getResultCode(), vo.getResultDesc());
			return null;
		}
	}

	@Override
	public SignatureWithoutPin getSignatureInstance(String userScene,
			String algorithm, String signAlg) {
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant ret = ResultCodeConstant.SAR_NOT_INITIALIZE;
			BaseUtile.setProcessCode(ret.getResultCode(), ret.getResultDesc());
			return null;
		}

		// 检查参数
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("userScene", userScene);
		paramsMap.put("algorithm", algorithm);
		paramsMap.put("signalg", signAlg);
		MKeyResultVo vo = StringUtil.checkSOFParams(paramsMap);
		LogHelper.e("--------参数校验结果------>>",
				"1MKeyWithoutPinImpl_getSignatureInstance_"
						+ vo.getResultDesc());
		if (ResultCodeConstant.SAR_OK.getResultCode() == vo.getResultCode()) {
			// 返回signature实例
			// 校验签名算法和摘要算法
			if (!BaseUtile.checkSignatureParams(algorithm, signAlg)) {
				return null;
			}

			return new SignatureWithoutPinImpl(mContext, MKeyImpl.hskf_device,
					MKeyImpl.isMKeyappId, MKeyImpl.isMKeyuserId, userScene,
					algorithm, signAlg);

		} else {

			BaseUtile.setProcessCode(vo.getResultCode(), vo.getResultDesc());
			return null;
		}
	}

	@Override
	public SymmetricWithoutPin getSymmetricInstance(String userScene,
			String algorithm, String symAlg) {
		if (!MKeyImpl.isMKeyInit) {
			ResultCodeConstant ret = ResultCodeConstant.SAR_NOT_INITIALIZE;
			BaseUtile.setProcessCode(ret.getResultCode(), ret.getResultDesc());
			return null;
		}

		// 检查参数
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("userScene", userScene);
		paramsMap.put("algorithm", algorithm);
		paramsMap.put("symAlg", symAlg);
		MKeyResultVo vo = StringUtil.checkSOFParams(paramsMap);
		LogHelper.e("--------参数校验结果------>>",
				"1MKeyWithoutPinImpl_getSymmetricInstance_" + vo.getResultDesc());
		if (ResultCodeConstant.SAR_OK.getResultCode() == vo.getResultCode()) {
			// 返回symmetric实例
			return new SymmetricWithoutPinImpl(mContext, MKeyImpl.hskf_device,
					MKeyImpl.isMKeyuserId, userScene, algorithm, symAlg);
		} else {
			BaseUtile.setProcessCode(vo.getResultCode(), vo.getResultDesc());
			return null;
		}
	}

	@Override
	public UserCert getUserList() {
		return mKeyWithPin.getUserList();
	}

	@Override
	public String getVersion() {
		return mKeyWithPin.getVersion();
	}

	@Override
	public MKeyResultVo initialize(String appId, String userId,
			boolean isIV2) {
		// isIV2 is passed through unchanged; the result object comes back from the PIN-based
		// implementation as is.
		return mKeyWithPin.initialize(appId, userId, isIV2);
	}

	/**
	 * 修改密码，弹出框修改同时将修改结果给应用方
	 * 
	 * @param context
	 * @param callBack
	 */
	@Override
	public void modifyPIN(Context context, final MKeyResultVoCallBack callBack) {

		// Overwrites the shared field, so the dialog and every later factory call use the caller's
		// context.
		this.mContext = context;

		BaseUiParams.showChangePinDialog(mContext,
				new BaseDialog.AgreeChangeListener() {

					@Override
					public void onResult(String newPin, String oldPin) {

						// The old and new PINs typed in the dialog are SM3-hashed using the device
						// handle, so only the hashes reach mKeyWithPin.modifyPIN.
						String firstSM3PIN = BaseUtile.sm3Hash(oldPin,
								MKeyImpl.hskf_device);

						String secondSM3PIN = BaseUtile.sm3Hash(newPin,
								MKeyImpl.hskf_device);

						// The return value is not used; the reported outcome is read from the
						// static ProcessCode fields instead.
						mKeyWithPin.modifyPIN(firstSM3PIN, secondSM3PIN);

						// A new result object is filled from ProcessCode.resultCode and resultDesc
						// as they stand after modifyPIN returns.
						MKeyResultVo vo = new MKeyResultVo();
						vo.setResultCode(ProcessCode.resultCode);
						vo.setResultDesc(ProcessCode.resultDesc);

						// Runs once for each dialog result, on whatever thread the dialog listener
						// uses; a null callBack throws NullPointerException here.
						callBack.resultCallBack(vo);
					}
				});

	}

	@Override
	public boolean unlockPIN() {
		return mKeyWithPin.unlockPIN();
	}

}
