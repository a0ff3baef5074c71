/*
 * Request bean with no fields of its own beyond CAShareScanRequestBean, serialised as its own
 * Parcelable type with a separate CREATOR.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

public class QrMessageDecryptRequest extends CAShareScanRequestBean {
    public QrMessageDecryptRequest() {
    }

    /**
     * Only delegates, so the parcel layout is exactly the base layout that super(parcel) reads
     * back.
     */
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }

    public QrMessageDecryptRequest(Parcel parcel) {
        super(parcel);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QrMessageDecryptRequest> CREATOR = new Parcelable.Creator<QrMessageDecryptRequest>() {
        public QrMessageDecryptRequest createFromParcel(Parcel parcel) {
            return new QrMessageDecryptRequest(parcel);
        }

        public QrMessageDecryptRequest[] newArray(int i) {
            return new QrMessageDecryptRequest[i];
        }
    };
}
