/*
 * Holds a certificate application order, covering its status and times, applicant and unit
 * identity, region, project and data-check result, as a Parcelable. certNature and dateNum are
 * primitive ints written with writeInt, and all other fields are strings. writeToParcel and the
 * Parcel constructor reached via CREATOR must keep the same field order and types. Unlike
 * CertApplyInfo, dateNum here cannot be null and defaults to 0.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 证书申请单信息
 */
public class CertOrder implements Parcelable {
    private String applyStatus;         //申请状态码
    private String applyTime;           //申请时间
    private String applyType;           //申请方式
    private String cardNum;             //经办人证件号码
    private String cardType;            //经办人证件类型
    /**
     * certNature is an int here but a String in CertApplyInfo, so copying it between the two types
     * needs a conversion. An unset value parcels and reads back as 0.
     */
    private int certNature;             //证书类型
    private String certOu;              //证书OU
    private String certType;            //算法套件
    private String city;                //城市
    private String country;             //国籍
    private String county;              //区县
    private String dataCheckTime;       //证书数据校验时间
    /**
     * As a primitive int, dateNum cannot tell "not set" apart from zero years; both parcel and
     * read back as 0.
     */
    private int dateNum;                //证书有效期（年）
    private String name;                //经办人姓名
    private String operatorName;        //操作员姓名
    private String projectCode;         //项目编号
    private String projectName;         //项目名称
    private String unitCardType;        //单位证件类型
    private String unitName;            //单位名称
    private String unitCardNum;         //单位证件号码
    /**
     * department, organization and organizationCode have no description; each is parcelled as a
     * string after unitCardNum.
     */
    private String department;
    private String organization;
    private String organizationCode;
    /**
     * dataCheckResult is declared last and is also written and read last, after the three
     * undescribed fields.
     */
    private String dataCheckResult;     //证书数据校验结果

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public int getCertNature() {
        return certNature;
    }

    public String getCertOu() {
        return certOu;
    }

    public String getCertType() {
        return certType;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public String getDataCheckResult() {
        return dataCheckResult;
    }

    public String getDataCheckTime() {
        return dataCheckTime;
    }

    public int getDateNum() {
        return dateNum;
    }

    public String getDepartment() {
        return department;
    }

    public String getName() {
        return name;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOrganization() {
        return organization;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getUnitCardNum() {
        return unitCardNum;
    }

    public String getUnitCardType() {
        return unitCardType;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCertNature(int certNature) {
        this.certNature = certNature;
    }

    public void setCertOu(String certOu) {
        this.certOu = certOu;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDataCheckResult(String dataCheckResult) {
        this.dataCheckResult = dataCheckResult;
    }

    public void setDataCheckTime(String dataCheckTime) {
        this.dataCheckTime = dataCheckTime;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setUnitCardNum(String unitCardNum) {
        this.unitCardNum = unitCardNum;
    }

    public void setUnitCardType(String unitCardType) {
        this.unitCardType = unitCardType;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Android locates this field by name to rebuild a CertOrder from a Parcel. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of nulls of the given
     * size.
     */
    public static final Parcelable.Creator<CertOrder> CREATOR = new Parcelable.Creator<CertOrder>() {
        @Override
        public CertOrder createFromParcel(Parcel source) {
            return new CertOrder(source);
        }

        @Override
        public CertOrder[] newArray(int size) {
            return new CertOrder[size];
        }
    };

    /**
     * Reads 24 values in write order. Both ints sit at fixed slots: certNature is sixth and
     * dateNum is thirteenth, with strings everywhere else.
     */
    protected CertOrder(Parcel in) {
        this.applyStatus = in.readString();
        this.applyTime = in.readString();
        this.applyType = in.readString();
        this.cardNum = in.readString();
        this.cardType = in.readString();
        // This readInt must line up with the writeInt of certNature. Reading a string at this slot
        // would consume the int's bytes and misalign every field after it.
        this.certNature = in.readInt();
        this.certOu = in.readString();
        this.certType = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.county = in.readString();
        this.dataCheckTime = in.readString();
        // The same alignment rule applies to dateNum: it is the second and last int, read between
        // dataCheckTime and name.
        this.dateNum = in.readInt();
        this.name = in.readString();
        this.operatorName = in.readString();
        this.projectCode = in.readString();
        this.projectName = in.readString();
        this.unitCardType = in.readString();
        this.unitName = in.readString();
        this.unitCardNum = in.readString();
        this.department = in.readString();
        this.organization = in.readString();
        this.organizationCode = in.readString();
        this.dataCheckResult = in.readString();
    }

    /**
     * No-arg constructor for filling an order with the setters; strings start as null and both int
     * fields start at 0.
     */
    public CertOrder() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.applyStatus);
        dest.writeString(this.applyTime);
        dest.writeString(this.applyType);
        dest.writeString(this.cardNum);
        dest.writeString(this.cardType);
        dest.writeInt(this.certNature);
        dest.writeString(this.certOu);
        dest.writeString(this.certType);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.county);
        dest.writeString(this.dataCheckTime);
        dest.writeInt(this.dateNum);
        dest.writeString(this.name);
        dest.writeString(this.operatorName);
        dest.writeString(this.projectCode);
        dest.writeString(this.projectName);
        dest.writeString(this.unitCardType);
        dest.writeString(this.unitName);
        dest.writeString(this.unitCardNum);
        dest.writeString(this.department);
        dest.writeString(this.organization);
        dest.writeString(this.organizationCode);
        dest.writeString(this.dataCheckResult);
    }
}
