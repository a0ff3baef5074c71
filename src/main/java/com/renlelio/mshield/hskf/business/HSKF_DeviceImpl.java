/*
 * Exposes a security device (connect, applications, hashing, verification, encryption, random
 * bytes, symmetric keys) by forwarding each call to the SoftMethods backend, with ASN1Methods
 * converting keys, signatures and ciphertext between ASN.1 blobs and the backend's GM structures.
 * One handle, hDev, is shared by every device-scoped call; it starts at 0 and no method here
 * reassigns it. Calls either wrap the backend result code in HSKF_ResCode or return null/false on
 * a nonzero code after logging it, and a few also publish the code and its description in the
 * static ProcessCode fields. Handles created by the backend come back through LongVo holders and
 * are wrapped in HSKF_ApplictionImpl, HSKF_DigestImpl or HSKF_AgreeKeyImpl objects that carry
 * further operations.
 */
package com.renlelio.mshield.hskf.business;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.renlelio.SecureCredential.CoreComponent.ASN1Methods;
import com.renlelio.SecureCredential.CoreComponent.DevInfoVo;
import com.renlelio.SecureCredential.CoreComponent.ECCEncValueVo;
import com.renlelio.SecureCredential.CoreComponent.ECCPubKeyVo;
import com.renlelio.SecureCredential.CoreComponent.ECCSigValueVo;
import com.renlelio.SecureCredential.CoreComponent.IntegerVo;
import com.renlelio.SecureCredential.CoreComponent.LongVo;
import com.renlelio.SecureCredential.CoreComponent.PubKeyVo;
import com.renlelio.SecureCredential.CoreComponent.SoftMethods;
import com.renlelio.mshield.hskf.constant.HSKF_Constant;
import com.renlelio.mshield.hskf.entity.HSKF_GetDevState;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;
import com.renlelio.mshield.hskf.interfaces.HSKF_AgreeKey;
import com.renlelio.mshield.hskf.interfaces.HSKF_Appliction;
import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.hskf.interfaces.HSKF_Digest;
import com.renlelio.mshield.hskf.utils.DateDisposeUtil;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.SoResultConstant;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.renlelio.mshield.sof.utils.SystemInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class HSKF_DeviceImpl implements HSKF_Device {

	/**
	 * Single instance, created on the first getInstance call; the private constructor keeps other
	 * code from making more.
	 */
	private static HSKF_DeviceImpl mManageDev;
	/**
	 * Static but assigned in the constructor, so it stays null until getInstance has run once;
	 * every backend call reads it.
	 */
	private static SoftMethods mSoftMethods;
	private static ASN1Methods asn1Methods;
	/**
	 * Device handle given to each device-scoped backend call; its value here is 0 for the object's
	 * whole life.
	 */
	private Long hDev = new Long(0);

	/* 单实例：1.私有构造方法，2.提供对外访问静态方法 */
	private HSKF_DeviceImpl() {
		mSoftMethods = SoftMethods.getInstance();
		asn1Methods = ASN1Methods.getInstance();
	}

	/**
	 * Creates the instance on first use, which also fills the two static helpers, and returns the
	 * same object afterwards.
	 */
	public static HSKF_DeviceImpl getInstance() {
		if (mManageDev == null) {
			mManageDev = new HSKF_DeviceImpl();
		}
		return mManageDev;
	}

	@Override
	public HSKF_ResCode HSKF_ChangeDevAuthKey(byte[] pbKeyValue) {
		HSKF_ResCode hskf_ResCode = new HSKF_ResCode();
		return null;
	}

	/**
	 * The backend result code is returned as-is inside HSKF_ResCode; a nonzero code is neither
	 * logged nor turned into an exception.
	 */
	@Override
	public HSKF_ResCode HSKF_ConnectDev(String szName) {
		HSKF_ResCode hskf_ResCode = new HSKF_ResCode();
		hskf_ResCode.setResultCode(mSoftMethods.SKFConnectDev(szName, hDev));
		return hskf_ResCode;
	}

	@Override
	public HSKF_Appliction HSKF_CreateApplication(String AppName,
			String AdminPin, Integer dwAdminPinRetryCount, String UserPin,
			Integer dwUserPinRetryCount, Integer dwCreateFileRights) {
		int resultCode;
		Long hApplication = new Long(0);
		LongVo applicationvo = new LongVo(hApplication);
		// The created application handle is written into the LongVo holder; a Java Long is
		// immutable, so the local hApplication only changes when it is read back on the next line.
		resultCode = mSoftMethods.SKFCreateApplication(hDev, AppName, AdminPin,
				dwAdminPinRetryCount, UserPin, dwUserPinRetryCount,
				dwCreateFileRights, applicationvo);
		hApplication = applicationvo.getLong();
		// On failure the code and its readable description go to the static ProcessCode fields,
		// where callers can read why null was returned.
		if (resultCode != 0) {
			ProcessCode.resultCode = resultCode;
			ProcessCode.resultDesc = SoResultConstant
					.transferSOFResultVo(resultCode).getResultDesc();
			LogHelper.e("HSKF_CreateApplication", "SKFCreateApplication  "
					+ resultCode);
			return null;
		}

		return new HSKF_ApplictionImpl(hApplication);
	}

	@Override
	public HSKF_ResCode HSKF_DeleteApplication(String appName) {
		HSKF_ResCode hskf_ResCode = new HSKF_ResCode();
		hskf_ResCode.setResultCode(mSoftMethods.SKFDeleteApplication(hDev,
				appName));
		return hskf_ResCode;
	}

	@Override
	public HSKF_ResCode HSKF_DevAuth(byte[] pbAuthData) {
		HSKF_ResCode hskf_ResCode = new HSKF_ResCode();
		return hskf_ResCode;
	}

	@Override
	public HSKF_Digest HSKF_DigestInit(int ulAlgID, byte[] publickey, byte[] psUserID) {
		int resultCode;
		Long hHash = new Long(0);
		LongVo hHashvo = new LongVo(hHash);
		// The public key and user ID are passed only for SM3 with a key present; then psUserID
		// must be non-null because its length is read. Any other case starts a plain hash with no
		// key, no ID and length 0.
		if (publickey != null && ulAlgID == HSKF_Constant.SGD_SM3) {
			ECCPubKeyVo ecc = new ECCPubKeyVo();
			// The ASN.1 public key is converted to the backend's ECC structure first; a conversion
			// failure returns null before any hash is started.
			resultCode = asn1Methods.SKFAsnSM2PubkeyToGM(publickey,
					publickey.length, ecc);
			if (resultCode != 0) {
				LogHelper.e("HSKF_DigestInit", "SKFAsnSM2PubkeyToGM  "
						+ resultCode);
				LogHelper.e("wangxu111", "SKFAsnSM2PubkeyToGM  "
						+ resultCode);
				return null;
			}
			resultCode = mSoftMethods.SKFDigestInit(hDev, ulAlgID, ecc, psUserID,
					psUserID.length, hHashvo);
		} else {
			resultCode = mSoftMethods.SKFDigestInit(hDev, ulAlgID, null, null, 0,
					hHashvo);
		}
		// The hash handle is read from the holder before the result check and logged either way;
		// only on success is it wrapped in HSKF_DigestImpl.
		hHash = hHashvo.getLong();
		LogHelper.e("HSKF_DigestInit", "hHash  " + hHash.longValue());
		if (resultCode != 0) {
			LogHelper
					.e("HSKF_DigestInit", "SKFDigestInit  " + resultCode);
			LogHelper
					.e("wangxu111", "SKFDigestInit  " + resultCode);
			return null;
		}
		return new HSKF_DigestImpl(hHash);
	}

	@Override
	public HSKF_ResCode HSKF_DisConnectDev() {
		HSKF_ResCode hskf_ResCode = new HSKF_ResCode();
		hskf_ResCode.setResultCode(mSoftMethods.SKFDisConnectDev(hDev));
		return hskf_ResCode;
	}

	@Override
	public boolean HSKF_ECCVerify(byte[] pubkey, byte[] data, byte[] signValue) {
		// Verification takes three steps (convert key, convert signature, verify), and any nonzero
		// code ends with false, so the caller cannot tell a malformed key from a signature that
		// does not match.
		ECCPubKeyVo ecc = new ECCPubKeyVo();
		int resultCode;
		resultCode = asn1Methods.SKFAsnSM2PubkeyToGM(pubkey, pubkey.length, ecc);
		if (resultCode != 0) {
			LogHelper.e("HSKF_ECCVerify",
					"SKFAsnSM2PubkeyToGM  " + resultCode);
			LogHelper.e("wangxu111",
					"SKFAsnSM2PubkeyToGM  " + resultCode);
			return false;
		}
		ECCSigValueVo ecsig = new ECCSigValueVo();
		// The ASN.1 signature is unpacked into the backend's signature structure before
		// verification.
		resultCode = asn1Methods.SKFAsnSM2SignToGM(signValue, signValue.length,
				ecsig);
		if (resultCode != 0) {
			LogHelper.e("HSKF_ECCVerify", "SKFAsnSM2SignToGM  " + resultCode);
			LogHelper.e("wangxu111", "SKFAsnSM2SignToGM  " + resultCode);
			return false;
		}
		resultCode = mSoftMethods.SKFECCVerify(hDev, ecc, data, data.length,
				ecsig);
		if (resultCode != 0) {
			LogHelper.e("HSKF_ECCVerify", "SKFECCVerify  " + resultCode);
			LogHelper.e("wangxu111", "SKFECCVerify  " + resultCode);
			return false;
		}
		return true;
	}

	@Override
	public List<String> HSKF_EnumApplication() {
		int resultCode;
		List<String> appNameList = new ArrayList<String>();
		Integer size = new Integer(2048);
		IntegerVo sizevo = new IntegerVo(size);
		// The first call passes a null buffer so the backend only reports the needed length in
		// sizevo; the 2048 placed there beforehand is replaced by that reported value.
		resultCode = mSoftMethods.SKFEnumApplication(hDev, null, sizevo);
		size = sizevo.getIntegerValue();
		if (resultCode == 0) {
			// The buffer is sized exactly as reported, and the second call fills it and may report
			// a new length.
			byte[] data = new byte[size];
			resultCode = mSoftMethods.SKFEnumApplication(hDev, data, sizevo);
			size = sizevo.getIntegerValue();
			if (resultCode != 0) {
				ProcessCode.resultCode = resultCode;
				ProcessCode.resultDesc = SoResultConstant
						.transferSOFResultVo(resultCode).getResultDesc();
				LogHelper.e("HSKF_EnumApplication", "SKFEnumApplication  "
						+ resultCode);
				return null;
			}
			// The list is zero-separated names: each nonzero byte is copied into process, and each
			// zero after at least one copied byte closes a name. For example "AB\0C\0\0" yields
			// ["AB", "C"], and the repeated zero adds nothing.
			byte[] appNamebyte = DateDisposeUtil.subBytesBegin0(data, size);
			byte[] process = null;
			int j = 0;
			for (int i = 0; i < appNamebyte.length; i++) {
				if (appNamebyte[i] != 0) {
					if (process == null) {
						// Allocated at the full data length, which is enough because no single
						// name can be longer than the whole list.
						process = new byte[size];
					}
					process[j] = appNamebyte[i];
					j++;
				} else {
					if (process != null) {
						byte[] t = DateDisposeUtil.subBytesBegin0(process, j);
						// Bytes are decoded with the platform default charset.
						appNameList.add(new String(t));
						process = null;
						j = 0;
					}
				}
			}
		} else {

			ProcessCode.resultCode = resultCode;
			ProcessCode.resultDesc = SoResultConstant
					.transferSOFResultVo(resultCode).getResultDesc();
			LogHelper.e("HSKF_EnumApplication", "SKFEnumApplication  "
					+ resultCode);
			return null;
		}
		return appNameList;
	}

	@Override
	public List HSKF_EnumDev(boolean bPresent) {
		int resultCode;

		List<String> list = new ArrayList<String>();
		// A single call with a fixed 2048-byte buffer; sizevo passes in the capacity and returns
		// the length actually written, which then trims the buffer.
		Integer size = new Integer(2048);
		byte[] data = new byte[size];
		IntegerVo sizevo = new IntegerVo(size);
		resultCode = mSoftMethods.SKFEnumDev(bPresent, data, sizevo);
		size = sizevo.getIntegerValue();
		LogHelper.e("HSKF_EnumDev", "pulSize  " + size.intValue());
		if (resultCode != 0) {
			LogHelper.e("HSKF_EnumDev", "SKFEnumDev  " + resultCode);
			return null;
		}
		byte[] tmp = DateDisposeUtil.subBytesBegin0(data, size);

		byte[] process = null;
		int j = 0;
		// Splits the zero-separated device names the same way HSKF_EnumApplication does: a name is
		// added when its terminating zero is reached.
		for (int i = 0; i < tmp.length; i++) {
			if (tmp[i] != 0) {
				if (process == null) {
					process = new byte[size];
				}
				process[j] = tmp[i];
				j++;
			} else {
				if (process != null) {
					byte[] t = DateDisposeUtil.subBytesBegin0(process, j);
					list.add(new String(t));
					process = null;
					j = 0;
				}
			}
		}

		return list;
	}

	@Override
	public byte[] HSKF_ExtECCDecrypt(byte[] privkey, byte[] encData) {
		byte[] encDataInfox = new byte[0];
		return encDataInfox;
	}

	@Override
	public byte[] HSKF_ExtECCEncrypt(byte[] pubkey, byte[] encIn, int ulAlgID) {
		int resultCode;
		ECCEncValueVo ecEncValueVo = new ECCEncValueVo();
		ECCPubKeyVo ecc = new ECCPubKeyVo();
		// The ASN.1 public key is converted to the backend's ECC form, the data is encrypted into
		// an ECCEncValueVo, and that ciphertext is converted back to ASN.1 using ulAlgID.
		resultCode = asn1Methods.SKFAsnSM2PubkeyToGM(pubkey,
				pubkey.length, ecc);
		if (resultCode != 0) {
			LogHelper.e("HSKF_ExtECCEncrypt",
					"SKFAsnSM2PubkeyToGM  " + resultCode);
			return null;
		}

		resultCode = mSoftMethods.SKFExtECCEncrypt(ecc, encIn, encIn.length,
				ecEncValueVo);
		if (resultCode != 0) {
			LogHelper.e("HSKF_ExtECCEncrypt",
					"SKFExtECCEncrypt  " + resultCode);
			return null;
		}
		// The output buffer is the input length plus 2048 bytes of room for the encoding, for
		// example 32 input bytes give a 2080-byte buffer, trimmed afterwards to the length the
		// encoder reports.
		Integer size = new Integer(encIn.length + 2048);
		byte[] ppbEncBlob = new byte[size];
		IntegerVo sizevo = new IntegerVo(size);
		resultCode = asn1Methods.SKFGMSM2CipherToAsn(ecEncValueVo, ulAlgID,
				ppbEncBlob, sizevo);
		size = sizevo.getIntegerValue();
		if (resultCode != 0) {
			LogHelper.e("HSKF_ExtECCEncrypt",
					"SKFGMSM2CipherToAsn  " + resultCode);
			return null;
		}

		return DateDisposeUtil.subBytesBegin0(ppbEncBlob, size);
	}

	@Override
	public byte[] HSKF_ExtECCSign(byte[] privkey, byte[] data) {
		return null;

	}

	@Override
	public boolean HSKF_ExtECCVerify(byte[] pubkey, byte[] pbData, byte[] signValue) {

		return false;
	}

	@Override
	public byte[] HSKF_ExtRSAPubKeyOperation(byte[] pubkey, byte[] data) {

		// Converts the ASN.1 RSA public key, then encrypts data with it in the backend.
		int resultCode;
		PubKeyVo pubKeyVo = new PubKeyVo();
		resultCode = asn1Methods.SKFAsnRSAPubKeyToGM(pubkey, pubkey.length,
				pubKeyVo);
		if (resultCode != 0) {
			LogHelper.e("HSKF_ExtRSAPubKeyOperation",
					"SKFAsnRSAPubKeyToGM  " + resultCode);
			return null;
		}

		// Output room is the input length plus 2048, for example 100 bytes give 2148, and the
		// result is trimmed to the length the backend reports in bufferSizevo.
		Integer bufferSize = new Integer(data.length + 2048);
		byte[] pbEncData = new byte[bufferSize];
		IntegerVo bufferSizevo = new IntegerVo(bufferSize);
		resultCode = mSoftMethods.SKFExtRSAEncrypt(pubKeyVo, data, data.length,
				pbEncData, bufferSizevo);
		bufferSize = bufferSizevo.getIntegerValue();
		if (resultCode != 0) {
			LogHelper.e("HSKF_ExtRSAPubKeyOperation", "SKFExtRSAEncrypt  "
					+ resultCode);
			return null;
		}
		return DateDisposeUtil.subBytesBegin0(pbEncData, bufferSize);
	}

	@Override
	public byte[] HSKF_GenExtRSAKey(int ulBitsLen) {

		return null;
	}

	@Override
	public byte[] HSKF_GenRandom(int ulRandomLen) {
		int resultCode;
		// The backend fills a buffer of exactly the requested length; a negative length makes the
		// allocation throw NegativeArraySizeException before the backend is called.
		byte[] bRandom = new byte[ulRandomLen];
		resultCode = mSoftMethods.SKFGenRandom(hDev, bRandom, ulRandomLen);
		if (resultCode != 0) {
			LogHelper.e("HSKF_GenRandom", "SKFGenRandom  " + resultCode);
			return null;
		}

		return bRandom;
	}

	@Override
	public DevInfoVo HSKF_GetDevInfo() {
		int resultCode;
		DevInfoVo dinfo = new DevInfoVo();
		// The backend fills dinfo in place; on a nonzero code the partly filled object is dropped
		// and null is returned.
		resultCode = mSoftMethods.SKFGetDevInfo(hDev, dinfo);
		if (resultCode != 0) {
			LogHelper.e("HSKF_GetDevInfo", "SKFGetDevInfo  " + resultCode);
			dinfo = null;
		}

		return dinfo;
	}

	@Override
	public HSKF_GetDevState HSKF_GetDevState(String szName) {
		int resultCode;
		HSKF_GetDevState gds = new HSKF_GetDevState();
		// The result code is stored in the returned object in every case; a nonzero code is also
		// logged.
		resultCode = mSoftMethods.SKFGetDevState(szName, null);
		if (resultCode == 0) {

			gds.setPulDevState(null);
		} else {
			LogHelper.e("HSKF_GetDevState", "SKFGetDevState  " + resultCode);
		}
		gds.setResultCode(resultCode);
		return gds;
	}

	@Override
	public HSKF_ResCode HSKF_InitDevice(Context context, String authcode,
			int belong, String deviceType) {
		HSKF_ResCode hSKF_ResCode = new HSKF_ResCode();
		// The backend is initialised with the app's package name, the device IMEI read through
		// SystemInfoUtil, the auth code, belong and deviceType, so context must be non-null.
		String packageName = context.getPackageName();
		TelephonyManager TelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		SystemInfoUtil systemInfoUtil = new SystemInfoUtil(context);
		String sPhone = systemInfoUtil.getIMEI();
		hSKF_ResCode.setResultCode(mSoftMethods.SKFInitDevice(packageName,
				sPhone, authcode, belong, deviceType));
		return hSKF_ResCode;
	}

	@Override
	public HSKF_Appliction HSKF_OpenApplication(String AppName) {
		int resultCode;
		Long hApplication = new Long(0);
		LongVo applicationvo = new LongVo(hApplication);
		resultCode = mSoftMethods.SKFOpenApplication(hDev, AppName,
				applicationvo);
		hApplication = applicationvo.getLong();
		// Every outcome, 0 included, is recorded in DateDisposeUtil.openapplicationcode before the
		// result is checked, so that field always holds the latest open attempt.
		DateDisposeUtil.openapplicationcode = resultCode;
		if (resultCode != 0) {
			ProcessCode.resultCode = resultCode;
			ProcessCode.resultDesc = SoResultConstant
					.transferSOFResultVo(resultCode).getResultDesc();
			LogHelper.e("HSKF_OpenApplication", "SKFOpenApplication  "
					+ resultCode);
			return null;
		}

		return new HSKF_ApplictionImpl(hApplication);
	}

	@Override
	public boolean HSKF_RSAVerify(byte[] pubkey, byte[] data, byte[] signValue) {

		int resultCode;
		PubKeyVo pubKeyVo = new PubKeyVo();
		// A conversion failure returns false, as does a signature that does not verify.
		resultCode = asn1Methods.SKFAsnRSAPubKeyToGM(pubkey, pubkey.length,
				pubKeyVo);
		if (resultCode != 0) {
			LogHelper
					.e("HSKF_RSAVerify", "SKFAsnRSAPubKeyToGM  " + resultCode);
			return false;
		}
		resultCode = mSoftMethods.SKFRSAVerify(pubKeyVo, data, data.length,
				signValue, signValue.length);
		if (resultCode != 0) {
			LogHelper.e("HSKF_RSAVerify", "SKFRSAVerify  " + resultCode);
			return false;
		}
		return true;
	}

	@Override
	public HSKF_ResCode HSKF_SetLabel(String szLabel) {
		HSKF_ResCode hskf_ResCode = new HSKF_ResCode();
		return null;
	}

	@Override
	public HSKF_AgreeKey HSKF_SetSymmKey(byte[] pbKey, int ulAlgID) {
		int resultCode;
		Long hKey = new Long(0);
		// The device handle goes to the backend inside a LongVo holder; the new key handle comes
		// back through hKeyvo and is wrapped in HSKF_AgreeKeyImpl on success.
		LongVo hDevvo = new LongVo(hDev);
		LongVo hKeyvo = new LongVo(hKey);
		resultCode = mSoftMethods.SKFSetSymmKey(hDevvo, pbKey, ulAlgID, hKeyvo);
		hKey = hKeyvo.getLong();
		if (resultCode != 0) {
			LogHelper.e("HSKF_SetSymmKey", "SKFSetSymmKey  " + resultCode);
			return null;
		}

		return new HSKF_AgreeKeyImpl(hKey);
	}

}
