/*
 * Carries a CompanyInfo payload in a Parcelable response. The base-class part is handled before
 * the payload, both in writeToParcel and in the protected constructor that CREATOR calls.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CompanyInfo;

public class CompanyResp extends BaseResp implements Parcelable {

    private CompanyInfo data;

    public CompanyInfo getData() {
        return data;
    }

    public void setData(CompanyInfo data) {
        this.data = data;
    }

    public CompanyResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the payload's class name and contents; the read side must use the same position
        // and CompanyInfo's class loader.
        dest.writeParcelable(this.data, flags);
    }

    protected CompanyResp(Parcel in) {
        super(in);
        this.data = in.readParcelable(CompanyInfo.class.getClassLoader());
    }

    public static final Creator<CompanyResp> CREATOR = new Creator<CompanyResp>() {
        @Override
        public CompanyResp createFromParcel(Parcel source) {
            return new CompanyResp(source);
        }

        @Override
        public CompanyResp[] newArray(int size) {
            return new CompanyResp[size];
        }
    };
}
