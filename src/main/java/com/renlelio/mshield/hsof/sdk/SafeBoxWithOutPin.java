package com.renlelio.mshield.hsof.sdk;

import android.content.Context;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.interfaces.ApplyInfo;
import com.renlelio.mshield.hsof.interfaces.EncKeyInfo;
import com.renlelio.mshield.hsof.interfaces.ResultCallBack;

/**
 * Methods taking a Context and ResultCallBack return void and report only through the callback.
 * The others return a CCITResultVo directly. HSOF_ApplyCert and HSOF_SaveCert still
 * take a pin argument.
 */
public interface SafeBoxWithOutPin {

    CCITResultVo HSOF_EnvData(String certB64, byte[] plainData, String symAlg, String mehtod);

    /**
     * The result arrives only through callBack. Unlike the version in SafeBoxWithPin, it takes no
     * pin.
     */
    void HSOF_DisEnvData(String base64Envelope, Context context, String algorithm, ResultCallBack callBack);

    void HSOF_GenCSR(Context context, ApplyInfo applyInfo, String keyName, int alg, boolean isUseSoft, ResultCallBack callBack);

    CCITResultVo HSOF_Initialize(String userId, String appId, String product, boolean isUseSoft);

    CCITResultVo HSOF_UnLockPin();

    boolean removeUserPin();

    boolean removeAllPin();

    /**
     * Shorter overload without needDigest, which leaves that choice to the implementation. The
     * next overload lets the caller set it.
     */
    CCITResultVo HSOF_VerSignature(byte[] plainData, String algorithm, String signature,
                                          String signCert);

    CCITResultVo HSOF_VerSignature(byte[] plainData, String algorithm, String signature,
                                          String signCert, boolean needDigest);

    CCITResultVo HSOF_Sm3Hash(String inData);

    /**
     * Overload without an algorithm. The three-argument form lets the caller name one explicitly.
     */
    CCITResultVo HSOF_AsymEncrypt(byte[] originalData, String inCert);

    CCITResultVo HSOF_Encrypt(String inKeyValue, byte[] originalData,
                                     byte[] inKeyInitialData);

    CCITResultVo HSOF_GetCertItemInfo();

    CCITResultVo HSOF_DeleteKey();

    CCITResultVo HSOF_GetEncCertItemInfo();

    CCITResultVo HSOF_ExportUserCert(int cert_type);

    CCITResultVo HSOF_AsymEncrypt(byte[] originalData,
                                         String inCert, String algorithm);

    CCITResultVo HSOF_Decrypt(String inKeyValue, String algorithm,
                                     byte[] encryptedData);

    void HSOF_AsymDecrypt(Context context, String encryptedData, String algorithm, boolean isUseSoft, boolean isPost, ResultCallBack callBack);

    /**
     * This pair returns a plain String and byte[] rather than CCITResultVo, so neither carries a
     * result code.
     */
    String HSOF_EncMsg(byte[] msg);

    byte[] HSOF_DecMsg(String encMsg);

    CCITResultVo HSOF_UpdateCertStatus(String newCert, int opreateType);

    /**
     * @param originalData      待签名原文
     * @param signKey         证书主题（alias）
     * @descripe：签名（异步方式）
     */
    void HSOF_Signature(Context context, byte[] originalData, String signKey, boolean isUseSoft, ResultCallBack callBack);

    /**
     * @param originalData      待签名原文
     * @param signKey         证书主题（alias）
     * @param encapsulated    p7签名是否包含原文
     * @descripe：签名（异步方式）
     */
    void HSOF_Signature(Context context, byte[] originalData, String signKey, boolean isUseSoft, boolean encapsulated, ResultCallBack callBack);
    /**
     * @param originalData      待签名原文
     * @param signKey         证书主题（alias）
     * @descripe：p7签名（异步方式）
     */
    void HSOF_SignatureP7(Context context, byte[] originalData, String signKey, boolean isUseSoft, int mode, boolean p7, ResultCallBack callBack);

    /**
     * @param originalData      原文
     * @param p7SignData      p7签名
     * @param signCertData     base64编码签名证书
     * @descripe：验签
     */
    CCITResultVo HSOF_VerifyP7(byte[] originalData, String p7SignData, String signCertData, int mode);

    /**
     * @param containerName 密钥容器名
     * @param pin           业务安全保护用户密码
     * @descripe：申请证书（异步方式）
     */
    void HSOF_ApplyCert(Context context, ApplyInfo info, String pin, String containerName,    int keyUsge, boolean isPost, boolean encrypt, ResultCallBack callBack);

    /**
     * @descripe：重签证书（异步方式）
     */
    void HSOF_ReissueCert(Context context, ApplyInfo applyInfo, String pin, String containerName, int alg, boolean isUseSoft, String sKeyId, String vKeyId, ResultCallBack callBack);

    /**
     * @param pubCert       公钥证书
     * @param priCert       私钥证书
     * @param encCert       加密证书
     * @param priKey        加密私钥
     * @param containerName 容器名称
     * @param pin           业务安全保护用户密码
     * @descripe：更新（更新密钥容器）
     */
    void HSOF_SaveCert(Context context, String pubCert, String priCert, String priKey, String encCert, EncKeyInfo encInfo, String containerName, String pin, int keyLength, boolean isUseSoft, ResultCallBack callBack);

    /**
     * @param months        证书延期月份
     * @param containerName 容器名称
     * @descripe：证书延期
     */
    void HSOF_DeferCert(Context context, String containerName, boolean isUseSoft, int months, ResultCallBack callBack);
    /**
     * @param newCert  更新后的新证书
     * @param status 证书状态
     * @param containerName 容器名称
     * @descripe：更新
     */
    void HSOF_UpdateCert(Context context, String containerName, int status, String newCert, boolean isUseSoft, ResultCallBack callBack);

    /**
     * @descripe：修改密码
     */
    void HSOF_ModifyPin(Context context, boolean isUseSoft, ResultCallBack callBack);

}
