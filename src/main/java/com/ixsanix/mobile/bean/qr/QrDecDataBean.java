/*
 * Decryption request payload holding the envelope to decrypt as a single string. It parcels that
 * one string, the Parcel constructor reads it back, and CREATOR delegates to that constructor, so
 * a null envelope stays null.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 信封解密请求
 */
public class QrDecDataBean implements Parcelable {
    //需要解密的信封
    private String cipherKey;

    public QrDecDataBean() {
    }

    public String getCipherKey() {
        return cipherKey;
    }

    public void setCipherKey(String cipherKey) {
        this.cipherKey = cipherKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cipherKey);
    }

    public QrDecDataBean(Parcel in) {
        this.cipherKey = in.readString();
    }

    /**
     * newArray only allocates the slots, and the elements stay null until createFromParcel fills
     * them.
     */
    public static final Creator<QrDecDataBean> CREATOR = new Creator<QrDecDataBean>() {
        @Override
        public QrDecDataBean createFromParcel(Parcel source) {
            return new QrDecDataBean(source);
        }

        @Override
        public QrDecDataBean[] newArray(int size) {
            return new QrDecDataBean[size];
        }
    };
}
