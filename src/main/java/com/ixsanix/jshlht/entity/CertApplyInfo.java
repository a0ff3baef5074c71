/*
 * Collects the data for a certificate request, including applicant, unit, legal representative,
 * region, contact and key-request fields, and moves it between Android components as a Parcelable.
 * Callers fill a no-arg instance through the setters. writeToParcel flattens the fields in
 * declaration order, using writeInt for the three int IDs, writeValue for the nullable dateNum and
 * writeString for every other field. The Parcel constructor reached via CREATOR must read them
 * back in the same sequence with matching types.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户需要填写的申请资料
 */
public class CertApplyInfo implements Parcelable {
    /**
     * templateId, userId and businessId are primitive ints, so an unset one holds 0 rather than
     * null and crosses the parcel as 0.
     */
    private int templateId;       //证书模版ID
    private int userId;          //申请用户ID
    private String certNature;   //证书类型
    private String terminalId;   //终端ID
    private int businessId;      //业务流水号

    private String name;               //姓名
    private String cardType;           //证件类型
    private String cardNum;            //证件号码
    private String unitName;           //单位名称
    private String unitCardType;       //单位证件类型
    private String unitCardNum;        //单位证件号码
    private String organizationCode;	  //机构代码
    /**
     * organization and department have no description here; both are parcelled as plain strings
     * between organizationCode and country.
     */
    private String organization;
    private String department;

    private String country;            //国家
    private String entProvince;        //企业所在省
    private String entCity;            //企业所在城市
    private String entCounty;          //企业所在县
    private String perProvince;        //个人所在省
    private String perCity;            //个人所在城市
    private String perCounty;          //个人所在县

    private String phone;             //手机号码
    private String email;             //邮箱

    /**
     * dateNum is a boxed Integer rather than an int, so "not set" stays distinct from 0. It is the
     * only field parcelled with writeValue and readValue, because writeInt cannot take null.
     */
    private Integer dateNum;           //证书有效年限
    private String containerName;      //证书容器名称
    private String extend1;            //扩展字段1
    private String extend2;            //扩展字段2
    private String extend3;            //扩展字段3
    /**
     * pkcs10 and certAlg are stored and passed on as strings; nothing in this class checks their
     * content.
     */
    private String pkcs10;            //证书请求pkcs10
    private String certAlg;           //证书密钥算法

    private String legalName;          //法人姓名
    private String legalCardType;      //法人证件类型
    private String legalCardNum;       //法人证件号码
    /**
     * verificationImage is a String, so image data must already be text when it is set, and a
     * large value makes the whole parcel correspondingly large.
     */
    private String verificationImage;  //核验图片



    public int getBusinessId() {
        return businessId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCertAlg() {
        return certAlg;
    }

    public String getCertNature() {
        return certNature;
    }

    public String getContainerName() {
        return containerName;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns the Integer as is; callers must check for null before unboxing it into an int, or a
     * NullPointerException follows.
     */
    public Integer getDateNum() {
        return dateNum;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
    }

    public String getEntCity() {
        return entCity;
    }

    public String getEntCounty() {
        return entCounty;
    }

    public String getEntProvince() {
        return entProvince;
    }

    public String getExtend1() {
        return extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public String getExtend3() {
        return extend3;
    }

    public String getLegalCardNum() {
        return legalCardNum;
    }

    public String getLegalCardType() {
        return legalCardType;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getName() {
        return name;
    }

    public String getOrganization() {
        return organization;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getPerCity() {
        return perCity;
    }

    public String getPerCounty() {
        return perCounty;
    }

    public String getPerProvince() {
        return perProvince;
    }

    public String getPhone() {
        return phone;
    }

    public String getPkcs10() {
        return pkcs10;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTerminalId() {
        return terminalId;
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

    public int getUserId() {
        return userId;
    }

    public String getVerificationImage() {
        return verificationImage;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCertAlg(String certAlg) {
        this.certAlg = certAlg;
    }

    public void setCertNature(String certNature) {
        this.certNature = certNature;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Accepts null, and writeToParcel and the Parcel constructor keep that null across the parcel.
     */
    public void setDateNum(Integer dateNum) {
        this.dateNum = dateNum;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public void setExtend3(String extend3) {
        this.extend3 = extend3;
    }

    public void setLegalCardNum(String legalCardNum) {
        this.legalCardNum = legalCardNum;
    }

    public void setLegalCardType(String legalCardType) {
        this.legalCardType = legalCardType;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public void setPerCity(String perCity) {
        this.perCity = perCity;
    }

    public void setPerCounty(String perCounty) {
        this.perCounty = perCounty;
    }

    public void setPerProvince(String perProvince) {
        this.perProvince = perProvince;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPkcs10(String pkcs10) {
        this.pkcs10 = pkcs10;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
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

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVerificationImage(String verificationImage) {
        this.verificationImage = verificationImage;
    }

    /**
     * Android finds this field by its exact name when it rebuilds a CertApplyInfo from a Parcel,
     * such as an Intent or Bundle extra. createFromParcel hands the Parcel to the protected
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CertApplyInfo> CREATOR = new Parcelable.Creator<CertApplyInfo>() {
        @Override
        public CertApplyInfo createFromParcel(Parcel source) {
            return new CertApplyInfo(source);
        }

        @Override
        public CertApplyInfo[] newArray(int size) {
            return new CertApplyInfo[size];
        }
    };

    /**
     * Reads 34 values in write order: int, int, string, string, int, then nineteen strings, then
     * dateNum via readValue, then ten more strings. A type mismatch at any slot, such as reading
     * an int where a string was written, shifts every later field.
     */
    protected CertApplyInfo(Parcel in) {
        this.templateId = in.readInt();
        this.userId = in.readInt();
        this.certNature = in.readString();
        this.terminalId = in.readString();
        this.businessId = in.readInt();
        this.name = in.readString();
        this.cardType = in.readString();
        this.cardNum = in.readString();
        this.unitName = in.readString();
        this.unitCardType = in.readString();
        this.unitCardNum = in.readString();
        this.organizationCode = in.readString();
        this.organization = in.readString();
        this.department = in.readString();
        this.country = in.readString();
        this.entProvince = in.readString();
        this.entCity = in.readString();
        this.entCounty = in.readString();
        this.perProvince = in.readString();
        this.perCity = in.readString();
        this.perCounty = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        // readValue reads the type tag that writeValue put before the value. For a null dateNum
        // the tag marks null and the cast yields null; for 5 it yields Integer 5.
        this.dateNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.containerName = in.readString();
        this.extend1 = in.readString();
        this.extend2 = in.readString();
        this.extend3 = in.readString();
        this.pkcs10 = in.readString();
        this.certAlg = in.readString();
        this.legalName = in.readString();
        this.legalCardType = in.readString();
        this.legalCardNum = in.readString();
        this.verificationImage = in.readString();
    }

    /**
     * No-arg constructor for building a request with the setters; the int IDs start at 0 and every
     * object field starts as null.
     */
    public CertApplyInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.templateId);
        dest.writeInt(this.userId);
        dest.writeString(this.certNature);
        dest.writeString(this.terminalId);
        dest.writeInt(this.businessId);
        dest.writeString(this.name);
        dest.writeString(this.cardType);
        dest.writeString(this.cardNum);
        dest.writeString(this.unitName);
        dest.writeString(this.unitCardType);
        dest.writeString(this.unitCardNum);
        dest.writeString(this.organizationCode);
        dest.writeString(this.organization);
        dest.writeString(this.department);
        dest.writeString(this.country);
        dest.writeString(this.entProvince);
        dest.writeString(this.entCity);
        dest.writeString(this.entCounty);
        dest.writeString(this.perProvince);
        dest.writeString(this.perCity);
        dest.writeString(this.perCounty);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        // writeValue writes a type tag before the number, which lets a null dateNum round-trip.
        // Passing it to writeInt instead would auto-unbox it and throw on null.
        dest.writeValue(this.dateNum);
        dest.writeString(this.containerName);
        dest.writeString(this.extend1);
        dest.writeString(this.extend2);
        dest.writeString(this.extend3);
        dest.writeString(this.pkcs10);
        dest.writeString(this.certAlg);
        dest.writeString(this.legalName);
        dest.writeString(this.legalCardType);
        dest.writeString(this.legalCardNum);
        dest.writeString(this.verificationImage);
    }
}
