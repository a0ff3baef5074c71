/*
 * Holds the three strings certSN, applyId and type for one request and makes them parcelable.
 * writeToParcel writes them in the order certSN, applyId, type, and the Parcel constructor must
 * read them back in that same order. A parcel keeps no field names and every value here is a
 * String, so the order is the only thing that maps values to fields.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CertHideReqInfo implements Parcelable {
    private String certSN;
    private String applyId;
    private String type;

    public String getApplyId() {
        return applyId;
    }

    public String getCertSN() {
        return certSN;
    }

    public String getType() {
        return type;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certSN);
        dest.writeString(this.applyId);
        dest.writeString(this.type);
    }

    public CertHideReqInfo() {
    }

    /**
     * Reached through CREATOR.createFromParcel. A field that was null when written with
     * writeString is read back as null.
     */
    protected CertHideReqInfo(Parcel in) {
        this.certSN = in.readString();
        this.applyId = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<CertHideReqInfo> CREATOR = new Parcelable.Creator<CertHideReqInfo>() {
        @Override
        public CertHideReqInfo createFromParcel(Parcel source) {
            return new CertHideReqInfo(source);
        }

        @Override
        public CertHideReqInfo[] newArray(int size) {
            return new CertHideReqInfo[size];
        }
    };
}
