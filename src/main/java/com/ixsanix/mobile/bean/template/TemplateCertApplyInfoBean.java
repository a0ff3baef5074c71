/*
 * A flat record for a template-based certificate application that travels through a Parcel. Three
 * int ids, one nullable Integer and many strings are written in one fixed order by writeToParcel
 * and read back in the same order by the Parcel constructor. Only dateNum needs a presence byte.
 * Every string passes through writeString and readString, which carry null unchanged.
 */
package com.ixsanix.mobile.bean.template;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateCertApplyInfoBean implements Parcelable {
    /**
     * templateId, userId and businessId are primitives. They read 0 when never set and travel as
     * plain ints with no null marker.
     */
    private int templateId;
    private int userId;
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
    private String province;
    private String city;
    private String county;
    private String phone;
    private String email;
    /**
     * dateNum is the only boxed field, so it alone can be null and alone needs the flag byte in
     * writeToParcel.
     */
    private Integer dateNum;
    private String containerName;
    private String extend1;
    private String extend2;
    private String extend3;
    /**
     * Like the other strings, pkcs10 is stored and parcelled as given, with no parsing or
     * validation in this class.
     */
    private String pkcs10;
    private String certAlg;
    private String material;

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

    public String getCity() {
        return city;
    }

    public String getContainerName() {
        return containerName;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public Integer getDateNum() {
        return dateNum;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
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

    public String getMaterial() {
        return material;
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

    public String getPhone() {
        return phone;
    }

    public String getPkcs10() {
        return pkcs10;
    }

    public String getProvince() {
        return province;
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

    public void setCity(String city) {
        this.city = city;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * Passing null here makes writeToParcel emit a single zero byte for this field instead of an
     * int.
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

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public void setExtend3(String extend3) {
        this.extend3 = extend3;
    }

    public void setMaterial(String material) {
        this.material = material;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPkcs10(String pkcs10) {
        this.pkcs10 = pkcs10;
    }

    public void setProvince(String province) {
        this.province = province;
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

    /**
     * Leaves the three int ids at 0 and every other field null until the setters fill them in.
     */
    public TemplateCertApplyInfoBean() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor must mirror this sequence exactly. Since most fields are strings, a
        // misplaced read would not throw; it would silently put one value, say cardNum, into
        // another field such as cardType.
        dest.writeInt(templateId);
        dest.writeInt(userId);
        dest.writeString(certNature);
        dest.writeString(terminalId);
        // businessId sits between strings rather than next to the other two ints. The fields can't
        // be regrouped by type without changing both methods together.
        dest.writeInt(businessId);
        dest.writeString(name);
        dest.writeString(cardType);
        dest.writeString(cardNum);
        dest.writeString(unitName);
        dest.writeString(unitCardType);
        dest.writeString(unitCardNum);
        dest.writeString(organizationCode);
        dest.writeString(organization);
        dest.writeString(department);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(phone);
        dest.writeString(email);
        // For dateNum = 365 the parcel holds 1 then 365. For null it holds only 0, and
        // containerName follows immediately.
        if (dateNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(dateNum);
        }
        // Seven strings, containerName through material, close the parcel in this order.
        dest.writeString(containerName);
        dest.writeString(extend1);
        dest.writeString(extend2);
        dest.writeString(extend3);
        dest.writeString(pkcs10);
        dest.writeString(certAlg);
        dest.writeString(material);
    }

    public TemplateCertApplyInfoBean(Parcel in) {
        // Starts with int, int, string, string, int, exactly as writeToParcel began.
        templateId = in.readInt();
        userId = in.readInt();
        certNature = in.readString();
        terminalId = in.readString();
        businessId = in.readInt();
        name = in.readString();
        cardType = in.readString();
        cardNum = in.readString();
        unitName = in.readString();
        unitCardType = in.readString();
        unitCardNum = in.readString();
        organizationCode = in.readString();
        organization = in.readString();
        department = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        county = in.readString();
        phone = in.readString();
        email = in.readString();
        // A zero byte means no int was written, so dateNum is set to null and the next read is
        // containerName.
        if (in.readByte() == 0) {
            dateNum = null;
        } else {
            dateNum = in.readInt();
        }
        containerName = in.readString();
        extend1 = in.readString();
        extend2 = in.readString();
        extend3 = in.readString();
        pkcs10 = in.readString();
        certAlg = in.readString();
        material = in.readString();
    }

    /**
     * Parcel readers use this CREATOR to rebuild single instances through the Parcel constructor
     * and to allocate arrays of this type.
     */
    public static final Creator<TemplateCertApplyInfoBean> CREATOR = new Creator<TemplateCertApplyInfoBean>() {
        @Override
        public TemplateCertApplyInfoBean createFromParcel(Parcel in) {
            return new TemplateCertApplyInfoBean(in);
        }

        @Override
        public TemplateCertApplyInfoBean[] newArray(int size) {
            return new TemplateCertApplyInfoBean[size];
        }
    };
}
