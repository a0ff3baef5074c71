/*
 * Carries a client ID and a shared signature message as a Parcelable pair of strings.
 * writeToParcel writes tid and then signatureMessage, and the Parcel constructor reached via
 * CREATOR reads them back in that order, so both sides must change together.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CaShareSignatureMessageInfo implements Parcelable {
    private String tid;        // 客户端ID
    private String signatureMessage;        // 分享的签名消息

    public String getSignatureMessage() {
        return signatureMessage;
    }

    public String getTid() {
        return tid;
    }

    public void setSignatureMessage(String signatureMessage) {
        this.signatureMessage = signatureMessage;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public static final Parcelable.Creator<CaShareSignatureMessageInfo> CREATOR = new Parcelable.Creator<CaShareSignatureMessageInfo>() {
        @Override
        public CaShareSignatureMessageInfo createFromParcel(Parcel source) {
            return new CaShareSignatureMessageInfo(source);
        }

        @Override
        public CaShareSignatureMessageInfo[] newArray(int size) {
            return new CaShareSignatureMessageInfo[size];
        }
    };

    /**
     * Reading signatureMessage first would swap the two values without any error, since both are
     * plain strings and the Parcel stores no field names.
     */
    protected CaShareSignatureMessageInfo(Parcel in) {
        this.tid = in.readString();
        this.signatureMessage = in.readString();
    }

    public CaShareSignatureMessageInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tid);
        dest.writeString(this.signatureMessage);
    }
}
