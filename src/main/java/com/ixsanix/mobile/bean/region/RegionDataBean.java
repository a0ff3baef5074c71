/*
 * Carries region data as a JSON string, together with an MD5 string, in a Parcelable so it can
 * move between Android components. The only constructor shown takes a Parcel. Any other values are
 * set through the setters after creation. writeToParcel and the Parcel constructor share one
 * order: JSON first, then MD5.
 */
package com.ixsanix.mobile.bean.region;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionDataBean implements Parcelable {
    private String regionJson;
    private String regionMd5;

    public String getRegionJson() {
        return regionJson;
    }

    public String getRegionMd5() {
        return regionMd5;
    }

    public void setRegionJson(String regionJson) {
        this.regionJson = regionJson;
    }

    public void setRegionMd5(String regionMd5) {
        this.regionMd5 = regionMd5;
    }

    /**
     * Reads regionJson and then regionMd5, the same order writeToParcel uses. Swapping them would
     * silently exchange the two values.
     */
    public RegionDataBean(Parcel in) {
        this.regionJson = in.readString();
        this.regionMd5 = in.readString();
    }

    public static final Creator<RegionDataBean> CREATOR = new Creator<RegionDataBean>() {
        @Override
        public RegionDataBean[] newArray(int size) {
            return new RegionDataBean[size];
        }

        @Override
        public RegionDataBean createFromParcel(Parcel in) {
            return new RegionDataBean(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The JSON string goes first. The Parcel constructor depends on this order.
        dest.writeString(this.regionJson);
        dest.writeString(this.regionMd5);
    }

}
