/*
 * Imports a symmetric session key into a key device and then encrypts or decrypts data with it,
 * keeping the live key handle in mHSKF_agreeKey. A key is imported in one of two ways.
 * importSessionKey opens the application named by userId, verifies the PIN, opens the container
 * named by userScene and imports a Base64 key there. importSessionKeyWithSrc hands raw key bytes
 * straight to the device. encryptData and decryptData need a successful import first, otherwise
 * they report SAR_KEY_NOT_FOUNT, and every public method records its outcome in the static
 * ProcessCode.resultCode and resultDesc as well as in its return value.
 */
package com.renlelio.mshield.sof.symmetric.impl;

import com.renlelio.mshield.hskf.constant.HSKF_Constant;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;
import com.renlelio.mshield.hskf.interfaces.HSKF_AgreeKey;
import com.renlelio.mshield.hskf.interfaces.HSKF_Appliction;
import com.renlelio.mshield.hskf.interfaces.HSKF_Container;
import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.sof.constant.AlgorithmConstants;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.constant.SoResultConstant;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.symmetric.SymmetricWithPin;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.Base64Util;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.renlelio.mshield.sof.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SymmetricImpl implements SymmetricWithPin {
	/**
	 * APP用户ID
	 */
	private String userId ;
	
	
	
	/**
	 * 容器名称
	 */
	private String userScene ;
	
	
	
	/**
	 * 会话密钥ID
	 */
	private HSKF_AgreeKey mHSKF_agreeKey;
	/**
	 * Container opened by openContainer; encrypt imports the session key through it, so it must be
	 * set before that import.
	 */
	private HSKF_Container mHSKF_container;
	/**
	 * Application opened by openAppliction; openContainer and PIN verification both need it, which
	 * is why importSessionKey opens it first.
	 */
	private HSKF_Appliction mHSKF_appliction;
	private HSKF_Device mHSKF_device;
	/**
	 * 设备密钥算法
	 */
	private int asyAlg ;
	
	/**
	 * 设备密钥算法名称
	 */
	private String symName ;
	
	public SymmetricImpl(HSKF_Device mHSKF_device,String userId, String userScene,String protectMode,String symmAlgName){
		this.mHSKF_device = mHSKF_device ;
		this.userId = userId ;
		this.userScene = userScene ;
		// Both values come from the same algorithm name: asyAlg is the numeric algorithm passed to
		// key import, and symName picks the IV length in encryptData and decryptData.
		asyAlg=AlgorithmConstants.getSymmAlgBySymmAlgName(symmAlgName);
		symName=AlgorithmConstants.getSymmNameBySymmAlgName(symmAlgName);
	}

	/**
	 * 销毁会话密钥
	 */
	private void close() {
		
		// The handle is closed before the field is cleared, so a replaced or failed key is
		// released on the device; the field ends null even when there was nothing to close.
		HSKF_AgreeKey keyHandle = mHSKF_agreeKey;
		if(keyHandle != null){
			HSKF_ResCode result = keyHandle.HSKF_CloseKeyOperatin();
			LogHelper.d("----------close(keyHandle)---------->", "1SymmetricImpl_close_"+result.getResultCode());
		}
		mHSKF_agreeKey = null;
	}

	/**
	 * 打开容器并导入会话密钥
	 * @param sessionKey 会话密钥
	 * @return
	 */
	private MKeyResultVo encrypt(String sessionKey) {
		// Despite its name this method encrypts nothing: it opens the container and imports the
		// session key, and returns SAR_OK only when both succeed; any other code from
		// openContainer is returned unchanged.
		MKeyResultVo resultVo=	openContainer();
		int resultCode =resultVo.getResultCode();
		if(resultCode==ResultCodeConstant.SAR_OK.getResultCode()){
			// 会话密钥Base64解码
			byte[] sessionKeyByte =null;
			try{
				// A string that fails Base64 decoding is reported as SAR_SESSION_KEY_LEN_ERR, the
				// same code used when the device rejects the key.
				sessionKeyByte = Base64Util.decode(sessionKey);
			}catch(Exception e){
				resultVo.setResultCode(ResultCodeConstant.SAR_SESSION_KEY_LEN_ERR.getResultCode());
				resultVo.setResultDesc(ResultCodeConstant.SAR_SESSION_KEY_LEN_ERR.getResultDesc());
				return resultVo ;
			}
			
			LogHelper.e("---------asyAlg---------->", "1SymmetricImpl_encrypt_"+asyAlg);
			LogHelper.e("---------sessionKey.getBytes()---------->", "2SymmetricImpl_encrypt_...."+sessionKeyByte);
			LogHelper.e("---------会话密钥长度---------->", "3SymmetricImpl_encrypt_...."+sessionKeyByte.length);
			// The previous key is closed first, so if this import fails no key is left and later
			// encrypt or decrypt calls get SAR_KEY_NOT_FOUNT.
			this.close();
			this.mHSKF_agreeKey  = this.mHSKF_container.HSKF_ImportSessionKey(asyAlg, sessionKeyByte) ;
			if(mHSKF_agreeKey == null){
				resultCode = ResultCodeConstant.SAR_SESSION_KEY_LEN_ERR.getResultCode() ;
				resultVo.setResultCode(ResultCodeConstant.SAR_SESSION_KEY_LEN_ERR.getResultCode());
				resultVo.setResultDesc(ResultCodeConstant.SAR_SESSION_KEY_LEN_ERR.getResultDesc());
				return resultVo;
			}else{
				resultCode = ResultCodeConstant.SAR_OK.getResultCode() ;
				resultVo.setResultCode(ResultCodeConstant.SAR_OK.getResultCode());
				resultVo.setResultDesc(ResultCodeConstant.SAR_OK.getResultDesc());
			}
		}
		return resultVo;
		
	}

	/**
	 * 获取APP
	 * @return
	 */
	private MKeyResultVo openAppliction() {
		// Starts as SAR_CERT_NOT_EXIST, which stays the result when the enumeration is null or
		// lacks userId; SAR_UNKNOWN_ERR means the name was listed but opening it returned null.
		MKeyResultVo mKeyResultVo = new MKeyResultVo() ;
		mKeyResultVo.setResultCode(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode());
		mKeyResultVo.setResultDesc(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc());
		List<String> appNames=mHSKF_device.HSKF_EnumApplication();
		if(appNames != null && appNames.contains(userId)){
			this.mHSKF_appliction = mHSKF_device.HSKF_OpenApplication(userId) ;
			if(mHSKF_appliction != null){
				mKeyResultVo.setResultCode(ResultCodeConstant.SAR_OK.getResultCode());
				mKeyResultVo.setResultDesc(ResultCodeConstant.SAR_OK.getResultDesc());
			}else{
				mKeyResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
				mKeyResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
			}
		}
		return mKeyResultVo;
	}

	/**
	 * 获取容器
	 * @return
	 */
	private MKeyResultVo openContainer() {
		MKeyResultVo mKeyResultVo = new MKeyResultVo() ;
		mKeyResultVo.setResultCode(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode());
		mKeyResultVo.setResultDesc(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc());
		// Needs openAppliction to have succeeded earlier; with no application the result stays
		// SAR_CERT_NOT_EXIST, as it does when userScene is not among the enumerated container
		// names.
		if(this.mHSKF_appliction != null){
			List<String> containerNames= this.mHSKF_appliction.HSKF_EnumContainer() ;
			if(containerNames != null && containerNames.contains(userScene)){
				this.mHSKF_container =this.mHSKF_appliction.HSKF_OpenContainer(userScene) ;
				if(this.mHSKF_container != null){
					mKeyResultVo.setResultCode(ResultCodeConstant.SAR_OK.getResultCode());
					mKeyResultVo.setResultDesc(ResultCodeConstant.SAR_OK.getResultDesc());
				}else{
					mKeyResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
					mKeyResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
				}
			}
		}
		return mKeyResultVo;
	}
    /**
     * 指定会话密钥解密
     *
     * @param encryptData
     * @return
     */
	@Override
	public byte[] decryptData(String encryptData) {
		MKeyResultVo resultVo;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("encryptData", encryptData);
		// A failing parameter check puts its own code into ProcessCode and returns null before the
		// key is touched.
		resultVo = StringUtil.checkSOFParams(params);
		if (resultVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()) {
			ProcessCode.resultCode = resultVo.getResultCode();
			ProcessCode.resultDesc = resultVo.getResultDesc();
			return null;
		}
		
		LogHelper.d("-------入参encryptData------->", "1SymmetricImpl_decryptData_"+encryptData);
		
		// No key is present before any import or after a failed encryption or decryption has
		// closed it.
		if (mHSKF_agreeKey == null){
			ProcessCode.resultCode = ResultCodeConstant.SAR_KEY_NOT_FOUNT.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_KEY_NOT_FOUNT.getResultDesc();
			return null;
		}

        byte[] initVector = null;
        // The IV length follows the block size: SM4 and AES get the 16-byte string and any other
        // algorithm gets the 8-byte one. encryptData uses the same strings, so its output decrypts
        // here with the same key.
        if("SM4".equals(symName) || "AES".equals(symName)){
        	initVector = new String("asdqwerfdxcvasdf").getBytes();
        }else{
        	initVector = new String("asdqwerf").getBytes();
        }

        byte[] decryptData = null;
        // 解密初始化
        HSKF_ResCode resCode = mHSKF_agreeKey.HSKF_DecryptInit(initVector , 0 ,0 );
        LogHelper.d("----------解密初始化结果码---------->", "2SymmetricImpl_decryptData_...."+resCode.getResultCode());
        if (resCode.getResultCode()== ResultCodeConstant.SAR_OK.getResultCode()) {
        	byte[] encryptDataByte =null;
        	try{
        		encryptDataByte = Base64Util.decode(encryptData);
        	}catch(Exception e){
        		ProcessCode.resultCode = ResultCodeConstant.SAR_SYM_DEC_FAILED.getResultCode();
        		ProcessCode.resultDesc = ResultCodeConstant.SAR_SYM_DEC_FAILED.getResultDesc();
        		return null ;
        	}
            LogHelper.d("----------encryptDataByte---------->", "3SymmetricImpl_decryptData_"+encryptDataByte);
            // 单组数据解密
            decryptData = mHSKF_agreeKey.HSKF_Decrypt(encryptDataByte);
            LogHelper.d("----------解密结果码---------->", "4SymmetricImpl_decryptData_"+resCode.getResultCode());
		}else{
			ProcessCode.resultCode = ResultCodeConstant.SAR_SYM_DEC_FAILED.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_SYM_DEC_FAILED.getResultDesc();
			return null;
		}

        // Only a null result from the device closes the key, so after one failed decryption the
        // caller must import a key again.
        if (decryptData == null) {
        	ProcessCode.resultCode = ResultCodeConstant.SAR_SYM_DEC_FAILED.getResultCode();
        	ProcessCode.resultDesc = ResultCodeConstant.SAR_SYM_DEC_FAILED.getResultDesc();
			// 销毁会话密钥
			this.close();
            return null;
        }
        LogHelper.d("---------解密后的值-------->", "5SymmetricImpl_decryptData_"+"-->>"+decryptData);
        // At this point decryptData is non-null, so the status becomes SAR_OK.
        if (decryptData != null) {
			// 结果不为空时才更新成功信息。
			ProcessCode.resultCode = ResultCodeConstant.SAR_OK.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_OK.getResultDesc();
		}
        return decryptData;
	}

    /**
     * 指定会话密钥加密
     *
     * @param inputData
     * @return
     */
	@Override
	public String encryptData(byte[] inputData) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inputData", inputData);
		MKeyResultVo resultVo = StringUtil.checkSOFParams(params);
		if (resultVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()) {
			ProcessCode.resultCode = resultVo.getResultCode();
			ProcessCode.resultDesc = resultVo.getResultDesc();
			return null;
		}
		// Same precondition as decryptData: a key must have been imported and not closed by a
		// failure.
		if(mHSKF_agreeKey == null){
			ProcessCode.resultCode = ResultCodeConstant.SAR_KEY_NOT_FOUNT.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_KEY_NOT_FOUNT.getResultDesc();
			return null;
		}

        byte[] initVector = null ;
        
        /*
         * 加密初始化
         * 需要接口提供加密算法类型和算法模式
         * SM4 和 AES 算法的初始化向量转换Byte数组是16位
         */
        if("SM4".equals(symName) || "AES".equals(symName)){
        	initVector = new String("asdqwerfdxcvasdf").getBytes() ;
        }else{
        	initVector = new String("asdqwerf").getBytes() ;
        }
        String str_encryptData = null ;
        // 初始化
        HSKF_ResCode resCode_EncryptInit = mHSKF_agreeKey.HSKF_EncryptInit(initVector , 0 ,0);
        LogHelper.d("--------resultCode------------>", "1SymmetricImpl_encryptData_...."+resCode_EncryptInit.getResultCode());
		
		if (resCode_EncryptInit.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
			
			// 单组数据加密
			byte[] encryptData = mHSKF_agreeKey.HSKF_Encrypt(inputData );
			LogHelper.d("--------单组数据加密结果------------>", "2SymmetricImpl_encryptData_...."+resCode_EncryptInit.getResultCode());
			// A null ciphertext closes the key, just as a failed decryption does, so a new import
			// is needed before the next call.
			if (encryptData == null) {
				ProcessCode.resultCode = ResultCodeConstant.SAR_SYM_ENC_FAILED.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_SYM_ENC_FAILED.getResultDesc();
				// 销毁会话密钥
				this.close();
				return null;
			}
			// The ciphertext is returned as a Base64 string, the form decryptData decodes. The
			// status is set to SAR_OK only when that string is non-null.
			str_encryptData = Base64Util.Transformation(encryptData) ; 
			
			LogHelper.d("--------str------------>", "3SymmetricImpl_encryptData_...."+str_encryptData);
			// 结果不为空时才更新成功信息。
			if (str_encryptData != null) {
				ProcessCode.resultCode = ResultCodeConstant.SAR_OK.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_OK.getResultDesc();
			}
		}else{
			ProcessCode.resultCode = ResultCodeConstant.SAR_SYM_ENC_FAILED.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_SYM_ENC_FAILED.getResultDesc();
			return null;
		}
		return str_encryptData;
	}
    /**
     * 导入会话密钥
     * @param sessionKey
     * @param pin
     * @return
     */
	@Override
	public boolean importSessionKey(String sessionKey, String pin) {
		MKeyResultVo resultVo;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sessionKey", sessionKey);
		params.put("pin", pin);
		resultVo = StringUtil.checkSOFParams(params);
		if (resultVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()) {
			ProcessCode.resultCode = resultVo.getResultCode();
			ProcessCode.resultDesc = resultVo.getResultDesc();
			return false;
		}
		resultVo = this.openAppliction() ;
		if(resultVo.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()){
			// The verification code is mapped to an SOF result and stored at once, so a wrong PIN
			// leaves that mapped status in ProcessCode when false is returned.
			HSKF_ResCode mHSKF_ResCode =this.mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, pin);
			resultVo = SoResultConstant.transferSOFResultVo(mHSKF_ResCode.getResultCode()) ;
			ProcessCode.resultCode = resultVo.getResultCode();
			ProcessCode.resultDesc = resultVo.getResultDesc();
			// Only a zero verification code leads on to opening the container and importing the
			// key; the import's result then overwrites ProcessCode.
			if(mHSKF_ResCode.getResultCode() == 0){
				resultVo = this.encrypt(sessionKey) ;
				ProcessCode.resultCode = resultVo.getResultCode();
				ProcessCode.resultDesc = resultVo.getResultDesc();
				if(resultVo.getResultCode()==ResultCodeConstant.SAR_OK.getResultCode()){
					// The PIN is cached per userId only after the key import succeeds;
					// SymmetricWithoutPinImpl reads this cache to skip its PIN dialog.
					BaseUiParams.addUserPin(this.userId, pin);
				}else{
					return false ;
				}
			}else{
				return false ;
			}
		}else{
			ProcessCode.resultCode = resultVo.getResultCode();
			ProcessCode.resultDesc = resultVo.getResultDesc();
			return false ;
		}
		return true ;
	}
    /**
     * 导入明文会话密钥
     * @param sessionKeyBytes
     * @return
     */
	@Override
	public boolean importSessionKeyWithSrc(byte[] sessionKeyBytes) {
		MKeyResultVo resultVo;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sessionKey", sessionKeyBytes);
		resultVo = StringUtil.checkSOFParams(params);
		if (resultVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()) {
			ProcessCode.resultCode = resultVo.getResultCode();
			ProcessCode.resultDesc = resultVo.getResultDesc();
			return false;
		}
		LogHelper.i("-----sessionKey------->", "1SymmetricImpl_importSessionKeyWithSrc_"+sessionKeyBytes);
		LogHelper.i("-----sessionKeyByteLenth------->", "2SymmetricImpl_importSessionKeyWithSrc_"+sessionKeyBytes.length);

		// 只支持最长24字节的对称密钥
		if(24 < sessionKeyBytes.length){
			// A key longer than 24 bytes is rejected with SAR_IN_DATA_ERR before the current key
			// is touched.
			ProcessCode.resultCode = ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc();
			return false;
		}

		// The device receives a fixed 30-byte buffer with the key at the start and zeros after it;
		// for a 16-byte key, bytes 0 to 15 hold the key and bytes 16 to 29 are zero.
		byte key[] = new byte[30];
		System.arraycopy(sessionKeyBytes, 0, key, 0, sessionKeyBytes.length);

		LogHelper.i("-----sessionKeyByteLenth2------->", "3SymmetricImpl_importSessionKeyWithSrc_"+sessionKeyBytes.length);
		key[sessionKeyBytes.length] = 0;
		for(int i = sessionKeyBytes.length + 1; i < 30; i ++) {
			key[i] = 0;
		}

		// The old key is closed before the new one is set, so a null result leaves no key and
		// reports SAR_UNKNOWN_ERR.
		this.close();
		this.mHSKF_agreeKey = this.mHSKF_device.HSKF_SetSymmKey(key, asyAlg);
		if(this.mHSKF_agreeKey == null){
			ProcessCode.resultCode = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc();
			return false ;
		}else{
			ProcessCode.resultCode = ResultCodeConstant.SAR_OK.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_OK.getResultDesc() ;
			return  true ;
		}
	}

}
