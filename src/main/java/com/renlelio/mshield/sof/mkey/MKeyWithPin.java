package com.renlelio.mshield.sof.mkey;

import com.renlelio.mshield.sof.asymmetric.AsymmetricWithPin;
import com.renlelio.mshield.sof.certoper.CertOperWithPin;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.entity.UserCert;
import com.renlelio.mshield.sof.pkcs7.PKCS7WithPin;
import com.renlelio.mshield.sof.signature.SignatureWithPin;
import com.renlelio.mshield.sof.symmetric.SymmetricWithPin;

import java.util.List;

/**
 * 
 * 类MKeyWithPin.java 的实现描述：密码M-KEY定义接口.
 * 
 */
public interface MKeyWithPin {

	/**
	 * 
	 * 函数的注释描述：M-KEY初始化，需要填写应用ID、用户ID，并传入IV2标识
	 * 
	 * @param appId
	 *            应用ID
	 * @param userId
	 *            用户ID
	 * @param isIV2
	 *            IV2标识（true:1；false:0，传给设备初始化）
	 * @return 初始化结果
	 */
	MKeyResultVo initialize(String appId, String userId, boolean isIV2);

	/**
	 * 
	 * 函数的注释描述：获取证书操作的封装类.
	 * 
	 * @return CertOperWithPin接口
	 */
	CertOperWithPin getCertOperInstance(String userScene, String algorithm,
			String caFlag, int algKeyLen, boolean isDouble, String oldpin,
			String newpin);

	/**
	 * 
	 * 函数的注释描述：解密函数.
	 * 
	 * @param envelopData
	 *            国密信封
	 * @return 原文
	 */
	byte[] decMsg(String envelopData);

	/**
	 * 
	 * 类的注释描述：密钥协商封装类.
	 * 
	 * @param userScene
	 *            用户场景
	 * @param algorithm
	 *            算法
	 * @return AsymmetricWithPin接口
	 */
	AsymmetricWithPin getAsymmetricInstance(String userScene, String algorithm);

	/**
	 * 
	 * 类的注释描述：加密函数.
	 * 
	 * @param data
	 *            原文
	 * @return String 国密信封
	 */
	String encMsg(byte[] data);

	/**
	 * 
	 * 类的注释描述：Pkcs7封装类.
	 * 
	 * @param userScene
	 *            用户场景
	 * @param algorithm
	 *            算法
	 * @return PKCS7WithPin接口
	 */
	PKCS7WithPin getPKCS7Instance(String userScene, String algorithm);

	/**
	 * 
	 * 类的注释描述：签名验签的封装类.
	 * 
	 * @param userScene
	 *            用户场景
	 * @param algorithm
	 *            算法
	 * @param signAlg
	 *            签名算法
	 * @return SignatureWithPin接口
	 */
	SignatureWithPin getSignatureInstance(String userScene, String algorithm,
			String signAlg);

	/**
	 * 
	 * 类的注释描述：对称加密的封装类.
	 * 
	 * @param userScene
	 *            用户场景
	 * @param algorithm
	 *            算法
	 * @param symAlg
	 *            对称算法
	 * @return SymmetricWithPin接口
	 */
	SymmetricWithPin getSymmetricInstance(String userScene, String algorithm,
			String symAlg);

	/**
	 * 
	 * 函数的注释描述：用于检测证书是否有效.
	 * 
	 * @param userScene
	 *            用户场景，必传值
	 * @return 检测结果
	 */
	MKeyResultVo checkCert(String userScene);

	/**
	 * 
	 * 函数的注释描述：修改密码.
	 * 
	 * @param oldPass
	 *            旧密码
	 * @param newPass
	 *            新密码
	 * @return true 成功、false 失败
	 */
	boolean modifyPIN(String oldPass, String newPass);

	/**
	 * 
	 * 函数的注释描述：解锁PIN码.
	 * 
	 * @return true 成功、false 失败
	 */
	boolean unlockPIN();

	/**
	 * 
	 * 函数的注释描述：获取证书列表.
	 * 
	 * @return UserCert
	 */
	UserCert getUserList();

	/**
	 * 
	 * 类的注释描述：获取所有的证书列表.
	 * 
	 * @return List
	 */
	List<UserCert> getAllUserList();

	/**
	 * 
	 * 函数的注释描述：删除D盾设备中证书.
	 * 
	 * @param isIV2
	 *            IV2标识
	 * @param appId
	 *            应用ID
	 * @return true 成功、false 失败
	 */
	boolean deleteFile(boolean isIV2, String appId);

	/**
	 * 
	 * 类的注释描述：擦除所有证书和密钥.
	 * 
	 * @return true 成功、false 失败
	 */
	boolean deleteKey();

	/**
	 * 
	 * 类的注释描述：M-KEY枚举.
	 * 
	 * @return 枚举结果
	 */
	MKeyResultVo enumApplication(boolean isIV2, String appId, String userId);

	/**
	 * 
	 * 函数的注释描述：获取最后一次操作的错误码及错误描述.
	 * 
	 * @return MKeyResultVo
	 */
	MKeyResultVo getLastError();

	/**
	 * 
	 * 函数的注释描述：获取SDK版本号.
	 * 
	 * @return String
	 */
	String getVersion();
}
