/*
 * Holds a hash handle produced by HSKF_DeviceImpl.HSKF_DigestInit and uses it with the SoftMethods
 * backend to hash data in one call.
 */
package com.renlelio.mshield.hskf.business;

import com.renlelio.SecureCredential.CoreComponent.IntegerVo;
import com.renlelio.SecureCredential.CoreComponent.LongVo;
import com.renlelio.SecureCredential.CoreComponent.SoftMethods;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;
import com.renlelio.mshield.hskf.interfaces.HSKF_Digest;
import com.renlelio.mshield.hskf.utils.DateDisposeUtil;
import com.renlelio.mshield.sof.utils.LogHelper;

public class HSKF_DigestImpl implements HSKF_Digest{

	private Long hHash;
	private SoftMethods softMethods;

	public HSKF_DigestImpl(Long hHash){
		this.hHash = hHash;
		softMethods = SoftMethods.getInstance();
	}

	@Override
	public byte[] HSKF_Digest(byte[] pbData) {
		int resultCode;
		Integer size = new Integer(2048);
		byte[] digesddata = new byte[size];
		LongVo hHashVo = new LongVo(hHash);
		IntegerVo sizevo = new IntegerVo(size);
		resultCode = softMethods.SKFDigest(hHashVo, pbData, pbData.length, digesddata, sizevo);
		size = sizevo.getIntegerValue();
		if(resultCode != 0){
			LogHelper.e("HSKF_Digest", "SKFDigest  " + resultCode);
			LogHelper.e("wangxu111", "SKFDigest  " + resultCode);
			return null;
		}

		return DateDisposeUtil.subBytesBegin0(digesddata,size);
	}

	@Override
	public byte[] HSKF_DigestFinal() {
		byte[] asn1Hash = new byte[0];
		return asn1Hash;
	}

	@Override
	public HSKF_ResCode HSKF_DigestUpdate(byte[] pbData) {
		return null;
	}

	@Override
	public HSKF_ResCode SKF_CloseDigest() {
		return null;
	}
}
