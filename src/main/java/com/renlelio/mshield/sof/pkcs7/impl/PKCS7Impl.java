/*
 * Builds and opens PKCS#7 digital envelopes and reads fields from PKCS#7 signed data, using a key
 * device reached through the HSKF interfaces. To open an envelope, it checks the PIN on the
 * application named by userId, opens the container named by userScene, parses the envelope,
 * imports the wrapped session key into that container and decrypts the content with it. To build
 * an envelope, it parses the recipient certificate, has the container export a session key wrapped
 * by the certificate's public key, encrypts the input with that key and assembles the envelope.
 * Application and container handles live in fields, so openAppliction must succeed before
 * openContainer is useful. The envelope and signed-data methods report their outcome through the
 * static ProcessCode fields and return null on failure.
 */
package com.renlelio.mshield.sof.pkcs7.impl;

import android.util.Base64;

import com.renlelio.mshield.hskf.constant.HSKF_Constant;
import com.renlelio.mshield.hskf.entity.HSKF_ExportSessionKey;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;
import com.renlelio.mshield.hskf.interfaces.HSKF_AgreeKey;
import com.renlelio.mshield.hskf.interfaces.HSKF_Appliction;
import com.renlelio.mshield.hskf.interfaces.HSKF_Container;
import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.hskf.utils.DateDisposeUtil;
import com.renlelio.mshield.sof.constant.AlgorithmConstants;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.constant.SoResultConstant;
import com.renlelio.mshield.sof.entity.CertInfo;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.entity.P7EnvDataInfo;
import com.renlelio.mshield.sof.entity.P7SignDataInfo;
import com.renlelio.mshield.sof.pkcs7.PKCS7WithPin;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.ASN1MethodsUtil;
import com.renlelio.mshield.sof.utils.Base64Util;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.renlelio.mshield.sof.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PKCS7Impl implements PKCS7WithPin {

	/**
	 * 用户标识（应用名）
	 */
	private String userId;

	/**
	 * 业务场景
	 */
	private String userScene;

	/**
	 * 算法
	 */
	private String algorithm;

	/**
	 * Device handle passed in by the caller; used only to enumerate and open applications.
	 */
	private HSKF_Device mHSKF_device;
	/**
	 * Set by openAppliction; openContainer and the PIN check read it, so it stays null until an
	 * application has been opened.
	 */
	private HSKF_Appliction mHSKF_appliction;
	/**
	 * Set by openContainer; digestP7 and getSessionKeyP7 use it to import or export session keys.
	 */
	private HSKF_Container mHSKF_container;

	/**
	 * Only stores the values; nothing touches the device until an operation is called.
	 */
	public PKCS7Impl(HSKF_Device hSKF_device, String userId, String userScene, String algorithm) {
		this.mHSKF_device = hSKF_device;
		this.userId = userId;
		this.userScene = userScene;
		this.algorithm = algorithm;
	}

	/**
	 * The result starts as SAR_CERT_NOT_EXIST and stays so when the enumeration is null or lacks
	 * userId. It becomes SAR_UNKNOWN_ERR when opening returns null, and SAR_OK with
	 * mHSKF_appliction set otherwise.
	 */
	private MKeyResultVo openAppliction() {
		MKeyResultVo resultVo = new MKeyResultVo();
		resultVo.setResultCode(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode());
		resultVo.setResultDesc(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc());
		List<String> appList = mHSKF_device.HSKF_EnumApplication();
		if (appList != null && appList.contains(userId)) {
			mHSKF_appliction = mHSKF_device.HSKF_OpenApplication(userId);
			if (mHSKF_appliction == null) {
				resultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
				resultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
				return resultVo;
			}
			resultVo.setResultCode(ResultCodeConstant.SAR_OK.getResultCode());
			resultVo.setResultDesc(ResultCodeConstant.SAR_OK.getResultDesc());
			return resultVo;
		}
		return resultVo;
	}

	/**
	 * Same pattern for the userScene container inside the open application; with no application
	 * opened yet it returns SAR_CERT_NOT_EXIST without calling the device.
	 */
	private MKeyResultVo openContainer() {
		MKeyResultVo resultVo = new MKeyResultVo();
		resultVo.setResultCode(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode());
		resultVo.setResultDesc(ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultDesc());
		if (mHSKF_appliction != null) {
			List<String> conList = mHSKF_appliction.HSKF_EnumContainer();
			if (conList != null && conList.contains(userScene)) {
				mHSKF_container = mHSKF_appliction.HSKF_OpenContainer(userScene);
				if (mHSKF_container == null) {
					resultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
					resultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
					return resultVo;
				}
				resultVo.setResultCode(ResultCodeConstant.SAR_OK.getResultCode());
				resultVo.setResultDesc(ResultCodeConstant.SAR_OK.getResultDesc());
				return resultVo;
			}
		}
		return resultVo;
	}

	/**
	 * 拆解数字信封
	 * 
	 * @param p7DataEnc
	 *            p7数字信封
	 * @return 明文
	 */
	private String analyzeEnvlope(String p7DataEnc) {
		// The caller must already have opened the application and checked the PIN; this method
		// opens the container itself.
		LogHelper.e("------------p7DataDecode--------->", "1PKCS7Impl_analyzeEnvlope_P7数字信封-->>" + p7DataEnc);

		byte[] p7DataDecode = null;
		try {
			// A Base64 failure maps to SAR_DIS_ENV_FAILED before any device call.
			p7DataDecode = Base64Util.decode(p7DataEnc);
		} catch (Exception e) {
			ProcessCode.resultCode = ResultCodeConstant.SAR_DIS_ENV_FAILED.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_DIS_ENV_FAILED.getResultDesc();
			return null;
		}
		// If the container cannot be opened, its result code is copied into ProcessCode by the
		// final branch.
		MKeyResultVo mKeyResultVo = this.openContainer();
		if ((mKeyResultVo.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode())
				&& p7DataDecode != null) {
			P7EnvDataInfo p7EnvDataInfo = ASN1MethodsUtil.getInstance().parseP7EnvelopedData(p7DataDecode);
			if (p7EnvDataInfo == null) {
				ProcessCode.resultCode = ResultCodeConstant.SAR_DIS_ENV_FAILED.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_DIS_ENV_FAILED.getResultDesc();
				return null;
			}
			// The key ciphertext and the content ciphertext each come with their own length, and
			// only those lengths are passed on.
			int AsyAlg = p7EnvDataInfo.getAsyAlgorithm();
			int SymAlg = p7EnvDataInfo.getSymAlgorithm();
			byte[] KeyCipherData = p7EnvDataInfo.getKeyCipherData();
			int keyCipherDataLen = p7EnvDataInfo.getKeyCipherDataLen();
			byte[] CipherData = p7EnvDataInfo.getCipherData();
			int cipherDataLen = p7EnvDataInfo.getCipherDataLen();

			LogHelper.e("---------parseP7EnvelopedData-------->", "2PKCS7Impl_analyzeEnvlope_--非对称算法->>>" + AsyAlg
					+ "--对称算法->>>" + SymAlg + "--密钥密文长度--" + keyCipherDataLen);

			LogHelper.e("---------ImportSessionKey-------->", "3PKCS7Impl_analyzeEnvlope_--会话密钥密文->>>"
					+ Base64Util.Transformation(KeyCipherData, keyCipherDataLen));

			LogHelper.e("---------ImportSessionKey-------->", "4PKCS7Impl_analyzeEnvlope_--加密密文->>>"
					+ Base64Util.Transformation(CipherData, cipherDataLen));

			String symmName = AlgorithmConstants.getSymmNameBySymmAlg(SymAlg);
			byte[] iv;
			// The IV length follows the cipher's block size: the 16-character string for SM4 and
			// AES, the 8-character one for every other family. envDataLogic makes the same choice,
			// so both sides use the same IV for a given cipher.
			if ("SM4".equals(symmName) || "AES".equals(symmName)) {
				iv = "asdqwerfdxcvasdf".getBytes();
			} else {
				iv = "asdqwerf".getBytes();
			}
			// Only the first keyCipherDataLen bytes of the wrapped key go to the device. The
			// content goes through Base64Util.Transformation with cipherDataLen and is then
			// decoded back to raw bytes with NO_WRAP. IV length and padding are both passed as 0.
			byte[] dataDecryptBytes = digestP7(SymAlg, DateDisposeUtil.subBytesBegin0(KeyCipherData, keyCipherDataLen),
					iv, 0, 0, Base64.decode(Base64Util.Transformation(CipherData, cipherDataLen).getBytes(), Base64.NO_WRAP));
			if (dataDecryptBytes != null) {
				try {
					// The plaintext is built with the platform default charset.
					String dataDecrypt = new String(dataDecryptBytes);
					ProcessCode.resultCode = ResultCodeConstant.SAR_OK.getResultCode();
					ProcessCode.resultDesc = ResultCodeConstant.SAR_OK.getResultDesc();
					LogHelper.e("---------Decrypt-------->", "5PKCS7Impl_analyzeEnvlope_--解密后的明文长度-->>" + dataDecrypt.length());
					return dataDecrypt;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Reached when decryption returns null or building the string throws.
			ProcessCode.resultCode = ResultCodeConstant.SAR_DIS_ENV_FAILED.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_DIS_ENV_FAILED.getResultDesc();
			return null;
		}
		// Reached when the container could not be opened or the decoded bytes are null.
		ProcessCode.resultCode = mKeyResultVo.getResultCode();
		ProcessCode.resultDesc = mKeyResultVo.getResultDesc();
		return null;
	}

	/**
	 * 对指定数字信封解密
	 * 
	 * @param sessionKeySymAlg
	 *            会话密钥算法
	 * @param sessionKey
	 *            会话密钥密文
	 * @param iv
	 *            iv向量
	 * @param initIVLen
	 *            对称算法IV长度
	 * @param padding
	 *            填充方式
	 * @param dataEnvlope
	 *            加密密文
	 * @return 解密明文
	 */
	private byte[] digestP7(int sessionKeySymAlg, byte[] sessionKey, byte[] iv, int initIVLen, int padding,
			byte[] dataEnvlope) {
		// Needs an open mHSKF_container. If the import returns no handle, the method returns null
		// without decrypting.
		HSKF_AgreeKey hsKFAgreeKey = mHSKF_container.HSKF_ImportSessionKey(sessionKeySymAlg, sessionKey);
		byte[] encHash = null;
		if (hsKFAgreeKey != null) {
			// Decryption runs only when DecryptInit returns SAR_OK; otherwise the result stays
			// null.
			int resultCode = hsKFAgreeKey.HSKF_DecryptInit(iv, initIVLen, padding).getResultCode();
			LogHelper.e("---------DecryptInit-------->", "5PKCS7Impl_analyzeEnvlope_---结果码>>>" + resultCode);

			if (resultCode == ResultCodeConstant.SAR_OK.getResultCode()) {
				encHash = hsKFAgreeKey.HSKF_Decrypt(dataEnvlope);
			}

			// The key handle is closed inside this log call's argument, whether or not decryption
			// ran, so removing the log line would also drop the close.
			LogHelper.e("----p7数字信封----关闭会话秘钥句柄结果码-->>",
					"6PKCS7Impl_analyzeEnvlope_" + hsKFAgreeKey.HSKF_CloseKeyOperatin().getResultCode() + "...");
		}

		return encHash;
	}

	/**
	 * 获取会话密钥密文
	 * 
	 * @param sessionKeySymAlg
	 *            对称算法名
	 * @param certBytes
	 *            用户证书公钥
	 * @return 会话密钥密文
	 */
	private HSKF_ExportSessionKey getSessionKeyP7(String sessionKeySymAlg, byte[] certBytes) {

		// The asymmetric family comes from the constructor's algorithm value, not from the
		// certificate.
		String asyAsymmName = AlgorithmConstants.getAsyNameByAsyAlgName(algorithm);// 非对称算法名
		// Reopens the container on each call, using the application opened earlier by
		// envDataLogic.
		MKeyResultVo resultVo = this.openContainer();
		if (resultVo.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
			// Turns the mode name, e.g. "SM4_CBC", into the numeric id that the export calls
			// expect.
			int encType = AlgorithmConstants.getSymmAlgBySymmAlgName(sessionKeySymAlg);
			// RSA and SM2 use different export calls; any other family name returns null, which
			// envDataLogic treats as failure.
			if ("RSA".equals(asyAsymmName)) {
				return mHSKF_container.HSKF_RSAExportSessionKey(encType, certBytes);
			} else if ("SM2".equals(asyAsymmName)) {
				return mHSKF_container.HSKF_ECCExportSessionKey(encType, certBytes, HSKF_Constant.STRUCTURE);
			}
		}

		return null;
	}

	/**
	 * 数字信封-加密|加密密文
	 * 
	 * @param sessionKeyHandler
	 *            会话密钥句柄
	 * @param initIV
	 *            对称算法IV向量
	 * @param initIVLen
	 *            对称算法IV长度
	 * @param padType
	 *            填充方式
	 * @param data
	 *            源数据
	 * @return 数字信封密文
	 */
	private byte[] encryptP7(HSKF_AgreeKey sessionKeyHandler, byte[] initIV, int initIVLen, int padType, byte[] data) {
		// A null handle returns null without touching the device.
		if (sessionKeyHandler != null) {
			int resultCode = sessionKeyHandler.HSKF_EncryptInit(initIV, initIVLen, padType).getResultCode();
			LogHelper.d("----------encInitResult----------->", "1PKCS7Impl_encryptP7_返回的结果" + resultCode);
			// Encryption happens in one call only when EncryptInit returns 0. The handle is closed
			// on both branches, so each exported session key serves one encryption.
			if (resultCode == 0) {
				// 加密数据
				byte[] totalsrc = data;
				byte[] encdataOut = sessionKeyHandler.HSKF_Encrypt(totalsrc);
				sessionKeyHandler.HSKF_CloseKeyOperatin();
				return encdataOut;
			} else {
				sessionKeyHandler.HSKF_CloseKeyOperatin();
				return null;
			}
		}
		return null;
	}

	@Override
	public String disEnvData(String pin, String p7Data) {
		// Subclasses override disEnvData to change the PIN first and then reach this logic through
		// super.
		return this.disEnvDataLogic(pin, p7Data);
	}

	/**
	 * The order is fixed: parameter check, open application, verify user PIN, then open the
	 * envelope. The PIN check needs mHSKF_appliction, which only openAppliction sets.
	 */
	public String disEnvDataLogic(String pin, String p7Data) {

		// 参数检验
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("p7Data", p7Data);
		paramsMap.put("pin", pin);
		MKeyResultVo resultVo = StringUtil.checkSOFParams(paramsMap);
		if (resultVo.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
			resultVo = this.openAppliction();
			if (resultVo.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
				HSKF_ResCode verifyPINResult = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, pin);
				// The translated PIN result goes into ProcessCode at once; on the success path
				// analyzeEnvlope overwrites it with its own outcome.
				resultVo = SoResultConstant.transferSOFResultVo(verifyPINResult.getResultCode());
				ProcessCode.resultCode = resultVo.getResultCode();
				ProcessCode.resultDesc = resultVo.getResultDesc();
				if (verifyPINResult.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
					String result = this.analyzeEnvlope(p7Data);
					if (!StringUtil.isEmpty(result)) {
						// The PIN is cached under userId only when a non-empty plaintext comes
						// back, so a correct PIN with a bad envelope is not cached.
						BaseUiParams.addUserPin(userId, pin);
					}
					return result;
				}
			}
		}
		// Reached when the parameter check, the application opening or the PIN check fails;
		// resultVo holds the matching code.
		ProcessCode.resultCode = resultVo.getResultCode();
		ProcessCode.resultDesc = resultVo.getResultDesc();
		return null;
	}

	@Override
	public String envData(String cert, String symAlg, byte[] inputData) {
		return this.envDataLogic(cert, symAlg, inputData);
	}

	public String envDataLogic(String cert, String symAlg, byte[] inputData) {
		AlgorithmConstants.getAsyNameByAsyAlgName(algorithm);
		// The symmetric family name is used further down to pick the IV length.
		String symmNameBySymmAlgName = AlgorithmConstants.getSymmNameBySymmAlgName(symAlg);
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("cert", cert);
		paramsMap.put("symAlg", symAlg);
		paramsMap.put("asymAlg", algorithm);
		paramsMap.put("inputData", inputData);
		// Only these five mode names pass; e.g. "SM4_CBC" continues, while "SM4_OFB" returns
		// SAR_NOT_SUPPORT_YET_ERR before any parameter check or device call.
		if (("SM4_ECB".equals(symAlg) || "SM4_CBC".equals(symAlg) || "3DES_ECB".equals(symAlg) || "DES_CBC".equals(symAlg)
				|| "AES_ECB".equals(symAlg))) {
			LogHelper.i("PKCS7Impl", "PKCS7Impl_envDataLogicp7算法通过");
		} else {
			ResultCodeConstant resultCodeConstant = ResultCodeConstant.SAR_NOT_SUPPORT_YET_ERR;
			ProcessCode.resultCode = resultCodeConstant.getResultCode();
			ProcessCode.resultDesc = resultCodeConstant.getResultDesc();
			return null;
		}
		MKeyResultVo resultVo = StringUtil.checkSOFParams(paramsMap);
		if (resultVo.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
			resultVo = this.openAppliction();
			if (resultVo.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
				LogHelper.d("----------校验参数通过----------->", "1PKCS7Impl_envDataLogic_校验参数通过");
				try {
					LogHelper.d("----------封装数字信封----------->", "2PKCS7Impl_envDataLogic_----证书入参---->>>" + cert);
					// Any exception from here to the envelope build is caught below and reported
					// as SAR_ENV_FAILED.
					byte[] certDecEnc = Base64Util.decode(cert);
					LogHelper.d("----------校验参数通过----------->", "3PKCS7Impl_envDataLogic_校验参数通过" + certDecEnc);
					if (certDecEnc != null || certDecEnc.length >= 0) {
						CertInfo certInfo = ASN1MethodsUtil.getInstance().analyzeCert(certDecEnc);
						LogHelper.e("----------certInfo----------->", "4PKCS7Impl_envDataLogic_校验参数通过" + certInfo);
						if (certInfo != null) {
							// The parsed certificate gives its public key in Base64; the decoded
							// bytes are what the container wraps the session key for.
							HSKF_ExportSessionKey sessionKey = getSessionKeyP7(symAlg,
									Base64Util.decode(certInfo.getPublicKey()));
							if (sessionKey != null) {
								byte[] iv = null;
								// Same IV rule as analyzeEnvlope: "SM4_ECB" and "AES_ECB" give a
								// 16-byte IV, and any other family gets 8 bytes.
								if ("SM4".equals(symmNameBySymmAlgName) || "AES".equals(symmNameBySymmAlgName)) {
									iv = "asdqwerfdxcvasdf".getBytes();
								} else {
									iv = "asdqwerf".getBytes();
								}
								// The exported key handle encrypts the input with IV length 0 and
								// padding 0; encryptP7 closes the handle afterwards.
								byte[] dataBase64Enc = encryptP7(sessionKey.getPhSessionKey(), iv, 0, 0, inputData);
								if (dataBase64Enc != null) {
									int asyAlgId = AlgorithmConstants.getAsyAlgByAsyAlgName(algorithm);
									int symAlgId = AlgorithmConstants.getSymmAlgBySymmAlgName(symAlg);

									LogHelper.d("----------makeP7EnvelopedData----------->",
											"5PKCS7Impl_envDataLogic_--对称算法-->>" + symAlgId + "--非对称算法-->>" + asyAlgId);

									// The envelope joins the ciphertext, the wrapped key blob,
									// both algorithm ids, the full recipient certificate and the
									// IV, so the receiver has what analyzeEnvlope needs.
									String p7Data = ASN1MethodsUtil.getInstance().makeP7EnvelopedData(dataBase64Enc,
											dataBase64Enc.length, symAlgId, sessionKey.getPbData(),
											sessionKey.getPbData().length, asyAlgId, certDecEnc, iv);
									if (p7Data != null) {
										LogHelper.d("----------makeP7EnvelopedData----------->",
												"6PKCS7Impl_envDataLogic_--数字信封--->>>" + p7Data);
										ProcessCode.resultCode = ResultCodeConstant.SAR_OK.getResultCode();
										ProcessCode.resultDesc = ResultCodeConstant.SAR_OK.getResultDesc();
										return p7Data;
									}
								}
							}
						}

					}
				} catch (Exception e) {
					LogHelper.e("PKCS7", "Exception：" + e.getMessage());
					e.printStackTrace();
				}
				// Every null result along the chain ends here as SAR_ENV_FAILED.
				ProcessCode.resultCode = ResultCodeConstant.SAR_ENV_FAILED.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_ENV_FAILED.getResultDesc();
				return null;
			}
		}
		// Reached when the parameter check or the application opening fails.
		LogHelper.e("PKCS7", "1envDataLogic参数错误： " + cert + "|" + symAlg + "|" + algorithm + "|"
				+ inputData);
		ProcessCode.resultCode = resultVo.getResultCode();
		ProcessCode.resultDesc = resultVo.getResultDesc();
		return null;
	}

	/**
	 * signDataType selects the field returned (1 plaintext, 2 signature value, 3 signer
	 * certificate); p7Type selects the parser (0 attached, 1 detached). No device or PIN is
	 * involved.
	 */
	@Override
	public String getP7SignDataInfo(String p7Data, int signDataType, int p7Type) {
		// 校验入参
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("p7Data", p7Data);
		paramsMap.put("signDataType", signDataType);
		paramsMap.put("p7Type", p7Type);
		MKeyResultVo resultVo = StringUtil.checkSOFParams(paramsMap);
		if (resultVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()) {
			LogHelper.e("PKCS7", "入参错误:" + p7Data + "|" + signDataType + "|" + p7Type);
			ProcessCode.resultCode = resultVo.getResultCode();
			ProcessCode.resultDesc = resultVo.getResultDesc();
			return null;
		}
		// 透传p7不支持获取数字签名原文
		if (p7Type == 1 && signDataType == 1) {
			ProcessCode.resultCode = ResultCodeConstant.SAR_NOT_SUPPORT_YET_ERR.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_NOT_SUPPORT_YET_ERR.getResultDesc();
			return null;
		}
		String result = null;// 结果
		byte[] p7DataDecode = null;
		try {
			p7DataDecode = Base64Util.decode(p7Data);
		} catch (Exception e) {
			LogHelper.e("PKCS7", "p7解析失败:" + e.getMessage());
			ProcessCode.resultCode = ResultCodeConstant.SAR_ANAL_P7_SIGNATURE_FAILED.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_ANAL_P7_SIGNATURE_FAILED.getResultDesc();
			return null;
		}
		// An empty decode is treated like a failed decode.
		if (p7DataDecode == null || p7DataDecode.length <= 0) {
			LogHelper.e("PKCS7", "p7解析失败p7Decode为:" + p7DataDecode);
			ProcessCode.resultCode = ResultCodeConstant.SAR_ANAL_P7_SIGNATURE_FAILED.getResultCode();
			ProcessCode.resultDesc = ResultCodeConstant.SAR_ANAL_P7_SIGNATURE_FAILED.getResultDesc();
			return null;
		} else {
			P7SignDataInfo p7DataInfo = null;
			try {
				// A p7Type other than 0 or 1 leaves p7DataInfo null and ends as
				// SAR_ANAL_P7_SIGNATURE_FAILED.
				if (p7Type == 0) {
					p7DataInfo = ASN1MethodsUtil.getInstance().analyzeP7Attached(p7DataDecode);
				} else if (p7Type == 1) {
					p7DataInfo = ASN1MethodsUtil.getInstance().analyzeP7Detached(p7DataDecode);
				}
			} catch (Exception e) {
				LogHelper.e("PKCS7", "p7解析p7签名值信息出错:" + e.getMessage());
				ProcessCode.resultCode = ResultCodeConstant.SAR_ANAL_P7_SIGNATURE_FAILED.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_ANAL_P7_SIGNATURE_FAILED.getResultDesc();
				return null;
			}
			if (p7DataInfo == null) {
				LogHelper.e("PKCS7", "p7解析p7签名值信息出错p7DataInfo==null");
				ProcessCode.resultCode = ResultCodeConstant.SAR_ANAL_P7_SIGNATURE_FAILED.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_ANAL_P7_SIGNATURE_FAILED.getResultDesc();
				return null;
			}
			try {
				if (signDataType == 1) {// 数字签名原文
					if (p7Type != 1) {
						// The parser returns the content as Base64; it is decoded and read as
						// UTF-8 text.
						result = StringUtil.getString(Base64Util.decode(p7DataInfo.getPlainData()), "utf-8");
					}
				} else if (signDataType == 2) {// 数字签名值
					result = p7DataInfo.getSignBlob();
				} else if (signDataType == 3) {// 数字签名证书
					result = p7DataInfo.getCert();

				}
			} catch (Exception e) {
				LogHelper.e("PKCS7", "1p7解析p7签名值信息出错" + e.getMessage());
				ProcessCode.resultCode = ResultCodeConstant.SAR_ANAL_P7_SIGNATURE_FAILED.getResultCode();
				ProcessCode.resultDesc = ResultCodeConstant.SAR_ANAL_P7_SIGNATURE_FAILED.getResultDesc();
				return null;
			}
		}
		// A signDataType outside 1 to 3 reaches this point with result null while ProcessCode
		// still reports SAR_OK.
		ProcessCode.resultCode = ResultCodeConstant.SAR_OK.getResultCode();
		ProcessCode.resultDesc = ResultCodeConstant.SAR_OK.getResultDesc();
		return result;
	}

	/**
	 * Bytes转换为Hex
	 * 
	 * @param bytes
	 *            字节数组
	 * @return Hex数据
	 */
	public static String byteToHex(byte[] bytes) {
		String strHex = "";
		StringBuilder sb = new StringBuilder("");
		for (int n = 0; n < bytes.length; n++) {
			// Masking with 0xFF maps signed bytes into 0 to 255, and one-digit results get a
			// leading zero; e.g. 0x0A gives "0a", and -1 gives "ff". An empty array gives "".
			strHex = Integer.toHexString(bytes[n] & 0xFF);
			sb.append((strHex.length() == 1) ? "0" + strHex : strHex); // 每个字节由两个字符表示，位数不够，高位补0
		}
		return sb.toString().trim();
	}

}
