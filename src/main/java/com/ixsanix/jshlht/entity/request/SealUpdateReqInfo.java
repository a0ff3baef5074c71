/*
 * Carries the original and target certificate serial numbers and a status for a seal update
 * request, parcelled as two strings followed by the status. The protected constructor reads them
 * back in the same order, and CREATOR uses it to rebuild instances.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 印章更新
 */
public class SealUpdateReqInfo implements Parcelable{

    /**
     * 原证书SN
     */
    private String origCertSN;

    /**
     * 目标证书号
     */
    private String destCertSN;

    /**
     * 状态
     */
    private Integer status;

    public SealUpdateReqInfo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDestCertSN() {
        return destCertSN;
    }

    public String getOrigCertSN() {
        return origCertSN;
    }

    public Integer getStatus() {
        return status;
    }

    public void setDestCertSN(String destCertSN) {
        this.destCertSN = destCertSN;
    }

    public void setOrigCertSN(String origCertSN) {
        this.origCertSN = origCertSN;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public static final Parcelable.Creator<SealUpdateReqInfo> CREATOR = new Parcelable.Creator<SealUpdateReqInfo>() {
        @Override
        public SealUpdateReqInfo createFromParcel(Parcel parcel) {
            return new SealUpdateReqInfo(parcel);
        }

        @Override
        public SealUpdateReqInfo[] newArray(int i) {
            return new SealUpdateReqInfo[i];
        }
    };

    /**
     * status is a boxed Integer that may be null, so it goes through writeValue, which tags the
     * value's type, instead of writeInt.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.origCertSN);
        parcel.writeString(this.destCertSN);
        parcel.writeValue(this.status);
    }

    /**
     * readValue returns Object, hence the cast. The stored type tag yields an Integer or null, not
     * a default of 0.
     */
    protected SealUpdateReqInfo(Parcel parcel) {
        this.origCertSN = parcel.readString();
        this.destCertSN = parcel.readString();
        this.status = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }
}
