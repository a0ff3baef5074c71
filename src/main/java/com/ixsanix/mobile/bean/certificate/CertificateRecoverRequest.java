/*
 * Holds a recovery request layered on BusinessRequestBean: apply id, serial number, a certificate
 * request string and a path string named annxPath. It moves across components as a Parcel, with
 * the superclass fields first and then these four strings.
 */
package com.ixsanix.mobile.bean.certificate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

public class CertificateRecoverRequest extends BusinessRequestBean {
    public static final Parcelable.Creator<CertificateRecoverRequest> CREATOR = new Parcelable.Creator<CertificateRecoverRequest>() {
        @Override
        public CertificateRecoverRequest createFromParcel(Parcel in) {
            return new CertificateRecoverRequest(in);
        }

        @Override
        public CertificateRecoverRequest[] newArray(int size) {
            return new CertificateRecoverRequest[size];
        }
    };
    /**
     * The field order is applyId before certSN, the reverse of the hide and info requests. The
     * Parcel constructor and writeToParcel follow this class's own order, not theirs.
     */
    private String applyId;
    private String certSN;
    private String certRequest;
    private String annxPath;

    public CertificateRecoverRequest() {

    }

    /**
     * Reads superclass state, then applyId, certSN, certRequest and annxPath. All four are
     * Strings, so a reorder compiles and runs but mixes up the values.
     */
    public CertificateRecoverRequest(Parcel in) {
        super(in);
        applyId = in.readString();
        certSN = in.readString();
        certRequest = in.readString();
        annxPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAnnxPath() {
        return annxPath;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getCertRequest() {
        return certRequest;
    }

    public String getCertSN() {
        return certSN;
    }

    public void setAnnxPath(String annxPath) {
        this.annxPath = annxPath;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setCertRequest(String certRequest) {
        this.certRequest = certRequest;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(applyId);
        dest.writeString(certSN);
        dest.writeString(certRequest);
        dest.writeString(annxPath);
    }
}
