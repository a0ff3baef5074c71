/*
 * Pairs a nullable seal id with its signedData string. writeToParcel emits a presence byte, an
 * optional long and the string, and the Parcel constructor reads them back in that order.
 * SealSignedDataRequest carries a list of these through SealSignedData.CREATOR.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

public class SealSignedData implements Parcelable {

    private Long sealId;
    private String signedData;

    public Long getSealId() {
        return sealId;
    }

    public String getSignedData() {
        return signedData;
    }

    public void setSealId(Long sealId) {
        this.sealId = sealId;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public SealSignedData() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte lets a null Long survive. For sealId = 7 the parcel holds 1, 7L and
        // signedData; for null it holds 0 and signedData.
        if (sealId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sealId);
        }
        dest.writeString(signedData);
    }

    public SealSignedData(Parcel in) {
        // The flag must be read before the long. Reading a long unconditionally would consume the
        // signedData bytes whenever the id was null.
        if (in.readByte() == 0) {
            sealId = null;
        } else {
            sealId = in.readLong();
        }
        signedData = in.readString();
    }

    public static final Creator<SealSignedData> CREATOR = new Creator<SealSignedData>() {
        @Override
        public SealSignedData createFromParcel(Parcel in) {
            return new SealSignedData(in);
        }

        @Override
        public SealSignedData[] newArray(int size) {
            return new SealSignedData[size];
        }
    };
}
