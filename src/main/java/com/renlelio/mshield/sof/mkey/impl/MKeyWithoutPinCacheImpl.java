/*
 * Extends the non-PIN-pad M-KEY with PIN caching kept in the static BaseUiParams maps. Most
 * methods delegate unchanged to MKeyWithoutPinImpl. The constructor resets the cache maps and
 * turns isCache on. Two extra methods clear cached PINs, either for every user or for the user id
 * held in MKeyImpl.isMKeyuserId. Both clearing methods require the static MKeyImpl.isMKeyInit flag
 * to be true and otherwise record an error code.
 */
package com.renlelio.mshield.sof.mkey.impl;

import android.content.Context;

import com.renlelio.mshield.sof.asymmetric.AsymmetricWithoutPin;
import com.renlelio.mshield.sof.certoper.CertOperWithoutPin;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.entity.UserCert;
import com.renlelio.mshield.sof.interfaces.MKeyResultVoCallBack;
import com.renlelio.mshield.sof.pkcs7.PKCS7WithoutPin;
import com.renlelio.mshield.sof.signature.SignatureWithoutPin;
import com.renlelio.mshield.sof.symmetric.SymmetricWithoutPin;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.BaseUtile;

import java.util.HashMap;
import java.util.List;

/**
 * 
 * 类MKeyWithoutPinCacheImpl.java 的实现描述：带口令缓存的不带Pin包M-KEY实现.
 * 
 */
public class MKeyWithoutPinCacheImpl extends MKeyWithoutPinImpl {

	public MKeyWithoutPinCacheImpl(Context context) {
		super(context);
		// Replacing both maps drops every PIN and date cached by any earlier instance, because the
		// fields are static and shared.
		BaseUiParams.hashPin = new HashMap<String, String>();
		BaseUiParams.date = new HashMap<String, String>();
		// Set after super(context), so the value left once construction ends is true regardless of
		// what the parent constructor did.
		BaseUiParams.isCache = true;
	}

	@Override
	public MKeyResultVo checkCert(String userScene) {
		return super.checkCert(userScene);
	}

	@Override
	public byte[] decMsg(String envelopData) {
		return super.decMsg(envelopData);
	}

	@Override
	public boolean deleteKey() {
		return super.deleteKey();
	}

	@Override
	public String encMsg(byte[] data) {
		return super.encMsg(data);
	}

	@Override
	public List<UserCert> getAllUserList() {
		return super.getAllUserList();
	}

	@Override
	public AsymmetricWithoutPin getAsymmetricInstance(String userScene,
			String algorithm) {
		return super.getAsymmetricInstance(userScene, algorithm);
	}

	@Override
	public CertOperWithoutPin getCertOperInstance(String userScene, String algorithm,
			String keyUsage, int algKeyLen, boolean isPersist, String oldpin,
			String newpin) {
		return super.getCertOperInstance(userScene, algorithm, keyUsage, algKeyLen, isPersist,
				oldpin, newpin);
	}

	@Override
	public MKeyResultVo getLastError() {
		return super.getLastError();
	}

	@Override
	public PKCS7WithoutPin getPKCS7Instance(String userScene, String algorithm) {
		return super.getPKCS7Instance(userScene, algorithm);
	}

	@Override
	public SignatureWithoutPin getSignatureInstance(String userScene,
			String algorithm, String signAlg) {
		return super.getSignatureInstance(userScene, algorithm, signAlg);
	}

	@Override
	public SymmetricWithoutPin getSymmetricInstance(String userScene,
			String algorithm, String symAlg) {
		return super.getSymmetricInstance(userScene, algorithm, symAlg);
	}

	@Override
	public UserCert getUserList() {
		return super.getUserList();
	}

	@Override
	public String getVersion() {
		return super.getVersion();
	}

	@Override
	public MKeyResultVo initialize(String appId, String userId, boolean isIV2) {
		return super.initialize(appId, userId, isIV2);
	}

	/**
	 * 
	 * 类的注释描述：修改口令回调(弹出框).
	 * 
	 * @param context
	 *            当前应用程序上下文对象
	 * @param callBack
	 *            回调接口
	 */

	@Override
	public void modifyPIN(Context context, MKeyResultVoCallBack callBack) {
		super.modifyPIN(context, callBack);
	}

	/**
	 * 
	 * 函数的注释描述：删除缓存中所有口令，并返回删除结果，true成功、false失败.
	 * 
	 * @return true 成功、false 失败
	 */
	public boolean removeAllPin() {
		// Before initialization no map is touched. SAR_NOT_INITIALIZE's code and description are
		// recorded through BaseUtile.setProcessCode, and false is returned.
		if (!MKeyImpl.isMKeyInit) {
			BaseUtile.setProcessCode(
					ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode(),
					ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
			return false;
		}
		// Once initialized this always returns true. It does not check whether anything was
		// cached, so clearing an already empty cache also reports success.
		BaseUiParams.removeAllUserPin();
		return true;
	}

	/**
	 * 
	 * 函数的注释描述：删除当前用户缓存的密码，并返回删除结果，true成功、false失败.
	 * 
	 * @return true 成功、false 失败
	 */
	public boolean removeUserPin() {
		// Uses the same initialization guard as removeAllPin, so before initialization the error
		// is recorded and nothing is removed.
		if (!MKeyImpl.isMKeyInit) {
			BaseUtile.setProcessCode(
					ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode(),
					ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
			return false;
		}
		// Only the entry for the static MKeyImpl.isMKeyuserId is cleared. If another instance was
		// initialized later with a different user id, that user's PIN is the one removed.
		BaseUiParams.removeUserPin(MKeyImpl.isMKeyuserId);
		return true;
	}

	@Override
	public boolean unlockPIN() {
		return super.unlockPIN();
	}
}
