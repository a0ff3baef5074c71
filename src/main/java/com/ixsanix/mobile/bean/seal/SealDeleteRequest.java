/*
 * Request to delete a seal, carrying the seal id, certificate serial and reason on top of the
 * SealRequestBean fields. The parent's fields are flattened first, then a presence-flagged sealId
 * and the two strings. The Parcel constructor reads them back in that same order.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.SealRequestBean;

/**
 * 删除印章申请
 */
public class SealDeleteRequest extends SealRequestBean {
    /**
     * 印章ID
     */
    private Long sealId;
    /**
     * 证书 SN
     */
    private String certSN;
    /**
     * 删除原因
     */
    private String applyReason;

    public SealDeleteRequest() {
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getCertSN() {
        return certSN;
    }

    public Long getSealId() {
        return sealId;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setSealId(Long sealId) {
        this.sealId = sealId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call stays first because the constructor calls super(in) before reading sealId, so
        // the two must move together.
        super.writeToParcel(dest, flags);
        // A sealId of 5 writes flag 1 then the long 5, while null writes only 0.
        if (sealId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(sealId);
        }
        // The certificate serial and the reason use writeString, which carries null without a
        // flag.
        dest.writeString(certSN);
        dest.writeString(applyReason);
    }

    public SealDeleteRequest(Parcel in) {
        super(in);
        // Only a zero flag yields null; any other byte is followed by readLong, matching the
        // writer.
        if (in.readByte() == 0) {
            sealId = null;
        } else {
            sealId = in.readLong();
        }
        certSN = in.readString();
        applyReason = in.readString();
    }

    public static final Parcelable.Creator<SealDeleteRequest> CREATOR = new Parcelable.Creator<SealDeleteRequest>() {
        @Override
        public SealDeleteRequest createFromParcel(Parcel source) {
            return new SealDeleteRequest(source);
        }

        @Override
        public SealDeleteRequest[] newArray(int size) {
            return new SealDeleteRequest[size];
        }
    };

}
