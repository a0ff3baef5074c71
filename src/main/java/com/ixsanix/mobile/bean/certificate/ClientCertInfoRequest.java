/*
 * Request that adds a single login name to the BusinessRequestBean fields. It travels as a Parcel,
 * with the superclass data first and the name last.
 */
package com.ixsanix.mobile.bean.certificate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

public class ClientCertInfoRequest extends BusinessRequestBean {
    public static final Parcelable.Creator<ClientCertInfoRequest> CREATOR = new Parcelable.Creator<ClientCertInfoRequest>() {
        @Override
        public ClientCertInfoRequest createFromParcel(Parcel in) {
            return new ClientCertInfoRequest(in);
        }

        @Override
        public ClientCertInfoRequest[] newArray(int size) {
            return new ClientCertInfoRequest[size];
        }
    };
    private String loginName;

    public ClientCertInfoRequest() {
    }

    /**
     * super(in) must consume the superclass fields before loginName is read, matching
     * writeToParcel; a null name round-trips as null.
     */
    public ClientCertInfoRequest(Parcel in) {
        super(in);
        loginName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(loginName);
    }
}
