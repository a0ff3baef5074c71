/*
 * Holds the login name, phone number, SMS type and verification code of an SMS request, and
 * parcels them as four strings in that order. writeToParcel defines the order, and the protected
 * constructor used by CREATOR reads it back into a new object. readFromParcel repeats the same
 * reads to refill an existing one.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 短信信息类
 */

public class SmsReqInfo implements Parcelable{

    /**
     * 登录名
     */
    private String loginName;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 短信类型
     */
    private String smsType;

    /**
     * 验证码
     */
    private String code;

    public SmsReqInfo(){}

    public String getCode() {
        return code;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSmsType() {
        return smsType;
    }

    /**
     * Must read the strings in the order writeToParcel writes them, with the Parcel positioned at
     * the start of this object's data.
     */
    public void readFromParcel(Parcel parcel){
        this.loginName = parcel.readString();
        this.phone = parcel.readString();
        this.smsType = parcel.readString();
        this.code = parcel.readString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is what both readFromParcel and the constructor below read back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.loginName);
        parcel.writeString(this.phone);
        parcel.writeString(this.smsType);
        parcel.writeString(this.code);
    }

    public static final Parcelable.Creator<SmsReqInfo> CREATOR = new Parcelable.Creator<SmsReqInfo>() {
        @Override
        public SmsReqInfo createFromParcel(Parcel parcel) {
            return new SmsReqInfo(parcel);
        }

        @Override
        public SmsReqInfo[] newArray(int i) {
            return new SmsReqInfo[i];
        }
    };

    /**
     * Identical to readFromParcel; the two must change together.
     */
    protected SmsReqInfo(Parcel parcel){
        this.loginName = parcel.readString();
        this.phone = parcel.readString();
        this.smsType = parcel.readString();
        this.code = parcel.readString();
    }
}
