/*
 * Carries a list of CompanyMember in a Parcelable response. writeToParcel writes the base-class
 * part and then the typed list, and the protected constructor reads them back in that order for
 * CREATOR.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CompanyMember;

import java.util.List;

public class CompanyMemberListResp extends BaseResp implements Parcelable {

    private List<CompanyMember> data;

    public List<CompanyMember> getData() {
        return data;
    }

    public void setData(List<CompanyMember> data) {
        this.data = data;
    }

    public CompanyMemberListResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    protected CompanyMemberListResp(Parcel in) {
        super(in);
        // Elements are rebuilt with CompanyMember.CREATOR because the typed list stores no class
        // names. The result is a new ArrayList, or null if null was written.
        this.data = in.createTypedArrayList(CompanyMember.CREATOR);
    }

    public static final Creator<CompanyMemberListResp> CREATOR = new Creator<CompanyMemberListResp>() {
        @Override
        public CompanyMemberListResp createFromParcel(Parcel source) {
            return new CompanyMemberListResp(source);
        }

        @Override
        public CompanyMemberListResp[] newArray(int size) {
            return new CompanyMemberListResp[size];
        }
    };
}
