/*
 * Groups a tid string with a list of encrypted key entries and moves them between Android
 * components as Parcelables. Each entry holds an envelope id, a cert serial and encrypted data.
 * The outer writeToParcel writes tid and then the list, handing each element to the nested
 * DecryptKeyData.writeToParcel. The outer Parcel constructor reads tid and rebuilds the list
 * through DecryptKeyData.CREATOR. The nested class is static, so its instances hold no reference
 * to an outer object and can be created and parcelled on their own.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DecryptMessageInfo implements Parcelable {

    private String tid;
    /**
     * A null list round-trips as null, and an empty list round-trips as an empty ArrayList.
     */
    private List<DecryptKeyData> dataList;

    public DecryptMessageInfo() {
    }

    public List<DecryptKeyData> getDataList() {
        return dataList;
    }

    public String getTid() {
        return tid;
    }

    public void setDataList(List<DecryptKeyData> dataList) {
        this.dataList = dataList;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tid);
        dest.writeTypedList(this.dataList);
    }

    protected DecryptMessageInfo(Parcel in) {
        this.tid = in.readString();
        // Depends on DecryptKeyData reading its three strings in the same order its writeToParcel
        // writes them.
        this.dataList = in.createTypedArrayList(DecryptKeyData.CREATOR);
    }

    public static final Creator<DecryptMessageInfo> CREATOR = new Creator<DecryptMessageInfo>() {
        @Override
        public DecryptMessageInfo createFromParcel(Parcel source) {
            return new DecryptMessageInfo(source);
        }

        @Override
        public DecryptMessageInfo[] newArray(int size) {
            return new DecryptMessageInfo[size];
        }
    };

    /**
     * Declared static so that its CREATOR can be a static field, reachable as
     * DecryptMessageInfo.DecryptKeyData.CREATOR without an enclosing instance.
     */
    public static class DecryptKeyData implements Parcelable {

        private String encryptedKeyDataEnvelopeId;
        private String certSn;
        private String encryptedData;

        public DecryptKeyData() {
        }

        public String getCertSn() {
            return certSn;
        }

        public String getEncryptedData() {
            return encryptedData;
        }

        public String getEncryptedKeyDataEnvelopeId() {
            return encryptedKeyDataEnvelopeId;
        }

        public void setCertSn(String certSn) {
            this.certSn = certSn;
        }

        public void setEncryptedData(String encryptedData) {
            this.encryptedData = encryptedData;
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
            dest.writeString(this.certSn);
            dest.writeString(this.encryptedData);
        }

        /**
         * Reads the envelope id, cert serial and encrypted data in exactly the order they are
         * written above; swapping two reads would silently exchange their values.
         */
        protected DecryptKeyData(Parcel in) {
            this.encryptedKeyDataEnvelopeId = in.readString();
            this.certSn = in.readString();
            this.encryptedData = in.readString();
        }

        public static final Creator<DecryptKeyData> CREATOR = new Creator<DecryptKeyData>() {
            @Override
            public DecryptKeyData createFromParcel(Parcel source) {
                return new DecryptKeyData(source);
            }

            @Override
            public DecryptKeyData[] newArray(int size) {
                return new DecryptKeyData[size];
            }
        };
    }
}
