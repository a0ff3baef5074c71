/*
 * Empty request payload for seal activation. It has no fields, so writeToParcel writes nothing,
 * the Parcel constructor reads nothing, and CREATOR only builds fresh empty instances.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

public class QrActivateSealDataBean implements Parcelable {
    public QrActivateSealDataBean() {
    }

    /**
     * Reads nothing, so the parcel position is left where it was for any value that follows.
     */
    public QrActivateSealDataBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<QrActivateSealDataBean> CREATOR = new Creator<QrActivateSealDataBean>() {
        @Override
        public QrActivateSealDataBean createFromParcel(Parcel in) {
            return new QrActivateSealDataBean(in);
        }

        @Override
        public QrActivateSealDataBean[] newArray(int size) {
            return new QrActivateSealDataBean[size];
        }
    };
}
