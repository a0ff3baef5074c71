/*
 * Variant of PKCS7Impl that, before opening an envelope, replaces a non-empty PIN with the value
 * of BaseUtile.sm3Hash computed through the device. Envelope creation and signed-data reading pass
 * straight to the parent.
 */
package com.renlelio.mshield.sof.pkcs7.impl;

import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.StringUtil;

public class PKCS7WithPinImpl extends PKCS7Impl {

	private HSKF_Device mHSKF_device;

	public PKCS7WithPinImpl(HSKF_Device hSKF_device, String userId, String userScene, String algorithm) {
		super(hSKF_device, userId, userScene, algorithm);
		this.mHSKF_device = hSKF_device;
	}

	@Override
	public String disEnvData(String pin, String p7Data) {
		// sm3的pin值
		if (!StringUtil.isEmpty(pin)) {
			// The hashed value is what the parent verifies and then caches under userId.
			pin = BaseUtile.sm3Hash(pin, mHSKF_device);
		}
		return super.disEnvData(pin, p7Data);
	}

	@Override
	public String envData(String cert, String symAlg, byte[] inputData) {
		return super.envData(cert, symAlg, inputData);
	}

	@Override
	public String getP7SignDataInfo(String p7Data, int signDataType, int p7Type) {
		return super.getP7SignDataInfo(p7Data, signDataType, p7Type);
	}

}
