/*
 * Groups a tid with a list of SignatureOriginalTextData entries and makes the group parcelable. It
 * is in turn the element type of SignatureOriginalTextResult's signList. The tid is written first
 * and the list second, and the Parcel constructor reads them back in that order.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SignatureOriginalTextInfo implements Parcelable {
    /**
     * TID
     */
    private String tid;

    /**
     * 签名原文列表
     */
    private List<SignatureOriginalTextData> signatureOriginalTextList;
    public SignatureOriginalTextInfo() {
    }

    public List<SignatureOriginalTextData> getSignatureOriginalTextList() {
        return signatureOriginalTextList;
    }

    public String getTid() {
        return tid;
    }

    public void setSignatureOriginalTextList(List<SignatureOriginalTextData> signatureOriginalTextList) {
        this.signatureOriginalTextList = signatureOriginalTextList;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public static final Creator<SignatureOriginalTextInfo> CREATOR = new Creator<SignatureOriginalTextInfo>() {
        @Override
        public SignatureOriginalTextInfo createFromParcel(Parcel source) {
            SignatureOriginalTextInfo signData = new SignatureOriginalTextInfo(source);
            return signData;
        }

        @Override
        public SignatureOriginalTextInfo[] newArray(int size) {
            return new SignatureOriginalTextInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tid);
        // writeList writes the list length, then each element tagged with its type. A null list is
        // written as a length of -1.
        dest.writeList(this.signatureOriginalTextList);
    }

    public SignatureOriginalTextInfo(Parcel in) {
        this.tid = in.readString();
        // The loader passed here is used to find SignatureOriginalTextData's CREATOR. The result
        // is a fresh ArrayList, or null when a null list was written.
        this.signatureOriginalTextList = in.readArrayList(SignatureOriginalTextData.class.getClassLoader());
    }
}
