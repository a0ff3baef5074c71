/*
 * Request bean that adds no fields to CAShareScanRequestBean; it differs from the base only in its
 * type and its own CREATOR.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

public class QrMessageSignatureRequest extends CAShareScanRequestBean {
    public QrMessageSignatureRequest() {
    }

    /**
     * Delegates entirely, so writing and reading use the base class layout with nothing appended.
     */
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }

    public QrMessageSignatureRequest(Parcel parcel) {
        super(parcel);
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QrMessageSignatureRequest> CREATOR = new Parcelable.Creator<QrMessageSignatureRequest>() {
        public QrMessageSignatureRequest createFromParcel(Parcel parcel) {
            return new QrMessageSignatureRequest(parcel);
        }

        public QrMessageSignatureRequest[] newArray(int i) {
            return new QrMessageSignatureRequest[i];
        }
    };
}
