/*
 * Carries one CompanyMemberAuthInfo in a Parcelable response, whereas CompanyMemberAuthListResp
 * carries a list of the same type. The base-class part comes first and the payload second, both in
 * writeToParcel and in the protected constructor used by CREATOR.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;

public class CompanyMemberAuthResp extends BaseResp implements Parcelable {
    private CompanyMemberAuthInfo data;

    public CompanyMemberAuthInfo getData() {
        return data;
    }

    public void setData(CompanyMemberAuthInfo data) {
        this.data = data;
    }

    public CompanyMemberAuthResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected CompanyMemberAuthResp(Parcel in) {
        super(in);
        // The class loader lets the Parcel create the payload class named in the stream; the read
        // position must match where writeToParcel wrote it.
        this.data = in.readParcelable(CompanyMemberAuthInfo.class.getClassLoader());
    }

    public static final Creator<CompanyMemberAuthResp> CREATOR = new Creator<CompanyMemberAuthResp>() {
        @Override
        public CompanyMemberAuthResp createFromParcel(Parcel source) {
            return new CompanyMemberAuthResp(source);
        }

        @Override
        public CompanyMemberAuthResp[] newArray(int size) {
            return new CompanyMemberAuthResp[size];
        }
    };
}
