/*
 * Carries four values for checking an enterprise: company name, legal representative name and card
 * number, and social credit code. writeToParcel and the Parcel constructor handle the four strings
 * in the same order, and that shared order is the only description of the parcelled format.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class EntCheckReqInfo implements Parcelable {
	private String companyName;
	private String legalCardNum;
	private String legalName;
	private String socialCreditCode;

	public String getCompanyName() {
		return this.companyName;
	}

	public String getLegalCardNum() {
		return this.legalCardNum;
	}

	public String getLegalName() {
		return this.legalName;
	}

	public String getSocialCreditCode() {
		return this.socialCreditCode;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setLegalCardNum(String legalCardNum) {
		this.legalCardNum = legalCardNum;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public void setSocialCreditCode(String socialCreditCode) {
		this.socialCreditCode = socialCreditCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// All four values are strings, so a mismatch in read order would not fail. It would
		// instead put, for example, the legal name into legalCardNum.
		dest.writeString(this.companyName);
		dest.writeString(this.legalCardNum);
		dest.writeString(this.legalName);
		dest.writeString(this.socialCreditCode);
	}

	public EntCheckReqInfo() {
	}

	protected EntCheckReqInfo(Parcel in) {
		this.companyName = in.readString();
		this.legalCardNum = in.readString();
		this.legalName = in.readString();
		this.socialCreditCode = in.readString();
	}

	public static final Creator<EntCheckReqInfo> CREATOR = new Creator<EntCheckReqInfo>() {
		@Override
		public EntCheckReqInfo createFromParcel(Parcel source) {
			return new EntCheckReqInfo(source);
		}

		@Override
		public EntCheckReqInfo[] newArray(int size) {
			return new EntCheckReqInfo[size];
		}
	};
}
