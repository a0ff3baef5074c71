/*
 * Groups a list of SealInfo objects under one certificate serial string and one supplier string,
 * and makes the whole group parcelable. The nested list is flattened through SealInfo's own
 * writeToParcel and rebuilt through SealInfo.CREATOR, so the two classes must stay in step.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SealGroup implements Parcelable
{
    private String certSN;

    private String sealSupplier;

    private List<SealInfo> seals;

    public SealGroup()
    {

    }

    public String getCertSN()
    {
        return certSN;
    }

    public String getSealSupplier()
    {
        return sealSupplier;
    }

    public List<SealInfo> getSeals()
    {
        return seals;
    }

    public void setCertSN(String certSN)
    {
        this.certSN = certSN;
    }

    public void setSealSupplier(String sealSupplier)
    {
        this.sealSupplier = sealSupplier;
    }

    public void setSeals(List<SealInfo> seals)
    {
        this.seals = seals;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.certSN);
        dest.writeString(this.sealSupplier);
        // writeTypedList writes the element count and then each SealInfo's fields, without class
        // names. A null list is written as a count of -1.
        dest.writeTypedList(this.seals);
    }

    protected SealGroup(Parcel in)
    {
        this.certSN = in.readString();
        this.sealSupplier = in.readString();
        // createTypedArrayList returns null when the count is -1, so a null seals list stays null,
        // while an empty list comes back as an empty ArrayList.
        this.seals = in.createTypedArrayList(SealInfo.CREATOR);
    }

    public static final Parcelable.Creator<SealGroup> CREATOR = new Parcelable.Creator<SealGroup>()
    {
        @Override
        public SealGroup createFromParcel(Parcel source)
        {
            return new SealGroup(source);
        }

        @Override
        public SealGroup[] newArray(int size)
        {
            return new SealGroup[size];
        }
    };
}
