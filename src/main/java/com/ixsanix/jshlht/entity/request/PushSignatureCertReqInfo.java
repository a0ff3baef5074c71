/*
 * Extends CaShareBase with one signing certificate serial, which it parcels after whatever the
 * base class writes.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 证书上送接口请求参数实体
 */

public class PushSignatureCertReqInfo extends CaShareBase {

	private String signatureCertSn;

	public String getSignatureCertSn() {
		return this.signatureCertSn;
	}

	public void setSignatureCertSn(String signatureCertSn) {
		this.signatureCertSn = signatureCertSn;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base class writes first, so its data comes before signatureCertSn in the Parcel.
		super.writeToParcel(dest, flags);
		dest.writeString(this.signatureCertSn);
	}

	@Override
	public int describeContents() {
		// Zero means there are no file descriptors in the parcelled form.
		return 0;
	}

	public PushSignatureCertReqInfo() {
	}

	protected PushSignatureCertReqInfo(Parcel in) {
		// super(in) must consume the base class data before this class reads its own string,
		// matching the write order.
		super(in);
		this.signatureCertSn = in.readString();
	}

	public static final Parcelable.Creator<PushSignatureCertReqInfo> CREATOR = new Parcelable.Creator<PushSignatureCertReqInfo>() {
		@Override
		public PushSignatureCertReqInfo createFromParcel(Parcel source) {
			return new PushSignatureCertReqInfo(source);
		}

		@Override
		public PushSignatureCertReqInfo[] newArray(int size) {
			return new PushSignatureCertReqInfo[size];
		}
	};
}
