/*
 * Carries a list of CompanyMemberAuthInfo in a Parcelable response. The base-class part goes first
 * and the list second, both when writing and in the protected constructor that CREATOR calls.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CompanyMemberAuthInfo;

import java.util.List;

public class CompanyMemberAuthListResp extends BaseResp implements Parcelable {
    private List<CompanyMemberAuthInfo> data;

    public List<CompanyMemberAuthInfo> getData() {
        return data;
    }

    public void setData(List<CompanyMemberAuthInfo> data) {
        this.data = data;
    }

    public CompanyMemberAuthListResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list is written as a count followed by the elements. The count is -1 for a null
        // list, which createTypedArrayList turns back into null, while an empty list becomes an
        // empty ArrayList.
        dest.writeTypedList(this.data);
    }

    protected CompanyMemberAuthListResp(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(CompanyMemberAuthInfo.CREATOR);
    }

    public static final Creator<CompanyMemberAuthListResp> CREATOR = new Creator<CompanyMemberAuthListResp>() {
        @Override
        public CompanyMemberAuthListResp createFromParcel(Parcel source) {
            return new CompanyMemberAuthListResp(source);
        }

        @Override
        public CompanyMemberAuthListResp[] newArray(int size) {
            return new CompanyMemberAuthListResp[size];
        }
    };
}
