/*
 * Stores eight string fields about a certificate request: identifiers and status, the signing and
 * encryption certificates, an encryption key with its type, and an algorithm value. It flattens to
 * a Parcel as eight strings in a fixed order, and the Parcel constructor reads them in that same
 * order. ApplyCertResp and CertResp both nest it as their payload this way.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CertData implements Parcelable {
    private String businessCode;
    private String applyId;
    private String applyStatus;
    private String signCert;
    private String encCert;
    private String encKey;
    private String encKeyType;
    private String certAlg;

    public CertData() {
    }

    public String getApplyId() {
        return applyId;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getCertAlg() {
        return certAlg;
    }

    public String getEncCert() {
        return encCert;
    }

    public String getEncKey() {
        return encKey;
    }

    public String getEncKeyType() {
        return encKeyType;
    }

    public String getSignCert() {
        return signCert;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setCertAlg(String certAlg) {
        this.certAlg = certAlg;
    }

    public void setEncCert(String encCert) {
        this.encCert = encCert;
    }

    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

    public void setEncKeyType(String encKeyType) {
        this.encKeyType = encKeyType;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings are written in this order. Adding a field means appending it here and
        // reading it at the same position in the Parcel constructor; otherwise every later field
        // shifts. Null values are written as null markers and come back as null.
        dest.writeString(this.businessCode);
        dest.writeString(this.applyId);
        dest.writeString(this.applyStatus);
        dest.writeString(this.signCert);
        dest.writeString(this.encCert);
        dest.writeString(this.encKey);
        dest.writeString(this.encKeyType);
        dest.writeString(this.certAlg);
    }

    protected CertData(Parcel in) {
        // Must mirror writeToParcel exactly. Parcel strings carry no field names, so swapping two
        // reads would silently exchange their values, for example putting the encCert value into
        // signCert.
        this.businessCode = in.readString();
        this.applyId = in.readString();
        this.applyStatus = in.readString();
        this.signCert = in.readString();
        this.encCert = in.readString();
        this.encKey = in.readString();
        this.encKeyType = in.readString();
        this.certAlg = in.readString();
    }

    public static final Creator<CertData> CREATOR = new Creator<CertData>() {
        @Override
        public CertData createFromParcel(Parcel source) {
            return new CertData(source);
        }

        @Override
        public CertData[] newArray(int size) {
            return new CertData[size];
        }
    };
}
