/*
 * Runs symmetric operations on a SymmetricImpl without the caller supplying a PIN. Encryption,
 * decryption and raw key import go straight to the delegate. PIN-based import takes the PIN cached
 * for userId or, when none is cached, asks for one through an input dialog and hashes it with
 * sm3Hash before importing. Its outcome goes to a callback instead of being returned.
 */
package com.renlelio.mshield.sof.symmetric.impl;

import android.content.Context;

import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.interfaces.MKeyResultVoCallBack;
import com.renlelio.mshield.sof.symmetric.SymmetricWithPin;
import com.renlelio.mshield.sof.symmetric.SymmetricWithoutPin;
import com.renlelio.mshield.sof.ui.base.BaseDialog;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.StringUtil;

/**
 *  不带PIN码操作的实现类
 */
public class SymmetricWithoutPinImpl implements SymmetricWithoutPin{
    /**
     * 接口简单实现类
     */
    private SymmetricWithPin symmetricWithPin;
    /**
     * 上下文
     */
    private Context mContext;
    
    /**
	 * APP用户ID
	 */
	private String userId ;
	/**
     * 接口的句柄
     */
    private HSKF_Device mHSKF_device;
    /**
     * 构造方法
     * @param mContext 上下文
     * @param mHSKF_device SKF接口提供句柄
     * @param userId 用户ID
     * @param userScene 用户场景
     * @param protectMode 对象密钥保护模式
     * @param symmAlgName 加密算法和加密模式
     */
    public SymmetricWithoutPinImpl(Context mContext,HSKF_Device mHSKF_device,String userId, String userScene,String protectMode,String symmAlgName) {
        // The delegate is a plain SymmetricImpl, which does not hash PINs, so any PIN must already
        // be hashed when it reaches the delegate.
        this.symmetricWithPin = new SymmetricImpl(mHSKF_device,userId,userScene,protectMode,symmAlgName);
        this.mContext = mContext ;
        this.userId = userId ;
        this.mHSKF_device = mHSKF_device ;
    }


    /**
     * 指定会话密钥解密
     *
     * @param encryptData
     * @return
     */
    @Override
    public byte[] decryptData(String encryptData) {
        return this.symmetricWithPin.decryptData(encryptData);
    }

    /**
     * 指定会话密钥加密
     *
     * @param inputData
     * @return
     */
    @Override
    public String encryptData(byte[] inputData) {
        return this.symmetricWithPin.encryptData(inputData);
    }

    /**
     * 导入会话密钥
     * @param mContext
     * @param sessionKey
     * @param mKeyResultVoCallBack
     */
    @Override
    public void importSessionKey(Context mContext, String sessionKey, MKeyResultVoCallBack mKeyResultVoCallBack) {
        this.mContext = mContext ;
        // A cached PIN is the value SymmetricImpl stored after a successful import, and on this
        // class's own path that value is already hashed, so it is passed on without hashing again.
        String userPin = BaseUiParams.getUserPin(this.userId);
		if(StringUtil.isEmpty(userPin)){
			BaseUiParams.showInputPinDialog(this.mContext, new BaseDialog.AgreeListener() {
				@Override
				public void onResult(String userPin) {
					// The dialog signals cancellation with an empty string; the callback then gets
					// SAR_USER_CANCEL_OPERATION and no import is attempted.
					if(userPin.equals("")){//用户取消
						MKeyResultVo mKeyResultVo = new MKeyResultVo() ;
						mKeyResultVo.setResultCode(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultCode());
						mKeyResultVo.setResultDesc(ResultCodeConstant.SAR_USER_CANCEL_OPERATION.getResultDesc());
						mKeyResultVoCallBack.resultCallBack(mKeyResultVo);
					}else{
						userPin = BaseUtile.sm3Hash(userPin,mHSKF_device) ;
						importSessionKey(userPin, sessionKey, mKeyResultVoCallBack);
					}
				}
			});
		}else{
			importSessionKey(userPin, sessionKey, mKeyResultVoCallBack);
		}
    }

    /**
     * 导入明文会话密钥
     * @param sessionKeyBytes
     * @return
     */
    @Override
    public boolean importSessionKeyWithSrc(byte[] sessionKeyBytes) {
        return this.symmetricWithPin.importSessionKeyWithSrc(sessionKeyBytes) ;
    }

    /**
     * 导入会话密钥
     * @param userPin
     * @param sessionKey
     * @param mKeyResultVoCallBack
     */
    public void importSessionKey(String userPin,String sessionKey, MKeyResultVoCallBack mKeyResultVoCallBack){
        //对称密钥导入
        this.symmetricWithPin.importSessionKey(sessionKey, userPin);
        // The callback's result is built from the status that importSessionKey left in the static
        // ProcessCode fields, so it is read right after that call.
        MKeyResultVo mKeyResultVo = new MKeyResultVo() ;
        mKeyResultVo.setResultDesc(ProcessCode.resultDesc);
        mKeyResultVo.setResultCode(ProcessCode.resultCode);
        mKeyResultVoCallBack.resultCallBack(mKeyResultVo);
    }
}
