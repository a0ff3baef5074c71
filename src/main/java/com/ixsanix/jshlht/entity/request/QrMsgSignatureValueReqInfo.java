/*
 * Extends CaShareBase with a signature certificate serial, signature data and a data signature
 * value, and parcels them after the base class fields. The write side and the read side both go
 * base first, then signatureCertSn, signatureData and dataSignatureValue.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 签名接口请求参数实体
 */
public class QrMsgSignatureValueReqInfo extends CaShareBase {

	private String signatureCertSn;
	private String signatureData;
	private String dataSignatureValue;

	public String getDataSignatureValue() {
		return this.dataSignatureValue;
	}

	public String getSignatureCertSn() {
		return this.signatureCertSn;
	}

	public String getSignatureData() {
		return this.signatureData;
	}

	public void setDataSignatureValue(String dataSignatureValue) {
		this.dataSignatureValue = dataSignatureValue;
	}

	public void setSignatureCertSn(String signatureCertSn) {
		this.signatureCertSn = signatureCertSn;
	}

	public void setSignatureData(String signatureData) {
		this.signatureData = signatureData;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Delegating first keeps the base class data at the front of the Parcel, where super(in)
		// expects it.
		super.writeToParcel(dest, flags);
		dest.writeString(this.signatureCertSn);
		dest.writeString(this.signatureData);
		dest.writeString(this.dataSignatureValue);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public QrMsgSignatureValueReqInfo() {
	}

	protected QrMsgSignatureValueReqInfo(Parcel in) {
		// The base data must be consumed before these three reads; reading them first would
		// misalign every value that follows.
		super(in);
		this.signatureCertSn = in.readString();
		this.signatureData = in.readString();
		this.dataSignatureValue = in.readString();
	}

	/**
	 * Declared on this subclass so that unmarshalling builds this type through its own constructor
	 * rather than the base type.
	 */
	public static final Parcelable.Creator<QrMsgSignatureValueReqInfo> CREATOR = new Parcelable.Creator<QrMsgSignatureValueReqInfo>() {
		@Override
		public QrMsgSignatureValueReqInfo createFromParcel(Parcel source) {
			return new QrMsgSignatureValueReqInfo(source);
		}

		@Override
		public QrMsgSignatureValueReqInfo[] newArray(int size) {
			return new QrMsgSignatureValueReqInfo[size];
		}
	};
}
