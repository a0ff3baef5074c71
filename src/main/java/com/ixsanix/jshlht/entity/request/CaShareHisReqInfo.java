/*
 * Groups a QrCodeInfo with a result string and a message, and flattens them into a parcel in that
 * order. The QR code goes through writeParcelable, which stores the concrete class name next to
 * its content, so the reader needs a class loader that can find QrCodeInfo. The two strings follow
 * the QR code.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.QrCodeInfo;

public class CaShareHisReqInfo implements Parcelable {

    private QrCodeInfo qrCode;
    private String result;
    private String message;


    public String getMessage() {
        return message;
    }

    public QrCodeInfo getQrCode() {
        return qrCode;
    }

    public String getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQrCode(QrCodeInfo qrCode) {
        this.qrCode = qrCode;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.qrCode, flags);
        dest.writeString(this.result);
        dest.writeString(this.message);
    }

    public CaShareHisReqInfo() {
    }

    protected CaShareHisReqInfo(Parcel in) {
        // Uses QrCodeInfo's own class loader to resolve the stored class name. A qrCode that was
        // null when written comes back as null, and result and message still line up after it.
        this.qrCode = in.readParcelable(QrCodeInfo.class.getClassLoader());
        this.result = in.readString();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<CaShareHisReqInfo> CREATOR = new Parcelable.Creator<CaShareHisReqInfo>() {
        @Override
        public CaShareHisReqInfo createFromParcel(Parcel source) {
            return new CaShareHisReqInfo(source);
        }

        @Override
        public CaShareHisReqInfo[] newArray(int size) {
            return new CaShareHisReqInfo[size];
        }
    };
}
