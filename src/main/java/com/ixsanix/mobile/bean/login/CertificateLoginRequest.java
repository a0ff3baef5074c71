/*
 * Carries a certificate-based login request: the certificate serial number, signature data and
 * algorithm name sit on top of the shared request fields of BusinessRequestBean. It travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, with the superclass part first.
 */
package com.ixsanix.mobile.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

/**
 * 证书登陆时的请求实体类
 *
 */
public class CertificateLoginRequest extends BusinessRequestBean {
    private String algorithms;
    private String certSN;
    private String signData;

    public String getAlgorithms() {
        return algorithms;
    }

    public String getCertSN() {
        return certSN;
    }

    public String getSignData() {
        return signData;
    }

    public void setAlgorithms(String algorithms) {
        this.algorithms = algorithms;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent fields go first because the Parcel constructor calls super(in) before reading
        // its own three strings. The order certSN, signData, algorithms must match the reads
        // below, not the order the fields are declared in.
        super.writeToParcel(dest, flags);
        dest.writeString(this.certSN);
        dest.writeString(this.signData);
        dest.writeString(this.algorithms);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CertificateLoginRequest() {
    }

    public CertificateLoginRequest(Parcel in) {
        super(in);
        this.certSN = in.readString();
        this.signData = in.readString();
        this.algorithms = in.readString();
    }

    public static final Parcelable.Creator<CertificateLoginRequest> CREATOR = new Parcelable.Creator<CertificateLoginRequest>() {
        @Override
        public CertificateLoginRequest createFromParcel(Parcel source) {
            return new CertificateLoginRequest(source);
        }

        @Override
        public CertificateLoginRequest[] newArray(int size) {
            return new CertificateLoginRequest[size];
        }
    };
}
