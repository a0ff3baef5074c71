/*
 * Bundles the data for a certificate application under a template. It holds ids for the template,
 * user and business, the person's and the unit's identity fields, address and contact details, a
 * dateNum count, a container name, three extension strings, a pkcs10 string, an algorithm name and
 * a material string. Instances are filled through setters and passed across components as a
 * Parcelable. writeToParcel and the Parcel constructor walk all 28 fields in one fixed order,
 * mixing writeInt, writeString and writeValue. Each read must therefore use the matching call at
 * the matching position.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateCertApplyInfo implements Parcelable {

    /**
     * templateId, userId and businessId are primitives, so an unset value reads back as 0, not
     * null.
     */
    private int templateId;
    private int userId;
    private String certNature;
    private String terminalId;
    private int businessId;
    private String name;
    /**
     * cardType and cardNum describe the person, while unitCardType and unitCardNum describe the
     * unit. Both pairs are free-form strings that this class never validates.
     */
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
     * Unlike the other numeric fields this one is boxed, so it can be null. That is why it goes
     * through writeValue and readValue rather than writeInt and readInt.
     */
    private Integer dateNum;
    private String containerName;
    private String extend1;
    private String extend2;
    private String extend3;
    /**
     * Held as an opaque string; this class neither builds nor checks its contents.
     */
    private String pkcs10;
    private String certAlg;
    private String material;

    public TemplateCertApplyInfo() {
    }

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

    /**
     * This may return null. Unboxing the result into an int without a check would throw a
     * NullPointerException.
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
     * Accepts null, which is kept as is and carried through the Parcel as null.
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
     * Android finds this field by name to rebuild instances. createFromParcel hands the Parcel to
     * the protected constructor, which must read in the write order below.
     */
    public static final Creator<TemplateCertApplyInfo> CREATOR = new Creator<TemplateCertApplyInfo>() {
        @Override
        public TemplateCertApplyInfo createFromParcel(Parcel source) {
            return new TemplateCertApplyInfo(source);
        }

        @Override
        public TemplateCertApplyInfo[] newArray(int size) {
            return new TemplateCertApplyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The ints take a fixed four bytes each, while the strings are length-prefixed. Using a read
     * call of the wrong type anywhere would misalign every field after it.
     */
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
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        // writeValue first writes a type tag and then the int, or only a null tag when dateNum is
        // null. It therefore takes different space in the Parcel than writeInt would.
        dest.writeValue(this.dateNum);
        dest.writeString(this.containerName);
        dest.writeString(this.extend1);
        dest.writeString(this.extend2);
        dest.writeString(this.extend3);
        dest.writeString(this.pkcs10);
        dest.writeString(this.certAlg);
        dest.writeString(this.material);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them: three ints interleaved with
     * the strings, then the tagged dateNum, then the remaining strings.
     */
    protected TemplateCertApplyInfo(Parcel in) {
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
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        // readValue reads the tag that writeValue wrote and returns either null or a boxed
        // Integer. The cast holds because writeToParcel only ever stores an Integer or null in
        // this slot.
        this.dateNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.containerName = in.readString();
        this.extend1 = in.readString();
        this.extend2 = in.readString();
        this.extend3 = in.readString();
        this.pkcs10 = in.readString();
        this.certAlg = in.readString();
        this.material = in.readString();
    }
}
