/*
 * Describes a single seal: its identifiers, validity strings, image data and dimensions,
 * certificate data, type, supplier and status. It carries them across Android component boundaries
 * as a Parcelable. It is used on its own and as the element type of the list inside SealGroup,
 * whose parcel code delegates to this class's writeToParcel and CREATOR. The write and read
 * methods walk the same seventeen fields in one fixed order that mixes strings and ints, and that
 * order is the only contract between them.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SealInfo implements Parcelable
{

    private String sealId;

    private String sealPhoto;

    private String sealNotBefore;

    private String sealNotAfter;

    private String sealName;

    private String certSN;

    private String cert;

    /**
     * Unlike the string fields, this field and the other int fields default to 0 rather than null
     * when never set. A Parcel round trip keeps that 0.
     */
    private int certType;

    private int certUser;

    /**
     * Stored as a plain int with no range check, so the setter accepts any value, including
     * negatives.
     */
    private int photoWidth;

    private int photoHeight;

    private String sealType;

    private String sealSupplier;

    private String sealPhotoExt;

    private String sealDescription;

    private int status;

    private String sealNumber;

    public SealInfo()
    {

    }

    public String getCert()
    {
        return cert;
    }

    public String getCertSN()
    {
        return certSN;
    }

    public int getCertType()
    {
        return certType;
    }

    public int getCertUser()
    {
        return certUser;
    }

    public int getPhotoHeight()
    {
        return photoHeight;
    }

    public int getPhotoWidth()
    {
        return photoWidth;
    }

    public String getSealDescription()
    {
        return sealDescription;
    }

    public String getSealId()
    {
        return sealId;
    }

    public String getSealName()
    {
        return sealName;
    }

    public String getSealNotAfter()
    {
        return sealNotAfter;
    }

    public String getSealNotBefore()
    {
        return sealNotBefore;
    }

    public String getSealNumber()
    {
        return sealNumber;
    }

    public String getSealPhoto()
    {
        return sealPhoto;
    }

    public String getSealPhotoExt()
    {
        return sealPhotoExt;
    }

    public String getSealSupplier()
    {
        return sealSupplier;
    }

    public String getSealType()
    {
        return sealType;
    }

    public int getStatus()
    {
        return status;
    }

    public void setCert(String cert)
    {
        this.cert = cert;
    }

    public void setCertSN(String certSN)
    {
        this.certSN = certSN;
    }

    public void setCertType(int certType)
    {
        this.certType = certType;
    }

    public void setCertUser(int certUser)
    {
        this.certUser = certUser;
    }

    public void setPhotoHeight(int photoHeight)
    {
        this.photoHeight = photoHeight;
    }

    public void setPhotoWidth(int photoWidth)
    {
        this.photoWidth = photoWidth;
    }

    public void setSealDescription(String sealDescription)
    {
        this.sealDescription = sealDescription;
    }

    public void setSealId(String sealId)
    {
        this.sealId = sealId;
    }

    public void setSealName(String sealName)
    {
        this.sealName = sealName;
    }

    public void setSealNotAfter(String sealNotAfter)
    {
        this.sealNotAfter = sealNotAfter;
    }

    public void setSealNotBefore(String sealNotBefore)
    {
        this.sealNotBefore = sealNotBefore;
    }

    public void setSealNumber(String sealNumber)
    {
        this.sealNumber = sealNumber;
    }

    public void setSealPhoto(String sealPhoto)
    {
        this.sealPhoto = sealPhoto;
    }

    public void setSealPhotoExt(String sealPhotoExt)
    {
        this.sealPhotoExt = sealPhotoExt;
    }

    public void setSealSupplier(String sealSupplier)
    {
        this.sealSupplier = sealSupplier;
    }

    public void setSealType(String sealType)
    {
        this.sealType = sealType;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Strings and ints are interleaved here: seven strings, four ints, four strings, one int,
        // then one string. The constructor below must repeat exactly this pattern, because reading
        // an int where a string was written misaligns every later field.
        dest.writeString(this.sealId);
        dest.writeString(this.sealPhoto);
        dest.writeString(this.sealNotBefore);
        dest.writeString(this.sealNotAfter);
        dest.writeString(this.sealName);
        dest.writeString(this.certSN);
        dest.writeString(this.cert);
        // The four int fields sit between the cert string and sealType. Moving any one of them
        // shifts the position of everything written after it.
        dest.writeInt(this.certType);
        dest.writeInt(this.certUser);
        dest.writeInt(this.photoWidth);
        dest.writeInt(this.photoHeight);
        dest.writeString(this.sealType);
        dest.writeString(this.sealSupplier);
        dest.writeString(this.sealPhotoExt);
        dest.writeString(this.sealDescription);
        dest.writeInt(this.status);
        // sealNumber comes last, so a new field can be appended after it here and after its read
        // in the constructor without disturbing existing positions.
        dest.writeString(this.sealNumber);
    }

    /**
     * Reached through CREATOR.createFromParcel, including once for each element when SealGroup
     * rebuilds its list with createTypedArrayList.
     */
    protected SealInfo(Parcel in)
    {
        this.sealId = in.readString();
        this.sealPhoto = in.readString();
        this.sealNotBefore = in.readString();
        this.sealNotAfter = in.readString();
        this.sealName = in.readString();
        this.certSN = in.readString();
        this.cert = in.readString();
        // This readInt must line up with writeInt(certType). If the stream were misaligned, it
        // would consume data that was written as part of a string.
        this.certType = in.readInt();
        this.certUser = in.readInt();
        this.photoWidth = in.readInt();
        this.photoHeight = in.readInt();
        this.sealType = in.readString();
        this.sealSupplier = in.readString();
        this.sealPhotoExt = in.readString();
        this.sealDescription = in.readString();
        this.status = in.readInt();
        this.sealNumber = in.readString();
    }

    /**
     * SealGroup's constructor references this field directly. Renaming or removing it breaks that
     * class as well as the framework's reflective lookup.
     */
    public static final Parcelable.Creator<SealInfo> CREATOR = new Parcelable.Creator<SealInfo>()
    {
        @Override
        public SealInfo createFromParcel(Parcel source)
        {
            return new SealInfo(source);
        }

        @Override
        public SealInfo[] newArray(int size)
        {
            return new SealInfo[size];
        }
    };
}
