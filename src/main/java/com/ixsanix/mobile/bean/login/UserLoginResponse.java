/*
 * Models a login reply holding a list of certificates, a token string and a LoginType, and
 * flattens them to a Parcel in the order list, token, type. The only constructor reads a Parcel,
 * so every instance starts from parcelled data and the setters fill or replace fields afterwards.
 */
package com.ixsanix.mobile.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.constant.LoginType;

import java.util.List;

public class UserLoginResponse implements Parcelable {
    private List<CertificateBean> cert;
    private String token;
    private LoginType loginType;

    public List<CertificateBean> getCert() {
        return cert;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public String getToken() {
        return token;
    }

    public void setCert(List<CertificateBean> cert) {
        this.cert = cert;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserLoginResponse(Parcel dest){
        // A list written as null comes back as null, since writeTypedList and createTypedArrayList
        // encode a missing list as length -1; each element is rebuilt through
        // CertificateBean.CREATOR.
        this.cert = dest.createTypedArrayList(CertificateBean.CREATOR);
        this.token = dest.readString();
        this.loginType = dest.readParcelable(LoginType.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.cert);
        dest.writeString(this.token);
        dest.writeParcelable(this.loginType, flags);
    }

    public static final Parcelable.Creator<UserLoginResponse> CREATOR = new Parcelable.Creator<UserLoginResponse>() {
        @Override
        public UserLoginResponse createFromParcel(Parcel source) {
            return new UserLoginResponse(source);
        }

        @Override
        public UserLoginResponse[] newArray(int size) {
            return new UserLoginResponse[size];
        }
    };
}
