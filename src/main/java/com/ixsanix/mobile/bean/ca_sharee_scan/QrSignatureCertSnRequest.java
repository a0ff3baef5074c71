/*
 * Adds no fields of its own: all of its parcel content comes from CAShareScanRequestBean. The
 * CREATOR rebuilds it as this concrete type rather than as the base class.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

public class QrSignatureCertSnRequest extends CAShareScanRequestBean {
    public QrSignatureCertSnRequest() {
    }

    public static final Parcelable.Creator<QrSignatureCertSnRequest> CREATOR = new Parcelable.Creator<QrSignatureCertSnRequest>() {
        @Override
        public QrSignatureCertSnRequest createFromParcel(Parcel source) {
            QrSignatureCertSnRequest scanBean = new QrSignatureCertSnRequest(source);
            return scanBean;
        }

        @Override
        public QrSignatureCertSnRequest[] newArray(int size) {
            return new QrSignatureCertSnRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the base fields are written, so the Parcel constructor must read nothing beyond
        // super(in).
        super.writeToParcel(dest, flags);
    }

    public QrSignatureCertSnRequest(Parcel in) {
        super(in);
    }
}
