/*
 * Runs the certificate lifecycle for one user and scene on a cryptographic device: apply, reissue,
 * update, defer, save, export, read and change status. Public methods check the network and their
 * parameters, then open or create the application named by userId and the container named by
 * userScene. Both handles are cached in fields that the private helpers use directly, so
 * getApplication must run before getContainer, and both before any helper. Helpers build a CSR or
 * P10 request, send it through ExternalITFService, map the reply to a result code and, on success,
 * import the returned material via localSaveCert.
 */
package com.renlelio.mshield.sof.certoper.impl;

import android.content.Context;
import android.util.Base64;

import com.renlelio.mshield.hskf.constant.HSKF_Constant;
import com.renlelio.mshield.hskf.entity.HSKF_GetContianerType;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;
import com.renlelio.mshield.hskf.interfaces.HSKF_Appliction;
import com.renlelio.mshield.hskf.interfaces.HSKF_Container;
import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.sof.business.handle.service.ExternalITFService;
import com.renlelio.mshield.sof.business.handle.service.impl.ExternalITFServiceImpl;
import com.renlelio.mshield.sof.certoper.CertOperWithPin;
import com.renlelio.mshield.sof.constant.AlgorithmConstants;
import com.renlelio.mshield.sof.constant.NetResultConstant;
import com.renlelio.mshield.sof.constant.ParamConstant;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.constant.SoResultConstant;
import com.renlelio.mshield.sof.entity.ApplyCertResultVo;
import com.renlelio.mshield.sof.entity.CertInfo;
import com.renlelio.mshield.sof.entity.EncKeyInfo;
import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.sof.entity.GenCSRResultVo;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.sof.mkey.impl.MKeyImpl;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.ASN1MethodsUtil;
import com.renlelio.mshield.sof.utils.Base64Util;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.renlelio.mshield.sof.utils.StringUtil;
import com.renlelio.mshield.sof.utils.SystemInfoUtil;
import com.renlelio.mshield.sof.utils.network.entity.NetResultVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one device, user and scene binding plus the cached application and container handles. Each
 * operation builds its result in the shared fields applyCertResultVo or genCSRResultVo and
 * replaces them, so two calls running on one instance would overwrite each other's results.
 * Methods that return boolean, String or CertInfo report their status through the static
 * ProcessCode.resultCode and resultDesc instead of a result object.
 */
public class CertOperImpl implements CertOperWithPin {
	private static String TAG = "CertOperImpl";

	/**
	 * Replaced with a new object at the start of every apply, reissue, update and defer path;
	 * localSaveCert also replaces it, so callers should use the returned reference.
	 */
	public ApplyCertResultVo applyCertResultVo;
	public Context mContext;
	private ExternalITFService externalITFService;
	private String userScene;
	private String algorithm;
	private String caFlag;
	/**
	 * Set to 1 when the algorithm's asymmetric name is RSA and to 2 otherwise; it is passed
	 * through BaseUtile.getAppAlg before being sent to the server.
	 */
	private int appAlg;
	public HSKF_Device mHSKF_device;
	private String appId;
	/**
	 * Used only by saveCert, with mHSKF_cryptedData, as extra input when an RSA key envelope type
	 * matches neither named P7 type.
	 */
	private String mHSKF_appedKey;
	private String mHSKF_cryptedData;
	private int algKeyLen;
	/**
	 * Instance-wide flag that decides whether saveCert and the save*Cert methods require and
	 * import an encryption certificate and key. The network helpers ignore it and compute their
	 * own isDoubleCert from each server reply.
	 */
	private boolean isDouble;
	/**
	 * Null until getApplication succeeds; callers that use it directly rely on a successful
	 * getApplication earlier in the same flow.
	 */
	private HSKF_Appliction mHSKF_appliction;
	/**
	 * Null until getContainer succeeds; every private helper dereferences it without a check, so
	 * getContainer must succeed first.
	 */
	private HSKF_Container mHSKF_container;

	/**
	 * Replaced by createCsr and by the genEnterpriseCSR and genUserCSR entry points; holds the
	 * latest CSR result for this instance.
	 */
	public GenCSRResultVo genCSRResultVo;
	private String userId;

	/**
	 * @param context
	 * @param mDevice
	 *            密码设备
	 * @param appId
	 *            应用id
	 * @param userId
	 *            用户唯一标识
	 * @param userScene
	 *            用户场景
	 * @param algorithm
	 *            算法名
	 * @param caFlag
	 *            CA厂商标识
	 * @param algKeyLen
	 * @param isDouble
	 * @param mHSKF_appedKey
	 * @param mHSKF_cryptedData
	 */
	public CertOperImpl(Context context, HSKF_Device mDevice, String appId, String userId, String userScene,
			String algorithm, String caFlag, int algKeyLen, boolean isDouble, String mHSKF_appedKey,
			String mHSKF_cryptedData) {
		// Only stores the arguments and derives appAlg; no device, application or container is
		// opened here, so the cached handles stay null until an operation calls getApplication and
		// getContainer.
		mContext = context;
		mHSKF_device = mDevice;
		this.appId = appId;
		this.userId = userId;
		this.userScene = userScene;
		this.algorithm = algorithm;
		this.caFlag = caFlag;
		// Worked example: if getAsyNameByAsyAlgName returns "RSA", appAlg is 1; any other name,
		// such as an SM2 name, yields 2.
		if (AlgorithmConstants.getAsyNameByAsyAlgName(algorithm).equals("RSA")) // 算法
			this.appAlg = 1;
		else
			this.appAlg = 2;
		this.algKeyLen = algKeyLen;// 秘钥长度
		this.isDouble = isDouble;
		// Obtains the service instance used for every server request this object makes.
		externalITFService = ExternalITFServiceImpl.getInstance(mContext);
		this.mHSKF_appedKey = mHSKF_appedKey;
		this.mHSKF_cryptedData = mHSKF_cryptedData;
	}

	/**
	 * 申请【企业证书】：本地内保留成功获取的证书
	 * 
	 * @param caUserPin
	 * @param enprise
	 *            企业信息
	 * @param asySymAlg
	 *            APP_ALG_RSA
	 */
	private ApplyCertResultVo applyEnterpriseCertForNet(String caUserPin, EnterpriseInfo enprise, int asySymAlg) {
		// Requires mHSKF_container to be open. It generates a new key pair and CSR from the
		// enterprise subject, sends the CSR to the server and, on a successful reply, imports the
		// returned certificates into the same container.
		LogHelper.i("----申请证书--->>>", "1CertOperImpl_applyEnterpriseCertForNet_个人申请证书");
		applyCertResultVo = new ApplyCertResultVo();
		// 1生成CSR
		genCSRResultVo = createCsr(caUserPin, BaseUtile.createEnterpriseSubject(enprise), algorithm);
		// A CSR failure returns its own code before any network request, so nothing is sent and
		// nothing is imported.
		if (ResultCodeConstant.SAR_OK.getResultCode() != genCSRResultVo.getResultCode()) {
			LogHelper.e("----企业证书--->>>", "数据错误  " + genCSRResultVo.toString());
			applyCertResultVo.setResultCode(genCSRResultVo.getResultCode());
			applyCertResultVo.setResultDesc(genCSRResultVo.getResultDesc());
			return applyCertResultVo;
		}
		// 请求 申请证书信息
		byte[] csrdecode = Base64.decode(genCSRResultVo.getCsr(), Base64.NO_WRAP);
		// Decoding and re-encoding with NO_WRAP yields a single-line Base64 CSR. Because createCsr
		// already encoded with NO_WRAP, valid input comes back unchanged. The algorithm code sent
		// is BaseUtile.getAppAlg of the caller's value and the MKeyImpl.isMKeyIV2 flag.
		NetResultVo netResultVo = externalITFService.applyEntCert(enprise, appId, userId, new String(
				Base64.encode(csrdecode, Base64.NO_WRAP)), userScene,
				BaseUtile.getAppAlg(asySymAlg, MKeyImpl.isMKeyIV2), caFlag);
		// The server's mapped code is copied first, so a rejected request returns that code
		// without touching the container.
		MKeyResultVo resultVo = NetResultConstant.transferSOFResultVo(netResultVo);
		applyCertResultVo.setResultCode(resultVo.getResultCode());
		applyCertResultVo.setResultDesc(resultVo.getResultDesc());
		// 申请成功需要内部保存
		if (ResultCodeConstant.SAR_OK.getResultCode() == resultVo.getResultCode()) {
			String certificate_sign = netResultVo.getSignerCert();
			String certificate_enc = netResultVo.getEncyptCert();
			// A reply counts as a double certificate only when both the encryption certificate and
			// the encrypted private key are non-empty. For example, an encryption certificate with
			// an empty key imports the signing certificate alone.
			boolean isDoubleCert = false;
			if (!StringUtil.isEmpty(certificate_enc) && !StringUtil.isEmpty(netResultVo.getEncprivatekey()))
				isDoubleCert = true;
			// localSaveCert returns a new result object, so on this path the server's description
			// is replaced by the import outcome.
			LogHelper.d("------->>", "2CertOperImpl_applyEnterpriseCertForNet_内保存：开始");
			// 3 导入返回的证书， 导入加密证书
			applyCertResultVo = localSaveCert(caUserPin, certificate_sign, certificate_enc,
					netResultVo.getEncprivatekey(), isDoubleCert, netResultVo.getExtension1(), algorithm,
					netResultVo.getExtension2());
		}
		return applyCertResultVo;

	}

	/**
	 * 申请【个人证书】：本地内保留成功获取的证书
	 * 
	 * @param user
	 *            用户信息
	 * @param algName
	 *            算法
	 * @param caUserPin
	 */
	private ApplyCertResultVo applyUserCertForNet(UserInfo user, int algName, String caUserPin) {
		// Same flow as applyEnterpriseCertForNet but with a user subject and applyUserCert on the
		// server. The container must already be open; the algName argument is sent to the server,
		// while the local key type comes from the algorithm field.
		LogHelper.e("----申请证书--->>>", "1CertOperImpl_applyUserCertForNet_个人申请证书");
		applyCertResultVo = new ApplyCertResultVo();
		// 1生成CSR
		genCSRResultVo = createCsr(caUserPin, BaseUtile.createUserSubject(user), algorithm);

		// No network call or import happens when the CSR cannot be generated; the CSR error is
		// returned as is.
		if (ResultCodeConstant.SAR_OK.getResultCode() != genCSRResultVo.getResultCode()) {
			// CSR生成不成功不需做其他操作
			applyCertResultVo.setResultCode(genCSRResultVo.getResultCode());
			applyCertResultVo.setResultDesc(genCSRResultVo.getResultDesc());
			LogHelper.e("applyUserCertForNet", "createCsr错误 " + user.toString() + "---" + algName);
			return applyCertResultVo;
		}
		// 请求 申请证书信息
		byte[] csrdecode = Base64.decode(genCSRResultVo.getCsr(), Base64.NO_WRAP);
		NetResultVo netResultVo = externalITFService.applyUserCert(user, appId, userId, new String(
				Base64.encode(csrdecode, Base64.NO_WRAP)), userScene,
				BaseUtile.getAppAlg(algName, MKeyImpl.isMKeyIV2), caFlag);

		// The key pair for this request was already created by createCsr, so a server failure here
		// leaves a new key in the container without a certificate.
		MKeyResultVo resultVo = NetResultConstant.transferSOFResultVo(netResultVo);
		applyCertResultVo.setResultCode(resultVo.getResultCode());
		applyCertResultVo.setResultDesc(resultVo.getResultDesc());
		// 申请证书成功将返回的证书导入容器
		if (ResultCodeConstant.SAR_OK.getResultCode() == resultVo.getResultCode()) {
			String certificate_sign = netResultVo.getSignerCert();
			String certificate_enc = netResultVo.getEncyptCert();
			boolean isDoubleCert = false;
			if (!StringUtil.isEmpty(certificate_enc) && !StringUtil.isEmpty(netResultVo.getEncprivatekey()))
				isDoubleCert = true;

			LogHelper.d("------->>", "2CertOperImpl_applyUserCertForNet_内保存：开始");

			// 3 导入返回的证书， 导入加密证书
			applyCertResultVo = localSaveCert(caUserPin, certificate_sign, certificate_enc,
					netResultVo.getEncprivatekey(), isDoubleCert, netResultVo.getExtension1(), algorithm,
					netResultVo.getExtension2());
		} else
			LogHelper.e("applyUserCertForNet", "证书申请失败 " + resultVo.toString());
		return applyCertResultVo;
	}

	/**
	 * 生成CSR.
	 * 
	 * @param caUserPin
	 *            PIN
	 * @param subject
	 *            用户信息拼接
	 * @param algName
	 *            算法名
	 * @return
	 */
	private GenCSRResultVo createCsr(String caUserPin, String subject, String algName) {
		// Asks the container to generate a key pair of algKeyLen bits and a CSR for the subject,
		// using the numeric algorithm that matches algName. It overwrites genCSRResultVo with the
		// outcome and returns it; the CSR is stored as single-line Base64.
		genCSRResultVo = new GenCSRResultVo();
		int asyAlg = AlgorithmConstants.getAsyAlgByAsyAlgName(algName);
		// 1生成CSR
		byte[] csrBase64 = mHSKF_container.HSKF_GenerateCSR(asyAlg, algKeyLen, subject, "");
		// A null result from the container is the only failure signal checked here; it maps to
		// SAR_CSR_GEN_FAILED and no PIN is recorded.
		if (csrBase64 == null) {
			genCSRResultVo.setResultCode(ResultCodeConstant.SAR_CSR_GEN_FAILED.getResultCode());
			genCSRResultVo.setResultDesc(ResultCodeConstant.SAR_CSR_GEN_FAILED.getResultDesc());
		} else {
			// The PIN is recorded for userId through BaseUiParams only after the CSR exists, so
			// failed generations leave the stored PIN unchanged.
			BaseUiParams.addUserPin(userId, caUserPin);
			genCSRResultVo.setResultCode(ResultCodeConstant.SAR_OK.getResultCode());
			genCSRResultVo.setResultDesc(ResultCodeConstant.SAR_OK.getResultDesc());
			genCSRResultVo.setCsr(Base64.encodeToString(csrBase64, Base64.NO_WRAP));
		}
		return genCSRResultVo;
	}

	/**
	 * 由已有公钥生成P10格式的请求，证书延期时使用
	 * 
	 * @param pin
	 * @param publicKey
	 * @param subject
	 * @param algName
	 * @return
	 */
	private byte[] createP10PublicKey(String pin, byte[] publicKey, String subject, String algName) {
		// Builds a P10 request around an existing public key rather than a new key pair. deferCert
		// treats a null return as SAR_CSR_GEN_FAILED.
		int asyAlg = AlgorithmConstants.getAsyAlgByAsyAlgName(algName);
		return mHSKF_container.HSKF_CreateP10PublicKeyPkg(subject, asyAlg, publicKey, pin);

	}

	/**
	 * 导出用户证书
	 * 
	 * @param isSign
	 *            true:签名证书 false:加密证书
	 * @return
	 */
	private String exportSignatureCert(boolean isSign) {
		// Opens only an existing application and container, never creating them. isSign true
		// exports the signing certificate and false the encryption certificate. It returns the
		// certificate as a String and sets ProcessCode to not exist, not found, unknown error or
		// OK.
		LogHelper.e(TAG, "1CertOperImpl_exportSignatureCert_---------导出证书流程----------->");
		if (getApplication(null) && getContainer(false)) {
			byte[] signCertBase64 = mHSKF_container.HSKF_ExportCertificate(isSign);
			if (signCertBase64 == null) {
				ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_NOT_FOUNT.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_NOT_FOUNT.getResultDesc();
				return null;
			}
			// Base64Util.Transformation turns the exported bytes into the returned string; a null
			// here is reported as SAR_UNKNOWN_ERR, and the null is still returned.
			String signcert = Base64Util.Transformation(signCertBase64);
			LogHelper.e(TAG, "2CertOperImpl_exportSignatureCert_导出证书--- >>" + signcert);
			if (signcert == null) {
				ProcessCode.resultCode = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc();
			} else {
				ProcessCode.resultCode = ResultCodeConstant.SAR_OK.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_OK.getResultDesc();
			}
			return signcert;
		} else {
			ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc();
			return null;
		}
	}

	/**
	 * 打开、没有创建容器
	 * 
	 * @param isNew
	 * @return
	 */
	private boolean getContainer(boolean isNew) {
		// Looks up the container named userScene in the cached application. If listed, it is
		// opened; if not listed and isNew is true, it is created. Example: scene absent with isNew
		// false returns false and leaves mHSKF_container unchanged. A listed container that fails
		// to open is not recreated.
		if (mHSKF_appliction != null) {
			List<String> enumContainer = mHSKF_appliction.HSKF_EnumContainer();
			if (enumContainer != null && enumContainer.contains(userScene)) {
				mHSKF_container = mHSKF_appliction.HSKF_OpenContainer(userScene);
				if (mHSKF_container != null)
					return true;
			} else if (isNew) {
				mHSKF_container = mHSKF_appliction.HSKF_CreateContainer(userScene);
				if (mHSKF_container != null)
					return true;
			}
		}
		return false;
	}

	/**
	 * @param user
	 *            企业和用户的都可以
	 * @return subject
	 */
	private String getSubject(Object user) {
		// Rebuilds a subject from the current signing certificate: only the subject CN is copied
		// into a fresh UserInfo or EnterpriseInfo and passed to the matching BaseUtile builder.
		// The argument chooses the type; its own fields are ignored. Returns null when no
		// certificate exports or parsing yields no CertInfo.
		byte[] certBase64 = mHSKF_container.HSKF_ExportCertificate(true);
		if (certBase64 == null) {
			ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_NOT_FOUNT.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_NOT_FOUNT.getResultDesc();
			return null;
		}
		CertInfo certInfo = ASN1MethodsUtil.getInstance().analyzeCert(certBase64);
		if (certInfo != null) {
			// Compares exact runtime classes, so a subclass of either type falls through and the
			// method returns null.
			if (user.getClass() == UserInfo.class) {
				UserInfo users = new UserInfo();
				users.setUserName(certInfo.getSubjectCN());
				return BaseUtile.createUserSubject(users);
			} else if (user.getClass() == EnterpriseInfo.class) {
				EnterpriseInfo ents = new EnterpriseInfo();
				ents.setEntName(certInfo.getSubjectCN());
				return BaseUtile.createEnterpriseSubject(ents);
			}
		}
		return null;
	}

	/**
	 * 本地内保存证书:导入证书和密钥
	 * 
	 * @param caUserPin
	 * @param signCert
	 *            签名证书
	 * @param encCert
	 *            加密证书
	 * @param encKeys
	 *            加密私钥
	 * @param isDouble
	 *            true:双证书 false:单证书
	 * @param Extension1
	 *            保护私钥的方式 1）DES_ECB
	 *            2）DESede_CBC对应算法常量HSKF_Constant.DESede_CBC
	 * @param algName
	 *            算法名
	 * @param symKey
	 *            对称密钥
	 * @return 保存结果
	 */
	private ApplyCertResultVo localSaveCert(String caUserPin, String signCert, String encCert, String encKeys,
			boolean isDouble, String Extension1, String algName, String symKey) {
		// Imports server-issued material into the open container in a fixed order: signing
		// certificate, then for double certificates the encrypted key pair, then the encryption
		// certificate. Each step stops on the first failure. A new result object is built and also
		// stored in applyCertResultVo.
		LogHelper.d(TAG, "1CertOperImpl_localSaveCert_>>-----开始导入证书-----<<");
		LogHelper.d(TAG, "2CertOperImpl_localSaveCert_----signCert-----<<" + signCert);
		LogHelper.d(TAG, "3CertOperImpl_localSaveCert_----encCert-----<<" + encCert);
		LogHelper.d(TAG, "4CertOperImpl_localSaveCert_---encKey------<<");
		applyCertResultVo = new ApplyCertResultVo();
		int resultCode = -1;

		/************** 1）导入签名证书 *********************/
		byte[] signCert_Deco = null;
		// A signing certificate that Base64Util cannot decode returns SAR_UNKNOWN_ERR before
		// anything is written to the container.
		try {

			signCert_Deco = Base64Util.decode(signCert);
		} catch (Exception e) {
			LogHelper.e("---内部保存证书--->>", "5CertOperImpl_localSaveCert_签名证书解base64出错" + signCert);
			applyCertResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
			return applyCertResultVo;
		}

		// Any non-zero code from the device counts as failure and is reported as SAR_UNKNOWN_ERR,
		// hiding the device's own code.
		resultCode = mHSKF_container.HSKF_ImportCertificate(true,
				signCert_Deco).getResultCode();
		if (resultCode != 0) {
			LogHelper.e("---申请证书--->>>", "6CertOperImpl_localSaveCert_内部保存证书子流程，保存签名证书结果：" + resultCode);
			applyCertResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
			return applyCertResultVo;
		}
		/************** 2）导入加密证书 *********************/
		if (isDouble) {
			// 2.1 解密加密证书和密钥
			byte[] encKeys_Deco = null;
			byte[] encCert_Deco = null;
			try {
				encKeys_Deco = Base64Util.decode(encKeys);
				encCert_Deco = Base64Util.decode(encCert);
			} catch (Exception e) {
				LogHelper.e("---内部保存证书--->>", "7CertOperImpl_localSaveCert_秘钥保护结构体解base64出错" + encCert);
				applyCertResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
				applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
				return applyCertResultVo;
			}
			// 2.2 导入加密私钥

			LogHelper.e("-------->>", "8CertOperImpl_localSaveCert_导入双证书");
			// RSA keys select the protection scheme from Extension1: "1" means DES_ECB and "2"
			// means DESede_CBC. Any other value sets resultCode to -1, which the check below
			// reports as SAR_UNKNOWN_ERR.
			if (AlgorithmConstants.getAsyNameByAsyAlgName(algName).equals("RSA")) {
				if ("1".equals(Extension1)) {
					LogHelper.i("导入RSA", "DES_ECB");
					resultCode = mHSKF_container.HSKF_ImportRSAKeyPair(HSKF_Constant.DES_ECB,
							encKeys_Deco).getResultCode();
				} else if ("2".equals(Extension1)) {
					LogHelper.i("导入RSA", "DESede_CBC");
					resultCode = mHSKF_container.HSKF_ImportRSAKeyPair(HSKF_Constant.DESede_CBC,
							encKeys_Deco).getResultCode();
				} else {
					resultCode = -1;
				}
			} else {
				// Non-RSA keys also switch on Extension1: "1" imports the key pair together with
				// the decoded encryption certificate, "2" uses the detached import, and any other
				// value returns SAR_ALGO_TYPE_ERR.
				LogHelper.i("导入sm2", "Extension1:   " + Extension1);
				if ("1".equals(Extension1)) {
					// The encryption certificate is decoded again here with Android Base64 from
					// its String bytes rather than reusing encCert_Deco.
					resultCode = mHSKF_container.HSKF_ImportECCKeyPair(
							Base64.decode(encCert.getBytes(), Base64.NO_WRAP), encKeys_Deco).getResultCode();
				} else if ("2".equals(Extension1)) {
					// This import takes the key envelope as a NO_WRAP Base64 string and returns
					// its code directly as an int.
					resultCode = mHSKF_container.HSKF_ImportECCKeyPairDetach4(Base64.encodeToString(encKeys_Deco, Base64.NO_WRAP));
				} else {
					applyCertResultVo.setResultCode(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode());
					applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc());
					return applyCertResultVo;
				}
			}
			LogHelper.e("---申请证书--->>>", "9CertOperImpl_localSaveCert_内部保存证书子流程，导入加密密钥结果：" + resultCode);

			// The key pair must import successfully before the encryption certificate is written,
			// so a key failure returns without importing that certificate.
			if (resultCode != 0) {
				applyCertResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
				applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
				return applyCertResultVo;
			}

			// 2.3 导入加密证书
			resultCode = mHSKF_container.HSKF_ImportCertificate(false,
					encCert_Deco).getResultCode();
			LogHelper.i("---申请证书--->>>", "10CertOperImpl_localSaveCert_内部保存证书子流程，保存加密证书结果：" + resultCode);
			// The encryption certificate string is set on the result before the import outcome is
			// checked, so a failed result can still carry it.
			applyCertResultVo.setEncCert(encCert);// 加密证书
			if (resultCode != 0) {
				LogHelper.e("---申请证书--->>>", "11CertOperImpl_localSaveCert_内部保存证书子流程，保存加密证书结果：" + resultCode);
				applyCertResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
				applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
				return applyCertResultVo;
			}
		}
		// Success is reported only after every required import returned 0; the signing certificate
		// string is attached only in this case.
		applyCertResultVo.setResultCode(ResultCodeConstant.SAR_OK.getResultCode());
		applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_OK.getResultDesc());
		applyCertResultVo.setSignCert(signCert);// 签名证书
		return applyCertResultVo;
	}

	/**
	 * 补办【企业证书】：组成CSR发送到服务器
	 * 
	 * @param caUserPin
	 * @param enprise
	 * @param asySymAlg
	 * @param serialNumber
	 *            补办前的证书序列号
	 * @param applyReason
	 * @return
	 */
	private ApplyCertResultVo reissueEnterpriseCertForNet(String caUserPin, EnterpriseInfo enprise, int asySymAlg,
			String serialNumber, String applyReason) {
		// Like the enterprise apply flow, but it sends the previous certificate serial number and
		// reason to reissueEntCert. The key algorithm for import comes from the container type,
		// not from the algorithm field, and the container must already be open.
		LogHelper.e("----申请证书--->>>", "1CertOperImpl_reissueEnterpriseCertForNet_个人申请证书");
		applyCertResultVo = new ApplyCertResultVo();
		// 1生成CSR
		genCSRResultVo = createCsr(caUserPin, BaseUtile.createEnterpriseSubject(enprise), algorithm);

		if (ResultCodeConstant.SAR_OK.getResultCode() != genCSRResultVo.getResultCode()) {
			applyCertResultVo.setResultCode(genCSRResultVo.getResultCode());
			applyCertResultVo.setResultDesc(genCSRResultVo.getResultDesc());
			return applyCertResultVo;
		}
		// 请求 申请证书信息
		byte[] csrdecode = Base64.decode(genCSRResultVo.getCsr(), Base64.NO_WRAP);
		// Guards the decoded CSR; a null here yields SAR_CSR_GEN_FAILED before any request is
		// sent.
		if (null == csrdecode) {
			applyCertResultVo.setResultCode(ResultCodeConstant.SAR_CSR_GEN_FAILED.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_CSR_GEN_FAILED.getResultDesc());
			return applyCertResultVo;
		}
		NetResultVo netResultVo = externalITFService.reissueEntCert(enprise, appId, userId, new String(
				Base64.encode(csrdecode, Base64.NO_WRAP)), userScene,
				BaseUtile.getAppAlg(asySymAlg, MKeyImpl.isMKeyIV2), caFlag, serialNumber, applyReason);
		MKeyResultVo resultVo = NetResultConstant.transferSOFResultVo(netResultVo);
		applyCertResultVo.setResultCode(resultVo.getResultCode());
		applyCertResultVo.setResultDesc(resultVo.getResultDesc());
		// 申请成功需要内部保存
		if (ResultCodeConstant.SAR_OK.getResultCode() == resultVo.getResultCode()) {
			String certificate_sign = netResultVo.getSignerCert();
			String certificate_enc = netResultVo.getEncyptCert();
			LogHelper.d("------->>", "2CertOperImpl_reissueEnterpriseCertForNet_内保存：开始");
			// 3 导入返回的证书， 导入加密证书
			HSKF_GetContianerType type = mHSKF_container.HSKF_GetContianerType();
			// A failed container-type query after a successful server reply is reported as
			// SAR_CERT_EXPORT_FAILED and nothing is imported.
			if (ResultCodeConstant.SAR_OK.getResultCode() != type.getResultCode()) {
				applyCertResultVo.setResultCode(ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultCode());
				applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_CERT_EXPORT_FAILED
						.getResultDesc());
				return applyCertResultVo;
			}
			// Container type 1 selects "RSA"; any other value selects "SM2_1", which sends
			// localSaveCert down its non-RSA branch.
			String algName = (1 != type.getPulContainerType()) ? "SM2_1" : "RSA";
			boolean isDoubleCert = false;
			if (!StringUtil.isEmpty(certificate_enc) && !StringUtil.isEmpty(netResultVo.getEncprivatekey()))
				isDoubleCert = true;
			applyCertResultVo = localSaveCert(caUserPin, certificate_sign, certificate_enc,
					netResultVo.getEncprivatekey(), isDoubleCert, netResultVo.getExtension1(), algName,
					netResultVo.getExtension2());
		}
		return applyCertResultVo;
	}

	/**
	 * 补办【个人证书】：组成CSR发送到服务器
	 * 
	 * @param user
	 * @param asySymAlg
	 *            APP_ALG_RSA
	 * @param caUserPin
	 * @param serialNumber
	 *            补办前的证书序列号
	 * @param applyReason
	 * @return
	 */
	private ApplyCertResultVo reissueUserCertForNet(UserInfo user, int asySymAlg, String caUserPin, String serialNumber,
			String applyReason) {
		// User version of the reissue flow: a new CSR from the user subject, reissueUserCertCert
		// with serial number and reason, then an import whose algorithm follows the container
		// type.
		LogHelper.e("----补办证书--->>>", "1CertOperImpl_reissueUserCertForNet_个人补办证书");
		applyCertResultVo = new ApplyCertResultVo();
		// 1生成CSR
		genCSRResultVo = createCsr(caUserPin, BaseUtile.createUserSubject(user), algorithm);

		if (ResultCodeConstant.SAR_OK.getResultCode() != genCSRResultVo.getResultCode()) {
			applyCertResultVo.setResultCode(genCSRResultVo.getResultCode());
			applyCertResultVo.setResultDesc(genCSRResultVo.getResultDesc());
			return applyCertResultVo;
		}
		// 请求 申请证书信息
		byte[] csrdecode = Base64.decode(genCSRResultVo.getCsr(), Base64.NO_WRAP);
		if (null == csrdecode) {
			applyCertResultVo.setResultCode(ResultCodeConstant.SAR_CSR_GEN_FAILED.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_CSR_GEN_FAILED.getResultDesc());
			return applyCertResultVo;
		}
		NetResultVo netResultVo = externalITFService.reissueUserCertCert(user, appId, userId, new String(
				Base64.encode(csrdecode, Base64.NO_WRAP)), userScene,
				BaseUtile.getAppAlg(asySymAlg, MKeyImpl.isMKeyIV2), caFlag, serialNumber, applyReason);
		MKeyResultVo resultVo = NetResultConstant.transferSOFResultVo(netResultVo);
		applyCertResultVo.setResultCode(resultVo.getResultCode());
		applyCertResultVo.setResultDesc(resultVo.getResultDesc());
		// 申请成功需要内部保存
		if (ResultCodeConstant.SAR_OK.getResultCode() == resultVo.getResultCode()) {
			String certificate_sign = netResultVo.getSignerCert();
			String certificate_enc = netResultVo.getEncyptCert();

			LogHelper.d("------->>", "2CertOperImpl_reissueUserCertForNet_内保存：开始");
			// 3 导入返回的证书， 导入加密证书
			HSKF_GetContianerType type = mHSKF_container.HSKF_GetContianerType();
			if (ResultCodeConstant.SAR_OK.getResultCode() != type.getResultCode()) {
				applyCertResultVo.setResultCode(ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultCode());
				applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_CERT_EXPORT_FAILED
						.getResultDesc());
				return applyCertResultVo;
			}
			// Same rule as for enterprises: type 1 gives RSA import handling and every other type
			// the SM2 branch.
			String algName = (1 != type.getPulContainerType()) ? "SM2_1" : "RSA";
			boolean isDoubleCert = false;
			if (!StringUtil.isEmpty(certificate_enc) && !StringUtil.isEmpty(netResultVo.getEncprivatekey()))
				isDoubleCert = true;
			applyCertResultVo = localSaveCert(caUserPin, certificate_sign, certificate_enc,
					netResultVo.getEncprivatekey(), isDoubleCert, netResultVo.getExtension1(), algName,
					netResultVo.getExtension2());
		}
		return applyCertResultVo;
	}

	/**
	 * 外部保存证书
	 * 
	 * @return
	 */
	private boolean saveCert(String signCert, String encCert, String encKeys, String encKeyType, String symAlg,
			String userType) {
		// Imports certificates supplied by the caller into the open container. The isDouble and
		// algorithm fields decide what is imported; the parameters do not. Status goes to
		// ProcessCode and the boolean mirrors success. The order matches localSaveCert: signing
		// certificate, key pair, encryption certificate.
		LogHelper.d(TAG, "1CertOperImpl_saveCert_>>-----开始导入证书-----<<");
		// 导入签名证书
		LogHelper.d(TAG, "2CertOperImpl_saveCert_----signCert-----<<" + signCert);
		byte[] sigCertDecode = null;
		byte[] encKeyDecode = null;
		byte[] encCertDecode = null;
		try {
			sigCertDecode = Base64Util.decode(signCert);
			// The encryption certificate and key are decoded only when both are non-empty;
			// otherwise both stay null for the check below.
			if (!StringUtil.isEmpty(encCert) && !StringUtil.isEmpty(encKeys)) {
				encKeyDecode = Base64Util.decode(encKeys);
				encCertDecode = Base64Util.decode(encCert);
			}
		} catch (Exception e) {
			LogHelper.e(TAG, "3CertOperImpl_saveCert_---外部保存证书接口--->>秘钥保护结构体解base64出错");
			ProcessCode.resultCode = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc();
			return false;
		}
		// Worked case: isDouble true with an empty encCert leaves encCertDecode null, so the
		// method returns false with SAR_IN_DATA_ERR before the device is touched.
		if (isDouble && (encKeyDecode == null || encCertDecode == null)) {
			ProcessCode.resultCode = ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc();
			return false;
		}
		int resultCode = mHSKF_container.HSKF_ImportCertificate(true, sigCertDecode)
				.getResultCode();
		LogHelper.d(TAG, "4CertOperImpl_saveCert_---外部保存证书接口--->>>外部保存证书子流程，保存签名证书结果：" + resultCode);
		if (resultCode == 0) {
			// 导入双证书
			if (isDouble) {
				// 2.2 导入加密私钥
				LogHelper.d(TAG, "5CertOperImpl_saveCert_-------->>导入双证书");
				LogHelper.d(TAG, "6CertOperImpl_saveCert_----encCert-----<<" + encCert);
				LogHelper.d(TAG, "7CertOperImpl_saveCert_---encKey------<<");
				LogHelper.d(TAG, "8CertOperImpl_saveCert_---encKeyType------<<" + encKeyType);

				// RSA key envelope types: ENC_P7_NAME uses DES_ECB, ENC_P7_3DES_CBC_NAME uses
				// DESede_CBC, and any other type uses the SGD_SMS4_ECB import with the two strings
				// given to the constructor.
				if (AlgorithmConstants.getAsyNameByAsyAlgName(algorithm).equals("RSA")) {

					if (ParamConstant.ENC_P7_NAME.equals(encKeyType))
						resultCode = mHSKF_container.HSKF_ImportRSAKeyPair(HSKF_Constant.DES_ECB, encKeyDecode)
								.getResultCode();
					else if (ParamConstant.ENC_P7_3DES_CBC_NAME.equals(encKeyType))
						resultCode = mHSKF_container.HSKF_ImportRSAKeyPair(HSKF_Constant.DESede_CBC, encKeyDecode)
								.getResultCode();
					else
						resultCode = mHSKF_container.HSKF_ImportGCRSAKeyPair(HSKF_Constant.SGD_SMS4_ECB, encKeyDecode,
								mHSKF_appedKey, mHSKF_cryptedData).getResultCode();
				} else {
					// Non-RSA types: ENC_P7_NAME imports with the encryption certificate,
					// ENC_GM_NAME uses the detached import, and any other type fails with
					// SAR_ALGO_TYPE_ERR.
					if (ParamConstant.ENC_P7_NAME.equals(encKeyType))
						resultCode = mHSKF_container.HSKF_ImportECCKeyPair(
								Base64.decode(encCert.getBytes(), Base64.NO_WRAP), encKeyDecode).getResultCode();
					else if (ParamConstant.ENC_GM_NAME.equals(encKeyType))
						resultCode = mHSKF_container.HSKF_ImportECCKeyPairDetach4(Base64.encodeToString(encKeyDecode, Base64.NO_WRAP));
					else {
						ProcessCode.resultCode = ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode();
						ProcessCode.resultDesc = ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc();
						return false;
					}
				}
				LogHelper.e("---外部保存证书接口--->>>", "9CertOperImpl_saveCert_外部保存证书子流程，导入加密密钥结果：" + resultCode);

				// A failed key import stops before the encryption certificate is written, leaving
				// only the signing certificate imported.
				if (resultCode != 0) {
					ProcessCode.resultCode = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode();
					ProcessCode.resultDesc = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc();
					return false;
				}
				// 2.3 导入加密证书
				resultCode = mHSKF_container.HSKF_ImportCertificate(false,
						encCertDecode).getResultCode();
				LogHelper.e("---外部保存证书接口--->>>", "10CertOperImpl_saveCert_外部保存证书子流程，保存加密证书结果：" + resultCode);
				if (resultCode != 0) {
					ProcessCode.resultCode = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode();
					ProcessCode.resultDesc = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc();
					return false;
				}
			}
		} else {
			ProcessCode.resultCode = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc();
			return false;
		}
		// Reached only when the signing certificate and, if isDouble is set, the key pair and
		// encryption certificate all returned 0.
		ProcessCode.resultCode = ResultCodeConstant.SAR_OK.getResultCode();
		ProcessCode.resultDesc = ResultCodeConstant.SAR_OK.getResultDesc();
		return true;
	}

	/**
	 * 外部保存证书结果返回server
	 * 
	 * @return
	 */
	private boolean saveCertForNet(String signCert, String encCert, String encKeys, int appAlg, int certType) {
		// Reports the saved certificates and encrypted key to the server with the given algorithm
		// code and certificate type; the placeholder arguments stay blank. The mapped result goes
		// to ProcessCode and decides the boolean.
		MKeyResultVo vo = NetResultConstant.transferSOFResultVo(externalITFService.uploadCert(appId, userId, userScene,
				signCert, encCert, "", "", appAlg, "", "", "", "", encKeys, certType));
		ProcessCode.resultCode = vo.getResultCode();
		ProcessCode.resultDesc = vo.getResultDesc();
		if (ResultCodeConstant.SAR_OK.getResultCode() == vo.getResultCode())
			return true;
		else
			return false;
	}

	/**
	 * 证书变更
	 * 
	 * @param caUserPin
	 * @param certStatus
	 * @return
	 */
	private ApplyCertResultVo updateCertForNet(String caUserPin, String certStatus) {
		// Replaces the current key and certificate. After checking that the container type can be
		// read, it generates a fresh CSR with a subject rebuilt from the existing certificate's
		// CN. It sends the CSR with the requested status and imports the reply using the algorithm
		// field.
		applyCertResultVo = new ApplyCertResultVo();
		// 1.获取容器类型
		int resultCode = -1;
		HSKF_ResCode mResCode = mHSKF_container.HSKF_GetContianerType();
		resultCode = mResCode.getResultCode();
		// Only the success of the type query matters here; the type value itself is not used in
		// this flow.
		if (ResultCodeConstant.SAR_OK.getResultCode() != resultCode) {
			applyCertResultVo.setResultCode(ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultDesc());
			return applyCertResultVo;
		}
		// 2 生成CSR
		genCSRResultVo = createCsr(caUserPin, getSubject(new UserInfo()), algorithm);

		if (ResultCodeConstant.SAR_OK.getResultCode() != genCSRResultVo.getResultCode()) {
			applyCertResultVo.setResultCode(genCSRResultVo.getResultCode());
			applyCertResultVo.setResultDesc(genCSRResultVo.getResultDesc());
			return applyCertResultVo;
		}
		// Despite its name, publicKey holds the full Base64 CSR, normalised to a single line
		// before it is sent.
		String publicKey = genCSRResultVo.getCsr();
		publicKey = Base64.encodeToString(Base64.decode(publicKey, Base64.NO_WRAP), Base64.NO_WRAP);
		LogHelper.e("-------publicKey-------->", "1CertOperImpl_updateCertForNet_" + publicKey + "...");
		NetResultVo netResultVo = externalITFService.updateCert(appId, userId, userScene, publicKey, caFlag, certStatus);
		MKeyResultVo resultVo = NetResultConstant.transferSOFResultVo(netResultVo);
		applyCertResultVo.setResultCode(resultVo.getResultCode());
		applyCertResultVo.setResultDesc(resultVo.getResultDesc());
		// 申请证书成功将返回的证书导入容器
		if (resultVo.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
			String certificate_sign = netResultVo.getSignerCert();
			String certificate_enc = netResultVo.getEncyptCert();
			// 3 导入返回的证书， 导入加密证书
			boolean isDoubleCert = false;
			if (!StringUtil.isEmpty(certificate_enc) && !StringUtil.isEmpty(netResultVo.getEncprivatekey()))
				isDoubleCert = true;
			applyCertResultVo = localSaveCert(caUserPin, certificate_sign, certificate_enc,
					netResultVo.getEncprivatekey(), isDoubleCert, netResultVo.getExtension1(), algorithm,
					netResultVo.getExtension2());
		}
		return applyCertResultVo;
	}

	/**
	 * 申请【企业证书】：本地内保留成功获取的证书
	 */
	@Override
	public ApplyCertResultVo applyEnterpriseCert(EnterpriseInfo enterprise, String caUserPin, int algName, String userType) {
		// Starts from SAR_UNKNOWN_ERR and returns early on no network or failed checks of "ent"
		// and "pin". If the application is missing, it is created with the PIN, which also
		// verifies it. Otherwise the PIN is verified and its mapped code becomes the result. The
		// container is then opened or created and the network helper runs. The algorithm used is
		// the appAlg field.
		applyCertResultVo = new ApplyCertResultVo();
		applyCertResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
		applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		if (!SystemInfoUtil.isNetworkAvailable(mContext)) {
			applyCertResultVo.setResultCode(ResultCodeConstant.NETWORKEXCEPTION.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.NETWORKEXCEPTION.getResultDesc());
			return applyCertResultVo;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ent", enterprise);
		map.put("pin", caUserPin);
		MKeyResultVo resultVo = StringUtil.checkSOFParams(map);
		LogHelper.i("---申请企业证书--参数检验->>", "1CertOperImpl_applyEnterpriseCert_---code:" + resultVo.getResultCode()
				+ "---desc:" + resultVo.getResultDesc());
		if (ResultCodeConstant.SAR_OK.getResultCode() != resultVo.getResultCode()) {
			LogHelper.e("---申请企业证书--参数检验->>", "2CertOperImpl_applyEnterpriseCert_---:" + resultVo.toString()
					+ enterprise);
			applyCertResultVo.setResultCode(resultVo.getResultCode());
			applyCertResultVo.setResultDesc(resultVo.getResultDesc());
			return applyCertResultVo;
		}
		if (!getApplication(null)) {
			// Creating the application verifies the PIN inside getApplication, so no separate
			// verification is needed on this branch; if either step fails, SAR_UNKNOWN_ERR is
			// returned.
			if (getApplication(caUserPin) && getContainer(true)) {
				applyCertResultVo = applyEnterpriseCertForNet(caUserPin, enterprise, appAlg);
			}
		} else {
			HSKF_ResCode mResCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, caUserPin);
			MKeyResultVo mKeyResultVo = SoResultConstant.transferSOFResultVo(mResCode.getResultCode());
			applyCertResultVo.setResultCode(mKeyResultVo.getResultCode());
			applyCertResultVo.setResultDesc(mKeyResultVo.getResultDesc());

			// If verification succeeds but the container cannot be opened or created, the returned
			// result holds the mapped verification code.
			if (mResCode.getResultCode() == 0) {
				if (getContainer(true)) {
					applyCertResultVo = applyEnterpriseCertForNet(caUserPin, enterprise, appAlg);
				}
			}
		}
		return applyCertResultVo;

	}

	/**
	 * 申请【个人证书】：本地内保留成功获取的证书
	 */
	@Override
	public ApplyCertResultVo applyUserCert(UserInfo user, String caUserPin, int algName, String userType) {
		// Mirrors applyEnterpriseCert with "user" and "pin" validation. After validation, the
		// default becomes SAR_CERT_APPLY_FAILED, so a failed application or container step returns
		// that code rather than SAR_UNKNOWN_ERR.
		applyCertResultVo = new ApplyCertResultVo();
		applyCertResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
		applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		if (!SystemInfoUtil.isNetworkAvailable(mContext)) {
			applyCertResultVo.setResultCode(ResultCodeConstant.NETWORKEXCEPTION.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.NETWORKEXCEPTION.getResultDesc());
			return applyCertResultVo;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user", user);
		map.put("pin", caUserPin);

		MKeyResultVo reVo = StringUtil.checkSOFParams(map);
		LogHelper.e("--------参数校验结果------>>", "1CertOperImpl_applyUserCert_" + reVo.getResultDesc());
		if (ResultCodeConstant.SAR_OK.getResultCode() != reVo.getResultCode()) {
			applyCertResultVo.setResultCode(reVo.getResultCode());
			applyCertResultVo.setResultDesc(reVo.getResultDesc());
			LogHelper.e("applyUserCert", "数据错误 " + user.toString() + "---" + algName);
			return applyCertResultVo;
		}
		applyCertResultVo.setResultCode(ResultCodeConstant.SAR_CERT_APPLY_FAILED.getResultCode());
		applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_CERT_APPLY_FAILED.getResultDesc());
		if (!getApplication(null)) {
			if (getApplication(caUserPin) && getContainer(true)) {
				applyCertResultVo = applyUserCertForNet(user, appAlg, caUserPin);
			}
		} else {
			HSKF_ResCode mResCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, caUserPin);
			MKeyResultVo mKeyResultVo = SoResultConstant.transferSOFResultVo(mResCode.getResultCode());
			applyCertResultVo.setResultCode(mKeyResultVo.getResultCode());
			applyCertResultVo.setResultDesc(mKeyResultVo.getResultDesc());

			if (mResCode.getResultCode() == 0) {
				if (getContainer(true)) {
					applyCertResultVo = applyUserCertForNet(user, appAlg, caUserPin);
				}
			}
		}
		return applyCertResultVo;
	}

	/**
	 * 证书延期：由现有公钥生成P10提交服务器
	 */
	@Override
	public ApplyCertResultVo deferCert(String caUserPin, int months, String userType) {

		// Extends the current certificate without new keys. Unlike the apply flows it never
		// creates an application: a missing application or container yields
		// SAR_CERT_EXPORT_FAILED. After PIN verification it delegates to the private deferCert
		// with the same months value.
		applyCertResultVo = new ApplyCertResultVo();
		if (!SystemInfoUtil.isNetworkAvailable(mContext)) {
			applyCertResultVo.setResultCode(ResultCodeConstant.NETWORKEXCEPTION.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.NETWORKEXCEPTION.getResultDesc());
			return applyCertResultVo;
		}

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pin", caUserPin);
		map.put("month", months);
		MKeyResultVo mKeyResultVo = StringUtil.checkSOFParams(map);
		if (ResultCodeConstant.SAR_OK.getResultCode() != mKeyResultVo.getResultCode()) {
			applyCertResultVo.setResultCode(mKeyResultVo.getResultCode());
			applyCertResultVo.setResultDesc(mKeyResultVo.getResultDesc());
			return applyCertResultVo;
		}
		if (getApplication(null)) {
			if (getContainer(false)) {
				HSKF_ResCode mResCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, caUserPin);
				mKeyResultVo = SoResultConstant.transferSOFResultVo(mResCode.getResultCode());
				applyCertResultVo.setResultCode(mKeyResultVo.getResultCode());
				applyCertResultVo.setResultDesc(mKeyResultVo.getResultDesc());
				if (mResCode.getResultCode() == 0) {
					// The container was found by getContainer(false) above, so this call opens it
					// again and refreshes mHSKF_container before the private overload uses it.
					if (getContainer(true)) {
						applyCertResultVo = deferCert(caUserPin, months);
					}
				}

			} else {
				applyCertResultVo.setResultCode(ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultCode());
				applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultDesc());
			}
		} else {
			applyCertResultVo.setResultCode(ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultDesc());
		}
		return applyCertResultVo;
	}

	/**
	 * 导出加密证书
	 * 
	 * @return
	 */
	@Override
	public String exportExChangeUserCert() {
		// Passing false selects the encryption certificate; status is reported through
		// ProcessCode.
		return exportSignatureCert(false);
	}

	/**
	 * Exports the signing certificate; status is reported through ProcessCode.
	 */
	@Override
	public String exportUserCert() {
		return exportSignatureCert(true);
	}

	/**
	 * 生成CSR.
	 * 
	 * @param enterprise
	 *            企业信息
	 * @param caUserPin
	 *            PIN
	 * @return
	 */
	@Override
	public GenCSRResultVo genEnterpriseCSR(EnterpriseInfo enterprise, String caUserPin) {
		// Generates an enterprise CSR without contacting the CA, though a network connection is
		// still required. On the success paths it returns the new object from createCsr, which
		// also replaces genCSRResultVo. Otherwise it returns this object holding the last recorded
		// code.
		genCSRResultVo = new GenCSRResultVo();
		genCSRResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
		genCSRResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		if (!SystemInfoUtil.isNetworkAvailable(mContext)) {
			genCSRResultVo.setResultCode(ResultCodeConstant.NETWORKEXCEPTION.getResultCode());
			genCSRResultVo.setResultDesc(ResultCodeConstant.NETWORKEXCEPTION.getResultDesc());
			return genCSRResultVo;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ent", enterprise);
		map.put("user", caUserPin);
		MKeyResultVo reVo = StringUtil.checkSOFParams(map);
		if (ResultCodeConstant.SAR_OK.getResultCode() != reVo.getResultCode()) {
			genCSRResultVo.setResultCode(reVo.getResultCode());
			genCSRResultVo.setResultDesc(reVo.getResultDesc());
			LogHelper.e("genEnterpriseCSR", "数据错误 " + enterprise.toString());
			return genCSRResultVo;
		}
		// The application and container are created when missing, as in the apply flows; creating
		// the application verifies the PIN.
		if (!getApplication(null)) {
			if (getApplication(caUserPin) && getContainer(true)) {
				return createCsr(caUserPin, BaseUtile.createEnterpriseSubject(enterprise), algorithm);
			}
		} else {
			HSKF_ResCode mResCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, caUserPin);
			MKeyResultVo mKeyResultVo = SoResultConstant.transferSOFResultVo(mResCode.getResultCode());
			genCSRResultVo.setResultCode(mKeyResultVo.getResultCode());
			genCSRResultVo.setResultDesc(mKeyResultVo.getResultDesc());
			if (mKeyResultVo.getResultCode() == 0) {
				if (getContainer(true)) {
					return createCsr(caUserPin, BaseUtile.createEnterpriseSubject(enterprise), algorithm);
				}
			}
		}
		return genCSRResultVo;
	}

	/**
	 * 生成CSR.
	 * 
	 * @param user
	 *            用户信息
	 * @param caUserPin
	 *            PIN
	 * @return
	 */
	@Override
	public GenCSRResultVo genUserCSR(UserInfo user, String caUserPin) {
		// User counterpart of genEnterpriseCSR. After validation the default becomes
		// SAR_CSR_GEN_FAILED, so a failed application or container step returns that code.
		genCSRResultVo = new GenCSRResultVo();
		genCSRResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
		genCSRResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		if (!SystemInfoUtil.isNetworkAvailable(mContext)) {
			genCSRResultVo.setResultCode(ResultCodeConstant.NETWORKEXCEPTION.getResultCode());
			genCSRResultVo.setResultDesc(ResultCodeConstant.NETWORKEXCEPTION.getResultDesc());
			return genCSRResultVo;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user", user);
		map.put("pin", caUserPin);
		MKeyResultVo reVo = StringUtil.checkSOFParams(map);
		if (ResultCodeConstant.SAR_OK.getResultCode() != reVo.getResultCode()) {
			genCSRResultVo.setResultCode(reVo.getResultCode());
			genCSRResultVo.setResultDesc(reVo.getResultDesc());
			LogHelper.e("genUserCSR", "数据错误 " + user.toString());
			return genCSRResultVo;
		}
		genCSRResultVo.setResultCode(ResultCodeConstant.SAR_CSR_GEN_FAILED.getResultCode());
		genCSRResultVo.setResultDesc(ResultCodeConstant.SAR_CSR_GEN_FAILED.getResultDesc());
		if (!getApplication(null)) {
			if (getApplication(caUserPin) && getContainer(true)) {
				return createCsr(caUserPin, BaseUtile.createUserSubject(user), algorithm);
			}
		} else {
			HSKF_ResCode mResCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, caUserPin);
			MKeyResultVo mKeyResultVo = SoResultConstant.transferSOFResultVo(mResCode.getResultCode());
			genCSRResultVo.setResultCode(mKeyResultVo.getResultCode());
			genCSRResultVo.setResultDesc(mKeyResultVo.getResultDesc());
			if (mResCode.getResultCode() == 0) {
				if (getContainer(true)) {
					return createCsr(caUserPin, BaseUtile.createUserSubject(user), algorithm);
				}
			}
		}
		return genCSRResultVo;
	}

	/**
	 * With a null PIN it opens the application named userId only if the device lists it, and never
	 * creates one. With a PIN it creates that application using the admin PIN constant, both retry
	 * counts and the user PIN, then verifies the user PIN. It returns true only if that
	 * verification returns 0.
	 */
	public boolean getApplication(String caUserPin) {
		if (caUserPin == null) {
			List<String> enumAppcliation = mHSKF_device.HSKF_EnumApplication();
			if (enumAppcliation != null && enumAppcliation.contains(userId)) {
				mHSKF_appliction = mHSKF_device.HSKF_OpenApplication(userId);
				if (mHSKF_appliction != null)
					return true;
			}
		} else {

			// Callers reach this branch only after getApplication(null) has returned false; the
			// new handle replaces mHSKF_appliction even if verification then fails.
			mHSKF_appliction = mHSKF_device.HSKF_CreateApplication(userId, HSKF_Constant.szAdminPin,
					ParamConstant.szAdminPinRetryCount, caUserPin, ParamConstant.szUserPinRetryCount,
					HSKF_Constant.SECURE_USER_ACCOUNT);
			if (mHSKF_appliction != null) {
				HSKF_ResCode mResCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.SECURE_USER_ACCOUNT, caUserPin);
				if (mResCode.getResultCode() == 0)
					return true;
			}
		}
		return false;
	}

	/**
	 * 获取证书信息
	 * 
	 * @return certInfo
	 */
	@Override
	public CertInfo getCertInfo() {
		// Parses the exported signing certificate into CertInfo and sets its id to userScene.
		// ProcessCode is written only on failure paths: SAR_CERT_EXPORT_FAILED when export returns
		// null, SAR_CERT_NOT_EXIST when the application or container is missing.
		if (getApplication(null) && getContainer(false)) {
			byte[] signCertBase64 = mHSKF_container.HSKF_ExportCertificate(true);
			if (null != signCertBase64) {
				CertInfo certInfo = ASN1MethodsUtil.getInstance().analyzeCert(signCertBase64);
				certInfo.setCertId(userScene);
				return certInfo;
			} else {
				ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultDesc();
				return null;
			}
		}
		ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode();
		ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc();
		return null;

	}

	/**
	 * 获取加密证书信息
	 * 
	 * @return certInfo
	 */
	@Override
	public CertInfo getEncCertInfo() {
		// Same as getCertInfo but for the encryption certificate, exported with false, again
		// stamped with userScene as its id.
		if (getApplication(null) && getContainer(false)) {
			byte[] encCertBase64 = mHSKF_container.HSKF_ExportCertificate(false);
			if (null != encCertBase64) {
				CertInfo certInfo = ASN1MethodsUtil.getInstance().analyzeCert(encCertBase64);
				certInfo.setCertId(userScene);
				return certInfo;
			} else {
				ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultDesc();
				return null;
			}
		} else {
			ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc();
			return null;
		}

	}

	/**
	 * 补办【企业证书】：组成CSR发送到服务器
	 */
	@Override
	public ApplyCertResultVo reissueEnterpriseCert(EnterpriseInfo enprise, String caUserPin, int algName, String userType,
			String certNo, String applyReason) {
		// Reissue entry point for enterprises. It validates network, "ent" and "pin", then opens
		// or creates the application and container and passes certNo and applyReason to the
		// network helper. The appAlg field sets the algorithm.
		applyCertResultVo = new ApplyCertResultVo();
		applyCertResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
		applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		if (!SystemInfoUtil.isNetworkAvailable(mContext)) {
			applyCertResultVo.setResultCode(ResultCodeConstant.NETWORKEXCEPTION.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.NETWORKEXCEPTION.getResultDesc());
			return applyCertResultVo;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ent", enprise);
		map.put("pin", caUserPin);
		MKeyResultVo resultVo = StringUtil.checkSOFParams(map);
		LogHelper.e("---申请企业证书--参数检验->>", "1CertOperImpl_reissueEnterpriseCert_---code:" + resultVo.getResultCode()
				+ "---desc:" + resultVo.getResultDesc());
		if (ResultCodeConstant.SAR_OK.getResultCode() != resultVo.getResultCode()) {
			applyCertResultVo.setResultCode(resultVo.getResultCode());
			applyCertResultVo.setResultDesc(resultVo.getResultDesc());
			return applyCertResultVo;
		}
		applyCertResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
		applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		if (!getApplication(null)) {
			if (getApplication(caUserPin) && getContainer(true))
				reissueEnterpriseCertForNet(caUserPin, enprise, appAlg, certNo, applyReason);
		} else {
			// On an existing application the mapped PIN verification code is the result unless the
			// reissue helper runs and replaces it.
			HSKF_ResCode mResCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, caUserPin);
			MKeyResultVo mKeyResultVo = SoResultConstant.transferSOFResultVo(mResCode.getResultCode());
			applyCertResultVo.setResultCode(mKeyResultVo.getResultCode());
			applyCertResultVo.setResultDesc(mKeyResultVo.getResultDesc());

			if (mResCode.getResultCode() == 0) {
				if (getContainer(true))
					applyCertResultVo = reissueEnterpriseCertForNet(caUserPin, enprise, appAlg, certNo, applyReason);
			}
		}
		return applyCertResultVo;
	}

	/**
	 * 补办【个人证书】：组成CSR发送到服务器
	 */
	@Override
	public ApplyCertResultVo reissueUserCert(UserInfo user, String caUserPin, int algName, String userType, String certNo,
			String applyReason) {
		// User reissue entry point, with the same order of checks as reissueEnterpriseCert. Both
		// the create branch and the existing branch return the helper's result when it runs.
		applyCertResultVo = new ApplyCertResultVo();
		applyCertResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
		applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		if (!SystemInfoUtil.isNetworkAvailable(mContext)) {
			applyCertResultVo.setResultCode(ResultCodeConstant.NETWORKEXCEPTION.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.NETWORKEXCEPTION.getResultDesc());
			return applyCertResultVo;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user", user);
		map.put("pin", caUserPin);
		MKeyResultVo reVo = StringUtil.checkSOFParams(map);
		LogHelper.e("--------参数校验结果------>>", "1CertOperImpl_reissueUserCert_" + reVo.getResultDesc());
		if (ResultCodeConstant.SAR_OK.getResultCode() != reVo.getResultCode()) {
			applyCertResultVo.setResultCode(reVo.getResultCode());
			applyCertResultVo.setResultDesc(reVo.getResultDesc());
			return applyCertResultVo;
		}
		applyCertResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
		applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
		if (!getApplication(null)) {
			if (getApplication(caUserPin) && getContainer(true))
				applyCertResultVo = reissueUserCertForNet(user, appAlg, caUserPin, certNo, applyReason);
		} else {
			HSKF_ResCode mResCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, caUserPin);
			MKeyResultVo mKeyResultVo = SoResultConstant.transferSOFResultVo(mResCode.getResultCode());
			applyCertResultVo.setResultCode(mKeyResultVo.getResultCode());
			applyCertResultVo.setResultDesc(mKeyResultVo.getResultDesc());

			if (mResCode.getResultCode() == 0) {
				if (getContainer(true))
					applyCertResultVo = reissueUserCertForNet(user, appAlg, caUserPin, certNo, applyReason);
			}
		}
		return applyCertResultVo;
	}

	/**
	 * 保存【企业证书】,带私钥
	 */
	@Override
	public boolean saveEntCert(String signCert, String encCert, String caUserPin, EncKeyInfo encKeyInfo,
			String symAlg, String userType) {
		// Imports caller-supplied enterprise certificates into an existing application and
		// container; neither is created here. If isDouble is set, a null encKeyInfo fails with
		// SAR_IN_DATA_ERR. After PIN verification and a local save, the PIN is recorded and the
		// certificates are uploaded.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("signCert", signCert);
		if (isDouble) {
			if (null != encKeyInfo) {
				// Encryption fields enter the validation map only when all three are non-empty.
				// Otherwise they are left out, and saveCert later rejects the missing data with
				// SAR_IN_DATA_ERR.
				if (!StringUtil.isEmpty(encCert) && !StringUtil.isEmpty(encKeyInfo.getEncKey())
						&& !StringUtil.isEmpty(encKeyInfo.getEncKeyType())) {
					map.put("encCert", encCert);
					map.put("encKey", encKeyInfo.getEncKey());
					map.put("encKeyType", encKeyInfo.getEncKeyType());
					map.put("symAlg", symAlg);
				}
			} else {
				ProcessCode.resultCode = ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc();
				return false;
			}
		}
		MKeyResultVo resultVo = StringUtil.checkSOFParams(map);
		if (ResultCodeConstant.SAR_OK.getResultCode() != resultVo.getResultCode()) {
			ProcessCode.resultCode = resultVo.getResultCode();
			ProcessCode.resultDesc = resultVo.getResultDesc();
			return false;
		} else {
			if (getApplication(null) && getContainer(false)) {

				HSKF_ResCode mResCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, caUserPin);
				MKeyResultVo aVo = SoResultConstant.transferSOFResultVo(mResCode.getResultCode());
				ProcessCode.resultCode = aVo.getResultCode();
				ProcessCode.resultDesc = aVo.getResultDesc();
				if (ResultCodeConstant.SAR_OK.getResultCode() == aVo.getResultCode()) {
					// encKeyInfo can be null here only when isDouble is false, in which case
					// saveCert imports the signing certificate alone.
					String encKey = (null == encKeyInfo) ? null : encKeyInfo.getEncKey();
					String encKeyType = (null == encKeyInfo) ? null : encKeyInfo.getEncKeyType();
					boolean result = saveCert(signCert, encCert, encKey, encKeyType,
							symAlg, userType);
					if (result) {
						// The PIN is stored only after a successful local import, so a failed save
						// leaves the stored PIN unchanged.
						BaseUiParams.addUserPin(userId, caUserPin);

						int algAsyn = BaseUtile.getAppAlg(appAlg, MKeyImpl.isMKeyIV2);
						// The return value reflects only the server upload with certificate type
						// 1; a failed upload returns false even though the certificates are
						// already in the container.
						return saveCertForNet(signCert, encCert, encKey, algAsyn, 1);
					}
				}
			} else {
				ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc();
			}
		}
		return false;

	}

	/**
	 * 保存【个人证书】,带私钥
	 */
	@Override
	public boolean saveUserCert(String signCert, String encCert, String caUserPin, EncKeyInfo encKeyInfo,
			String symAlg, String userType) {
		// Same flow as saveEntCert for personal certificates, including the isDouble checks, PIN
		// verification, local import via saveCert, PIN storage and upload with certificate type 1.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("signCert", signCert);
		if (isDouble) {
			if (null != encKeyInfo) {
				if (!StringUtil.isEmpty(encCert) && !StringUtil.isEmpty(encKeyInfo.getEncKey())
						&& !StringUtil.isEmpty(encKeyInfo.getEncKeyType())) {
					map.put("encCert", encCert);
					map.put("encKey", encKeyInfo.getEncKey());
					map.put("encKeyType", encKeyInfo.getEncKeyType());
					map.put("symAlg", symAlg);
				}
			} else {
				ProcessCode.resultCode = ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc();
				return false;
			}
		}
		MKeyResultVo resultVo = StringUtil.checkSOFParams(map);
		if (ResultCodeConstant.SAR_OK.getResultCode() != resultVo.getResultCode()) {
			ProcessCode.resultCode = resultVo.getResultCode();
			ProcessCode.resultDesc = resultVo.getResultDesc();
			return false;
		} else {
			if (getApplication(null) && getContainer(false)) {

				HSKF_ResCode mResCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, caUserPin);
				MKeyResultVo mResultVo = SoResultConstant.transferSOFResultVo(mResCode.getResultCode());
				ProcessCode.resultCode = mResultVo.getResultCode();
				ProcessCode.resultDesc = mResultVo.getResultDesc();
				if (ResultCodeConstant.SAR_OK.getResultCode() == mResultVo.getResultCode()) {
					String encKey = (null == encKeyInfo) ? null : encKeyInfo.getEncKey();
					String encKeyType = (null == encKeyInfo) ? null : encKeyInfo.getEncKeyType();
					boolean result = saveCert(signCert, encCert, encKey, encKeyType,
							symAlg, userType);
					if (result) {
						// The stored PIN is keyed by userId, matching what createCsr records
						// during CSR generation.
						BaseUiParams.addUserPin(userId, caUserPin);
						int algAsyn = BaseUtile.getAppAlg(appAlg, MKeyImpl.isMKeyIV2);
						return saveCertForNet(signCert, encCert, encKey, algAsyn, 1);
					}
				}

			} else {
				ProcessCode.resultCode = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc();
			}
		}
		return false;
	}

	/**
	 * 更新证书：重新生成CSR提交服务器并保存返回的证书
	 */
	@Override
	public ApplyCertResultVo updateCert(String caUserPin, int status, String userType) {
		// Requires an existing application (it is never created here), verifies the PIN, opens or
		// creates the scene container and runs updateCertForNet with the status as a string.
		// Failing before the helper runs returns SAR_CERT_UPDATE_FAILED or the mapped verification
		// code.
		applyCertResultVo = new ApplyCertResultVo();
		if (!SystemInfoUtil.isNetworkAvailable(mContext)) {
			applyCertResultVo.setResultCode(ResultCodeConstant.NETWORKEXCEPTION.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.NETWORKEXCEPTION.getResultDesc());
			return applyCertResultVo;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("pin", caUserPin);

		MKeyResultVo reVo = StringUtil.checkSOFParams(map);
		LogHelper.e("--------参数校验结果------>>", "1CertOperImpl_updateCert_" + reVo.getResultDesc());
		if (ResultCodeConstant.SAR_OK.getResultCode() != reVo.getResultCode()) {
			applyCertResultVo.setResultCode(reVo.getResultCode());
			applyCertResultVo.setResultDesc(reVo.getResultDesc());
			return applyCertResultVo;
		}
		applyCertResultVo.setResultCode(ResultCodeConstant.SAR_CERT_UPDATE_FAILED.getResultCode());
		applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_CERT_UPDATE_FAILED.getResultDesc());
		if (getApplication(null)) {
			HSKF_ResCode mResCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, caUserPin);
			MKeyResultVo mKeyResultVo = SoResultConstant.transferSOFResultVo(mResCode.getResultCode());
			applyCertResultVo.setResultCode(mKeyResultVo.getResultCode());
			applyCertResultVo.setResultDesc(mKeyResultVo.getResultDesc());
			if (mResCode.getResultCode() == 0) {
				if (getContainer(true))
					applyCertResultVo = updateCertForNet(caUserPin, String.valueOf(status));
			}
		}
		return applyCertResultVo;
	}

	/**
	 * 更新证书状态，状态为3时删除本地容器
	 */
	@Override
	public MKeyResultVo updateCertStatus(int status, String userType) {
		// Sends a status change to the server only when the application, container and signing
		// certificate all exist; otherwise it returns SAR_CERT_NOT_EXIST without a request. The
		// server result is returned, except when status is 3.
		MKeyResultVo resultVo = new MKeyResultVo();
		if (!SystemInfoUtil.isNetworkAvailable(mContext)) {
			resultVo.setResultCode(ResultCodeConstant.NETWORKEXCEPTION.getResultCode());
			resultVo.setResultDesc(ResultCodeConstant.NETWORKEXCEPTION.getResultDesc());
			return resultVo;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("certStatus", status);

		resultVo = StringUtil.checkSOFParams(map);
		if (ResultCodeConstant.SAR_OK.getResultCode() != resultVo.getResultCode()) {
			return resultVo;
		}
		if (getApplication(null) && getContainer(false)) {
			byte[] certBase64 = mHSKF_container.HSKF_ExportCertificate(true);
			if (certBase64 != null) {
				resultVo = NetResultConstant.transferSOFResultVo(externalITFService.updateCertStatus(appId, userId,
						userScene, status));
				if (ResultCodeConstant.SAR_OK.getResultCode() == resultVo.getResultCode()) {
					// Only status 3 deletes the local container after server success. Example:
					// status 3 with delete code 0 returns SAR_OK; status 2 returns the server
					// result and keeps the container.
					if (3 == status) {
						int i = mHSKF_appliction.HSKF_DeleteContainer(userScene).getResultCode();
						if (i != 0) {
							LogHelper.e("-----删除证书结果----->>", "1CertOperImpl_updateCertStatus_..." + i);
							resultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
							resultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
							return resultVo;
						} else {
							resultVo.setResultCode(ResultCodeConstant.SAR_OK.getResultCode());
							resultVo.setResultDesc(ResultCodeConstant.SAR_OK.getResultDesc());
						}
					}
				}
			} else {
				resultVo.setResultCode(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode());
				resultVo.setResultDesc(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc());
			}
		} else {
			resultVo.setResultCode(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode());
			resultVo.setResultDesc(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc());
		}
		return resultVo;

	}

	/**
	 * 证书延期：RSA和SM2
	 * 
	 * @param caUserPin
	 * @param months
	 */
	private ApplyCertResultVo deferCert(String caUserPin, int months) {
		// Reuses the existing signing key pair: exports its public key, reads the container type
		// to pick RSA or SM2 handling, and wraps the key in a P10 request whose subject holds the
		// current certificate's CN. It sends that with months and imports the returned
		// certificates.
		applyCertResultVo = new ApplyCertResultVo();
		byte[] publickey = mHSKF_container.HSKF_ExportPublicKey(true);
		if (publickey == null) {
			applyCertResultVo.setResultCode(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc());
			return applyCertResultVo;
		}
		HSKF_GetContianerType type = mHSKF_container.HSKF_GetContianerType();
		if (ResultCodeConstant.SAR_OK.getResultCode() != type.getResultCode()) {
			applyCertResultVo.setResultCode(ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultCode());
			applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_CERT_EXPORT_FAILED.getResultDesc());
			return applyCertResultVo;
		}
		// Container type 1 maps to "RSA" and every other type to "SM2_1"; the same name drives the
		// P10 build and the later import branch.
		String algName = (1 != type.getPulContainerType()) ? "SM2_1" : "RSA";
		// 2 生成P10
		byte[] p10PublicKey = createP10PublicKey(caUserPin, publickey, getSubject(new UserInfo()), algName);

		// A null P10 skips the request and falls through to SAR_CSR_GEN_FAILED below.
		if (p10PublicKey != null) {
			String publicKey = Base64.encodeToString(p10PublicKey, Base64.NO_WRAP);
			LogHelper.e("-------publicKey-------->", "1CertOperImpl_deferCert_" + publicKey + "...");
			NetResultVo netResultVo = externalITFService.deferCert(appId, userId, userScene, publicKey, caFlag, months);
			MKeyResultVo resultVo = NetResultConstant.transferSOFResultVo(netResultVo);
			applyCertResultVo.setResultCode(resultVo.getResultCode());
			applyCertResultVo.setResultDesc(resultVo.getResultDesc());
			// 申请证书成功将返回的证书导入容器
			if (ResultCodeConstant.SAR_OK.getResultCode() == resultVo.getResultCode()) {
				String certificate_sign = netResultVo.getSignerCert();
				String certificate_enc = netResultVo.getEncyptCert();
				boolean isDoubleCert = false;
				if (!StringUtil.isEmpty(certificate_enc) && !StringUtil.isEmpty(netResultVo.getEncprivatekey()))
					isDoubleCert = true;
				// Imported with the algorithm derived from the container type rather than the
				// algorithm field.
				applyCertResultVo = localSaveCert(caUserPin, certificate_sign, certificate_enc,
						netResultVo.getEncprivatekey(), isDoubleCert, netResultVo.getExtension1(), algName,
						netResultVo.getExtension2());
			}
			return applyCertResultVo;
		}
		applyCertResultVo.setResultCode(ResultCodeConstant.SAR_CSR_GEN_FAILED.getResultCode());
		applyCertResultVo.setResultDesc(ResultCodeConstant.SAR_CSR_GEN_FAILED.getResultDesc());
		return applyCertResultVo;
	}
}
