/*
 * Adds one Region payload to BaseResp and parcels the base fields before it. The Parcel
 * constructor calls super(in) first to match, and the position of describeContents at the end
 * changes nothing.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.Region;

public class RegionDataResp extends BaseResp implements Parcelable {

    public static final Creator<RegionDataResp> CREATOR = new Creator<RegionDataResp>() {
        @Override
        public RegionDataResp createFromParcel(Parcel source) {
            return new RegionDataResp(source);
        }

        @Override
        public RegionDataResp[] newArray(int size) {
            return new RegionDataResp[size];
        }
    };
    private Region data;

    public RegionDataResp() {
    }

    public Region getData() {
        return data;
    }

    public void setData(Region data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected RegionDataResp(Parcel in) {
        super(in);
        // readParcelable resolves the written class name with Region's class loader and returns
        // null if data was null at write time.
        this.data = in.readParcelable(Region.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
