/*
 * Holds a nullable seal id with its signData string and moves them through a Parcel as a presence
 * byte, an optional long and then the string. In the shown code an instance is built only from a
 * Parcel, either by CREATOR or by the constructor directly; the setters can change it afterwards.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

public class SealSignDataResponse implements Parcelable {

    private Long sealId;
    private String signData;

    public SealSignDataResponse(Parcel in) {
        // A zero flag restores null without reading a long. Any other flag means a long follows,
        // matching writeToParcel.
        if (in.readByte() == 0) {
            sealId = null;
        } else {
            sealId = in.readLong();
        }
        signData = in.readString();
    }

    public static final Creator<SealSignDataResponse> CREATOR = new Creator<SealSignDataResponse>() {
        @Override
        public SealSignDataResponse createFromParcel(Parcel in) {
            return new SealSignDataResponse(in);
        }

        @Override
        public SealSignDataResponse[] newArray(int size) {
            return new SealSignDataResponse[size];
        }
    };

    public Long getSealId() {
        return sealId;
    }


    public String getSignData() {
        return signData;
    }

    public void setSealId(Long sealId) {
        this.sealId = sealId;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For sealId = 42 the parcel gets byte 1, long 42, then signData. For null it gets byte 0
        // and then signData directly.
        if (sealId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sealId);
        }
        dest.writeString(signData);
    }
}
