/*
 * Collects the data of a certificate application so it can be sent as a request and passed between
 * Android components as a Parcelable. The data runs from applicant and unit identity through
 * regions, contact details and period to several free string fields. It extends
 * BusinessRequestBean, and parcelling is layered: writeToParcel first lets the superclass write
 * its part, then appends this class's fields. The Parcel constructor calls super(in) before
 * reading the same fields back in the same order. Callers build an instance with the empty
 * constructor and setters, while CREATOR rebuilds one from a Parcel. The one nullable number,
 * dateNum, travels with a presence byte so that null survives the round trip.
 */
package com.ixsanix.mobile.bean.certificate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

/**
 * Every field added here must be written in writeToParcel and read in the Parcel constructor at
 * the same position, after the superclass's data.
 */
public class CertificateApplyInfo extends BusinessRequestBean {

    /**
     * 模版编号
     */
    private int templateId;

    /**
     * 工号
     */
    private int userId;

    /**
     * 证书性质
     */
    private String certNature;


    private String terminalId;

    private int businessId;

    private String name;

    private String cardType;
    private String cardNum;
    private String unitName;
    private String unitCardType;
    private String unitCardNum;
    private String organizationCode;
    private String organization;

    private String department;

    private String country;

    private String entProvince;
    private String entCity;
    private String entCounty;

    private String perProvince;
    private String perCity;
    private String perCounty;
    private String phone;
    private String email;

    /**
     * Boxed Integer rather than int so that an unset value can stay null. writeToParcel and the
     * Parcel constructor therefore carry it behind a presence byte instead of as a bare int.
     */
    private Integer dateNum;
    private String containerName;

    private String extend1;

    private String extend2;

    private String extend3;

    private String pkcs10;

    private String certAlg;

    private String legalName;

    private String legalCardNum;

    private String verificationImage;


    /**
     * Empty constructor for building a request through the setters; object fields stay null and
     * int fields stay 0 until set.
     */
    public CertificateApplyInfo() {
    }

    /**
     * Static accessor that returns the same object as the public CREATOR field, for callers that
     * reach it through a getter.
     */
    public static Parcelable.Creator<CertificateApplyInfo> getCREATOR() {
        return CREATOR;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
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

    public String getCertAlg() {
        return certAlg;
    }

    public void setCertAlg(String certAlg) {
        this.certAlg = certAlg;
    }

    public String getCertNature() {
        return certNature;
    }

    public void setCertNature(String certNature) {
        this.certNature = certNature;
    }

    public String getContainerName() {
        return containerName;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * May return null when dateNum was never set or arrived as null from a Parcel; unboxing that
     * result into an int throws a NullPointerException.
     */
    public Integer getDateNum() {
        return dateNum;
    }

    public void setDateNum(Integer dateNum) {
        this.dateNum = dateNum;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEntCity() {
        return entCity;
    }

    public void setEntCity(String entCity) {
        this.entCity = entCity;
    }

    public String getEntCounty() {
        return entCounty;
    }

    public void setEntCounty(String entCounty) {
        this.entCounty = entCounty;
    }

    public String getEntProvince() {
        return entProvince;
    }

    public void setEntProvince(String entProvince) {
        this.entProvince = entProvince;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public String getExtend3() {
        return extend3;
    }

    public void setExtend3(String extend3) {
        this.extend3 = extend3;
    }

    public String getLegalCardNum() {
        return legalCardNum;
    }

    public void setLegalCardNum(String legalCardNum) {
        this.legalCardNum = legalCardNum;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPerCity() {
        return perCity;
    }

    public void setPerCity(String perCity) {
        this.perCity = perCity;
    }

    public String getPerCounty() {
        return perCounty;
    }

    public void setPerCounty(String perCounty) {
        this.perCounty = perCounty;
    }

    public String getPerProvince() {
        return perProvince;
    }

    public void setPerProvince(String perProvince) {
        this.perProvince = perProvince;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPkcs10() {
        return pkcs10;
    }

    public void setPkcs10(String pkcs10) {
        this.pkcs10 = pkcs10;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getUnitCardNum() {
        return unitCardNum;
    }

    public void setUnitCardNum(String unitCardNum) {
        this.unitCardNum = unitCardNum;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getVerificationImage() {
        return verificationImage;
    }

    public void setVerificationImage(String verificationImage) {
        this.verificationImage = verificationImage;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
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
        // A Parcel has no null int, so one byte records presence. A null dateNum writes only 0x00,
        // while a dateNum of 365 writes 0x01 followed by the int 365.
        if (dateNum == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            // Auto-unboxes dateNum; this branch runs only when it is non-null, so it cannot throw
            // a NullPointerException.
            dest.writeInt(this.dateNum);
        }
        dest.writeString(this.containerName);
        dest.writeString(this.extend1);
        dest.writeString(this.extend2);
        dest.writeString(this.extend3);
        dest.writeString(this.pkcs10);
        dest.writeString(this.certAlg);
        dest.writeString(this.legalName);
        dest.writeString(this.legalCardNum);
        dest.writeString(this.verificationImage);
    }

    /**
     * Restores an instance written by writeToParcel. super(in) consumes the superclass's part
     * first, so the read position is at templateId when these reads begin.
     */
    public CertificateApplyInfo(Parcel in) {
        super(in);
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
        // Reads the presence byte written by writeToParcel. 0x00 leaves dateNum null and skips the
        // int, and any other byte means an int follows; 0x01 followed by 365, for example, gives a
        // dateNum of 365.
        if (in.readByte() == 0x00) {
            dateNum = null;
        } else {
            dateNum = in.readInt();
        }
        this.containerName = in.readString();
        this.extend1 = in.readString();
        this.extend2 = in.readString();
        this.extend3 = in.readString();
        this.pkcs10 = in.readString();
        this.certAlg = in.readString();
        this.legalName = in.readString();
        this.legalCardNum = in.readString();
        this.verificationImage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up a static field named CREATOR on the concrete class recorded in the
     * Parcel. This declaration is therefore what lets unparcelling produce a CertificateApplyInfo
     * through the Parcel constructor.
     */
    public static final Creator<CertificateApplyInfo> CREATOR = new Creator<CertificateApplyInfo>() {
        @Override
        public CertificateApplyInfo createFromParcel(Parcel source) {
            return new CertificateApplyInfo(source);
        }

        @Override
        public CertificateApplyInfo[] newArray(int size) {
            return new CertificateApplyInfo[size];
        }
    };
}
