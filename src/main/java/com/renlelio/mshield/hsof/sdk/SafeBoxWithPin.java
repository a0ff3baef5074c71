/*
 * Declares a synchronous certificate and key API in which nearly every call returns a
 * CCITResultVo, and operations that reach a private key, such as signing, decrypting, applying for
 * and saving certificates, take the pin as an argument. userId is taken only by HSOF_Initialize
 * and HSOF_EnumApplication, and appId also by HSOF_DeleteFile. Most other calls name no user,
 * application or container.
 */
package com.renlelio.mshield.hsof.sdk;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.interfaces.ApplyInfo;
import com.renlelio.mshield.hsof.interfaces.EncKeyInfo;

public interface SafeBoxWithPin {

	/**
	 * The extension here is given in days, whereas HSOF_DeferCert in SafeBoxWithOutPin takes
	 * months.
	 */
	CCITResultVo HSOF_DeferCert(String keyContainer, String pin, int days);
	CCITResultVo HSOF_DeleteFile(boolean isUseSoft, String appId);
	CCITResultVo HSOF_EnumApplication(String userId, String appId,boolean isUseSoft);

	CCITResultVo HSOF_EnvData(String base64UserCert,byte[] plainData,String symAlg,String asymAlg);

	CCITResultVo HSOF_DisEnvData(String algorithm,String base64Envelope,String pin);

	CCITResultVo HSOF_GenCSR(ApplyInfo applyInfo, String pin,String algorithm,int keyLen);

	CCITResultVo HSOF_Initialize(String userId, String appId, String containerName, boolean isUseSoft);

	CCITResultVo HSOF_ModifyPin(String oldPin, String newPin);

	CCITResultVo HSOF_UnLockPin();

	CCITResultVo HSOF_VerSignature(byte[] plainData, String signAlg, String signData,
								   String signCertificate);

	/**
	 * Same as the overload above, plus needDigest, which lets the caller state whether plainData
	 * still has to be hashed.
	 */
	CCITResultVo HSOF_VerSignature(byte[] plainData, String signAlg, String signData,
								   String signCertificate ,boolean needDigest);

	CCITResultVo HSOF_Sm3Hash(String plainData);

    /**
     * 签名代码
     */
	CCITResultVo HSOF_Signature(byte[] plainData,String pin,String signAlg);

    /**
     * 签名代码p7、pkcs1
     */
	CCITResultVo HSOF_Signature(byte[] plainData,String pin,String signAlg,boolean encapsulated);

    /**
     * 创建p7签名
     */
	CCITResultVo HSOF_SignatureP7(byte[] plainData,String pin, String signAlg,int mode,boolean encapsulated);

	/**
	 * isUseSoft is taken here but not by HSOF_ReissueCert, which instead names the certificate by
	 * certNo and takes an applyReason.
	 */
	CCITResultVo HSOF_ApplyCert(ApplyInfo applyInfo, String pin, String algorithm,String caFlag,int keyLen,boolean isUseSoft);

	CCITResultVo HSOF_ReissueCert(ApplyInfo info,String pin,String algorithm,String caFlag,int keyLen,String certNo,String applyReason);

	/**
	 * 保持入口  pubCerrificate - 公钥证书，priCertificate - 私钥证书，priKey - 加密私钥，encKey - 加密公钥，algorithm - 加密私钥算法，containerName - 容器名称，pin - 密码
	 */
	CCITResultVo HSOF_SaveCert(String pubCertificate,String priCertificate,String priKey,String encCertificate,String encKey,EncKeyInfo keyParam,String containerName,String pin,int algorithm);

	/**
	 * 获取pfx证书信息
	 * @return
	 */
	CCITResultVo HSOF_GetCertItemInfo();

	/**
	 * 删除密钥
	 * @return
	 */
	CCITResultVo HSOF_DeleteKey();

	/**
	 * 获取加密证书信息
	 * @return
	 */
	CCITResultVo HSOF_GetEncCertItemInfo();

	/**
	 * 导出用户证书
	 */
	CCITResultVo HSOF_ExportUserCert(int cert_type);

	/**
	 * Overload without a certificate. The next one takes it explicitly.
	 */
	CCITResultVo HSOF_AsymEncrypt(byte[] plainData, String algorithm);

	/**
	 * Takes the recipient certificate explicitly; the overload above has no certificate parameter.
	 */
	CCITResultVo HSOF_AsymEncrypt(byte[] plainData, String algorithm, String cert);

	CCITResultVo HSOF_AsymDecrypt(String pin, String algorithm, String encryptedData, boolean encKey);

	CCITResultVo HSOF_Encrypt(String symAlg,byte[] data,byte[] sessionKey);

	CCITResultVo HSOF_Decrypt(String symAlg,String encData ,byte[] sessionKey);

	/**
	 * This method and HSOF_DecMsg are the only methods in this interface that do not return
	 * CCITResultVo. Their types mirror each other, bytes to String here and String to bytes below.
	 */
	String HSOF_EncMsg(byte[] msg);

	byte[] HSOF_DecMsg(String encMsg);

	CCITResultVo HSOF_UpdateCertStatus(String caFlag,int opreateType );

	CCITResultVo HSOF_UpdateCert(String pin,String algorithm,int keyLen,String caFlag);

	/**
	 * cms验签接口
	 */
	CCITResultVo HSOF_VerifyP7(byte[] originalData, String signAlg, String p7SignData, int p7Type);

}
