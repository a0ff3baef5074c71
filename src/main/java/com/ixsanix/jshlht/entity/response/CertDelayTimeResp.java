/*
 * Carries a single string payload in a Parcelable response. The base-class part is written and
 * read first, then the string. CREATOR rebuilds the object through the protected Parcel
 * constructor.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CertDelayTimeResp extends BaseResp implements Parcelable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public CertDelayTimeResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This is a plain string, so the read side needs no class loader; null comes back as null.
        dest.writeString(this.data);
    }

    protected CertDelayTimeResp(Parcel in) {
        super(in);
        this.data = in.readString();
    }

    public static final Creator<CertDelayTimeResp> CREATOR = new Creator<CertDelayTimeResp>() {
        @Override
        public CertDelayTimeResp createFromParcel(Parcel source) {
            return new CertDelayTimeResp(source);
        }

        @Override
        public CertDelayTimeResp[] newArray(int size) {
            return new CertDelayTimeResp[size];
        }
    };
}
