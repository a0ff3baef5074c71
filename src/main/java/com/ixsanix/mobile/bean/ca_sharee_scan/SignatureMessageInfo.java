/*
 * Pairs a tid with a signatureMessage string and makes the pair parcelable. The two strings are
 * written and read by position, tid first, so writeToParcel and the Parcel constructor must list
 * them in the same order.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

public class SignatureMessageInfo implements Parcelable {
    /**
     * TID
     */
    private String tid;

    /**
     * 电子签名报文
     */
    private String signatureMessage;

    public SignatureMessageInfo() {
    }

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

    public static final Creator<SignatureMessageInfo> CREATOR = new Creator<SignatureMessageInfo>() {
        @Override
        public SignatureMessageInfo createFromParcel(Parcel source) {
            SignatureMessageInfo scanBean = new SignatureMessageInfo(source);
            return scanBean;
        }

        @Override
        public SignatureMessageInfo[] newArray(int size) {
            return new SignatureMessageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the order of these writes changed without the reads changing too, tid and
        // signatureMessage would swap on the receiving side with no error, since both are strings.
        dest.writeString(this.tid);
        dest.writeString(this.signatureMessage);
    }

    public SignatureMessageInfo(Parcel in) {
        this.tid = in.readString();
        this.signatureMessage = in.readString();
    }
}
