/*
 * Holds one entry made of three strings: an id, a text and a value tied to that text. It can be
 * passed between Android components as a Parcelable. writeToParcel writes the three fields in
 * declaration order, and the Parcel constructor reads them back in that same order, so the two
 * must always change together. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SignatureOriginalTextValueData implements Parcelable {
    private String signatureOriginalTextId;
    private String signatureOriginalText;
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
     * The Parcelable contract requires this field, and Android looks it up by name when
     * unmarshalling. newArray only allocates an array whose slots are all null.
     */
    public static final Creator<SignatureOriginalTextValueData> CREATOR = new Creator<SignatureOriginalTextValueData>() {
        @Override
        public SignatureOriginalTextValueData createFromParcel(Parcel source) {
            return new SignatureOriginalTextValueData(source);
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

    /**
     * Null fields are allowed here: writeString records a null marker, and readString gives back
     * null for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signatureOriginalTextId);
        dest.writeString(this.signatureOriginalText);
        dest.writeString(this.originalTextSignatureValue);
    }

    /**
     * This is protected, so only CREATOR and subclasses build instances from a Parcel. Reading in
     * a different order would shift each string into the wrong field without raising any error.
     */
    protected SignatureOriginalTextValueData(Parcel in) {
        this.signatureOriginalTextId = in.readString();
        this.signatureOriginalText = in.readString();
        this.originalTextSignatureValue = in.readString();
    }
}
