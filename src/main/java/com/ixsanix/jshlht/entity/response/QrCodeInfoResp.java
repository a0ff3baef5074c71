/*
 * Adds a single QrCodeInfo payload to BaseResp and parcels it: base fields first through
 * super.writeToParcel, then the payload through writeParcelable, read back in the same order by
 * the Parcel constructor.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.QrCodeInfo;

public class QrCodeInfoResp extends BaseResp implements Parcelable {

    public static final Creator<QrCodeInfoResp> CREATOR = new Creator<QrCodeInfoResp>() {
        @Override
        public QrCodeInfoResp createFromParcel(Parcel source) {
            return new QrCodeInfoResp(source);
        }

        @Override
        public QrCodeInfoResp[] newArray(int size) {
            return new QrCodeInfoResp[size];
        }
    };
    private QrCodeInfo data;

    public QrCodeInfoResp() {
    }

    public QrCodeInfo getData() {
        return data;
    }

    public void setData(QrCodeInfo data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected QrCodeInfoResp(Parcel in) {
        super(in);
        // QrCodeInfo's class loader resolves the class name written before the payload; a null
        // data comes back as null.
        this.data = in.readParcelable(QrCodeInfo.class.getClassLoader());
    }
}
