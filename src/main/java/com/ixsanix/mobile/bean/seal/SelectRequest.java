/*
 * Extends SealRequestBean with an array of certSN strings, parcelled after the parent's fields and
 * read back in that same order.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;

import com.ixsanix.mobile.bean.SealRequestBean;

public class SelectRequest extends SealRequestBean {

    private String[] certSNs;

    public String[] getCertSNs() {
        return certSNs;
    }

    public void setCertSNs(String[] certSNs) {
        this.certSNs = certSNs;
    }


    public SelectRequest() {

    }

    public SelectRequest(Parcel in) {
        super(in);
        // createStringArray returns null when writeStringArray was given null, so certSNs may stay
        // null after unparcelling.
        certSNs = in.createStringArray();
    }

    public static final Creator<SelectRequest> CREATOR = new Creator<SelectRequest>() {
        @Override
        public SelectRequest createFromParcel(Parcel in) {
            return new SelectRequest(in);
        }

        @Override
        public SelectRequest[] newArray(int size) {
            return new SelectRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeStringArray(certSNs);
    }
}
