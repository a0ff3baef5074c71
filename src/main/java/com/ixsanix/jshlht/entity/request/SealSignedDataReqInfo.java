/*
 * Wraps a list of SealSignedData items and parcels it as a typed list, leaving each element's
 * encoding to that class's own Parcelable code.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.SealSignedData;

import java.util.List;

/***
 * 印章签章信息
 */
public class SealSignedDataReqInfo implements Parcelable{

    // 签章信息列表
    private List<SealSignedData> sealInfos;

    public SealSignedDataReqInfo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    public List<SealSignedData> getSealInfos() {
        return sealInfos;
    }

    public void setSealInfos(List<SealSignedData> sealInfos) {
        this.sealInfos = sealInfos;
    }

    public static final Parcelable.Creator<SealSignedDataReqInfo> CREATOR = new Parcelable.Creator<SealSignedDataReqInfo>() {
        @Override
        public SealSignedDataReqInfo createFromParcel(Parcel parcel) {
            return new SealSignedDataReqInfo(parcel);
        }

        @Override
        public SealSignedDataReqInfo[] newArray(int i) {
            return new SealSignedDataReqInfo[i];
        }
    };

    /**
     * writeTypedList writes the list size and then each element through its writeToParcel. A null
     * list is recorded so that the reading side returns null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(sealInfos);
    }

    /**
     * Rebuilds each element with SealSignedData.CREATOR into a new ArrayList.
     */
    protected SealSignedDataReqInfo(Parcel parcel) {
        sealInfos = parcel.createTypedArrayList(SealSignedData.CREATOR);
    }
}
