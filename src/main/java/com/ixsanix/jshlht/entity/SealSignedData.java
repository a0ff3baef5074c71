/*
 * Pairs a seal identifier with a signed-data string and carries them through an Android Parcel as
 * two strings, with sealId first.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SealSignedData implements Parcelable
{
    private String sealId;

    private String signedData;

    public SealSignedData()
    {

    }

    public String getSealId()
    {
        return sealId;
    }

    public String getSignedData()
    {
        return signedData;
    }

    public void setSealId(String sealId)
    {
        this.sealId = sealId;
    }

    public void setSignedData(String signedData)
    {
        this.signedData = signedData;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Both fields are strings, so a mismatch between write and read order would not fail; it
        // would swap the values. Null fields round-trip as null.
        dest.writeString(this.sealId);
        dest.writeString(this.signedData);
    }

    protected SealSignedData(Parcel in)
    {
        this.sealId = in.readString();
        this.signedData = in.readString();
    }

    /**
     * Android finds this creator by its field name, so it must remain a public static final field
     * named CREATOR.
     */
    public static final Parcelable.Creator<SealSignedData> CREATOR = new Parcelable.Creator<SealSignedData>()
    {
        @Override
        public SealSignedData createFromParcel(Parcel source)
        {
            return new SealSignedData(source);
        }

        @Override
        public SealSignedData[] newArray(int size)
        {
            return new SealSignedData[size];
        }
    };
}
