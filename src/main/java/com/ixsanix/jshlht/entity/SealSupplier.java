/*
 * Describes a seal supplier with an identifier, a display name and a protocol link string, and
 * makes it parcelable so a supplier can be passed between Android components. The three strings
 * are written and read in the order id, name, link.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SealSupplier implements Parcelable
{
    private String supplierId;

    private String supplierName;

    private String orgProtocolLink;

    public SealSupplier()
    {

    }

    public String getOrgProtocolLink()
    {
        return orgProtocolLink;
    }

    public String getSupplierId()
    {
        return supplierId;
    }

    public String getSupplierName()
    {
        return supplierName;
    }

    public void setOrgProtocolLink(String orgProtocolLink)
    {
        this.orgProtocolLink = orgProtocolLink;
    }

    public void setSupplierId(String supplierId)
    {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName)
    {
        this.supplierName = supplierName;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A Parcel has no field names, so a new field must be added after orgProtocolLink both
        // here and in the Parcel constructor to keep the existing positions.
        dest.writeString(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeString(this.orgProtocolLink);
    }

    /**
     * Each readString returns null where writeToParcel wrote a null field.
     */
    protected SealSupplier(Parcel in)
    {
        this.supplierId = in.readString();
        this.supplierName = in.readString();
        this.orgProtocolLink = in.readString();
    }

    public static final Parcelable.Creator<SealSupplier> CREATOR = new Parcelable.Creator<SealSupplier>()
    {
        @Override
        public SealSupplier createFromParcel(Parcel source)
        {
            return new SealSupplier(source);
        }

        @Override
        public SealSupplier[] newArray(int size)
        {
            return new SealSupplier[size];
        }
    };
}
