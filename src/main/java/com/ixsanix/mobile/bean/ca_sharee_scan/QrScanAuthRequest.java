/*
 * A scan request that carries signatureCertSn, signatureData and dataSignatureValue alongside
 * whatever CAShareScanRequestBean holds, made parcelable for passing between Android components.
 * The base class writes and reads its fields first. The three strings then follow in a fixed
 * order.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

public class QrScanAuthRequest extends CAShareScanRequestBean {
    private String signatureCertSn;
    private String signatureData;
    private String dataSignatureValue;

    public QrScanAuthRequest() {
    }

    public String getDataSignatureValue() {
        return dataSignatureValue;
    }

    public String getSignatureCertSn() {
        return signatureCertSn;
    }

    public String getSignatureData() {
        return signatureData;
    }

    public void setDataSignatureValue(String dataSignatureValue) {
        this.dataSignatureValue = dataSignatureValue;
    }

    public void setSignatureCertSn(String signatureCertSn) {
        this.signatureCertSn = signatureCertSn;
    }

    public void setSignatureData(String signatureData) {
        this.signatureData = signatureData;
    }

    public static final Parcelable.Creator<QrScanAuthRequest> CREATOR = new Parcelable.Creator<QrScanAuthRequest>() {
        @Override
        public QrScanAuthRequest createFromParcel(Parcel source) {
            QrScanAuthRequest scanBean = new QrScanAuthRequest(source);
            return scanBean;
        }

        @Override
        public QrScanAuthRequest[] newArray(int size) {
            return new QrScanAuthRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The three strings must be written in the same order the Parcel constructor reads them:
        // signatureCertSn, signatureData, dataSignatureValue. Swapping one side silently mixes up
        // the values, since all three are strings.
        dest.writeString(this.signatureCertSn);
        dest.writeString(this.signatureData);
        dest.writeString(this.dataSignatureValue);
    }

    public QrScanAuthRequest(Parcel in) {
        super(in);

        // Any string that was null when written comes back as null here.
        this.signatureCertSn = in.readString();
        this.signatureData = in.readString();
        this.dataSignatureValue = in.readString();
    }
}
