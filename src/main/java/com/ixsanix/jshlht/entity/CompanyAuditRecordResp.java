/*
 * Extends BaseResp with a list of CompanyAuditRecord values and keeps both Parcelable. BaseResp's
 * fields are written first and the list after, and the Parcel constructor reads them in that order
 * using CompanyAuditRecord.CREATOR.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.response.BaseResp;

import java.util.List;

public class CompanyAuditRecordResp extends BaseResp {

    private List<CompanyAuditRecord> data;

    public List<CompanyAuditRecord> getData() {
        return data;
    }

    public void setData(List<CompanyAuditRecord> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null data list is written as -1 and comes back as null rather than as an empty list.
        dest.writeTypedList(this.data);
    }

    public CompanyAuditRecordResp() {
    }

    protected CompanyAuditRecordResp(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(CompanyAuditRecord.CREATOR);
    }

    public static final Parcelable.Creator<CompanyAuditRecordResp> CREATOR = new Parcelable.Creator<CompanyAuditRecordResp>() {
        @Override
        public CompanyAuditRecordResp createFromParcel(Parcel source) {
            return new CompanyAuditRecordResp(source);
        }

        @Override
        public CompanyAuditRecordResp[] newArray(int size) {
            return new CompanyAuditRecordResp[size];
        }
    };
}
