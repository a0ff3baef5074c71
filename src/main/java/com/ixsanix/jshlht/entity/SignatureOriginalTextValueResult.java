/*
 * Wraps a tid string and a list of SignatureOriginalTextValueData entries so the whole set can
 * travel through one Parcel. The list is written with writeList and read back with readArrayList,
 * which rebuilds each element through that element type's own CREATOR.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SignatureOriginalTextValueResult implements Parcelable {

    private String tid;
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
            return new SignatureOriginalTextValueResult(source);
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

    /**
     * writeList stores the list size and then each element via writeValue, which records a
     * Parcelable's class name before its fields. A null list is written as a size marker and read
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tid);
        dest.writeList(this.signatureOriginalTextList);
    }

    /**
     * readArrayList needs this class loader to resolve SignatureOriginalTextValueData from the
     * class name stored for each element. The list it returns is an ArrayList.
     */
    public SignatureOriginalTextValueResult(Parcel in) {
        this.tid = in.readString();
        this.signatureOriginalTextList = in.readArrayList(SignatureOriginalTextValueData.class.getClassLoader());
    }
}
