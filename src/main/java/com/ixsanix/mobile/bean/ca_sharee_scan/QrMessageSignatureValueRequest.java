/*
 * Request bean that adds signatureCertSn, the signed data and the signature value to the
 * CAShareScanRequestBean fields, and travels as a Parcelable. It has the same fields and layout as
 * QrDataSignatureValueRequest, yet is a separate type with its own CREATOR.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

public class QrMessageSignatureValueRequest extends CAShareScanRequestBean {
    private String dataSignatureValue;
    private String signatureCertSn;
    private String signatureData;

    public QrMessageSignatureValueRequest() {
    }

    public String getDataSignatureValue() {
        return this.dataSignatureValue;
    }

    public String getSignatureCertSn() {
        return this.signatureCertSn;
    }

    public String getSignatureData() {
        return this.signatureData;
    }

    public void setDataSignatureValue(String str) {
        this.dataSignatureValue = str;
    }

    public void setSignatureCertSn(String str) {
        this.signatureCertSn = str;
    }

    public void setSignatureData(String str) {
        this.signatureData = str;
    }

    /**
     * The base section goes first, then signatureCertSn, signatureData and dataSignatureValue; the
     * constructor below reads these in the same order.
     */
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.signatureCertSn);
        parcel.writeString(this.signatureData);
        parcel.writeString(this.dataSignatureValue);
    }

    public QrMessageSignatureValueRequest(Parcel parcel) {
        // Must run before the own reads because the base section leads the parcel; reversing it
        // would shift every string into the wrong field.
        super(parcel);
        this.signatureCertSn = parcel.readString();
        this.signatureData = parcel.readString();
        this.dataSignatureValue = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel goes through the Parcel constructor, so base and own fields are restored
     * together.
     */
    public static final Parcelable.Creator<QrMessageSignatureValueRequest> CREATOR = new Parcelable.Creator<QrMessageSignatureValueRequest>() {
        public QrMessageSignatureValueRequest createFromParcel(Parcel parcel) {
            return new QrMessageSignatureValueRequest(parcel);
        }

        public QrMessageSignatureValueRequest[] newArray(int i) {
            return new QrMessageSignatureValueRequest[i];
        }
    };
}
