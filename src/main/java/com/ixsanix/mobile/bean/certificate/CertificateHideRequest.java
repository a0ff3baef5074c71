/*
 * Carries the fields of a certificate hide call on top of whatever BusinessRequestBean holds: a
 * serial number, an apply id and a type string. It flattens them into a Parcel, with the
 * superclass part written and read first and then the three strings in a fixed order.
 */
package com.ixsanix.mobile.bean.certificate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

public class CertificateHideRequest extends BusinessRequestBean {
    public static final Parcelable.Creator<CertificateHideRequest> CREATOR = new Parcelable.Creator<CertificateHideRequest>() {
        @Override
        public CertificateHideRequest createFromParcel(Parcel in) {
            return new CertificateHideRequest(in);
        }

        @Override
        public CertificateHideRequest[] newArray(int size) {
            return new CertificateHideRequest[size];
        }
    };
    private String certSN;
    private String applyId;
    private String type;

    public CertificateHideRequest() {

    }

    /**
     * super(in) must run first because writeToParcel writes the superclass fields before certSN,
     * applyId and type. Any null string that was written comes back as null.
     */
    public CertificateHideRequest(Parcel in) {
        super(in);
        certSN = in.readString();
        applyId = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getCertSN() {
        return certSN;
    }

    public String getType() {
        return type;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(certSN);
        dest.writeString(applyId);
        dest.writeString(type);
    }
}
