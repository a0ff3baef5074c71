/*
 * Holds one certificate order record as plain fields and passes it between Android components by
 * flattening it into a Parcel. writeToParcel appends the twenty-four fields as strings and ints in
 * a fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. No field is derived or validated: each getter returns what was last set or
 * unparcelled, so null strings pass through unchanged.
 */
package com.ixsanix.mobile.bean.certificate;

import android.os.Parcel;
import android.os.Parcelable;

public class CertOrderBean implements Parcelable {
    private String applyStatus;
    private String applyTime;
    private String applyType;

    private String cardNum;
    private String cardType;
    /**
     * Kept as an int and carried with writeInt/readInt, while CertificateApplyInfo holds its
     * certNature as a String, so moving the value from one bean to the other needs a conversion.
     */
    private int certNature;
    private String certOu;
    private String certType;
    private String city;
    private String country;
    private String county;
    /**
     * 资料核对时间
     */
    private String dataCheckTime;
    /**
     * 有效期
     */
    private int dateNum;
    private String name;
    private String operatorName;
    private String projectCode;
    private String projectName;
    private String unitCardType;
    private String unitName;
    private String unitCardNum;

    private String department;
    private String organization;
    private String organizationCode;

    private String dataCheckResult;

    /**
     * Rebuilds an order from a Parcel filled by writeToParcel. Each read must keep the same
     * position and type as the matching write, because a Parcel stores no field names. Adding a
     * field to one method but not the other shifts every later value; an extra string written
     * before certNature, for example, would make readInt consume string data.
     */
    public CertOrderBean(Parcel in) {
        applyStatus = in.readString();
        applyTime = in.readString();
        applyType = in.readString();
        cardNum = in.readString();
        cardType = in.readString();
        // certNature is the sixth value and the first of the two ints in the layout; every other
        // read is a string except dateNum.
        certNature = in.readInt();
        certOu = in.readString();
        certType = in.readString();
        city = in.readString();
        country = in.readString();
        county = in.readString();
        dataCheckTime = in.readString();
        // dateNum is the thirteenth value and the second int; it sits between dataCheckTime and
        // name in both this constructor and writeToParcel.
        dateNum = in.readInt();
        name = in.readString();
        operatorName = in.readString();
        projectCode = in.readString();
        projectName = in.readString();
        unitCardType = in.readString();
        unitName = in.readString();
        unitCardNum = in.readString();
        department = in.readString();
        organization = in.readString();
        organizationCode = in.readString();
        dataCheckResult = in.readString();
    }

    /**
     * Android looks up this public static CREATOR by name when unparcelling, for example through
     * Parcel.readParcelable or Intent extras, and it forwards to the Parcel constructor above.
     */
    public static final Creator<CertOrderBean> CREATOR = new Creator<CertOrderBean>() {
        @Override
        public CertOrderBean createFromParcel(Parcel in) {
            return new CertOrderBean(in);
        }

        @Override
        public CertOrderBean[] newArray(int size) {
            return new CertOrderBean[size];
        }
    };

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getCertNature() {
        return certNature;
    }

    public void setCertNature(int certNature) {
        this.certNature = certNature;
    }

    public String getCertOu() {
        return certOu;
    }

    public void setCertOu(String certOu) {
        this.certOu = certOu;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDataCheckTime() {
        return dataCheckTime;
    }

    public void setDataCheckTime(String dataCheckTime) {
        this.dataCheckTime = dataCheckTime;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getUnitCardType() {
        return unitCardType;
    }

    public void setUnitCardType(String unitCardType) {
        this.unitCardType = unitCardType;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitCardNum() {
        return unitCardNum;
    }

    public void setUnitCardNum(String unitCardNum) {
        this.unitCardNum = unitCardNum;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getDataCheckResult() {
        return dataCheckResult;
    }

    public void setDataCheckResult(String dataCheckResult) {
        this.dataCheckResult = dataCheckResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applyStatus);
        dest.writeString(applyTime);
        dest.writeString(applyType);
        dest.writeString(cardNum);
        dest.writeString(cardType);
        dest.writeInt(certNature);
        dest.writeString(certOu);
        dest.writeString(certType);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(county);
        dest.writeString(dataCheckTime);
        dest.writeInt(dateNum);
        dest.writeString(name);
        dest.writeString(operatorName);
        dest.writeString(projectCode);
        dest.writeString(projectName);
        dest.writeString(unitCardType);
        dest.writeString(unitName);
        dest.writeString(unitCardNum);
        dest.writeString(department);
        dest.writeString(organization);
        dest.writeString(organizationCode);
        dest.writeString(dataCheckResult);
    }
}
