/*
 * Request bean that adds one encryptionCertSn to the CAShareScanRequestBean fields and is
 * parcelled right after the base section.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

public class QrDecryptUserInfoRequest extends CAShareScanRequestBean {
    private String encryptionCertSn;

    public QrDecryptUserInfoRequest() {
    }

    public String getEncryptionCertSn() {
        return this.encryptionCertSn;
    }

    public void setEncryptionCertSn(String str) {
        this.encryptionCertSn = str;
    }

    /**
     * The base section goes first, then encryptionCertSn. The Parcel constructor reads in that
     * order, so any new field is appended on both sides.
     */
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.encryptionCertSn);
    }

    public QrDecryptUserInfoRequest(Parcel parcel) {
        super(parcel);
        this.encryptionCertSn = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds this subclass, including encryptionCertSn, from a parcel written by writeToParcel.
     */
    public static final Parcelable.Creator<QrDecryptUserInfoRequest> CREATOR = new Parcelable.Creator<QrDecryptUserInfoRequest>() {
        public QrDecryptUserInfoRequest createFromParcel(Parcel parcel) {
            return new QrDecryptUserInfoRequest(parcel);
        }

        public QrDecryptUserInfoRequest[] newArray(int i) {
            return new QrDecryptUserInfoRequest[i];
        }
    };
}
