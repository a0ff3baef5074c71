/*
 * Holds one scan-history entry, a decoded QrCodeInfo plus a result string and a message, and
 * carries it between Android components as a Parcelable. The Parcel constructor rebuilds it by
 * reading the fields in the same order writeToParcel writes them.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

public class CAShareScanHistoryRequest extends CAShareScanRequestBean {
    private String message;
    private QrCodeInfo qrCode;
    private String result;

    public CAShareScanHistoryRequest() {
    }

    public String getMessage() {
        return this.message;
    }

    public QrCodeInfo getQrCode() {
        return this.qrCode;
    }

    public String getResult() {
        return this.result;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public void setQrCode(QrCodeInfo qrCodeInfo) {
        this.qrCode = qrCodeInfo;
    }

    public void setResult(String str) {
        this.result = str;
    }

    /**
     * The layout is qrCode, then result, then message. Parcel strings carry no names, so changing
     * this order without changing the constructor would put each value in the wrong field.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.qrCode, i);
        parcel.writeString(this.result);
        parcel.writeString(this.message);
    }

    public CAShareScanHistoryRequest(Parcel parcel) {
        // readParcelable needs QrCodeInfo's class loader to find its CREATOR; a null qrCode
        // written by writeToParcel comes back as null.
        this.qrCode = (QrCodeInfo) parcel.readParcelable(QrCodeInfo.class.getClassLoader());
        this.result = parcel.readString();
        this.message = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CAShareScanHistoryRequest> CREATOR = new Parcelable.Creator<CAShareScanHistoryRequest>() {
        public CAShareScanHistoryRequest createFromParcel(Parcel parcel) {
            return new CAShareScanHistoryRequest(parcel);
        }

        public CAShareScanHistoryRequest[] newArray(int i) {
            return new CAShareScanHistoryRequest[i];
        }
    };
}
