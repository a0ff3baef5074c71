/*
 * Holds the two strings of SignatureOriginalTextData plus a third, originalTextSignatureValue, so
 * an entry carries its id, its source text and the signature value for that text. The class is not
 * a subclass of SignatureOriginalTextData; it repeats the two fields and writes all three strings
 * in one fixed order. It is the element type of SignatureOriginalTextValueResult's list.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签名原文信息、原文签名值
 */
public class SignatureOriginalTextValueData implements Parcelable {
    /**
     * 签名原文ID
     */
    private String signatureOriginalTextId;

    /**
     * 签名原文
     */
    private String signatureOriginalText;

    /**
     * 原文签名值
     */
    private String originalTextSignatureValue;

    public SignatureOriginalTextValueData() {
    }

    public String getOriginalTextSignatureValue() {
        return originalTextSignatureValue;
    }

    public String getSignatureOriginalText() {
        return signatureOriginalText;
    }

    public String getSignatureOriginalTextId() {
        return signatureOriginalTextId;
    }

    public void setOriginalTextSignatureValue(String originalTextSignatureValue) {
        this.originalTextSignatureValue = originalTextSignatureValue;
    }

    public void setSignatureOriginalText(String signatureOriginalText) {
        this.signatureOriginalText = signatureOriginalText;
    }

    public void setSignatureOriginalTextId(String signatureOriginalTextId) {
        this.signatureOriginalTextId = signatureOriginalTextId;
    }

    /**
     * createFromParcel delegates to the Parcel constructor. It is reached when a parcel holding
     * these entries is unpacked with this class's loader.
     */
    public static final Creator<SignatureOriginalTextValueData> CREATOR = new Creator<SignatureOriginalTextValueData>() {
        @Override
        public SignatureOriginalTextValueData createFromParcel(Parcel source) {
            SignatureOriginalTextValueData data = new SignatureOriginalTextValueData(source);
            return data;
        }

        @Override
        public SignatureOriginalTextValueData[] newArray(int size) {
            return new SignatureOriginalTextValueData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written as id, text, signature value, and the Parcel constructor reads
        // them in that order. Because all three are strings, a mismatch would shuffle them without
        // any exception.
        dest.writeString(this.signatureOriginalTextId);
        dest.writeString(this.signatureOriginalText);
        dest.writeString(this.originalTextSignatureValue);
    }

    public SignatureOriginalTextValueData(Parcel in) {
        this.signatureOriginalTextId = in.readString();
        this.signatureOriginalText = in.readString();
        this.originalTextSignatureValue = in.readString();
    }
}
