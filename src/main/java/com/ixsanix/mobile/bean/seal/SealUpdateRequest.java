/*
 * Adds two strings, certSN and cert, after whatever SealRequestBean parcels. The write and read
 * order is parent data, then certSN, then cert.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;

import com.ixsanix.mobile.bean.SealRequestBean;

public class SealUpdateRequest extends SealRequestBean {

    private String certSN;
    private String cert;

    public String getCert() {
        return cert;
    }

    public String getCertSN() {
        return certSN;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public SealUpdateRequest() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go out before this class's own two strings, mirroring super(in) in
        // the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(certSN);
        dest.writeString(cert);
    }

    public SealUpdateRequest(Parcel in) {
        super(in);
        // Both values are strings, so swapping these reads would not fail. It would silently
        // exchange certSN and cert.
        certSN = in.readString();
        cert = in.readString();
    }

    public static final Creator<SealUpdateRequest> CREATOR = new Creator<SealUpdateRequest>() {
        @Override
        public SealUpdateRequest createFromParcel(Parcel in) {
            return new SealUpdateRequest(in);
        }

        @Override
        public SealUpdateRequest[] newArray(int size) {
            return new SealUpdateRequest[size];
        }
    };
}
