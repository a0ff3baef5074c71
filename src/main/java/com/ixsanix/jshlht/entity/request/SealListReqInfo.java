/*
 * Wraps an array of user certificate serial numbers for a seal list request and parcels it as one
 * string array.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子印章列表获取
 */

public class SealListReqInfo implements Parcelable{

    /**
     * 用户证书序列号列表
     */
    private String[] certSNs;

    public SealListReqInfo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeStringArray stores the length before the elements. A null array is recorded so that
     * createStringArray in the constructor returns null rather than an empty array.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringArray(this.certSNs);
    }

    public String[] getCertSNs() {
        return certSNs;
    }

    public void setCertSNs(String[] certSNs) {
        this.certSNs = certSNs;
    }

    public static final Parcelable.Creator<SealListReqInfo> CREATOR = new Parcelable.Creator<SealListReqInfo>() {
        @Override
        public SealListReqInfo createFromParcel(Parcel parcel) {
            return new SealListReqInfo(parcel);
        }

        @Override
        public SealListReqInfo[] newArray(int i) {
            return new SealListReqInfo[i];
        }
    };

    protected SealListReqInfo(Parcel parcel) {
        this.certSNs = parcel.createStringArray();
    }
}
