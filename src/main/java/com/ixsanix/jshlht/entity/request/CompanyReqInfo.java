/*
 * Carries an enterprise user's details as a mutable bean: identifiers, registered and short name,
 * credit code, contact data, region, legal representative and document references. As a Parcelable
 * it can cross Android component boundaries. Callers fill it through setters. writeToParcel
 * flattens the eighteen fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two lists must always be edited together.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 企业用户请求参数
 */
public class CompanyReqInfo implements Parcelable {
	private String companyId;
	private String userId;
	private String name;
	private String shortName;
	private String socialCreditCode;
	private String telephone;
	private String address;
	private String logo;
	/**
	 * This is the only array field, so it is parcelled with writeStringArray and rebuilt with
	 * createStringArray; a null array comes back as null rather than empty.
	 */
	private String[] loginName;
	private String userType;
	private String scanCodeKey;
	private String entProvince;
	private String entCity;
	private String entCounty;
	private String corporateName;
	private String corporateCardNum;
	private String authorizationAnnex;
	private String license;

	public String getAddress() {
		return this.address;
	}

	public String getAuthorizationAnnex() {
		return this.authorizationAnnex;
	}

	public String getCompanyId() {
		return this.companyId;
	}

	public String getCorporateCardNum() {
		return this.corporateCardNum;
	}

	public String getCorporateName() {
		return this.corporateName;
	}

	public String getEntCity() {
		return this.entCity;
	}

	public String getEntCounty() {
		return this.entCounty;
	}

	public String getEntProvince() {
		return this.entProvince;
	}

	public String getLicense() {
		return this.license;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to its elements show up in this
	 * object.
	 */
	public String[] getLoginName() {
		return this.loginName;
	}

	public String getLogo() {
		return this.logo;
	}

	public String getName() {
		return this.name;
	}

	public String getScanCodeKey() {
		return this.scanCodeKey;
	}

	public String getShortName() {
		return this.shortName;
	}

	public String getSocialCreditCode() {
		return this.socialCreditCode;
	}

	public String getTelephone() {
		return this.telephone;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getUserType() {
		return this.userType;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAuthorizationAnnex(String authorizationAnnex) {
		this.authorizationAnnex = authorizationAnnex;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setCorporateCardNum(String corporateCardNum) {
		this.corporateCardNum = corporateCardNum;
	}

	public void setCorporateName(String corporateName) {
		this.corporateName = corporateName;
	}

	public void setEntCity(String entCity) {
		this.entCity = entCity;
	}

	public void setEntCounty(String entCounty) {
		this.entCounty = entCounty;
	}

	public void setEntProvince(String entProvince) {
		this.entProvince = entProvince;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	/**
	 * Keeps the caller's array by reference rather than copying it.
	 */
	public void setLoginName(String[] loginName) {
		this.loginName = loginName;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScanCodeKey(String scanCodeKey) {
		this.scanCodeKey = scanCodeKey;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public void setSocialCreditCode(String socialCreditCode) {
		this.socialCreditCode = socialCreditCode;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	@Override
	public int describeContents() {
		// Zero means the parcelled form holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.companyId);
		dest.writeString(this.userId);
		dest.writeString(this.name);
		dest.writeString(this.shortName);
		dest.writeString(this.socialCreditCode);
		dest.writeString(this.telephone);
		dest.writeString(this.address);
		dest.writeString(this.logo);
		// The string array sits ninth in the sequence, and moving it on one side only would shift
		// every field read after it.
		dest.writeStringArray(this.loginName);
		dest.writeString(this.userType);
		dest.writeString(this.scanCodeKey);
		dest.writeString(this.entProvince);
		dest.writeString(this.entCity);
		dest.writeString(this.entCounty);
		dest.writeString(this.corporateName);
		dest.writeString(this.corporateCardNum);
		dest.writeString(this.authorizationAnnex);
		dest.writeString(this.license);
	}

	/**
	 * No-argument constructor for building a request by hand; every field starts null.
	 */
	public CompanyReqInfo() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. For example, swapping the reads
	 * of name and shortName would silently swap their values, since both are strings and nothing
	 * in the Parcel checks which field a value belongs to.
	 */
	protected CompanyReqInfo(Parcel in) {
		this.companyId = in.readString();
		this.userId = in.readString();
		this.name = in.readString();
		this.shortName = in.readString();
		this.socialCreditCode = in.readString();
		this.telephone = in.readString();
		this.address = in.readString();
		this.logo = in.readString();
		// createStringArray allocates a new array from the length prefix that writeStringArray
		// wrote.
		this.loginName = in.createStringArray();
		this.userType = in.readString();
		this.scanCodeKey = in.readString();
		this.entProvince = in.readString();
		this.entCity = in.readString();
		this.entCounty = in.readString();
		this.corporateName = in.readString();
		this.corporateCardNum = in.readString();
		this.authorizationAnnex = in.readString();
		this.license = in.readString();
	}

	/**
	 * Android finds this static field by name when unmarshalling, so it must stay public, static
	 * and named CREATOR.
	 */
	public static final Creator<CompanyReqInfo> CREATOR = new Creator<CompanyReqInfo>() {
		@Override
		public CompanyReqInfo createFromParcel(Parcel source) {
			return new CompanyReqInfo(source);
		}

		@Override
		public CompanyReqInfo[] newArray(int size) {
			// Returns an array of nulls sized for the platform to fill when it unpacks a parcelled
			// array of these requests.
			return new CompanyReqInfo[size];
		}
	};
}
