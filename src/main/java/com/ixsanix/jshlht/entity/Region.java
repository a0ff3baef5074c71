/*
 * Carries a region data string and an accompanying digest string, and makes both parcelable so
 * they can be passed between Android components.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.response.BaseResp;

public class Region extends BaseResp implements Parcelable
{
    private String regionJson;
    private String regionMd5;

    public Region()
    {

    }

    public String getRegionJson()
    {
        return regionJson;
    }

    public String getRegionMd5()
    {
        return regionMd5;
    }

    public void setRegionJson(String regionJson)
    {
        this.regionJson = regionJson;
    }

    public void setRegionMd5(String regionMd5)
    {
        this.regionMd5 = regionMd5;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only these two strings are written, regionJson first. The Parcel constructor reads back
        // exactly these two, in the same order.
        dest.writeString(this.regionJson);
        dest.writeString(this.regionMd5);
    }

    /**
     * Called through CREATOR with a Parcel positioned at the data that writeToParcel produced. The
     * reads mirror the write order exactly, and a null string written there reads back as null.
     */
    protected Region(Parcel in)
    {
        this.regionJson = in.readString();
        this.regionMd5 = in.readString();
    }

    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>()
    {
        @Override
        public Region createFromParcel(Parcel source)
        {
            return new Region(source);
        }

        @Override
        public Region[] newArray(int size)
        {
            return new Region[size];
        }
    };
}
