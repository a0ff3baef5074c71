/*
 * Holds the certificate serial number and signature strings pushed after a phone scan, parcelled
 * as an extension of CaShareBase. The base fields are written first and read first. They are
 * followed by signatureCertSn, signatureData and dataSignatureValue in that order, in both
 * writeToParcel and the protected constructor.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机端扫码推送的签名包
 */
public class ScanPushSignatureReqInfo extends CaShareBase{

    /**
     * 签名所需证书序列号
     */
    private String signatureCertSn;

    /**
     * 签名数据
     */
    private String signatureData;

    /**
     * 签名原文数据签名值
     */
    private String dataSignatureValue;

    public ScanPushSignatureReqInfo(){}

    @Override
    public int describeContents() {
        return 0;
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

    /**
     * CREATOR routes unparcelling through the protected constructor, so the superclass section is
     * read before this class's three strings.
     */
    public static final Parcelable.Creator<ScanPushSignatureReqInfo> CREATOR = new Parcelable.Creator<ScanPushSignatureReqInfo>() {
        @Override
        public ScanPushSignatureReqInfo createFromParcel(Parcel parcel) {
            return new ScanPushSignatureReqInfo(parcel);
        }

        @Override
        public ScanPushSignatureReqInfo[] newArray(int i) {
            return new ScanPushSignatureReqInfo[i];
        }
    };

    /**
     * The reading order must match writeToParcel below; a new field must be appended at the same
     * position in both.
     */
    protected ScanPushSignatureReqInfo(Parcel parcel) {
        super(parcel);
        this.signatureCertSn = parcel.readString();
        this.signatureData = parcel.readString();
        this.dataSignatureValue = parcel.readString();
    }

    /**
     * Passes the flags to the superclass before appending its own strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.signatureCertSn);
        parcel.writeString(this.signatureData);
        parcel.writeString(this.dataSignatureValue);
    }
}
