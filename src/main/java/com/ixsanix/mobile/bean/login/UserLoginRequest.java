/*
 * Holds a username and password login request on top of the shared BusinessRequestBean fields, and
 * parcels it so it can be passed between Android components; writeToParcel and the Parcel
 * constructor stay symmetric.
 */
package com.ixsanix.mobile.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

/**
 * 普通用户登陆（不涉及数字证书）的实体类
 *
 */
public class UserLoginRequest extends BusinessRequestBean {
    //登录账号
    private String loginName;
    //登录密码
    private String loginPassword;

    public String getLoginName() {
        return loginName;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written before loginName and loginPassword, mirroring the
        // constructor's super(in) call followed by two readString calls; swapping either order
        // would put the name into the password field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.loginName);
        dest.writeString(this.loginPassword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserLoginRequest() {
    }

    public UserLoginRequest(Parcel in) {
        super(in);
        this.loginName = in.readString();
        this.loginPassword = in.readString();
    }

    public static final Parcelable.Creator<UserLoginRequest> CREATOR = new Parcelable.Creator<UserLoginRequest>() {
        @Override
        public UserLoginRequest createFromParcel(Parcel source) {
            return new UserLoginRequest(source);
        }

        @Override
        public UserLoginRequest[] newArray(int size) {
            return new UserLoginRequest[size];
        }
    };
}
