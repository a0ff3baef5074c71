/*
 * Holds an identifier, a flag string and a list of SignatureOriginalTextInfo entries, each of
 * which holds its own list of SignatureOriginalTextData. Parcelling this object therefore flattens
 * a three-level tree. The top list is written with writeTypedList and rebuilt through
 * SignatureOriginalTextInfo.CREATOR.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SignatureOriginalText implements Parcelable
{
    private String pid;

    private String exitFlg;

    private List<SignatureOriginalTextInfo> signList;

    public SignatureOriginalText()
    {

    }

    public String getExitFlg()
    {
        return exitFlg;
    }

    public String getPid()
    {
        return pid;
    }

    public List<SignatureOriginalTextInfo> getSignList()
    {
        return signList;
    }

    public void setExitFlg(String exitFlg)
    {
        this.exitFlg = exitFlg;
    }

    public void setPid(String pid)
    {
        this.pid = pid;
    }

    public void setSignList(List<SignatureOriginalTextInfo> signList)
    {
        this.signList = signList;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.pid);
        dest.writeString(this.exitFlg);
        // Each element is written by its own writeToParcel, without a class name. A null list is
        // written as a count of -1.
        dest.writeTypedList(this.signList);
    }

    protected SignatureOriginalText(Parcel in)
    {
        this.pid = in.readString();
        this.exitFlg = in.readString();
        // Returns null for a null list and an empty ArrayList for an empty one, so callers of
        // getSignList must handle null.
        this.signList = in.createTypedArrayList(SignatureOriginalTextInfo.CREATOR);
    }

    public static final Parcelable.Creator<SignatureOriginalText> CREATOR = new Parcelable.Creator<SignatureOriginalText>()
    {
        @Override
        public SignatureOriginalText createFromParcel(Parcel source)
        {
            return new SignatureOriginalText(source);
        }

        @Override
        public SignatureOriginalText[] newArray(int size)
        {
            return new SignatureOriginalText[size];
        }
    };
}
