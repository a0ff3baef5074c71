/*
 * Request that carries an array of certificate serial numbers on top of the BusinessRequestBean
 * fields, and flattens both into a Parcel.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

public class CertSealQueryRequest extends BusinessRequestBean {
    private String[] certSNs;

    public CertSealQueryRequest() {
    }

    public String[] getCertSNs() {
        return certSNs;
    }

    public void setCertSNs(String[] certSNs) {
        this.certSNs = certSNs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first, and the constructor calls super(in) first. Both
        // must stay at the head, or the array would be read from the wrong position.
        super.writeToParcel(dest, flags);
        dest.writeStringArray(this.certSNs);
    }

    public CertSealQueryRequest(Parcel in) {
        super(in);
        // createStringArray returns null when a null array was written, so an unset array stays
        // null.
        this.certSNs = in.createStringArray();
    }

    public static final Parcelable.Creator<CertSealQueryRequest> CREATOR = new Parcelable.Creator<CertSealQueryRequest>() {
        @Override
        public CertSealQueryRequest createFromParcel(Parcel source) {
            return new CertSealQueryRequest(source);
        }

        @Override
        public CertSealQueryRequest[] newArray(int size) {
            return new CertSealQueryRequest[size];
        }
    };
}
