/*
 * Encryption request payload with no fields. writeToParcel writes nothing, the Parcel constructor
 * reads nothing, and CREATOR just returns new empty instances.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 信封加密请求
 */
public class QrEncDataBean implements Parcelable {
    public QrEncDataBean() {
    }

    /**
     * Consumes no bytes, so the next read starts at the position where this object began.
     */
    public QrEncDataBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<QrEncDataBean> CREATOR = new Creator<QrEncDataBean>() {
        @Override
        public QrEncDataBean createFromParcel(Parcel in) {
            return new QrEncDataBean(in);
        }

        @Override
        public QrEncDataBean[] newArray(int size) {
            return new QrEncDataBean[size];
        }
    };
}
