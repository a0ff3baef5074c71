/*
 * Parcelable holder for a certificate application result: business code, apply id, status, signing
 * and encryption certificate strings, an encrypted key with its type, and the algorithm. Its only
 * constructor takes a Parcel, so an instance comes from CREATOR or that constructor, and the
 * setters can then adjust it. Unlike the request classes, it does not extend BusinessRequestBean,
 * so its Parcel holds only these eight strings.
 */
package com.ixsanix.mobile.bean.certificate;

import android.os.Parcel;
import android.os.Parcelable;

public class CertificateResponse implements Parcelable {
    public static final Creator<CertificateResponse> CREATOR = new Creator<CertificateResponse>() {
        @Override
        public CertificateResponse createFromParcel(Parcel in) {
            return new CertificateResponse(in);
        }

        @Override
        public CertificateResponse[] newArray(int size) {
            return new CertificateResponse[size];
        }
    };

    private String businessCode;
    private String applyId;
    private String applyStatus;
    private String signCert;
    private String encCert;
    private String encKey;
    private String encKeyType;
    private String certAlg;

    /**
     * Reads eight strings in the same order writeToParcel writes them. Adding or dropping a field
     * on one side, or reordering, shifts every later value. A null written for any field reads
     * back as null.
     */
    public CertificateResponse(Parcel in) {
        businessCode = in.readString();
        applyId = in.readString();
        applyStatus = in.readString();
        signCert = in.readString();
        encCert = in.readString();
        encKey = in.readString();
        encKeyType = in.readString();
        certAlg = in.readString();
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

    /**
     * This order is the wire contract with the Parcel constructor, so the two must be changed
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessCode);
        dest.writeString(applyId);
        dest.writeString(applyStatus);
        dest.writeString(signCert);
        dest.writeString(encCert);
        dest.writeString(encKey);
        dest.writeString(encKeyType);
        dest.writeString(certAlg);
    }
}
