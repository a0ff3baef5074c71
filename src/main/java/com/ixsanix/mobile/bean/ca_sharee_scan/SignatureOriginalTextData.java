/*
 * One entry of signature source text, made of an id and the text itself, as two strings that
 * travel through an Android Parcel. It is the element type of the list inside
 * SignatureOriginalTextInfo. That class's constructor passes this class's loader to readArrayList,
 * so these entries can be found and rebuilt through CREATOR.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签名原文信息
 */
public class SignatureOriginalTextData implements Parcelable {

    /**
     * 签名原文ID
     */
    private String signatureOriginalTextId;

    /**
     * 签名原文
     */
    private String signatureOriginalText;

    public SignatureOriginalTextData() {
    }

    public String getSignatureOriginalText() {
        return signatureOriginalText;
    }

    public String getSignatureOriginalTextId() {
        return signatureOriginalTextId;
    }

    public void setSignatureOriginalText(String signatureOriginalText) {
        this.signatureOriginalText = signatureOriginalText;
    }

    public void setSignatureOriginalTextId(String signatureOriginalTextId) {
        this.signatureOriginalTextId = signatureOriginalTextId;
    }

    /**
     * writeList stores each element with its class name, and reading resolves this CREATOR by that
     * name. The field must therefore stay public, static and named CREATOR.
     */
    public static final Creator<SignatureOriginalTextData> CREATOR = new Creator<SignatureOriginalTextData>() {
        @Override
        public SignatureOriginalTextData createFromParcel(Parcel source) {
            SignatureOriginalTextData signData = new SignatureOriginalTextData(source);
            return signData;
        }

        @Override
        public SignatureOriginalTextData[] newArray(int size) {
            return new SignatureOriginalTextData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signatureOriginalTextId);
        dest.writeString(this.signatureOriginalText);
    }

    public SignatureOriginalTextData(Parcel in) {
        this.signatureOriginalTextId = in.readString();
        this.signatureOriginalText = in.readString();
    }
}
