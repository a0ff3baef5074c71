/*
 * Holds a grant of certificate and seal authority to a company user, with the operator's signature
 * and certificate serial, and moves it between Android components as a Parcelable. writeToParcel
 * emits four strings, then a nested cert object, then a typed seal list, and the Parcel
 * constructor must read them in that same order.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CompanyUserAuthModelCert;
import com.ixsanix.jshlht.entity.CompanyUserAuthModelSeal;

import java.util.List;

public class CompanyUserAuthGrantReqInfo implements Parcelable {

	private String companyId;
	private String userId;
	private String operatorSignature;
	private String operatorCertSn;
	private CompanyUserAuthModelCert certAuth;
	private List<CompanyUserAuthModelSeal> sealAuth;

	public CompanyUserAuthModelCert getCertAuth() {
		return this.certAuth;
	}

	public String getCompanyId() {
		return this.companyId;
	}

	public String getOperatorCertSn() {
		return this.operatorCertSn;
	}

	public String getOperatorSignature() {
		return this.operatorSignature;
	}

	public List<CompanyUserAuthModelSeal> getSealAuth() {
		return this.sealAuth;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setCertAuth(
			CompanyUserAuthModelCert certAuth) {
		this.certAuth = certAuth;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setOperatorCertSn(String operatorCertSn) {
		this.operatorCertSn = operatorCertSn;
	}

	public void setOperatorSignature(String operatorSignature) {
		this.operatorSignature = operatorSignature;
	}

	public void setSealAuth(
			List<CompanyUserAuthModelSeal> sealAuth) {
		this.sealAuth = sealAuth;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.companyId);
		dest.writeString(this.userId);
		dest.writeString(this.operatorSignature);
		dest.writeString(this.operatorCertSn);
		// writeParcelable records the object's class name before its contents, so the reader needs
		// a class loader that can resolve that class; a null certAuth is written as a null marker.
		dest.writeParcelable(this.certAuth, flags);
		// writeTypedList writes only each element's data and not its class, so the reader must
		// supply the element CREATOR; a null list is recorded as such.
		dest.writeTypedList(this.sealAuth);
	}

	public CompanyUserAuthGrantReqInfo() {
	}

	protected CompanyUserAuthGrantReqInfo(Parcel in) {
		this.companyId = in.readString();
		this.userId = in.readString();
		this.operatorSignature = in.readString();
		this.operatorCertSn = in.readString();
		// The cert type's class loader is passed so that the class name stored by writeParcelable
		// can be resolved.
		this.certAuth = in
				.readParcelable(CompanyUserAuthModelCert.class.getClassLoader());
		// Uses the seal CREATOR to rebuild each element into a new ArrayList, not the list
		// instance that was originally set.
		this.sealAuth = in.createTypedArrayList(CompanyUserAuthModelSeal.CREATOR);
	}

	public static final Creator<CompanyUserAuthGrantReqInfo> CREATOR = new Creator<CompanyUserAuthGrantReqInfo>() {
		@Override
		public CompanyUserAuthGrantReqInfo createFromParcel(Parcel source) {
			return new CompanyUserAuthGrantReqInfo(source);
		}

		@Override
		public CompanyUserAuthGrantReqInfo[] newArray(int size) {
			return new CompanyUserAuthGrantReqInfo[size];
		}
	};
}
