/*
 * Groups a tid with a list of SignatureOriginalTextValueData entries; a list of these groups is
 * what QrOriginalTextSignatureValueRequest carries as signList. Writing goes tid then list, and
 * the Parcel constructor reads in the same order, rebuilding the list entries through
 * SignatureOriginalTextValueData's CREATOR.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SignatureOriginalTextValueResult implements Parcelable {
    /**
     * TID
     */
    private String tid;

    /**
     * 签名信息列表
     */
    private List<SignatureOriginalTextValueData> signatureOriginalTextList;

    public SignatureOriginalTextValueResult() {
    }

    public List<SignatureOriginalTextValueData> getSignatureOriginalTextList() {
        return signatureOriginalTextList;
    }

    public String getTid() {
        return tid;
    }

    public void setSignatureOriginalTextList(List<SignatureOriginalTextValueData> signatureOriginalTextList) {
        this.signatureOriginalTextList = signatureOriginalTextList;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public static final Creator<SignatureOriginalTextValueResult> CREATOR = new Creator<SignatureOriginalTextValueResult>() {
        @Override
        public SignatureOriginalTextValueResult createFromParcel(Parcel source) {
            SignatureOriginalTextValueResult result = new SignatureOriginalTextValueResult(source);
            return result;
        }

        @Override
        public SignatureOriginalTextValueResult[] newArray(int size) {
            return new SignatureOriginalTextValueResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tid);
        // A null list comes back as null and an empty list comes back as an empty ArrayList, so
        // readers must handle both.
        dest.writeList(this.signatureOriginalTextList);
    }

    public SignatureOriginalTextValueResult(Parcel in) {
        this.tid = in.readString();
        // The element class's loader is what lets readArrayList resolve each entry's CREATOR from
        // the class name stored with it.
        this.signatureOriginalTextList = in.readArrayList(SignatureOriginalTextValueData.class.getClassLoader());
    }
}
