/*
 * Carries a user name, a sealBound number and a list of CertificateBean entries between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the fields in the
 * same order: the name first, then sealBound behind a presence byte, then the list.
 */
package com.ixsanix.mobile.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.certificate.CertificateBean;

import java.util.List;

public class UserCertificateResponse implements Parcelable {
    private String userName;
    private Integer sealBound;
    private List<CertificateBean> cert;

    public List<CertificateBean> getCert() {
        return cert;
    }

    public Integer getSealBound() {
        return sealBound;
    }

    public String getUserName() {
        return userName;
    }

    public void setCert(List<CertificateBean> cert) {
        this.cert = cert;
    }

    public void setSealBound(Integer sealBound) {
        this.sealBound = sealBound;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCertificateResponse> CREATOR = new Creator<UserCertificateResponse>() {
        @Override
        public UserCertificateResponse createFromParcel(Parcel source) {
            return new UserCertificateResponse(source);
        }

        @Override
        public UserCertificateResponse[] newArray(int size) {
            return new UserCertificateResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        // Byte 0 on its own marks a null sealBound, and byte 1 is followed by its int value; for
        // example, a value of 3 is written as 1 then 3.
        if (this.sealBound == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.sealBound);
        }
        // Each element is written through its own writeToParcel, and a null list is written as
        // length -1.
        dest.writeTypedList(this.cert);
    }

    public UserCertificateResponse(Parcel in) {
        this.userName = in.readString();
        if (in.readByte() == 0) {
            this.sealBound = null;
        } else {
            this.sealBound = in.readInt();
        }
        // Rebuilds the list with CertificateBean.CREATOR. A stored length of -1 comes back as
        // null, not as an empty list.
        this.cert = in.createTypedArrayList(CertificateBean.CREATOR);
    }
}
