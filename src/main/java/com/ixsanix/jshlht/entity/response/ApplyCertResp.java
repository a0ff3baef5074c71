/*
 * Wraps one CertData in a response that Android can carry inside a Parcel, for example in an
 * Intent or Bundle. writeToParcel and the Parcel constructor mirror each other: the base-class
 * part comes first, then the nested CertData. CREATOR rebuilds instances through that constructor.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplyCertResp extends BaseResp implements Parcelable {

    private CertData data;

    public CertData getData() {
        return data;
    }

    public void setData(CertData data) {
        this.data = data;
    }

    public ApplyCertResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null data field is written as a null marker and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected ApplyCertResp(Parcel in) {
        super(in);
        this.data = in.readParcelable(CertData.class.getClassLoader());
    }

    public static final Creator<ApplyCertResp> CREATOR = new Creator<ApplyCertResp>() {
        @Override
        public ApplyCertResp createFromParcel(Parcel source) {
            return new ApplyCertResp(source);
        }

        @Override
        public ApplyCertResp[] newArray(int size) {
            return new ApplyCertResp[size];
        }
    };
}
