/*
 * Holds the certificate serial numbers and signature strings of a phone-side scan request and
 * carries them through a Parcel on top of the fields of CaShareBase. writeToParcel lets the
 * superclass write first and then appends the four strings. The protected constructor calls
 * super(parcel) before reading the same four strings in the same order, so the base and subclass
 * sections stay aligned.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机端扫码解密请求包类
 */

public class ScanEncryptReqInfo extends CaShareBase{

    /**
     * 签名证书序列号
     */
    private String signatureCertSn;

    /**
     * 加密证书序列号
     */
    private String encryptionCertSn;

    /**
     * 原文数据摘要值签名数据
     */
    private String signatureData;

    /**
     * 原文数据签名值
     */
    private String dataSignatureValue;

    public ScanEncryptReqInfo(){}

    /**
     * Returns 0, as no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public static final Parcelable.Creator<ScanEncryptReqInfo> CREATOR = new Parcelable.Creator<ScanEncryptReqInfo>() {

        @Override
        public ScanEncryptReqInfo createFromParcel(Parcel parcel) {
            return new ScanEncryptReqInfo(parcel);
        }

        @Override
        public ScanEncryptReqInfo[] newArray(int i) {
            return new ScanEncryptReqInfo[i];
        }
    };

    /**
     * super(parcel) must run first because the superclass data sits at the front of the parcel;
     * reading these four strings first would shift every value.
     */
    protected ScanEncryptReqInfo(Parcel parcel) {
        super(parcel);
        this.signatureCertSn = parcel.readString();
        this.encryptionCertSn = parcel.readString();
        this.signatureData = parcel.readString();
        this.dataSignatureValue = parcel.readString();
    }

    /**
     * Writing the base first mirrors the constructor; the flags value i is passed on to the
     * superclass unchanged.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.signatureCertSn);
        parcel.writeString(this.encryptionCertSn);
        parcel.writeString(this.signatureData);
        parcel.writeString(this.dataSignatureValue);
    }
}
