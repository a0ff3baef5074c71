/*
 * Models a scan-code response: a type string plus a nested DataBean holding signing and encryption
 * fields such as the certificate, the serial, cipher text, signed data, the algorithm and a
 * status. Both classes are Parcelable. The outer writeToParcel writes scanCodeType first and then
 * passes data to writeParcelable. The outer Parcel constructor reads in the same order and
 * rebuilds DataBean through its CREATOR. DataBean writes its ten strings in its own fixed order,
 * and its Parcel constructor must follow that order exactly.
 */
package com.ixsanix.mobile.bean.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanCodeResponse implements Parcelable {

    private DataBean data;
    private String scanCodeType;

    public DataBean getData() {
        return data;
    }

    public String getScanCodeType() {
        return scanCodeType;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setScanCodeType(String scanCodeType) {
        this.scanCodeType = scanCodeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // scanCodeType is written before data, so the reader must take the string first.
        // writeParcelable also records the class name, which readParcelable needs to find
        // DataBean's CREATOR. A null data is written as a null marker and comes back as null.
        dest.writeString(this.scanCodeType);
        dest.writeParcelable(this.data, flags);
    }

    public ScanCodeResponse() {
    }

    public ScanCodeResponse(Parcel in) {
        this.scanCodeType = in.readString();
        // DataBean's class loader is passed so the framework can find the nested class by name. A
        // null loader would use the default loader, which can fail to find app classes.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<ScanCodeResponse> CREATOR = new Creator<ScanCodeResponse>() {
        @Override
        public ScanCodeResponse createFromParcel(Parcel source) {
            return new ScanCodeResponse(source);
        }

        @Override
        public ScanCodeResponse[] newArray(int size) {
            return new ScanCodeResponse[size];
        }
    };

    /**
     * The nested payload of the response. The order of its fields in the parcel is set by its
     * writeToParcel, not by the order in which the fields are declared.
     */
    public static class DataBean implements Parcelable {

        private String certSN;
        private String cipherText;
        private String signData;
        private String cert;
        private String appId;
        private String hashed;
        private String inData;
        private String status;
        private String encType;
        private String algorithmType;

        public String getAlgorithmType() {
            return algorithmType;
        }

        public String getAppId() {
            return appId;
        }

        public String getCert() {
            return cert;
        }

        public String getCertSN() {
            return certSN;
        }

        public String getCipherText() {
            return cipherText;
        }

        public String getEncType() {
            return encType;
        }

        public String getHashed() {
            return hashed;
        }

        public String getInData() {
            return inData;
        }

        public String getSignData() {
            return signData;
        }

        public String getStatus() {
            return status;
        }

        public void setAlgorithmType(String algorithmType) {
            this.algorithmType = algorithmType;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCert(String cert) {
            this.cert = cert;
        }

        public void setCertSN(String certSN) {
            this.certSN = certSN;
        }

        public void setCipherText(String cipherText) {
            this.cipherText = cipherText;
        }

        public void setEncType(String encType) {
            this.encType = encType;
        }

        public void setHashed(String hashed) {
            this.hashed = hashed;
        }

        public void setInData(String inData) {
            this.inData = inData;
        }

        public void setSignData(String signData) {
            this.signData = signData;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order here is appId, algorithmType, cert, certSN, cipherText, encType,
            // inData, signData, status, hashed. This differs from the declaration order above, and
            // it is the order the Parcel constructor relies on. A new field must be added at the
            // same position on both sides.
            dest.writeString(this.appId);
            dest.writeString(this.algorithmType);
            dest.writeString(this.cert);
            dest.writeString(this.certSN);
            dest.writeString(this.cipherText);
            dest.writeString(this.encType);
            dest.writeString(this.inData);
            dest.writeString(this.signData);
            dest.writeString(this.status);
            dest.writeString(this.hashed);
        }

        public DataBean() {
        }

        /**
         * Reads in exactly the order writeToParcel wrote. For example, swapping the inData and
         * signData lines would put the signature data into inData with no error, because every
         * value is a plain string.
         */
        public DataBean(Parcel in) {
            this.appId = in.readString();
            this.algorithmType = in.readString();
            this.cert = in.readString();
            this.certSN = in.readString();
            this.cipherText = in.readString();
            this.encType = in.readString();
            this.inData = in.readString();
            this.signData = in.readString();
            this.status = in.readString();
            this.hashed = in.readString();
        }

        /**
         * readParcelable in the outer constructor locates this public static CREATOR through the
         * class name written by writeParcelable.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
