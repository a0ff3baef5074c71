/*
 * Describes one encrypted item together with the certSn and the envelope id it belongs to;
 * DecryptMessageInfo holds a list of these. Its parcel form is three plain strings in a fixed
 * order.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

public class DecryptKeyData implements Parcelable {
    private String certSn;
    private String encryptedData;
    private String encryptedKeyDataEnvelopeId;

    public DecryptKeyData() {
    }

    public String getCertSn() {
        return this.certSn;
    }

    public String getEncryptedData() {
        return this.encryptedData;
    }

    public String getEncryptedKeyDataEnvelopeId() {
        return this.encryptedKeyDataEnvelopeId;
    }

    public void setCertSn(String str) {
        this.certSn = str;
    }

    public void setEncryptedData(String str) {
        this.encryptedData = str;
    }

    public void setEncryptedKeyDataEnvelopeId(String str) {
        this.encryptedKeyDataEnvelopeId = str;
    }

    /**
     * The order is envelope id, certSn, encryptedData, matching the constructor's reads. Swapping
     * either side alone silently exchanges values, and null fields come back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.encryptedKeyDataEnvelopeId);
        parcel.writeString(this.certSn);
        parcel.writeString(this.encryptedData);
    }

    public DecryptKeyData(Parcel parcel) {
        this.encryptedKeyDataEnvelopeId = parcel.readString();
        this.certSn = parcel.readString();
        this.encryptedData = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Found through the class loader when DecryptMessageInfo reads its list, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<DecryptKeyData> CREATOR = new Creator<DecryptKeyData>() {
        public DecryptKeyData createFromParcel(Parcel parcel) {
            return new DecryptKeyData(parcel);
        }

        public DecryptKeyData[] newArray(int i) {
            return new DecryptKeyData[i];
        }
    };
}
