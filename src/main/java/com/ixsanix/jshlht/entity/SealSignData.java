/*
 * Pairs a seal identifier with a data string and passes the pair through an Android Parcel.
 * writeToParcel and the Parcel constructor handle the two strings in the same order, sealId first.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SealSignData implements Parcelable
{
    private String sealId;

    private String signData;

    public SealSignData()
    {

    }

    public String getSealId()
    {
        return sealId;
    }

    public String getSignData()
    {
        return signData;
    }

    public void setSealId(String sealId)
    {
        this.sealId = sealId;
    }

    public void setSignData(String signData)
    {
        this.signData = signData;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // sealId is written first and read first. Swapping these two lines without swapping the
        // reads would put the data into sealId and vice versa, and no error would be raised
        // because both are strings.
        dest.writeString(this.sealId);
        dest.writeString(this.signData);
    }

    protected SealSignData(Parcel in)
    {
        this.sealId = in.readString();
        this.signData = in.readString();
    }

    public static final Parcelable.Creator<SealSignData> CREATOR = new Parcelable.Creator<SealSignData>()
    {
        @Override
        public SealSignData createFromParcel(Parcel source)
        {
            return new SealSignData(source);
        }

        @Override
        public SealSignData[] newArray(int size)
        {
            return new SealSignData[size];
        }
    };
}
