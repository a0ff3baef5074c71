/*
 * Wraps one container handle and exposes operations on it: closing it, generating and importing
 * key pairs, signing, private-key decryption, exporting certificates and public keys, building
 * CSRs, and exporting or importing session keys. The usual path has three steps. First,
 * ASN1Methods unpacks the caller's ASN.1 bytes into a value object. Next, the matching SoftMethods
 * routine runs with the handle wrapped in a LongVo. Finally, the result is packed back into a
 * fixed-size buffer, whose written length comes back through an IntegerVo. Depending on the
 * method, a failure shows up as null, as a result code in the returned entity, or as a raw int.
 * The signing, public-key export and ECC generation paths also store the code and its description
 * in the static ProcessCode fields, which are shared by every caller.
 */
package com.renlelio.mshield.hskf.business;

import android.util.Base64;

import com.renlelio.SecureCredential.CoreComponent.ASN1Methods;
import com.renlelio.SecureCredential.CoreComponent.ECCEncKeyVo;
import com.renlelio.SecureCredential.CoreComponent.ECCEncValueVo;
import com.renlelio.SecureCredential.CoreComponent.ECCPubKeyVo;
import com.renlelio.SecureCredential.CoreComponent.ECCSigValueVo;
import com.renlelio.SecureCredential.CoreComponent.IntegerVo;
import com.renlelio.SecureCredential.CoreComponent.LongVo;
import com.renlelio.SecureCredential.CoreComponent.PubKeyVo;
import com.renlelio.SecureCredential.CoreComponent.SoftMethods;
import com.renlelio.mshield.hskf.constant.HSKF_ResultCodeConstant;
import com.renlelio.mshield.hskf.entity.HSKF_ExportSessionKey;
import com.renlelio.mshield.hskf.entity.HSKF_GenerateAgreementDataAndKeyWithECC;
import com.renlelio.mshield.hskf.entity.HSKF_GenerateAgreementDataWithECC;
import com.renlelio.mshield.hskf.entity.HSKF_GenerateKeyWithECC;
import com.renlelio.mshield.hskf.entity.HSKF_GetContianerType;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;
import com.renlelio.mshield.hskf.interfaces.HSKF_AgreeKey;
import com.renlelio.mshield.hskf.interfaces.HSKF_Container;
import com.renlelio.mshield.hskf.utils.DateDisposeUtil;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.SoResultConstant;
import com.renlelio.mshield.sof.utils.Base64Util;
import com.renlelio.mshield.sof.utils.LogHelper;

/**
 * The handle is set only in the constructor and never reassigned, so every operation on an
 * instance targets the same container, even after HSKF_CloseContainer.
 */
public class HSKF_ContainerImpl implements HSKF_Container {
	private Long hContainer;
	private SoftMethods mSoftMethods;
	private ASN1Methods mASN1Methods;

	/**
	 * The handle is stored as given, and the two helper singletons are fetched once per instance.
	 */
	public HSKF_ContainerImpl(Long hContainer) {
		this.hContainer = hContainer;
		mSoftMethods = SoftMethods.getInstance();
		mASN1Methods = ASN1Methods.getInstance();
	}

	@Override
	public HSKF_ResCode HSKF_CloseContainer() {
		HSKF_ResCode hskfResCode = new HSKF_ResCode();
		LongVo long1 = new LongVo(hContainer);
		// The raw return of SKFCloseContainer becomes the result code unchanged, and the stored
		// handle is not cleared.
		int rv = mSoftMethods.SKFCloseContainer(long1);
		hskfResCode.setResultCode(rv);
		return hskfResCode;
	}

	@Override
	public byte[] HSKF_CreateP10PublicKeyPkg(String subject, int algId, byte[] publicKey, String pin) {
		// The output buffer holds 2048 bytes. The IntegerVo carries this capacity into the call
		// and brings back the number of bytes written.
		Integer pulpkgLen = new Integer(2048);
		byte[] ppkg = new byte[pulpkgLen];
		LogHelper.i("P10PublicKeyPkg使用HSKF_ContainerImpl句柄", hContainer + "");
		LongVo pContainer = new LongVo(hContainer);
		IntegerVo pulpkgLenVO = new IntegerVo(pulpkgLen);
		// call SKFCreateP10PublicKeyPkg
		int code = mASN1Methods.SKFCreateP10PublicKeyPkg(pContainer, subject, algId, publicKey, publicKey.length,
				pin, ppkg, pulpkgLenVO);
		// The length is read back before the code check but is used only on the success branch.
		pulpkgLen = pulpkgLenVO.getIntegerValue();

		if (code != 0) {
			LogHelper.e("HSKF_CreateP10PublicKeyPkg", "SKFCreateP10PublicKeyPkg  " + code);
			return null;
		} else {
			// The fixed buffer is cut to the reported length, so callers get only the package
			// bytes.
			return DateDisposeUtil.subBytesBegin0(ppkg, pulpkgLen);
		}
	}

	@Override
	public byte[] HSKF_DecryptBySM2SignPriKey(byte[] pbEncryptedData) {
		// 输入数据解包
		ECCEncValueVo pEncryptedDataVo = new ECCEncValueVo();
		// The ASN.1-encoded SM2 ciphertext is unpacked into an ECCEncValueVo first. If parsing
		// fails, the method returns null before the container is used.
		int code = mASN1Methods.SKFAsnSM2CipherToGM(pbEncryptedData, pbEncryptedData.length, pEncryptedDataVo);
		if (code != 0) {
			LogHelper.e("HSKF_DecryptBySM2SignPriKey", "SKFAsnSM2CipherToGM  " + code);
			return null;
		}

		// Capacity grows with the input, so a 300-byte ciphertext gets a 2348-byte output buffer.
		Integer pulDecryptedDataLen = new Integer(2048 + pbEncryptedData.length);
		byte[] pbDecryptedData = new byte[pulDecryptedDataLen];

		LongVo hDev = new LongVo(hContainer);
		IntegerVo pData = new IntegerVo(pulDecryptedDataLen);
		code = mSoftMethods.SKFDecryptBySM2SignPriKey(hDev, pEncryptedDataVo, pbDecryptedData, pData);
		pulDecryptedDataLen = pData.getIntegerValue();
		if (code != 0) {
			LogHelper.e("HSKF_DecryptBySM2SignPriKey", "SKFDecryptBySM2SignPriKey  " + code);
			return null;
		} else {
			return DateDisposeUtil.subBytesBegin0(pbDecryptedData, pulDecryptedDataLen);
		}

	}

	@Override
	public HSKF_ExportSessionKey HSKF_ECCExportSessionKey(int AlgoIDs, byte[] pubkey, int algoId) {

		// On success this entity carries code 0, the ASN.1-packed encrypted key and the new
		// session key. On failure it carries only the failing step's code.
		HSKF_ExportSessionKey hsKF_ExportSessionKey = new HSKF_ExportSessionKey();
		// ASN解析对方公钥
		ECCPubKeyVo hECCPubKeyVo = new ECCPubKeyVo();
		// The peer's public key arrives ASN.1-encoded and must be converted to the struct form
		// that the export call takes.
		int code = mASN1Methods.SKFAsnSM2PubkeyToGM(pubkey, pubkey.length, hECCPubKeyVo);
		if (code != 0) {
			LogHelper.e("HSKF_ECCExportSessionKey", "SKFAsnSM2PubkeyToGM  " + code);
			hsKF_ExportSessionKey.setResultCode(code);
			return hsKF_ExportSessionKey;
		}

		// 调用SKFECCExportSessionKey
		Long phSessionKey = new Long(0);
		ECCEncValueVo pEncryptedDataVo = new ECCEncValueVo();
		LongVo phSessionKeyVo = new LongVo(phSessionKey);
		// Unlike the other calls, this one takes hContainer directly rather than a LongVo. The
		// encrypted key comes back in pEncryptedDataVo and the session key handle in
		// phSessionKeyVo.
		code = mSoftMethods.SKFECCExportSessionKey(hContainer, AlgoIDs, hECCPubKeyVo, pEncryptedDataVo,
				phSessionKeyVo);
		phSessionKey = phSessionKeyVo.getLong();
		if (code != 0) {
			LogHelper.e("HSKF_ECCExportSessionKey", "SKFECCExportSessionKey  " + code);
			hsKF_ExportSessionKey.setResultCode(code);
			return hsKF_ExportSessionKey;
		}

		// ASN打包
		Integer pulECCCipherDataLen = new Integer(2048);
		byte[] pbECCCipherData = new byte[pulECCCipherDataLen];
		IntegerVo pulECCCipherDataLenVo = new IntegerVo(pulECCCipherDataLen);
		// algoId is used only for ASN.1 packing, while AlgoIDs was used for the session key
		// itself. The two are separate parameters and can differ.
		code = mASN1Methods.SKFGMSM2CipherToAsn(pEncryptedDataVo, algoId, pbECCCipherData, pulECCCipherDataLenVo);
		pulECCCipherDataLen = pulECCCipherDataLenVo.getIntegerValue();
		if (code != 0) {
			LogHelper.e("HSKF_ECCExportSessionKey", "SKFGMSM2CipherToAsn  " + code);
			hsKF_ExportSessionKey.setResultCode(code);
			return hsKF_ExportSessionKey;
		}
		hsKF_ExportSessionKey.setResultCode(code);
		// The packed ciphertext is logged as Base64 before it is stored in the result.
		LogHelper.i("HSKF 步骤",
				"1HSKF_ContainerImpl_HSKF_ECCExportSessionKey_SKFGMSM2CipherToAsn    "
						+ Base64.encodeToString(DateDisposeUtil.subBytesBegin0(pbECCCipherData, pulECCCipherDataLen.intValue()),
								Base64.NO_WRAP));
		hsKF_ExportSessionKey.setPbData(DateDisposeUtil.subBytesBegin0(pbECCCipherData, pulECCCipherDataLen));
		// The raw session key handle is wrapped so the caller can use it through the HSKF_AgreeKey
		// interface.
		hsKF_ExportSessionKey.setPhSessionKey(new HSKF_AgreeKeyImpl(phSessionKey));

		return hsKF_ExportSessionKey;
	}

	@Override
	public byte[] HSKF_ECCPriKeyOperation(byte[] pbData) {
		// 输入数据解包
		ECCEncValueVo pEncryptedDataVo = new ECCEncValueVo();
		// This follows the same unpack, call and trim sequence as HSKF_DecryptBySM2SignPriKey, but
		// it calls SKFECCPriKeyOperation.
		int code = mASN1Methods.SKFAsnSM2CipherToGM(pbData, pbData.length, pEncryptedDataVo);
		if (code != 0) {
			LogHelper.e("HSKF_ECCPriKeyOperation", "SKFAsnSM2CipherToGM  " + code);
			return null;
		}

		// For example, a 100-byte input gets a 2148-byte output buffer.
		Integer pulOutputLen = new Integer(2048 + pbData.length);
		byte[] pbOutput = new byte[pulOutputLen];
		LongVo hDev = new LongVo(hContainer);
		IntegerVo pData = new IntegerVo(pulOutputLen);
		code = mSoftMethods.SKFECCPriKeyOperation(hDev, pEncryptedDataVo, pbOutput, pData);

		pulOutputLen = pData.getIntegerValue();
		if (code != 0) {
			LogHelper.e("HSKF_ECCPriKeyOperation", "SKFECCPriKeyOperation  " + code);
			return null;
		} else {
			return DateDisposeUtil.subBytesBegin0(pbOutput, pulOutputLen);
		}
	}

	@Override
	public byte[] HSKF_ECCSignData(byte[] pbData) {
		ECCSigValueVo pSignatureVo = new ECCSigValueVo();
		LongVo hcontainerVo = new LongVo(hContainer);
		// The signature is produced over pbData exactly as passed; this method does no hashing or
		// preprocessing.
		int code = mSoftMethods.SKFECCSignData(hcontainerVo, pbData, pbData.length, pSignatureVo);
		if (code != 0) {
			// The failure code and its text are kept in static fields, so callers can read why
			// null was returned. A later failure anywhere overwrites them.
			ProcessCode.resultCode = code;
			ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(code).getResultDesc();
			LogHelper.e("HSKF_ECCSignData", "SKFECCSignData  " + code);
			return null;
		}
		Integer pulSignDataLen = new Integer(2048);
		byte[] pbSignData = new byte[pulSignDataLen];
		IntegerVo pulSignDataLenVo = new IntegerVo(pulSignDataLen);
		// ASN打包
		code = mASN1Methods.SKFGMSM2SignToAsn(pSignatureVo, pbSignData, pulSignDataLenVo);
		pulSignDataLen = pulSignDataLenVo.getIntegerValue();
		if (code != 0) {
			ProcessCode.resultCode = code;
			ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(code).getResultDesc();
			LogHelper.e("HSKF_ECCSignData", "SKFGMSM2SignToAsn  " + code);
			return null;
		}
		return DateDisposeUtil.subBytesBegin0(pbSignData, pulSignDataLen);
	}

	@Override
	public byte[] HSKF_ExportCertificate(boolean bSignFlag) {
		// The certificate buffer capacity is 2018 bytes, and the IntegerVo reports how many bytes
		// were filled.
		Integer pulCertLen = new Integer(2018);
		byte[] pbCert = new byte[pulCertLen];
		LongVo hContainerVo = new LongVo(hContainer);
		IntegerVo pulCertLenVo = new IntegerVo(pulCertLen);
		// bSignFlag selects which of the container's two certificates is exported.
		// HSKF_ImportCertificate uses the same flag for signing versus encryption certificates.
		int code = mSoftMethods.SKFExportCertificate(hContainerVo, bSignFlag, pbCert, pulCertLenVo);
		pulCertLen = pulCertLenVo.getIntegerValue();
		if (code != 0) {
			LogHelper.e("HSKF_ExportCertificate", "SKFExportCertificate  " + code);
			return null;
		}
		return DateDisposeUtil.subBytesBegin0(pbCert, pulCertLen);
	}

	/**
	 * bSignFlag 是否是签名密钥
	 */
	@Override
	public byte[] HSKF_ExportPublicKey(boolean bSignFlag) {
		// pulBlobLen is later passed as a plain Integer, not an IntegerVo, so no size comes back
		// through it; only the blob object is filled.
		Integer pulBlobLen = new Integer(2048);
		Object pblob = null;
		/**
		 * 根据容器类型分别调用不同的方法
		 */
		// 1.获取容器类型
		Integer keytype = new Integer(1);
		LongVo hcontainerVo = new LongVo(hContainer);
		IntegerVo pulContainerTypeVo = new IntegerVo(keytype);
		// The container type is read first because it decides the blob class for the export and
		// the packing routine afterwards.
		int code = mSoftMethods.SKFGetContainerType(hcontainerVo, pulContainerTypeVo);
		keytype = pulContainerTypeVo.getIntegerValue();
		if (code != 0) {
			ProcessCode.resultCode = code;
			ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(code).getResultDesc();
			LogHelper.e("HSKF_ExportPublicKey", "SKFGetContainerType  " + code);
			return null;
		}
		// Types 2 and 3 are handled as ECC and type 1 as RSA. Any other value returns null before
		// any key is read.
		if (keytype == 2 || keytype == 3) {
			// ECC
			pblob = new ECCPubKeyVo();
		} else if (keytype == 1) {
			// RSA
			pblob = new PubKeyVo();
		} else {
			// ERROR
			ProcessCode.resultCode = code;
			ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(code).getResultDesc();
			LogHelper.e("HSKF_ExportPublicKey", "SKFGetContainerTypeSKF  " + keytype);
			return null;
		}
		// 2.获取公钥
		code = mSoftMethods.SKFExportPublicKey(hcontainerVo, bSignFlag, pblob, pulBlobLen);
		if (code != 0) {
			ProcessCode.resultCode = code;
			ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(code).getResultDesc();
			LogHelper.e("HSKF_ExportPublicKey", "SKFExportPublicKey  " + code);
			return null;
		}

		/**
		 * 3.打包
		 */
		Integer pulBloBodLen = new Integer(2048);
		byte[] pbBloBod = new byte[pulBloBodLen];
		IntegerVo pulBloBodLenVo = new IntegerVo(pulBloBodLen);
		// The same keytype test is repeated, so each cast matches the class created earlier. Only
		// types 1, 2 and 3 reach this point.
		if (keytype == 1) {
			// RSA
			code = mASN1Methods.SKFGMRSAPubKeyToAsn((PubKeyVo) pblob, pbBloBod, pulBloBodLenVo);

		} else if (keytype == 2 || keytype == 3) {
			// ECC
			code = mASN1Methods.SKFGMSM2PubkeyToAsn((ECCPubKeyVo) pblob, pbBloBod, pulBloBodLenVo);
		}

		pulBloBodLen = pulBloBodLenVo.getIntegerValue();
		if (code != 0) {
			ProcessCode.resultCode = code;
			ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(code).getResultDesc();
			LogHelper.e("HSKF_ExportPublicKey", "SKFGMRSAPubKeyToAsn  " + keytype + "  code  " + code);
			return null;
		}

		// The result is the ASN.1 public key, cut to the length written by the packer.
		return DateDisposeUtil.subBytesBegin0(pbBloBod, pulBloBodLen);
	}

	@Override
	public byte[] HSKF_GenECCKeyPair(int algId) {

		// 获取公钥
		ECCPubKeyVo pECCPubKeyVo = new ECCPubKeyVo();
		LongVo hcontainerVo = new LongVo(hContainer);
		// algId is passed through to key generation unchanged. The generated public key is
		// returned in its packed form.
		int code = mSoftMethods.SKFGenECCKeyPair(hcontainerVo, algId, pECCPubKeyVo);
		if (code != 0) {
			ProcessCode.resultCode = code;
			ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(code).getResultDesc();
			LogHelper.e("HSKF_GenECCKeyPair", "SKFGenECCKeyPair  " + code);
			return null;
		}
		/**
		 * 打包
		 */
		Integer outPublicKeyLen = new Integer(2048);
		byte[] outPublicKey = new byte[outPublicKeyLen];
		IntegerVo outPublicKeyLenVo = new IntegerVo(outPublicKeyLen);
		// The raw ECC public key struct is packed into ASN.1 before it is returned.
		code = mASN1Methods.SKFGMSM2PubkeyToAsn(pECCPubKeyVo, outPublicKey, outPublicKeyLenVo);
		outPublicKeyLen = outPublicKeyLenVo.getIntegerValue();
		if (code != 0) {
			ProcessCode.resultCode = code;
			ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(code).getResultDesc();
			LogHelper.e("HSKF_GenECCKeyPair", "SKFGMSM2PubkeyToAsn  " + code);
			return null;
		}
		return DateDisposeUtil.subBytesBegin0(outPublicKey, outPublicKeyLen);
	}

	@Override
	public byte[] HSKF_GenRSAKeyPair(int nBitLen) {
		PubKeyVo pRSAPubKeyBlobVo = new PubKeyVo();
		LongVo hcontainerVo = new LongVo(hContainer);
		// nBitLen is passed through unchanged as the RSA modulus size.
		int code = mSoftMethods.SKFGenRSAKeyPair(hcontainerVo, nBitLen, pRSAPubKeyBlobVo);
		if (code != 0) {
			LogHelper.e("HSKF_GenRSAKeyPair", "SKFGenRSAKeyPair  " + code);
			return null;
		}

		/**
		 * 打包
		 */
		Integer outPublicKeyLen = new Integer(2048);
		byte[] outPublicKey = new byte[outPublicKeyLen];
		IntegerVo outPublicKeyLenVo = new IntegerVo(outPublicKeyLen);
		// The generated RSA public key blob is converted to ASN.1 in a 2048-byte buffer.
		code = mASN1Methods.SKFGMRSAPubKeyToAsn(pRSAPubKeyBlobVo, outPublicKey, outPublicKeyLenVo);
		outPublicKeyLen = outPublicKeyLenVo.getIntegerValue();
		if (code != 0) {
			LogHelper.e("HSKF_GenRSAKeyPair", "SKFGenRSAKeyPair  " + code);
			return null;
		}

		return DateDisposeUtil.subBytesBegin0(outPublicKey, outPublicKeyLen);
	}

	@Override
	public byte[] HSKF_GenerateCSR(int algId, int keyBits, String subject, String extension) {
		Integer pulCsrLen = new Integer(2048);
		byte[] pbCsr = new byte[pulCsrLen];
		LongVo hcontainerVo = new LongVo(hContainer);
		IntegerVo pulCsrLenVo = new IntegerVo(pulCsrLen);

		LogHelper.i("CSR使用HSKF_ContainerImpl句柄", hContainer + "");
		// The whole request is built by SKFGenerateCSR from the algorithm, key size, subject and
		// extension; this method only trims the output.
		int code = mSoftMethods.SKFGenerateCSR(hcontainerVo, algId, keyBits, subject, extension, pbCsr, pulCsrLenVo);
		pulCsrLen = pulCsrLenVo.getIntegerValue();
		if (code != 0) {

			LogHelper.e("HSKF_GenerateCSR", "SKFGenerateCSR  " + code);
			return null;
		}
		return DateDisposeUtil.subBytesBegin0(pbCsr, pulCsrLen);
	}

	@Override
	public HSKF_GetContianerType HSKF_GetContianerType() {
		HSKF_GetContianerType hSKF_GetContianerType = new HSKF_GetContianerType();

		Integer keytype = new Integer(1);
		LongVo hcontainerVo = new LongVo(hContainer);
		IntegerVo pulContainerTypeVo = new IntegerVo(keytype);
		// The type is set on the result only when the query succeeds. The result code is set in
		// both cases, so callers should check it before reading the type.
		int code = mSoftMethods.SKFGetContainerType(hcontainerVo, pulContainerTypeVo);
		keytype = pulContainerTypeVo.getIntegerValue();
		if (code == 0) {
			hSKF_GetContianerType.setPulContainerType(keytype);

		} else {
			LogHelper.e("HSKF_GetContianerType", "SKFGetContainerType  " + code);
		}
		hSKF_GetContianerType.setResultCode(code);
		return hSKF_GetContianerType;
	}

	@Override
	public HSKF_ResCode HSKF_ImportCertificate(boolean bSignFlag, byte[] pbCert) {
		if (bSignFlag) {
			LogHelper.i("---------", "1HSKF_ContainerImpl_HSKF_ImportCertificate_导入签名证书：");
		} else {
			LogHelper.i("---------", "2HSKF_ContainerImpl_HSKF_ImportCertificate_导入加密证书：");
		}
		// The whole certificate is logged as Base64 before the import call.
		LogHelper.i("---------", "3HSKF_ContainerImpl_HSKF_ImportCertificate----" + new String(Base64.encode(pbCert,Base64.NO_WRAP)));
		HSKF_ResCode hskfResCode = new HSKF_ResCode();
		LongVo long1 = new LongVo(hContainer);
		// No parsing is done here; the certificate bytes and their length go straight to
		// SKFImportCertificate.
		int rv = mSoftMethods.SKFImportCertificate(long1, bSignFlag, pbCert, pbCert.length);
		hskfResCode.setResultCode(rv);
		return hskfResCode;
	}

	@Override
	public HSKF_ResCode HSKF_ImportECCKeyPair(byte[] PbWrapedData, byte[] PwdFlag) {
		HSKF_ResCode hskfResCode = new HSKF_ResCode();
		ECCEncKeyVo pEnvelopedKeyBlobVo = new ECCEncKeyVo();
		// The wrapped bytes and PwdFlag are turned into the ECCEncKeyVo that the import needs. A
		// failure here is returned without touching the container.
		int code = mASN1Methods.SKFExportECCEncryptKeyPair(PbWrapedData, PbWrapedData.length, PwdFlag, PwdFlag.length,
				pEnvelopedKeyBlobVo);
		if (code != 0) {
			LogHelper.e("HSKF_ImportECCKeyPair", "SKFExportECCEncryptKeyPair  " + code);
			hskfResCode.setResultCode(code);
			return hskfResCode;
		}

		LongVo hcontainerVo = new LongVo(hContainer);
		// The import result is returned as the code, with no further checks.
		code = mSoftMethods.SKFImportECCKeyPair(hcontainerVo, pEnvelopedKeyBlobVo);

		hskfResCode.setResultCode(code);
		return hskfResCode;
	}

	@Override
	public int HSKF_ImportECCKeyPairDetach4(String pFilepath) {
		LongVo hcontainerVo = new LongVo(hContainer);
		// The path is handed to SoftMethods as given, and its return code is passed back
		// unchanged.
		int code = mSoftMethods.SKFImportECCKeyPairDetach4(hcontainerVo, pFilepath);
		return code;
	}

	@Override
	public HSKF_ResCode HSKF_ImportGCRSAKeyPair(int ModuleBitLen, byte[] PukeyPath, String Promodulus,
												String PrivateKey) {
		HSKF_ResCode hskfResCode = new HSKF_ResCode();

		// RSAPrivateKeyBlob
		Integer encKeyLen = new Integer(2048);
		byte[] encKeybyte = new byte[encKeyLen];
		// RSAPublicKeyBlob
		Integer pubModulusLen = new Integer(2048);
		byte[] pubModulusbyte = new byte[pubModulusLen];
		// Both inputs are Base64 strings. Decoding replaces the preallocated 2048-byte arrays, so
		// their lengths become the decoded sizes. Any decode exception is reported as
		// SAR_INVALIDPARAMERR.
		try {
			pubModulusbyte = Base64Util.decode(Promodulus);
			encKeybyte = Base64Util.decode(PrivateKey);
		} catch (Exception e) {

			e.printStackTrace();
			hskfResCode.setResultCode(HSKF_ResultCodeConstant.SAR_INVALIDPARAMERR.getResultCode());
			return hskfResCode;
		}
		LongVo hcontainerVo = new LongVo(hContainer);
		// The modulus and key are passed with the lengths of the decoded arrays.
		int code = mSoftMethods.SKFImportRSAKeyPair(hcontainerVo, ModuleBitLen, pubModulusbyte, pubModulusbyte.length,
				encKeybyte, encKeybyte.length);
		hskfResCode.setResultCode(code);
		return hskfResCode;
	}

	@Override
	public HSKF_ResCode HSKF_ImportRSAKeyPair(int keyAlgType, byte[] Envelopedbytes) {
		HSKF_ResCode hskfResCode = new HSKF_ResCode();

		// RSAPublicKeyBlob
		Integer pubModulusLen = new Integer(2048);
		byte[] pubModulus = new byte[pubModulusLen];
		// RSAPrivateKeyBlob
		Integer encKeyLen = new Integer(2048);
		byte[] encKey = new byte[encKeyLen];
		// Iv
		Integer ivLen = new Integer(2048);
		byte[] ivbyte = new byte[ivLen];

		IntegerVo pubModulusLenVo = new IntegerVo(pubModulusLen);
		IntegerVo encKeyLenVo = new IntegerVo(encKeyLen);
		IntegerVo ivLenVo = new IntegerVo(ivLen);
		// The envelope is split into three parts: the public modulus, the encrypted private key
		// and the IV. Each part starts with a 2048-byte capacity, and its real length comes back
		// through its own IntegerVo.
		int code = mASN1Methods.SKFExportRSAEncryptKeyPair(Envelopedbytes, Envelopedbytes.length, pubModulus,
				pubModulusLenVo, encKey, encKeyLenVo, ivbyte, ivLenVo);
		pubModulusLen = pubModulusLenVo.getIntegerValue();
		encKeyLen = encKeyLenVo.getIntegerValue();
		ivLen = ivLenVo.getIntegerValue();

		if (code != 0) {
			LogHelper.e("HSKF_ImportRSAKeyPair", "SKFExportRSAEncryptKeyPair  " + code);
			hskfResCode.setResultCode(code);
			return hskfResCode;
		}

		// Each part is trimmed to its reported length, so the lengths passed to the import match
		// the real data.
		byte[] pubModulusbyte = DateDisposeUtil.subBytesBegin0(pubModulus, pubModulusLen);
		byte[] encKeybyte = DateDisposeUtil.subBytesBegin0(encKey, encKeyLen);
		byte[] iv = DateDisposeUtil.subBytesBegin0(ivbyte, ivLen);

		LongVo hcontainerVo = new LongVo(hContainer);
		code = mSoftMethods.SKFImportRSAKeyPairWithIv(hcontainerVo, keyAlgType, pubModulusbyte, pubModulusbyte.length,
				encKeybyte, encKeybyte.length, iv);
		hskfResCode.setResultCode(code);
		return hskfResCode;
	}

	@Override
	public HSKF_AgreeKey HSKF_ImportSessionKey(int keyAlgType, byte[] PbWrappedData) {
		Object pWrappedData = PbWrappedData;
		HSKF_AgreeKey hSKF_AgreeKey = null;
		// 获取容器类型
		Integer keytype = new Integer(1);
		LongVo hcontainerVo = new LongVo(hContainer);
		IntegerVo pulContainerTypeVo = new IntegerVo(keytype);
		// The container type decides the form of the wrapped data: for ECC types it becomes an
		// ECCEncValueVo, and otherwise the raw bytes are passed as an Object.
		int code = mSoftMethods.SKFGetContainerType(hcontainerVo, pulContainerTypeVo);
		keytype = pulContainerTypeVo.getIntegerValue();
		if (code != 0) {
			LogHelper.e("HSKF_ImportSessionKey", "SKFGetContainerType  " + code);
			return hSKF_AgreeKey;
		}

		if (keytype == 2 || keytype == 3) {
			// 解析pbWrappedData
			ECCEncValueVo pbWrappedDataVo = new ECCEncValueVo();
			code = mASN1Methods.SKFAsnSM2CipherToGM(PbWrappedData, PbWrappedData.length, pbWrappedDataVo);
			if (code != 0) {
				LogHelper.e("HSKF_ImportSessionKey", "SKFAsnSM2CipherToGM  " + code);
				return hSKF_AgreeKey;
			}
			byte[] Cipher = pbWrappedDataVo.getCipher();
			byte[] Hash = pbWrappedDataVo.getHASH();
			byte[] xCoordinate = pbWrappedDataVo.getXCoordinate();
			byte[] yCoordinate = pbWrappedDataVo.getYCoordinate();
			// 打印
			System.out.println(Base64Util.Transformation(Cipher));
			System.out.println(Base64Util.Transformation(Hash));
			System.out.println(Base64Util.Transformation(xCoordinate));
			System.out.println(Base64Util.Transformation(yCoordinate));
			pWrappedData = pbWrappedDataVo;
		}

		Long phSessionKey = new Long(0);

		LongVo phSessionKeyVo = new LongVo(phSessionKey);
		// The length argument is the original encoded byte length in both the ECC and the non-ECC
		// branch.
		code = mSoftMethods.SKFImportSessionKey(hcontainerVo, keyAlgType, pWrappedData, PbWrappedData.length,
				phSessionKeyVo);
		phSessionKey = phSessionKeyVo.getLong();
		// Every failure path returns null with only a log entry, so the caller cannot tell which
		// step failed.
		if (code != 0) {
			LogHelper.e("HSKF_ImportSessionKey", "SKFImportSessionKey  " + code);
			return hSKF_AgreeKey;
		}

		hSKF_AgreeKey = new HSKF_AgreeKeyImpl(phSessionKey);
		return hSKF_AgreeKey;
	}

	@Override
	public HSKF_ExportSessionKey HSKF_RSAExportSessionKey(int keyAlgType, byte[] PukeyPath) {
		HSKF_ExportSessionKey hsKF_ExportSessionKey = new HSKF_ExportSessionKey();
		// 解析pukeyPath
		PubKeyVo pukeyPathVo = new PubKeyVo();
		// The recipient's RSA public key is converted from ASN.1 to a PubKeyVo first.
		int code = mASN1Methods.SKFAsnRSAPubKeyToGM(PukeyPath, PukeyPath.length, pukeyPathVo);
		if (code != 0) {
			LogHelper.e("HSKF_RSAExportSessionKey", "SKFAsnRSAPubKeyToGM  " + code);
			hsKF_ExportSessionKey.setResultCode(code);
			return hsKF_ExportSessionKey;
		}

		// The encrypted session key buffer holds 1024 bytes, half the size used elsewhere in this
		// class.
		Integer pbEncryptedDataLen = new Integer(1024);
		byte[] pbEncryptedData = new byte[pbEncryptedDataLen];
		Long phSessionKey = new Long(0);

		LongVo hcontainerVo = new LongVo(hContainer);
		IntegerVo pbEncryptedDataLenVo = new IntegerVo(pbEncryptedDataLen);
		LongVo phSessionKeyVo = new LongVo(phSessionKey);
		code = mSoftMethods.SKFRSAExportSessionKey(hcontainerVo, keyAlgType, pukeyPathVo, pbEncryptedData,
				pbEncryptedDataLenVo, phSessionKeyVo);
		pbEncryptedDataLen = pbEncryptedDataLenVo.getIntegerValue();
		phSessionKey = phSessionKeyVo.getLong();

		// The code is recorded before the check, so the entity carries it whether the call failed
		// or succeeded.
		hsKF_ExportSessionKey.setResultCode(code);
		if (code != 0) {
			LogHelper.e("HSKF_RSAExportSessionKey", "SKFRSAExportSessionKey  " + code);
			return hsKF_ExportSessionKey;
		}

		hsKF_ExportSessionKey.setPhSessionKey(new HSKF_AgreeKeyImpl(phSessionKey));
		hsKF_ExportSessionKey.setPbData(DateDisposeUtil.subBytesBegin0(pbEncryptedData, pbEncryptedDataLen));

		return hsKF_ExportSessionKey;
	}

	@Override
	public byte[] HSKF_RSAPriKeyOperation(byte[] PbInput, boolean encKey) {
		// For example, a 256-byte input gets a 2304-byte output buffer.
		Integer PbResult = new Integer(PbInput.length + 2048);
		byte[] PbOutput = new byte[PbResult];
		LongVo hcontainerVo = new LongVo(hContainer);
		IntegerVo PbResultVo = new IntegerVo(PbResult);
		int code;
		// When encKey is true, SKFRSAPriKeyOperation is used. When it is false, the input goes to
		// DecryptBySignBusinessKey. Both write to the same buffer and length.
		if (encKey) {
			code = mSoftMethods.SKFRSAPriKeyOperation(hcontainerVo, PbInput, PbInput.length, PbOutput, PbResultVo);
		} else {
			code = mSoftMethods.DecryptBySignBusinessKey(hcontainerVo, PbInput, PbInput.length, PbOutput, PbResultVo);
		}
		PbResult = PbResultVo.getIntegerValue();
		if (code != 0) {
			LogHelper.e("HSKF_RSAPriKeyOperation", "SKFRSAPriKeyOperation  " + code);
			return null;
		}

		return DateDisposeUtil.subBytesBegin0(PbOutput, PbResult);
	}

	@Override
	public byte[] HSKF_RSASignData(byte[] dinput) {
		Integer dinpubLen = new Integer(2048);
		byte[] doutput = new byte[dinpubLen];
		LongVo hcontainerVo = new LongVo(hContainer);
		IntegerVo dinputVo = new IntegerVo(dinpubLen);

		// The signature is written into a 2048-byte buffer, and the IntegerVo returns its real
		// length.
		int code = mSoftMethods.SKFRSASignData(hcontainerVo, dinput, dinput.length, doutput, dinputVo);
		dinpubLen = dinputVo.getIntegerValue();
		if (code != 0) {
			LogHelper.e("HSKF_RSASignData", "SKFRSASignData  " + code);
			return null;
		}
		return DateDisposeUtil.subBytesBegin0(doutput, dinpubLen);
	}

	@Override
	public int HSKF_SaveEncKeyfromYuwengVPN(byte[] Cerdata, byte[] KeyID) {
		LongVo keyidVo = new LongVo(hContainer);
		// The container handle is passed in a LongVo, together with both arrays and their lengths,
		// and the call's code is returned as is.
		int code = mSoftMethods.SaveEncKeyfromYuwengCA(keyidVo, Cerdata, KeyID, Cerdata.length, KeyID.length);
		return code;
	}

	@Override
	public byte[] HSKF_sm2EncodeCipher(byte[] indata) {
		int code;
		// The output gets 120 bytes more than the input. The input must be at least 96 bytes, or
		// the inC1 array size below is negative and allocation throws.
		byte[] outbuff = new byte[indata.length + 120];
		Integer inlength = new Integer(indata.length + 120);
		byte[] inx = new byte[64];
		byte[] iny = new byte[32];
		byte[] inC1 = new byte[indata.length - 96];
		Integer nCipherData = new Integer(indata.length - 96);
		IntegerVo nCipherDatavo = new IntegerVo(nCipherData);
		// A decode is tried first to see whether the input is already in encoded form.
		code = mASN1Methods.sm2DecodeCipher(inx, iny, inC1, nCipherDatavo, indata, indata.length);
		// A zero code means the input decoded, so it is returned unchanged.
		if (code == 0) {
			// 解码成功，直接返回原数据
			return indata;
		} else if (code == 90) {
			LogHelper.e("sm2DecodeCipher", "decode:" + code);
			return null;
		} else if (code == 101) {
			LogHelper.e("sm2DecodeCipher", "decode:" + code);
			return null;
		} else if (code == 11) {
			LogHelper.e("sm2DecodeCipher", "decode:" + code);
			return null;
		} else {

			// Any other code makes the input be treated as a raw layout to encode. For a 200-byte
			// input, bytes 0 to 63 fill inx, bytes 64 to 95 fill iny, and the remaining 104 bytes
			// fill inC1.
			int sendk = 0;
			System.arraycopy(indata, 0, inx, 0, 64);
			sendk += 64;

			System.arraycopy(indata, sendk, iny, 0, 32);
			sendk += 32;

			System.arraycopy(indata, 96, inC1, 0, indata.length - 96);
			// 封装sm2数据
			IntegerVo inlengthvo = new IntegerVo(inlength);
			// The encoder writes into the 320-byte outbuff for that 200-byte example and reports
			// its actual length through inlengthvo.
			code = mASN1Methods.sm2EncodeCipher(outbuff, inlengthvo, inx, iny, inC1, indata.length - 96);
			inlength = inlengthvo.getIntegerValue();
			// 失败直接返回
			if (code != 0) {
				LogHelper.e("sm2EncodeCipher", "decode:" + code);
				return null;
			}

			// The encoded cipher is returned, cut to the length the encoder reported.
			return DateDisposeUtil.subBytesBegin0(outbuff, inlength);

		}
	}

	@Override
	public HSKF_GenerateAgreementDataAndKeyWithECC HSKF_GenerateAgreementDataAndKeyWithECC(int keyAlgType,
			byte[] pSponsorECCPubKeyBlob, byte[] pTempECCPubKeyBlob, byte[] pbID, byte[] pbSponsorID) {

		return null;
	}

	@Override
	public HSKF_GenerateAgreementDataWithECC HSKF_GenerateAgreementDataWithECC(int keyAlgType, byte[] pbID) {
		return null;
	}

	@Override
	public HSKF_GenerateKeyWithECC HSKF_GenerateKeyWithECC(byte[] pTempECCPubKeyBlob, byte[] pbSponsorID,
			byte[] pbTempECCPubKeyBlob, byte[] pbID) {
		return null;
	}
}
