/*
 * Same shape as ApplyCertResp: one CertData payload in a Parcelable response. The base-class part
 * is written and read before the payload, and CREATOR rebuilds the object through the protected
 * Parcel constructor.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CertResp extends BaseResp implements Parcelable {

    private CertData data;

    public CertData getData() {
        return data;
    }

    public void setData(CertData data) {
        this.data = data;
    }

    public CertResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected CertResp(Parcel in) {
        super(in);
        // Reads the nested CertData through its own CREATOR, which the Parcel finds using the
        // class loader.
        this.data = in.readParcelable(CertData.class.getClassLoader());
    }

    public static final Creator<CertResp> CREATOR = new Creator<CertResp>() {
        @Override
        public CertResp createFromParcel(Parcel source) {
            return new CertResp(source);
        }

        @Override
        public CertResp[] newArray(int size) {
            return new CertResp[size];
        }
    };
}
