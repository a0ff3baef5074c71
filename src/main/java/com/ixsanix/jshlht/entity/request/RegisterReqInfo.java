/*
 * Carries the fields of a registration request and lets Android pass them between components as a
 * Parcel. Callers fill it through the setters, and writeToParcel flattens all nine strings in a
 * fixed order. CREATOR rebuilds a copy through the protected Parcel constructor, which reads the
 * strings back in that same order. readFromParcel repeats that read sequence so an existing
 * instance can be refilled in place. The parcel order puts email before identityType and code
 * before identityNum, which differs from the field declaration order, so a change must be made to
 * all three sequences together.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册信息类
 */

public class RegisterReqInfo implements Parcelable{

    /**
     * 用户姓名
     */
    private String userName;

    /**
     * 登录名
     */
    private String loginName;

    /**
     * 登录密码
     */
    private String loginPassword;

    /**
     * 手机号
     */
    private String mobilePhone;

    /**
     * 验证码
     */
    private String code;

    /**
     * 证件类型
     */
    private String identityType;

    /**
     * 证件号码
     */
    private String identityNum;

    /**
     * 邮件
     */
    private String email;

    /**
     * 短信类型
     */
    private String smsType;

    /**
     * Leaves every field null; null strings are written to and read back from a Parcel as null.
     */
    public RegisterReqInfo(){}

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginPassword() {return loginPassword;}

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getSmsType() {
        return smsType;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them. The Parcel must be
     * positioned at the start of this object's data, or each field picks up a neighbour's value.
     */
    public void readFromParcel(Parcel parcel){
        this.userName = parcel.readString();
        this.loginName = parcel.readString();
        this.loginPassword = parcel.readString();
        this.mobilePhone = parcel.readString();
        this.email = parcel.readString();
        this.identityType = parcel.readString();
        this.code = parcel.readString();
        this.identityNum = parcel.readString();
        this.smsType = parcel.readString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginPassword(String loginPassword) {this.loginPassword = loginPassword;}

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used. The write order here is the sequence that both the Parcel
     * constructor and readFromParcel follow.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.userName);
        parcel.writeString(this.loginName);
        parcel.writeString(this.loginPassword);
        parcel.writeString(this.mobilePhone);
        parcel.writeString(this.email);
        parcel.writeString(this.identityType);
        parcel.writeString(this.code);
        parcel.writeString(this.identityNum);
        parcel.writeString(this.smsType);
    }

    /**
     * Android looks up this public static field by name to unparcel the class. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<RegisterReqInfo> CREATOR = new Parcelable.Creator<RegisterReqInfo>() {
        @Override
        public RegisterReqInfo createFromParcel(Parcel parcel) {
            return new RegisterReqInfo(parcel);
        }

        @Override
        public RegisterReqInfo[] newArray(int i) {
            return new RegisterReqInfo[i];
        }
    };

    /**
     * Same read sequence as readFromParcel, used by CREATOR to build a new instance.
     */
    protected RegisterReqInfo(Parcel parcel){
        this.userName = parcel.readString();
        this.loginName = parcel.readString();
        this.loginPassword = parcel.readString();
        this.mobilePhone = parcel.readString();
        this.email = parcel.readString();
        this.identityType = parcel.readString();
        this.code = parcel.readString();
        this.identityNum = parcel.readString();
        this.smsType = parcel.readString();
    }
}
