/*
 * Pairs an identifier string with a text string and makes the pair parcelable. It is the element
 * type of the list in SignatureOriginalTextInfo, which writes each instance through writeList and
 * so also records its class name.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SignatureOriginalTextData implements Parcelable
{
    private String signatureOriginalTextId;

    private String signatureOriginalText;

    public SignatureOriginalTextData()
    {

    }

    public String getSignatureOriginalText()
    {
        return signatureOriginalText;
    }

    public String getSignatureOriginalTextId()
    {
        return signatureOriginalTextId;
    }

    public void setSignatureOriginalText(String signatureOriginalText)
    {
        this.signatureOriginalText = signatureOriginalText;
    }

    public void setSignatureOriginalTextId(String signatureOriginalTextId)
    {
        this.signatureOriginalTextId = signatureOriginalTextId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The id is written before the text, and the constructor reads them in that order. Both
        // are strings, so reversing only one side would swap the values without any error.
        dest.writeString(this.signatureOriginalTextId);
        dest.writeString(this.signatureOriginalText);
    }

    protected SignatureOriginalTextData(Parcel in)
    {
        this.signatureOriginalTextId = in.readString();
        this.signatureOriginalText = in.readString();
    }

    /**
     * Found reflectively when SignatureOriginalTextInfo reads its list with readArrayList, so it
     * must remain a public static final field named CREATOR.
     */
    public static final Parcelable.Creator<SignatureOriginalTextData> CREATOR = new Parcelable.Creator<SignatureOriginalTextData>()
    {
        @Override
        public SignatureOriginalTextData createFromParcel(Parcel source)
        {
            return new SignatureOriginalTextData(source);
        }

        @Override
        public SignatureOriginalTextData[] newArray(int size)
        {
            return new SignatureOriginalTextData[size];
        }
    };
}
