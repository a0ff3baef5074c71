/*
 * Signing result pairing the original text with its signature. Both strings are parceled in the
 * order plainText then signature, and the Parcel constructor, reached through CREATOR, reads them
 * in that order.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签名回传结果
 */
public class QrSealResultBean implements Parcelable {
    //原文
    private String plainText;
    //签名后的结果
    private String signature;

    /**
     * Both fields start null, and this class never checks that the signature belongs to the text.
     */
    public QrSealResultBean() {
    }

    public String getPlainText() {
        return plainText;
    }

    public String getSignature() {
        return signature;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.plainText);
        dest.writeString(this.signature);
    }

    /**
     * The reading order must match writeToParcel, because swapping it would hand back the
     * signature as the text.
     */
    public QrSealResultBean(Parcel in) {
        this.plainText = in.readString();
        this.signature = in.readString();
    }

    public static final Creator<QrSealResultBean> CREATOR = new Creator<QrSealResultBean>() {
        @Override
        public QrSealResultBean createFromParcel(Parcel source) {
            return new QrSealResultBean(source);
        }

        @Override
        public QrSealResultBean[] newArray(int size) {
            return new QrSealResultBean[size];
        }
    };
}
