/*
 * Request payload for fetching seal information, with no fields. Nothing is written or read when
 * parceling, and CREATOR only yields new empty instances.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取应用基础签章信息
 */
public class QrFetchSealDataBean implements Parcelable {
    public QrFetchSealDataBean() {
    }

    /**
     * Reads nothing, leaving the parcel position where it was.
     */
    public QrFetchSealDataBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<QrFetchSealDataBean> CREATOR = new Creator<QrFetchSealDataBean>() {
        @Override
        public QrFetchSealDataBean createFromParcel(Parcel in) {
            return new QrFetchSealDataBean(in);
        }

        @Override
        public QrFetchSealDataBean[] newArray(int size) {
            return new QrFetchSealDataBean[size];
        }
    };
}
