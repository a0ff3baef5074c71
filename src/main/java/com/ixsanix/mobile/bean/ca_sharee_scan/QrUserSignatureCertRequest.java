/*
 * A scan request that adds a single signatureCertSn string to CAShareScanRequestBean and can be
 * written to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor both
 * handle the base fields first and the string last.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

public class QrUserSignatureCertRequest extends CAShareScanRequestBean {
    private String signatureCertSn;

    public QrUserSignatureCertRequest() {
    }

    public String getSignatureCertSn() {
        return signatureCertSn;
    }

    public void setSignatureCertSn(String signatureCertSn) {
        this.signatureCertSn = signatureCertSn;
    }

    public static final Parcelable.Creator<QrUserSignatureCertRequest> CREATOR = new Parcelable.Creator<QrUserSignatureCertRequest>() {
        @Override
        public QrUserSignatureCertRequest createFromParcel(Parcel source) {
            QrUserSignatureCertRequest scanBean = new QrUserSignatureCertRequest(source);
            return scanBean;
        }

        @Override
        public QrUserSignatureCertRequest[] newArray(int size) {
            return new QrUserSignatureCertRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.signatureCertSn);

    }

    public QrUserSignatureCertRequest(Parcel in) {
        // super(in) must run before signatureCertSn is read, because the base class's values sit
        // ahead of it in the parcel. Reading the string first would consume the wrong data.
        super(in);

        this.signatureCertSn = in.readString();

    }
}
