/*
 * Signing request payload holding the text to sign. writeToParcel parcels the one string and the
 * Parcel constructor, called by CREATOR, reads it back, so the text arrives unchanged, including a
 * null value.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签名请求数据
 */
public class QrSealDataBean implements Parcelable {
    //签名文本
    private String plainText;

    public QrSealDataBean() {
    }

    public String getPlainText() {
        return plainText;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.plainText);
    }

    public QrSealDataBean(Parcel in) {
        this.plainText = in.readString();
    }

    /**
     * newArray gives a null-filled array, and only createFromParcel produces filled instances.
     */
    public static final Creator<QrSealDataBean> CREATOR = new Creator<QrSealDataBean>() {
        @Override
        public QrSealDataBean createFromParcel(Parcel source) {
            return new QrSealDataBean(source);
        }

        @Override
        public QrSealDataBean[] newArray(int size) {
            return new QrSealDataBean[size];
        }
    };
}
