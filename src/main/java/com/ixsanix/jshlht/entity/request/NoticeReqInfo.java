/*
 * Plain bean holding an array of certificate serial numbers; it is not Parcelable.
 */
package com.ixsanix.jshlht.entity.request;

public class NoticeReqInfo {

	/**
	 * 证书列表
	 */
	private String[] certSNs;

	public String[] getCertSNs() {
		return this.certSNs;
	}

	public void setCertSNs(String[] certSNs) {
		this.certSNs = certSNs;
	}
}
