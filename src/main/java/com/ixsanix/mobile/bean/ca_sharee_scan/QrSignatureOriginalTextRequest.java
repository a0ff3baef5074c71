/*
 * Adds no state to CAShareScanRequestBean and is its own Parcelable type, so the CREATOR rebuilds
 * an instance of this class from the parcel.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

public class QrSignatureOriginalTextRequest extends CAShareScanRequestBean {
    public QrSignatureOriginalTextRequest() {
    }

    public static final Parcelable.Creator<QrSignatureOriginalTextRequest> CREATOR = new Parcelable.Creator<QrSignatureOriginalTextRequest>() {
        @Override
        public QrSignatureOriginalTextRequest createFromParcel(Parcel source) {
            QrSignatureOriginalTextRequest scanBean = new QrSignatureOriginalTextRequest(source);
            return scanBean;
        }

        @Override
        public QrSignatureOriginalTextRequest[] newArray(int size) {
            return new QrSignatureOriginalTextRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Reading must mirror writeToParcel, which here writes only the base class's data. A new field
     * has to be added to both methods in the same position.
     */
    public QrSignatureOriginalTextRequest(Parcel in) {
        super(in);
    }
}
