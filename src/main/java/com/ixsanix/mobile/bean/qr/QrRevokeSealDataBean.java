/*
 * Request payload for seal revocation, with no fields. Parceling writes and reads nothing, and
 * CREATOR only creates empty instances.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

public class QrRevokeSealDataBean implements Parcelable {
    public QrRevokeSealDataBean() {
    }

    /**
     * Consumes nothing from the parcel.
     */
    public QrRevokeSealDataBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * createFromParcel delegates to the empty Parcel constructor, and newArray allocates a
     * null-filled array.
     */
    public static final Creator<QrRevokeSealDataBean> CREATOR = new Creator<QrRevokeSealDataBean>() {
        @Override
        public QrRevokeSealDataBean createFromParcel(Parcel in) {
            return new QrRevokeSealDataBean(in);
        }

        @Override
        public QrRevokeSealDataBean[] newArray(int size) {
            return new QrRevokeSealDataBean[size];
        }
    };
}
