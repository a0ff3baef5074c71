/*
 * Holds a certificate serial string, a supplier string and a list of seal type strings, and makes
 * them parcelable. It is the value type stored in SealMap, which writes each instance with
 * writeParcelable.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SealParam implements Parcelable
{
    private String certSn;

    private String sealSupplier;

    private List<String> sealTypes;

    public SealParam()
    {

    }

    public String getCertSn()
    {
        return certSn;
    }

    public String getSealSupplier()
    {
        return sealSupplier;
    }

    public List<String> getSealTypes()
    {
        return sealTypes;
    }

    public void setCertSn(String certSn)
    {
        this.certSn = certSn;
    }

    public void setSealSupplier(String sealSupplier)
    {
        this.sealSupplier = sealSupplier;
    }

    public void setSealTypes(List<String> sealTypes)
    {
        this.sealTypes = sealTypes;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.certSn);
        dest.writeString(this.sealSupplier);
        // writeStringList writes the element count and then each string, and a null list is
        // written as a count of -1. createStringArrayList then returns null for that case and an
        // empty ArrayList for an empty list.
        dest.writeStringList(this.sealTypes);
    }

    protected SealParam(Parcel in)
    {
        this.certSn = in.readString();
        this.sealSupplier = in.readString();
        // This read must stay third, after the two strings, to match the write order.
        this.sealTypes = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SealParam> CREATOR = new Parcelable.Creator<SealParam>()
    {
        @Override
        public SealParam createFromParcel(Parcel source)
        {
            return new SealParam(source);
        }

        @Override
        public SealParam[] newArray(int size)
        {
            return new SealParam[size];
        }
    };
}
