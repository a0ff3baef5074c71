/*
 * A scan request holding signatureCertSn, encryptionCertSn, signatureData and dataSignatureValue
 * on top of CAShareScanRequestBean's fields, made parcelable for Android. Serialization is
 * positional: the base class goes first, then the four strings in one fixed order that the Parcel
 * constructor repeats.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

public class QrUserEncryptionCertRequest extends CAShareScanRequestBean {
    private String signatureCertSn;
    private String encryptionCertSn;
    private String signatureData;
    private String dataSignatureValue;

    public QrUserEncryptionCertRequest() {
    }

    public String getDataSignatureValue() {
        return dataSignatureValue;
    }

    public String getEncryptionCertSn() {
        return encryptionCertSn;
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

    public void setEncryptionCertSn(String encryptionCertSn) {
        this.encryptionCertSn = encryptionCertSn;
    }

    public void setSignatureCertSn(String signatureCertSn) {
        this.signatureCertSn = signatureCertSn;
    }

    public void setSignatureData(String signatureData) {
        this.signatureData = signatureData;
    }
    /**
     * The framework uses this to rebuild instances. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<QrUserEncryptionCertRequest> CREATOR = new Parcelable.Creator<QrUserEncryptionCertRequest>() {
        @Override
        public QrUserEncryptionCertRequest createFromParcel(Parcel source) {
            QrUserEncryptionCertRequest scanBean = new QrUserEncryptionCertRequest(source);
            return scanBean;
        }

        @Override
        public QrUserEncryptionCertRequest[] newArray(int size) {
            return new QrUserEncryptionCertRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The order here is signatureCertSn, encryptionCertSn, signatureData, dataSignatureValue.
        // Because all four are strings, a mismatch with the reader would not fail; it would put
        // values into the wrong fields.
        dest.writeString(this.signatureCertSn);
        dest.writeString(this.encryptionCertSn);
        dest.writeString(this.signatureData);
        dest.writeString(this.dataSignatureValue);
    }

    public QrUserEncryptionCertRequest(Parcel in) {
        super(in);

        // Null strings survive the round trip as null.
        this.signatureCertSn = in.readString();
        this.encryptionCertSn = in.readString();
        this.signatureData = in.readString();
        this.dataSignatureValue = in.readString();
    }
}
