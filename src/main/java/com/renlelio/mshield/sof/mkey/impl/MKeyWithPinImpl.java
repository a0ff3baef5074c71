/*
 * Implements the PIN-carrying M-KEY interface by passing almost every call unchanged to MKeyImpl.
 * Only two methods differ. getVersion returns the constant ConstantPartOfConfig.sdk_version
 * instead of asking the parent. modifyPIN replaces the old and new PINs with the result of
 * BaseUtile.sm3Hash using hskf_device before the parent sees them, but only while isMKeyInit is
 * true. The constructor also switches the shared isCache flag off.
 */
package com.renlelio.mshield.sof.mkey.impl;

import android.content.Context;

import com.renlelio.mshield.sof.asymmetric.AsymmetricWithPin;
import com.renlelio.mshield.sof.certoper.CertOperWithPin;
import com.renlelio.mshield.sof.constant.ConstantPartOfConfig;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.entity.UserCert;
import com.renlelio.mshield.sof.pkcs7.PKCS7WithPin;
import com.renlelio.mshield.sof.signature.SignatureWithPin;
import com.renlelio.mshield.sof.symmetric.SymmetricWithPin;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.StringUtil;

import java.util.List;

/**
 * 
 * 类MKeyWithPinImpl.java
 * 的实现描述：修改密码时口令先经BaseUtile.sm3Hash(pass, MKeyImpl.hskf_device)处理;
 * 
 */
public class MKeyWithPinImpl extends MKeyImpl {

	/**
	 * isCache is set after super(context), so once construction ends it is false for every
	 * instance that reads BaseUiParams.
	 */
	public MKeyWithPinImpl(Context context) {
		super(context);
		BaseUiParams.isCache = false;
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
	public MKeyResultVo enumApplication(boolean isIV2, String appId,
			String userId) {
		return super.enumApplication(isIV2, appId, userId);
	}

	@Override
	public List<UserCert> getAllUserList() {
		return super.getAllUserList();
	}

	@Override
	public AsymmetricWithPin getAsymmetricInstance(String userScene,
			String algorithm) {
		return super.getAsymmetricInstance(userScene, algorithm);
	}

	@Override
	public CertOperWithPin getCertOperInstance(String userScene, String algorithm,
			String caFlag, int algKeyLen, boolean isDouble, String oldpin,
			String newpin) {
		return super.getCertOperInstance(userScene, algorithm, caFlag, algKeyLen, isDouble,
				oldpin, newpin);
	}

	@Override
	public MKeyResultVo getLastError() {
		return super.getLastError();
	}

	@Override
	public PKCS7WithPin getPKCS7Instance(String userScene, String algorithm) {
		return super.getPKCS7Instance(userScene, algorithm);
	}

	@Override
	public SignatureWithPin getSignatureInstance(String userScene,
			String algorithm, String signAlg) {
		return super.getSignatureInstance(userScene, algorithm, signAlg);
	}

	@Override
	public SymmetricWithPin getSymmetricInstance(String userScene,
			String algorithm, String symAlg) {
		return super.getSymmetricInstance(userScene, algorithm, symAlg);
	}

	@Override
	public UserCert getUserList() {
		return super.getUserList();
	}

	@Override
	public String getVersion() {
		return ConstantPartOfConfig.sdk_version;
	}

	@Override
	public MKeyResultVo initialize(String appId, String userId, boolean isIV2) {
		return super.initialize(appId, userId, isIV2);
	}

	@Override
	public boolean modifyPIN(String oldPass, String newPass) {
		// When isMKeyInit is false, no hashing happens and the raw strings reach super.modifyPIN
		// unchanged.
		if (isMKeyInit) {
			// A PIN that StringUtil.isEmpty judges empty is passed on as is rather than hashed.
			// For example, an empty oldPass stays empty while a newPass of 1234 is replaced by its
			// hash.
			if (!StringUtil.isEmpty(oldPass)) {
				oldPass = BaseUtile.sm3Hash(oldPass, hskf_device);
			}
			if (!StringUtil.isEmpty(newPass)) {
				newPass = BaseUtile.sm3Hash(newPass, hskf_device);
			}
		}
		return super.modifyPIN(oldPass, newPass);
	}

	@Override
	public boolean unlockPIN() {
		return super.unlockPIN();
	}
}
