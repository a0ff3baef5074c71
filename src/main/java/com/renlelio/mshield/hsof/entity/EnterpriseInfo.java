/*
 * Holds an enterprise applicant's registration identifiers, its address and contact channels, and
 * one contact person's identity, phone and address details, as mutable fields with plain getters
 * and setters. It implements ApplyInfo and its isUser returns false, while UserInfo, the
 * individual applicant type, returns true. Nothing is checked or defaulted: unset strings stay
 * null and the two int codes stay 0. toString renders every field in declaration order.
 */
package com.renlelio.mshield.hsof.entity;

import com.renlelio.mshield.hsof.interfaces.ApplyInfo;

public class EnterpriseInfo implements ApplyInfo {
    /**
     * The first eleven fields, entName through fax, describe the enterprise itself; the fields
     * from contactMan down describe the person acting for it.
     */
    private String entName;
    private String entCreditCode;
    private String entRegNo;
    private String entOrgCode;
    private String entTINNo;
    private String city;
    private String province;
    private String country;
    private String zipCode;
    private String email;
    private String fax;
    private String contactMan;
    /**
     * This int code, like contactGender, takes any value through its setter; no range or mapping
     * is enforced in this class, and it reads 0 until set.
     */
    private int contactCardType;
    private String contactCardNo;
    private int contactGender;
    private String contactEmail;
    /**
     * The spelling "Moblie" is shared by the field, its getter and setter, and the toString label,
     * so renaming one means renaming the others together.
     */
    private String contactMoblie;
    private String contactAddress;
    private String contactZipCode;
    private String contactProvince;
    private String contactCity;
    private String contactUnit;
    private String contactOrg;//机关

    /**
     * Each accessor below is a bare field read or write. None copies, trims or validates its
     * argument, so null, empty and duplicate values are stored exactly as given.
     */
    public String getCity() {
        return city;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContactCardNo() {
        return contactCardNo;
    }

    public int getContactCardType() {
        return contactCardType;
    }

    public String getContactCity() {
        return contactCity;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public int getContactGender() {
        return contactGender;
    }

    public String getContactMan() {
        return contactMan;
    }

    public String getContactMoblie() {
        return contactMoblie;
    }

    public String getContactOrg() {
        return contactOrg;
    }

    public String getContactProvince() {
        return contactProvince;
    }

    public String getContactUnit() {
        return contactUnit;
    }

    public String getContactZipCode() {
        return contactZipCode;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getEntCreditCode() {
        return entCreditCode;
    }

    public String getEntName() {
        return entName;
    }

    public String getEntOrgCode() {
        return entOrgCode;
    }

    public String getEntRegNo() {
        return entRegNo;
    }

    public String getEntTINNo() {
        return entTINNo;
    }

    public String getFax() {
        return fax;
    }

    public String getProvince() {
        return province;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setContactCardNo(String contactCardNo) {
        this.contactCardNo = contactCardNo;
    }

    public void setContactCardType(int contactCardType) {
        this.contactCardType = contactCardType;
    }

    public void setContactCity(String contactCity) {
        this.contactCity = contactCity;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactGender(int contactGender) {
        this.contactGender = contactGender;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public void setContactMoblie(String contactMoblie) {
        this.contactMoblie = contactMoblie;
    }

    public void setContactOrg(String contactOrg) {
        this.contactOrg = contactOrg;
    }

    public void setContactProvince(String contactProvince) {
        this.contactProvince = contactProvince;
    }

    public void setContactUnit(String contactUnit) {
        this.contactUnit = contactUnit;
    }

    public void setContactZipCode(String contactZipCode) {
        this.contactZipCode = contactZipCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEntCreditCode(String entCreditCode) {
        this.entCreditCode = entCreditCode;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setEntOrgCode(String entOrgCode) {
        this.entOrgCode = entOrgCode;
    }

    public void setEntRegNo(String entRegNo) {
        this.entRegNo = entRegNo;
    }

    public void setEntTINNo(String entTINNo) {
        this.entTINNo = entTINNo;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so entName "X" prints as
        // entName='X'. A null string prints as 'null', which looks the same as the literal text
        // "null".
        return "EnterpriseInfo{" +
                "entName='" + entName + '\'' +
                ", entCreditCode='" + entCreditCode + '\'' +
                ", entRegNo='" + entRegNo + '\'' +
                ", entOrgCode='" + entOrgCode + '\'' +
                ", entTINNo='" + entTINNo + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", email='" + email + '\'' +
                ", fax='" + fax + '\'' +
                ", contactMan='" + contactMan + '\'' +
                ", contactCardType=" + contactCardType +
                ", contactCardNo='" + contactCardNo + '\'' +
                ", contactGender=" + contactGender +
                ", contactEmail='" + contactEmail + '\'' +
                ", contactMoblie='" + contactMoblie + '\'' +
                ", contactAddress='" + contactAddress + '\'' +
                ", contactZipCode='" + contactZipCode + '\'' +
                ", contactProvince='" + contactProvince + '\'' +
                ", contactCity='" + contactCity + '\'' +
                ", contactUnit='" + contactUnit + '\'' +
                ", contactOrg='" + contactOrg + '\'' +
                '}';
    }

    /**
     * A constant false, so any code holding an ApplyInfo can tell an enterprise applicant from an
     * individual one without a type check.
     */
    @Override
    public boolean isUser() {
        return false;
    }
}
