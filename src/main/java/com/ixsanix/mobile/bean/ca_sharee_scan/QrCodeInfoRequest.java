/*
 * Request bean that adds a QR code content string and a trading system code to the fields of
 * CAShareScanRequestBean, and travels as a Parcelable.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

public class QrCodeInfoRequest extends CAShareScanRequestBean {
    private String qrCodeContent;
    private String tradingSystemCode;

    public QrCodeInfoRequest() {
    }

    public String getQrCodeContent() {
        return this.qrCodeContent;
    }

    public String getTradingSystemCode() {
        return this.tradingSystemCode;
    }

    public void setQrCodeContent(String str) {
        this.qrCodeContent = str;
    }

    public void setTradingSystemCode(String str) {
        this.tradingSystemCode = str;
    }

    /**
     * The base section goes first, then tradingSystemCode and qrCodeContent. The Parcel
     * constructor reads in this order, so a new field must be appended on both sides.
     */
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.tradingSystemCode);
        parcel.writeString(this.qrCodeContent);
    }

    public QrCodeInfoRequest(Parcel parcel) {
        // super(parcel) has to run before the reads below, because the base section sits at the
        // front of the parcel.
        super(parcel);
        this.tradingSystemCode = parcel.readString();
        this.qrCodeContent = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QrCodeInfoRequest> CREATOR = new Parcelable.Creator<QrCodeInfoRequest>() {
        public QrCodeInfoRequest createFromParcel(Parcel parcel) {
            return new QrCodeInfoRequest(parcel);
        }

        public QrCodeInfoRequest[] newArray(int i) {
            return new QrCodeInfoRequest[i];
        }
    };
}
