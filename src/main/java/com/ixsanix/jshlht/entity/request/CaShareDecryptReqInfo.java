/*
 * Extends the shared CA share fields with one encryption certificate serial number and makes the
 * whole request parcelable. The parcel holds the four base strings first, written and read by
 * CaShareBase, and then encryptionCertSn. The constructor must therefore call super(in) before
 * reading its own field.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CaShareDecryptReqInfo extends CaShareBase {
    private String encryptionCertSn;

    public String getEncryptionCertSn() {
        return encryptionCertSn;
    }

    public void setEncryptionCertSn(String encryptionCertSn) {
        this.encryptionCertSn = encryptionCertSn;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.encryptionCertSn);
    }

    public CaShareDecryptReqInfo() {
    }

    protected CaShareDecryptReqInfo(Parcel in) {
        super(in);
        // Read last because writeToParcel appends it after the base fields.
        this.encryptionCertSn = in.readString();
    }

    public static final Parcelable.Creator<CaShareDecryptReqInfo> CREATOR = new Parcelable.Creator<CaShareDecryptReqInfo>() {
        @Override
        public CaShareDecryptReqInfo createFromParcel(Parcel source) {
            return new CaShareDecryptReqInfo(source);
        }

        @Override
        public CaShareDecryptReqInfo[] newArray(int size) {
            return new CaShareDecryptReqInfo[size];
        }
    };
}
