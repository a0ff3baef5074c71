/*
 * Holds the result for one key envelope as three strings: its id, the decrypted key and a status.
 * It is Parcelable, so it can travel in an Intent or Bundle. The strings are written and read in
 * one fixed order, and CREATOR builds instances from a Parcel through the protected constructor.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DecryptedKeyData implements Parcelable {

    private String encryptedKeyDataEnvelopeId;
    private String decryptedKey;
    /**
     * Kept as a String, so this class attaches no meaning to its value and performs no check on
     * it.
     */
    private String decryptStatus;

    public DecryptedKeyData() {
    }

    public String getDecryptStatus() {
        return decryptStatus;
    }

    public String getDecryptedKey() {
        return decryptedKey;
    }

    public String getEncryptedKeyDataEnvelopeId() {
        return encryptedKeyDataEnvelopeId;
    }

    public void setDecryptStatus(String decryptStatus) {
        this.decryptStatus = decryptStatus;
    }

    public void setDecryptedKey(String decryptedKey) {
        this.decryptedKey = decryptedKey;
    }

    public void setEncryptedKeyDataEnvelopeId(String encryptedKeyDataEnvelopeId) {
        this.encryptedKeyDataEnvelopeId = encryptedKeyDataEnvelopeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.encryptedKeyDataEnvelopeId);
        dest.writeString(this.decryptedKey);
        dest.writeString(this.decryptStatus);
    }

    /**
     * Any field written as null comes back as null here, so callers cannot assume decryptedKey or
     * decryptStatus is set after unparceling.
     */
    protected DecryptedKeyData(Parcel in) {
        this.encryptedKeyDataEnvelopeId = in.readString();
        this.decryptedKey = in.readString();
        this.decryptStatus = in.readString();
    }

    public static final Creator<DecryptedKeyData> CREATOR = new Creator<DecryptedKeyData>() {
        @Override
        public DecryptedKeyData createFromParcel(Parcel source) {
            return new DecryptedKeyData(source);
        }

        @Override
        public DecryptedKeyData[] newArray(int size) {
            return new DecryptedKeyData[size];
        }
    };
}
