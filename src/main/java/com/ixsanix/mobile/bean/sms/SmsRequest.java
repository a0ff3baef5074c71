/*
 * Extends BusinessRequestBean with four string fields that are parcelled after the parent's data.
 * writeToParcel and the Parcel constructor list them in the same fixed sequence, and CREATOR
 * rebuilds instances from a Parcel through that constructor.
 */
package com.ixsanix.mobile.bean.sms;

import android.os.Parcel;

import com.ixsanix.mobile.bean.BusinessRequestBean;

public class SmsRequest extends BusinessRequestBean {
    private String loginName;
    private String phone;
    //短信业务类型
    private String smsType;
    private String code;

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

    public SmsRequest() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.writeToParcel must come first, because the constructor calls super(in) before
        // reading loginName, phone, smsType and code.
        super.writeToParcel(dest, flags);
        dest.writeString(loginName);
        dest.writeString(phone);
        dest.writeString(smsType);
        dest.writeString(code);
    }

    public SmsRequest(Parcel in) {
        super(in);
        // All four are strings, so reading them out of order raises no error. Values would just
        // land in the wrong fields, so this order must match writeToParcel.
        loginName = in.readString();
        phone = in.readString();
        smsType = in.readString();
        code = in.readString();
    }

    /**
     * Parcel and Bundle readers locate this static CREATOR field to rebuild SmsRequest objects and
     * arrays.
     */
    public static final Creator<SmsRequest> CREATOR = new Creator<SmsRequest>() {
        @Override
        public SmsRequest createFromParcel(Parcel in) {
            return new SmsRequest(in);
        }

        @Override
        public SmsRequest[] newArray(int size) {
            return new SmsRequest[size];
        }
    };
}
