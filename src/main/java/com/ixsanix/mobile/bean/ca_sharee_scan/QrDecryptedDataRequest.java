/*
 * Request bean that carries a list of DecryptedKeyData outcomes on top of the
 * CAShareScanRequestBean fields, parcelled after the base section.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

import java.util.List;

public class QrDecryptedDataRequest extends CAShareScanRequestBean {
    private List<DecryptedKeyData> decryptInfoList;

    public QrDecryptedDataRequest() {
    }

    public List<DecryptedKeyData> getDecryptInfoList() {
        return this.decryptInfoList;
    }

    public void setDecryptInfoList(List<DecryptedKeyData> list) {
        this.decryptInfoList = list;
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // writeList tags each element with its type; a null list is read back as null rather than
        // as an empty list.
        parcel.writeList(this.decryptInfoList);
    }

    public QrDecryptedDataRequest(Parcel parcel) {
        super(parcel);
        // The class loader lets readArrayList resolve DecryptedKeyData, and the result is an
        // ArrayList whatever List type was set.
        this.decryptInfoList = parcel.readArrayList(DecryptedKeyData.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QrDecryptedDataRequest> CREATOR = new Parcelable.Creator<QrDecryptedDataRequest>() {
        public QrDecryptedDataRequest createFromParcel(Parcel parcel) {
            return new QrDecryptedDataRequest(parcel);
        }

        public QrDecryptedDataRequest[] newArray(int i) {
            return new QrDecryptedDataRequest[i];
        }
    };
}
