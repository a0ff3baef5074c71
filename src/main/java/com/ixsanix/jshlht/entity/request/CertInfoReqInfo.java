/*
 * Holds certSN, applyId and cert as strings for one request and makes them parcelable. The parcel
 * order is certSN, applyId, cert, which differs from the getter order, and the constructor mirrors
 * it. The cert value is carried as a plain String, with no parsing or checks in this class.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CertInfoReqInfo implements Parcelable {
    private String certSN;
    private String applyId;
    private String cert;

    public String getApplyId() {
        return applyId;
    }

    public String getCert() {
        return cert;
    }

    public String getCertSN() {
        return certSN;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certSN);
        dest.writeString(this.applyId);
        dest.writeString(this.cert);
    }

    public CertInfoReqInfo() {
    }

    /**
     * A new field has to be added at the same position in both writeToParcel and this constructor.
     * Otherwise every later field would be read from the wrong slot.
     */
    protected CertInfoReqInfo(Parcel in) {
        this.certSN = in.readString();
        this.applyId = in.readString();
        this.cert = in.readString();
    }

    public static final Parcelable.Creator<CertInfoReqInfo> CREATOR = new Parcelable.Creator<CertInfoReqInfo>() {
        @Override
        public CertInfoReqInfo createFromParcel(Parcel source) {
            return new CertInfoReqInfo(source);
        }

        @Override
        public CertInfoReqInfo[] newArray(int size) {
            return new CertInfoReqInfo[size];
        }
    };
}
