/*
 * Holds four string values tied to a QR code and lets them cross Android component boundaries
 * through a Parcel. The setters fill the fields. writeToParcel flattens them in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QrCodeInfo implements Parcelable
{
    private String qrCodeType;

    private String pid;

    private String tid;

    private String caShareComponentsCode;

    public QrCodeInfo()
    {

    }

    public String getCaShareComponentsCode()
    {
        return caShareComponentsCode;
    }

    public String getPid()
    {
        return pid;
    }

    public String getQrCodeType()
    {
        return qrCodeType;
    }

    public String getTid()
    {
        return tid;
    }

    public void setCaShareComponentsCode(String caShareComponentsCode)
    {
        this.caShareComponentsCode = caShareComponentsCode;
    }

    public void setPid(String pid)
    {
        this.pid = pid;
    }

    public void setQrCodeType(String qrCodeType)
    {
        this.qrCodeType = qrCodeType;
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
        // The four strings are written in this order, and the Parcel constructor must read them in
        // the identical order. Otherwise each field would silently receive another field's value.
        // A null field is written as a null marker and reads back as null.
        dest.writeString(this.qrCodeType);
        dest.writeString(this.pid);
        dest.writeString(this.tid);
        dest.writeString(this.caShareComponentsCode);
    }

    protected QrCodeInfo(Parcel in)
    {
        this.qrCodeType = in.readString();
        this.pid = in.readString();
        this.tid = in.readString();
        this.caShareComponentsCode = in.readString();
    }

    public static final Parcelable.Creator<QrCodeInfo> CREATOR = new Parcelable.Creator<QrCodeInfo>()
    {
        @Override
        public QrCodeInfo createFromParcel(Parcel source)
        {
            return new QrCodeInfo(source);
        }

        @Override
        public QrCodeInfo[] newArray(int size)
        {
            return new QrCodeInfo[size];
        }
    };
}
