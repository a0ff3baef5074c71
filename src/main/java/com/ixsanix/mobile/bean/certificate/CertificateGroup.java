/*
 * Bundles a signing certificate, an encryption certificate and an apply-info record (all
 * CertificateBean) with a container name into one Parcelable. Callers fill it through the
 * no-argument constructor and the setters. CREATOR rebuilds it from the stream that writeToParcel
 * produced, so both must keep the same field order.
 */
package com.ixsanix.mobile.bean.certificate;

import android.os.Parcel;
import android.os.Parcelable;

public class CertificateGroup implements Parcelable {
    /**
     * Parcel.readParcelable and similar calls use this to recreate instances; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<CertificateGroup> CREATOR = new Creator<CertificateGroup>() {
        @Override
        public CertificateGroup createFromParcel(Parcel in) {
            return new CertificateGroup(in);
        }

        @Override
        public CertificateGroup[] newArray(int size) {
            return new CertificateGroup[size];
        }
    };
    private CertificateBean signCertificate;
    private CertificateBean encCertificate;
    private CertificateBean applyInfo;
    private String containerName;

    public CertificateGroup() {
    }

    /**
     * Reads sign, enc, apply, then name, matching writeToParcel; reordering either side would hand
     * one certificate's data to another field. Passing the CertificateBean class loader lets the
     * parcel instantiate that type, and a null written for a slot reads back as null.
     */
    public CertificateGroup(Parcel in) {
        signCertificate = in.readParcelable(CertificateBean.class.getClassLoader());
        encCertificate = in.readParcelable(CertificateBean.class.getClassLoader());
        applyInfo = in.readParcelable(CertificateBean.class.getClassLoader());
        containerName = in.readString();
    }

    public CertificateBean getApplyInfo() {
        return applyInfo;
    }

    public String getContainerName() {
        return containerName;
    }

    public CertificateBean getEncCertificate() {
        return encCertificate;
    }

    public CertificateBean getSignCertificate() {
        return signCertificate;
    }

    public void setApplyInfo(CertificateBean applyInfo) {
        this.applyInfo = applyInfo;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public void setEncCertificate(CertificateBean encCertificate) {
        this.encCertificate = encCertificate;
    }

    public void setSignCertificate(CertificateBean signCertificate) {
        this.signCertificate = signCertificate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(signCertificate, flags);
        dest.writeParcelable(encCertificate, flags);
        dest.writeParcelable(applyInfo, flags);
        dest.writeString(containerName);
    }
}
