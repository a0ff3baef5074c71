/*
 * Wraps one application handle and forwards PIN and container operations to the SoftMethods
 * singleton. Each call passes the handle in a new LongVo and reads outputs back from IntegerVo or
 * LongVo holders afterwards. Most methods copy the native return code into a response object.
 * Create and open wrap the returned container handle in HSKF_ContainerImpl; on failure they store
 * the code and its description in static ProcessCode fields and return null. Container enumeration
 * calls the middleware twice, first for the size and then for the data.
 */
package com.renlelio.mshield.hskf.business;

import com.renlelio.SecureCredential.CoreComponent.IntegerVo;
import com.renlelio.SecureCredential.CoreComponent.LongVo;
import com.renlelio.SecureCredential.CoreComponent.SoftMethods;
import com.renlelio.mshield.hskf.entity.HSKF_ApplictionRes;
import com.renlelio.mshield.hskf.entity.HSKF_GetPINInfo;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;
import com.renlelio.mshield.hskf.entity.HSKF_UnblockPIN;
import com.renlelio.mshield.hskf.interfaces.HSKF_Appliction;
import com.renlelio.mshield.hskf.interfaces.HSKF_Container;
import com.renlelio.mshield.hskf.utils.DateDisposeUtil;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.SoResultConstant;
import com.renlelio.mshield.sof.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class HSKF_ApplictionImpl implements HSKF_Appliction {
	/* 应用句柄 */
	private Long hApplication;

	/* 中间件接口 */
	private SoftMethods mSoftMethods;

	/**
	 *
	 * 功能描述：有参构造器
	 *
	 * 参数描述：hApplication 创建应用时的句柄值
	 *
	 */
	public HSKF_ApplictionImpl(Long hApplication) {
		// The handle is kept for the object's lifetime and no method here changes it; each call
		// wraps it in a fresh LongVo.
		this.hApplication = hApplication;
		this.mSoftMethods = SoftMethods.getInstance();
	}

	@Override
	public HSKF_ApplictionRes HSKF_ChangePIN(int UserType, String pOldPIN, String pNewPIN) {
		HSKF_ApplictionRes res = new HSKF_ApplictionRes();

		Integer nRet = new Integer(0x00);
		// The retry count starts at 0 and the middleware writes the real value into retryCountVo.
		Integer pRetryCount = new Integer(nRet);

		LongVo longVo = new LongVo(this.hApplication);
		IntegerVo retryCountVo = new IntegerVo(pRetryCount);

		// 执行接口
		nRet = this.mSoftMethods.SKFChangePIN(longVo, UserType, pOldPIN, pNewPIN, retryCountVo);
		pRetryCount = retryCountVo.getIntegerValue();

		// 返回值
		if (0 == nRet) {
			// The retry count is copied into the response only when the call returns 0; on failure
			// the response carries only the code.
			res.setPulRetryCount(pRetryCount);
		} else {
			LogHelper.e("HSKF_ChangePIN", "SKFEncryptUpdate   " + nRet);
		}
		res.setResultCode(nRet);
		return res;
	}

	@Override
	public HSKF_ResCode HSKF_ClearSecureState() {
		HSKF_ResCode resCode = new HSKF_ResCode();

		LongVo longVo = new LongVo(this.hApplication);

		// 执行接口
		Integer nRet = this.mSoftMethods.SKFClearSecureState(longVo);
		resCode.setResultCode(nRet);
		return resCode;
	}

	@Override
	public HSKF_ResCode HSKF_CloseApplication() {
		HSKF_ResCode resCode = new HSKF_ResCode();

		LongVo longVo = new LongVo(this.hApplication);

		// 执行接口
		Integer nRet = this.mSoftMethods.SKFCloseApplication(longVo);
		resCode.setResultCode(nRet);
		return resCode;
	}

	@Override
	public HSKF_Container HSKF_CreateContainer(String ContainerName) {
		Long hContainer = new Long(0x00);

		LongVo longVo = new LongVo(this.hApplication);
		LongVo CurrentContainerVo = new LongVo(hContainer);

		// 执行接口
		Integer nRet = this.mSoftMethods.SKFCreateContainer(longVo, ContainerName, CurrentContainerVo);
		// The handle is read back from the holder even on failure, but it is only used when nRet
		// is 0.
		hContainer = CurrentContainerVo.getLong();

		// 返回值
		if (nRet == 0) {
			return new HSKF_ContainerImpl(hContainer);
		} else {
			// A null return leaves the failure reason in the static ProcessCode fields, which any
			// later failure overwrites.
			ProcessCode.resultCode = nRet;
			ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(nRet).getResultDesc();
			LogHelper.e("HSKF_CreateContainer", "SKFCreateContainer  " + nRet);
			return null;
		}
	}

	@Override
	public HSKF_ResCode HSKF_DeleteContainer(String ContainerName) {
		HSKF_ResCode resCode = new HSKF_ResCode();

		LongVo longVo = new LongVo(this.hApplication);

		// 执行接口
		Integer nRet = this.mSoftMethods.SKFDeleteContainer(longVo, ContainerName);
		resCode.setResultCode(nRet);
		return resCode;
	}

	@Override
	public List<String> HSKF_EnumContainer() {
		List<String> names = new ArrayList<String>();

		// The first call passes a null buffer, so the holder's 1024 is only a starting value;
		// after the call it holds the size the middleware needs.
		Integer pulSize = new Integer(1024);

		LongVo longVo = new LongVo(this.hApplication);
		IntegerVo pulSizeVo = new IntegerVo(pulSize);

		// 执行接口
		Integer nRet = this.mSoftMethods.SKFEnumContainer(longVo, null, pulSizeVo);
		pulSize = pulSizeVo.getIntegerValue();

		// 返回值
		if (nRet == 0) {
			// A buffer of exactly the reported size is allocated, and a fresh holder carries that
			// size into the second call.
			byte[] containerName = new byte[pulSize];
			pulSizeVo = new IntegerVo(pulSize);

			// 执行接口
			nRet = this.mSoftMethods.SKFEnumContainer(longVo, containerName, pulSizeVo);
			pulSize = pulSizeVo.getIntegerValue();

			if (nRet == 0) {
				// The buffer is passed through subBytesBegin0 with the length reported by the
				// second call before it is split.
				containerName = DateDisposeUtil.subBytesBegin0(containerName, pulSize);
				// 名称以 0 分隔，逐个取出
				byte[] ss = null;
				// Names are split on zero bytes, for example "A\0BC\0\0" gives ["A", "BC"].
				// Leading or repeated zeros add nothing because ss is null at those points. A name
				// is added only when a zero byte follows it, so trailing bytes with no zero after
				// them are dropped.
				for (int i = 0, j = 0; i < containerName.length; i++) {
					if (containerName[i] != 0) {
						if (ss == null) {
							// Each name buffer is sized to the whole list, so any single name fits
							// before it is trimmed to j bytes.
							ss = new byte[pulSize];
						}
						ss[j++] = containerName[i];
					} else {
						if (ss != null) {
							names.add(new String(DateDisposeUtil.subBytesBegin0(ss, j)));
							ss = null;
							j = 0;
						}
					}
				}
				return names;
			} else {
				ProcessCode.resultCode = nRet;
				ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(nRet).getResultDesc();
				LogHelper.e("HSKF_EnumContainer", "SKFEnumContainerSKF  " + nRet);
				return null;
			}
		} else {
			ProcessCode.resultCode = nRet;
			ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(nRet).getResultDesc();
			LogHelper.e("HSKF_EnumContainer", "SKFEnumContainer  " + nRet);
			return null;
		}
	}

	@Override
	public HSKF_GetPINInfo HSKF_GetPINInfo(int UserType) {
		HSKF_GetPINInfo GetPINInfo = new HSKF_GetPINInfo();

		Integer nRet = new Integer(0x00);
		Integer pulMaxRetryCount = new Integer(nRet);
		Integer pulRemainRetryCount = new Integer(nRet);

		LongVo longVo = new LongVo(this.hApplication);
		IntegerVo pulMaxRetryCountVo = new IntegerVo(pulMaxRetryCount);
		IntegerVo pulRemainRetryCountVo = new IntegerVo(pulRemainRetryCount);

		// 执行接口
		nRet = this.mSoftMethods.SKFGetPINInfo(longVo, UserType, pulMaxRetryCountVo, pulRemainRetryCountVo, false);
		pulMaxRetryCount = pulMaxRetryCountVo.getIntegerValue();
		pulRemainRetryCount = pulRemainRetryCountVo.getIntegerValue();

		// 返回值
		if (nRet == 0) {
			GetPINInfo.setPulMaxRetryCount(pulMaxRetryCount);
			GetPINInfo.setPulRemainRetryCount(pulRemainRetryCount);
			GetPINInfo.setPbDefaultPin(false);
		} else {
			LogHelper.e("HSKF_GetPINInfo", "SKFGetPINInfo  " + nRet);
		}
		GetPINInfo.setResultCode(nRet);
		return GetPINInfo;
	}

	@Override
	public HSKF_Container HSKF_OpenContainer(String ContainerName) {
		Long hContainer = new Long(0x00);

		LongVo longVo = new LongVo(this.hApplication);
		LongVo hContainerVo = new LongVo(hContainer);

		// 执行接口
		Integer nRet = this.mSoftMethods.SKFOpenContainer(longVo, ContainerName, hContainerVo);
		hContainer = hContainerVo.getLong();

		// 返回值
		if (nRet == 0) {
			// The new container handle is logged at info level before it is wrapped.
			LogHelper.i("HSKF_OpenContainerz中的HSKF_ContainerImpl句柄", "" + hContainer);
			return new HSKF_ContainerImpl(hContainer);
		} else {
			ProcessCode.resultCode = nRet;
			ProcessCode.resultDesc = SoResultConstant.transferSOFResultVo(nRet).getResultDesc();
			LogHelper.e("HSKF_OpenContainer", "SKFOpenContainer  " + nRet);
			return null;
		}
	}

	@Override
	public HSKF_ApplictionRes HSKF_ResetPIN(String NewPin) {
		HSKF_ResCode resCode = new HSKF_ResCode();
		return null;
	}

	@Override
	public HSKF_UnblockPIN HSKF_UnblockPIN(String password, String NewUserPIN) {
		HSKF_UnblockPIN unblockPin = new HSKF_UnblockPIN();

		Integer nRet = new Integer(0x00);
		Integer pulRetryCount = new Integer(nRet);

		LongVo longVo = new LongVo(this.hApplication);
		IntegerVo pulRetryCountVo = new IntegerVo(pulRetryCount);

		// 执行接口
		nRet = this.mSoftMethods.SKFUnlockPIN(longVo, password, NewUserPIN, pulRetryCountVo);
		pulRetryCount = pulRetryCountVo.getIntegerValue();

		// Unlike ChangePIN, the retry count is stored whether or not the call succeeds, and
		// failures are not logged.
		unblockPin.setPulRetryCount(pulRetryCount);
		unblockPin.setResultCode(nRet);
		// 返回值
		return unblockPin;
	}

	@Override
	public HSKF_ApplictionRes HSKF_VerifyPIN(int UserType, String PIN) {
		HSKF_ApplictionRes res = new HSKF_ApplictionRes();

		Integer pRetryCount = new Integer(0x00);

		IntegerVo pRetryCountVo = new IntegerVo(pRetryCount);

		LongVo longVo = new LongVo(this.hApplication);

		// 执行接口
		Integer nRet = this.mSoftMethods.SKFVerifyPIN(longVo, UserType, PIN, pRetryCountVo);
		pRetryCount = pRetryCountVo.getIntegerValue();

		// 返回值
		res.setPulRetryCount(pRetryCount);
		res.setResultCode(nRet);
		return res;
	}

}
