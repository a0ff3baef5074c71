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
	 * 函数的注释描述：M-KEY初始化，需要填写IP地址、端口号、或D盾设备地址,并传入是否链接M-KEY标识（true设备、false本地加密存储）
	 * 
	 * @param address
	 *            地址
	 * @param port
	 *            端口号
	 * @param isDevice
	 *            是否连接设备（true:连接M-KEY设备；false:连接本地加密存储）
	 * @return 初始化结果
	 */
	MKeyResultVo initialize(String address, String port, boolean isDevice);

	/**
	 * 
	 * 函数的注释描述：获取证书操作的封装类.
	 * 
	 * @return CertOperWithPin接口
	 */
	CertOperWithPin getCertOperInstance(String userID, String cert,
			String prikey, int type, boolean flag, String oldpin,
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
	 * @param privateKeyId
	 *            协商私钥的id
	 * @param options
	 *            第几对密钥 1 加密，2 签名
	 * @return AsymmetricWithPin接口
	 */
	AsymmetricWithPin getAsymmetricInstance(String privateKeyId, String options);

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
	 * @param priCertID
	 *            用户证书ID
	 * @param priKeyID
	 *            用户私钥ID
	 * @return PKCS7WithPin接口
	 */
	PKCS7WithPin getPKCS7Instance(String priCertID, String priKeyID);

	/**
	 * 
	 * 类的注释描述：签名验签的封装类.
	 * 
	 * @param useralg
	 *            摘要算法，名称支持SHA1/SM3
	 * @param prikeyID
	 *            用户私钥ID
	 * @param sigCertID
	 *            签名证书ID
	 * @return SignatureWithPin接口
	 */
	SignatureWithPin getSignatureInstance(String useralg, String prikeyID,
			String sigCertID);

	/**
	 * 
	 * 类的注释描述：对称加密的封装类.
	 * 
	 * @param spiAlgID
	 *            加密算法
	 * @param userAlgID
	 *            分组模式
	 * @param userPublicKey
	 *            加密用对称密钥
	 * @return SymmetricWithPin接口
	 */
	SymmetricWithPin getSymmetricInstance(String spiAlgID, String userAlgID,
			String userPublicKey);

	/**
	 * 
	 * 函数的注释描述：用于检测证书是否有效.
	 * 
	 * @param usercert
	 *            用户证书，必传值
	 * @return 检测结果
	 */
	MKeyResultVo checkCert(String usercert);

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
	 * @param type
	 *            删除标识
	 * @param userId
	 *            用户标识
	 * @return true 成功、false 失败
	 */
	boolean deleteFile(boolean type, String userId);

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
	MKeyResultVo enumApplication(boolean isDevice, String address, String port);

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
