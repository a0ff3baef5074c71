/*
 * A standalone Parcelable holding one signatureCertSn string. Unlike the request classes it has no
 * parent, so its parcel holds only that string.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

public class SignatureCertSnInfo implements Parcelable {
    /**
     * 签名证书
     */
    private String signatureCertSn;

    public SignatureCertSnInfo() {
    }

    public String getSignatureCertSn() {
        return this.signatureCertSn;
    }

    public void setSignatureCertSn(String signatureCertSn) {
        this.signatureCertSn = signatureCertSn;
    }

    /**
     * createFromParcel hands the parcel to the Parcel constructor. newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<SignatureCertSnInfo> CREATOR = new Creator<SignatureCertSnInfo>() {
        @Override
        public SignatureCertSnInfo createFromParcel(Parcel source) {
            SignatureCertSnInfo scanBean = new SignatureCertSnInfo(source);
            return scanBean;
        }

        @Override
        public SignatureCertSnInfo[] newArray(int size) {
            return new SignatureCertSnInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing but the one string, which the Parcel constructor reads back; null stays null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signatureCertSn);
    }

    public SignatureCertSnInfo(Parcel in) {
        this.signatureCertSn = in.readString();
    }
}
