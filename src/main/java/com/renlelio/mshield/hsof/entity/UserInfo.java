/*
 * Holds an individual applicant's name, identity card, phone, address and organisation details as
 * mutable fields with plain accessors. It implements ApplyInfo, and its isUser returns true, the
 * opposite of EnterpriseInfo. Nothing is validated: unset strings stay null, and cardType and
 * gender stay 0.
 */
package com.renlelio.mshield.hsof.entity;

import com.renlelio.mshield.hsof.interfaces.ApplyInfo;

public class UserInfo implements ApplyInfo {
    private String userName;
    /**
     * Like gender below, an int code that the setter accepts without any range check.
     */
    private int cardType;
    private String cardNo;
    private String mobile;
    private String address;
    private String zipcode;
    private String email;
    private int gender;
    private String province;
    private String city;
    private String unit;//单位、
    private String org;//机关
    private String country;//国家

    public String getAddress() {
        return address;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrg() {
        return org;
    }

    public String getProvince() {
        return province;
    }

    public String getUnit() {
        return unit;
    }

    public String getUserName() {
        return userName;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Strings are single-quoted and ints are not. For example, cardType 1 with cardNo null prints
     * as cardType=1, cardNo='null'.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "userName='" + userName + '\'' +
                ", cardType=" + cardType +
                ", cardNo='" + cardNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", email='" + email + '\'' +
                ", gender=" + gender +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", unit='" + unit + '\'' +
                ", org='" + org + '\'' +
                ", country='" + country + '\'' +
                '}';
    }

    /**
     * A constant true, which separates individual applicants from EnterpriseInfo, whose isUser
     * returns false.
     */
    @Override
    public boolean isUser() {
        return true;
    }
}
