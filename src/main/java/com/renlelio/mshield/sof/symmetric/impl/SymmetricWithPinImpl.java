package com.renlelio.mshield.sof.symmetric.impl;

import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.StringUtil;

/**
 * 带PIN码操作的实现类
 */
public class SymmetricWithPinImpl extends SymmetricImpl{

    /**
     * 接口的句柄
     */
    private HSKF_Device mHSKF_device;

    /**
     * 构造方法
     * @param mHSKF_device SKF接口提供句柄
     * @param userId 用户ID
     * @param userScene 用户场景
     * @param protectMode 对象密钥保护模式
     * @param symmAlgName 加密算法和加密模式
     */
    public SymmetricWithPinImpl(HSKF_Device mHSKF_device,String userId, String userScene,String protectMode,String symmAlgName){
        super(mHSKF_device,userId,userScene,protectMode,symmAlgName);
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
        return super.decryptData(encryptData) ;
    }

    /**
     * 指定会话密钥加密
     *
     * @param inputData
     * @return
     */
    @Override
    public String encryptData(byte[] inputData) {
        return super.encryptData(inputData) ;
    }

    /**
     * 导入会话密钥
     * @param sessionKey
     * @param pin
     * @return
     */
    @Override
    public boolean importSessionKey(String sessionKey, String pin) {
        if(!StringUtil.isEmpty(pin)){
            pin = BaseUtile.sm3Hash(pin,mHSKF_device) ;
        }
        return super.importSessionKey(sessionKey, pin) ;
    }

    /**
     * 导入明文会话密钥
     * @param sessionKeyBytes
     * @return
     */
    @Override
    public boolean importSessionKeyWithSrc(byte[] sessionKeyBytes) {
        return super.importSessionKeyWithSrc(sessionKeyBytes) ;
    }
}
