/*
 * Request for certificate information that adds a serial number, an apply id and a cert string to
 * the BusinessRequestBean fields. Callers build it with the no-argument constructor and the
 * setters, then send it through a Parcel. writeToParcel and the Parcel constructor both handle the
 * superclass first, then certSN, applyId and cert.
 */
package com.ixsanix.mobile.bean.certificate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

public class CertificateInfoRequest extends BusinessRequestBean {
    public static final Parcelable.Creator<CertificateInfoRequest> CREATOR = new Parcelable.Creator<CertificateInfoRequest>() {
        @Override
        public CertificateInfoRequest createFromParcel(Parcel in) {
            return new CertificateInfoRequest(in);
        }

        @Override
        public CertificateInfoRequest[] newArray(int size) {
            return new CertificateInfoRequest[size];
        }
    };
    private String certSN;
    private String applyId;
    private String cert;

    public CertificateInfoRequest() {
    }

    /**
     * Field order here mirrors writeToParcel exactly. Because every field is a String, a mismatch
     * would not fail; it would silently swap values.
     */
    public CertificateInfoRequest(Parcel in) {
        super(in);
        certSN = in.readString();
        applyId = in.readString();
        cert = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getCert() {
        return cert;
    }

    public String getCertSN() {
        return certSN;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(certSN);
        dest.writeString(applyId);
        dest.writeString(cert);
    }
}
