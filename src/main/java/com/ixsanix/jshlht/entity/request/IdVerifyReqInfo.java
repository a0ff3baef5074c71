/*
 * Carries a person's name and card number for an identity check and parcels them as two strings,
 * name first and card number second.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 身份核验接口请求参数
 */

public class IdVerifyReqInfo implements Parcelable {

	private String name;
	private String cardNum;

	public String getCardNum() {
		return this.cardNum;
	}

	public String getName() {
		return this.name;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.cardNum);
	}

	public IdVerifyReqInfo() {
	}

	/**
	 * Reads name before cardNum to mirror writeToParcel; a null string that was written comes back
	 * as null.
	 */
	protected IdVerifyReqInfo(Parcel in) {
		this.name = in.readString();
		this.cardNum = in.readString();
	}

	/**
	 * The platform uses this to rebuild instances from a Parcel; newArray serves typed array
	 * unmarshalling.
	 */
	public static final Creator<IdVerifyReqInfo> CREATOR = new Creator<IdVerifyReqInfo>() {
		@Override
		public IdVerifyReqInfo createFromParcel(Parcel source) {
			return new IdVerifyReqInfo(source);
		}

		@Override
		public IdVerifyReqInfo[] newArray(int size) {
			return new IdVerifyReqInfo[size];
		}
	};
}
