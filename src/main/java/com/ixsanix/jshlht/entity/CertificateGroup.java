/*
 * Bundles three CertificateInfo values and a container-name string into one Parcelable so they can
 * travel together through a Parcel. writeToParcel writes the three nested objects and then the
 * string. The Parcel constructor, used by CREATOR, and readFromParcel read them back in that same
 * order. Any change to the field list must be made the same way in all three places.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CertificateGroup implements Parcelable {

    private CertificateInfo signCertificate;
    private CertificateInfo encCertificate;
    private CertificateInfo applyInfo;
    private String containerName;

    public CertificateInfo getApplyInfo() {
        return applyInfo;
    }

    public String getContainerName() {
        return containerName;
    }

    public CertificateInfo getEncCertificate() {
        return encCertificate;
    }

    public CertificateInfo getSignCertificate() {
        return signCertificate;
    }

    /**
     * Refills an existing instance from a Parcel instead of creating a new one. It must read
     * values in exactly the order writeToParcel wrote them: the three nested objects first, then
     * the string.
     */
    public void readFromParcel(Parcel in) {
        // Passing CertificateInfo's class loader lets readParcelable resolve the class named in
        // the Parcel. A nested object that was written as null reads back as null here.
        this.signCertificate = in.readParcelable(CertificateInfo.class.getClassLoader());
        this.encCertificate = in.readParcelable(CertificateInfo.class.getClassLoader());
        this.applyInfo = in.readParcelable(CertificateInfo.class.getClassLoader());
        this.containerName = in.readString();
    }

    public void setApplyInfo(CertificateInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public void setEncCertificate(CertificateInfo encCertificate) {
        this.encCertificate = encCertificate;
    }

    public void setSignCertificate(CertificateInfo signCertificate) {
        this.signCertificate = signCertificate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's contents, and it writes a
        // null marker for an unset field, so any of these three may be null when written.
        dest.writeParcelable(this.signCertificate, flags);
        dest.writeParcelable(this.encCertificate, flags);
        dest.writeParcelable(this.applyInfo, flags);
        dest.writeString(this.containerName);
    }

    public CertificateGroup() {
    }

    protected CertificateGroup(Parcel in) {
        this.signCertificate = in.readParcelable(CertificateInfo.class.getClassLoader());
        this.encCertificate = in.readParcelable(CertificateInfo.class.getClassLoader());
        this.applyInfo = in.readParcelable(CertificateInfo.class.getClassLoader());
        this.containerName = in.readString();
    }

    public static final Creator<CertificateGroup> CREATOR = new Creator<CertificateGroup>() {
        @Override
        public CertificateGroup createFromParcel(Parcel source) {
            return new CertificateGroup(source);
        }

        @Override
        public CertificateGroup[] newArray(int size) {
            return new CertificateGroup[size];
        }
    };
}
