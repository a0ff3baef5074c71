/*
 * Carries a seal ID, certificate serial number and reason for a seal deletion request, and parcels
 * them as three strings in the order sealId, certSN, applyReason. The protected constructor reads
 * them back in that order, and CREATOR uses it to rebuild instances.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 印章删除
 */
public class SealDeleteReqInfo implements Parcelable{

    /**
     * 印章ID
     */
    private String sealId;

    /**
     * 证书序列号
     */
    private String certSN;

    /**
     * 申请原因
     */
    private String applyReason;

    /**
     * All fields start null; null strings survive a Parcel round trip as null.
     */
    public SealDeleteReqInfo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getCertSN() {
        return certSN;
    }

    public String getSealId() {
        return sealId;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setSealId(String sealId) {
        this.sealId = sealId;
    }

    public static final Parcelable.Creator<SealDeleteReqInfo> CREATOR = new Parcelable.Creator<SealDeleteReqInfo>() {
        @Override
        public SealDeleteReqInfo createFromParcel(Parcel parcel) {
            return new SealDeleteReqInfo(parcel);
        }

        @Override
        public SealDeleteReqInfo[] newArray(int i) {
            return new SealDeleteReqInfo[i];
        }
    };

    /**
     * The write order here is what the constructor below reads. Swapping two lines here without
     * the matching change would silently exchange their values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.sealId);
        parcel.writeString(this.certSN);
        parcel.writeString(this.applyReason);
    }

    protected SealDeleteReqInfo(Parcel parcel) {
        this.sealId = parcel.readString();
        this.certSN = parcel.readString();
        this.applyReason = parcel.readString();
    }
}
