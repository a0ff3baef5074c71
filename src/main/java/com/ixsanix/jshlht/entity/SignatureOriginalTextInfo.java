/*
 * Groups a list of SignatureOriginalTextData entries under one tid string and makes the group
 * parcelable. It is the element type of the list in SignatureOriginalText.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SignatureOriginalTextInfo implements Parcelable
{
    private String tid;

    private List<SignatureOriginalTextData> signatureOriginalTextList;

    public SignatureOriginalTextInfo()
    {

    }

    public List<SignatureOriginalTextData> getSignatureOriginalTextList()
    {
        return signatureOriginalTextList;
    }

    public String getTid()
    {
        return tid;
    }

    public void setSignatureOriginalTextList(List<SignatureOriginalTextData> signatureOriginalTextList)
    {
        this.signatureOriginalTextList = signatureOriginalTextList;
    }

    public void setTid(String tid)
    {
        this.tid = tid;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.tid);
        // writeList writes the size and then each element as a generic value, which for a
        // Parcelable includes its class name. This differs from the typed lists used by SealGroup
        // and SignatureOriginalText. A null list is written as a size of -1.
        dest.writeList(this.signatureOriginalTextList);
    }

    protected SignatureOriginalTextInfo(Parcel in)
    {
        this.tid = in.readString();
        // readArrayList uses the given class loader to resolve each recorded class name and
        // returns null for a size of -1. It fills the list without a compile-time type check on
        // its elements.
        this.signatureOriginalTextList = in.readArrayList(SignatureOriginalTextData.class.getClassLoader());
    }

    public static final Parcelable.Creator<SignatureOriginalTextInfo> CREATOR = new Parcelable.Creator<SignatureOriginalTextInfo>()
    {
        @Override
        public SignatureOriginalTextInfo createFromParcel(Parcel source)
        {
            return new SignatureOriginalTextInfo(source);
        }

        @Override
        public SignatureOriginalTextInfo[] newArray(int size)
        {
            return new SignatureOriginalTextInfo[size];
        }
    };
}
