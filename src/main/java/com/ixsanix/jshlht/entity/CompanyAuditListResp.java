/*
 * Extends BaseResp with a list of CompanyMemberAudit items and keeps it Parcelable. writeToParcel
 * lets BaseResp write its own fields first and then appends the list, and the Parcel constructor
 * reads them back in that same order.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.response.BaseResp;

import java.util.List;

public class CompanyAuditListResp extends BaseResp {

    private List<CompanyMemberAudit> data;

    public List<CompanyMemberAudit> getData() {
        return data;
    }

    public void setData(List<CompanyMemberAudit> data) {
        this.data = data;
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

    public CompanyAuditListResp() {
    }

    protected CompanyAuditListResp(Parcel in) {
        // The superclass must read its fields before the list, matching super.writeToParcel
        // running first; a null list reads back as null.
        super(in);
        this.data = in.createTypedArrayList(CompanyMemberAudit.CREATOR);
    }

    public static final Parcelable.Creator<CompanyAuditListResp> CREATOR = new Parcelable.Creator<CompanyAuditListResp>() {
        @Override
        public CompanyAuditListResp createFromParcel(Parcel source) {
            return new CompanyAuditListResp(source);
        }

        @Override
        public CompanyAuditListResp[] newArray(int size) {
            return new CompanyAuditListResp[size];
        }
    };
}
