package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CompanyInfo;

import java.util.List;

/**
 * Response whose data is a list of CompanyInfo (search, refresh and apply replies). The parcel holds the BaseResp fields, then the typed list.
 */
public class CompanyListResp extends BaseResp implements Parcelable {

    private List<CompanyInfo> data;

    public List<CompanyInfo> getData() {
        return data;
    }

    public void setData(List<CompanyInfo> data) {
        this.data = data;
    }

    public CompanyListResp() {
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

    /**
     * Reads in write order: the BaseResp fields, then the list. A null list stays null.
     */
    protected CompanyListResp(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(CompanyInfo.CREATOR);
    }

    public static final Creator<CompanyListResp> CREATOR = new Creator<CompanyListResp>() {
        @Override
        public CompanyListResp createFromParcel(Parcel source) {
            return new CompanyListResp(source);
        }

        @Override
        public CompanyListResp[] newArray(int size) {
            return new CompanyListResp[size];
        }
    };
}
