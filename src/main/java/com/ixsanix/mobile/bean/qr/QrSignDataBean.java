/*
 * Verification request payload holding the original signed text. writeToParcel writes the single
 * string and the Parcel constructor called by CREATOR reads it back, so a null text comes back as
 * null.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 验签请求
 */
public class QrSignDataBean implements Parcelable {
    //签名原文
    private String plainText;

    public QrSignDataBean() {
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

    public QrSignDataBean(Parcel in) {
        this.plainText = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray allocates a null-filled
     * array.
     */
    public static final Creator<QrSignDataBean> CREATOR = new Creator<QrSignDataBean>() {
        @Override
        public QrSignDataBean createFromParcel(Parcel source) {
            return new QrSignDataBean(source);
        }

        @Override
        public QrSignDataBean[] newArray(int size) {
            return new QrSignDataBean[size];
        }
    };
}
