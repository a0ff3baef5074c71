/*
 * Holds the outcome of decrypting one envelope: the envelope id, the decrypted key and a status
 * string. It shares the encryptedKeyDataEnvelopeId field with DecryptKeyData, and
 * QrDecryptedDataRequest sends a list of these.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

public class DecryptedKeyData implements Parcelable {
    /**
     * A free-form string; nothing in this class checks or restricts its values.
     */
    private String decryptStatus;
    private String decryptedKey;
    private String encryptedKeyDataEnvelopeId;

    public DecryptedKeyData() {
    }

    public String getDecryptStatus() {
        return this.decryptStatus;
    }

    public String getDecryptedKey() {
        return this.decryptedKey;
    }

    public String getEncryptedKeyDataEnvelopeId() {
        return this.encryptedKeyDataEnvelopeId;
    }

    public void setDecryptStatus(String str) {
        this.decryptStatus = str;
    }

    public void setDecryptedKey(String str) {
        this.decryptedKey = str;
    }

    public void setEncryptedKeyDataEnvelopeId(String str) {
        this.encryptedKeyDataEnvelopeId = str;
    }

    /**
     * Written as envelope id, decrypted key, status; the Parcel constructor reads the same
     * sequence, so both must change together.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.encryptedKeyDataEnvelopeId);
        parcel.writeString(this.decryptedKey);
        parcel.writeString(this.decryptStatus);
    }

    public DecryptedKeyData(Parcel parcel) {
        this.encryptedKeyDataEnvelopeId = parcel.readString();
        this.decryptedKey = parcel.readString();
        this.decryptStatus = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * readArrayList in QrDecryptedDataRequest uses this creator to rebuild each list element.
     */
    public static final Creator<DecryptedKeyData> CREATOR = new Creator<DecryptedKeyData>() {
        public DecryptedKeyData createFromParcel(Parcel parcel) {
            return new DecryptedKeyData(parcel);
        }

        public DecryptedKeyData[] newArray(int i) {
            return new DecryptedKeyData[i];
        }
    };
}
