/*
 * Carries a CompanyAuditRecordDetail payload in a Parcelable response. writeToParcel puts the
 * base-class part first and the payload second, and the protected constructor reads them in that
 * order. CREATOR is how Android rebuilds the object from a Parcel.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CompanyAuditRecordDetail;

public class CompanyAuditRecordDetailResp extends BaseResp implements Parcelable {

    private CompanyAuditRecordDetail data;

    public CompanyAuditRecordDetail getData() {
        return data;
    }

    public void setData(CompanyAuditRecordDetail data) {
        this.data = data;
    }

    public CompanyAuditRecordDetailResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The payload is nested as a Parcelable with its class name written first, so the reader
        // can find the right CREATOR; a null payload is stored as a null marker.
        dest.writeParcelable(this.data, flags);
    }

    protected CompanyAuditRecordDetailResp(Parcel in) {
        super(in);
        this.data = in.readParcelable(CompanyAuditRecordDetail.class.getClassLoader());
    }

    public static final Creator<CompanyAuditRecordDetailResp> CREATOR = new Creator<CompanyAuditRecordDetailResp>() {
        @Override
        public CompanyAuditRecordDetailResp createFromParcel(Parcel source) {
            return new CompanyAuditRecordDetailResp(source);
        }

        @Override
        public CompanyAuditRecordDetailResp[] newArray(int size) {
            return new CompanyAuditRecordDetailResp[size];
        }
    };
}
