/*
 * Holds a scan code type string plus a DataBean of ten string fields, and makes both parcelable.
 * Unlike the response classes here it extends nothing, so its parcel layout starts directly with
 * scanCodeType; JsgxQrContentResp carries one of these as its data. The outer object writes
 * scanCodeType and then passes DataBean to writeParcelable. DataBean writes its ten strings in
 * declaration order and reads them back in that order. No method parses or validates a value;
 * every field is plain text that may be null.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class JsgxCodeContent implements Parcelable {

    /**
     * Android looks this creator up by the exact name CREATOR when another class unparcels a
     * JsgxCodeContent, as JsgxQrContentResp does through readParcelable.
     */
    public static final Creator<JsgxCodeContent> CREATOR = new Creator<JsgxCodeContent>() {
        @Override
        public JsgxCodeContent createFromParcel(Parcel source) {
            return new JsgxCodeContent(source);
        }

        @Override
        public JsgxCodeContent[] newArray(int size) {
            return new JsgxCodeContent[size];
        }
    };
    private String scanCodeType;
    private DataBean data;

    public JsgxCodeContent() {
    }

    /**
     * scanCodeType is read before data, mirroring writeToParcel; reversing either side would make
     * readString consume the bytes of the nested object.
     */
    protected JsgxCodeContent(Parcel in) {
        this.scanCodeType = in.readString();
        // DataBean's class loader resolves the class name that writeParcelable stored; a null data
        // comes back as null.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public String getScanCodeType() {
        return scanCodeType;
    }

    public void setScanCodeType(String scanCodeType) {
        this.scanCodeType = scanCodeType;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.scanCodeType);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Ten independent string fields with no logic; every getter and setter passes its value
     * through unchanged, so a null or empty string is kept as is.
     */
    public static class DataBean implements Parcelable {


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
        /**
         * {"appId":"string","algorithmType":"string","cert":"string","certSN":"string","cipherText":"string","encType":"string","inData":"string","signData":"string","status":"string","hashed":"string"}
         */
        private String appId;
        private String algorithmType;
        private String cert;
        private String certSN;
        private String cipherText;
        private String encType;
        private String inData;
        private String signData;
        private String status;
        private String hashed;

        public DataBean() {
        }

        /**
         * The order here must match writeToParcel one for one: appId, algorithmType, cert, certSN,
         * cipherText, encType, inData, signData, status, hashed. Adding a field in the middle of
         * only one list would shift every later value, so hashed would receive what status held.
         */
        protected DataBean(Parcel in) {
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

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAlgorithmType() {
            return algorithmType;
        }

        public void setAlgorithmType(String algorithmType) {
            this.algorithmType = algorithmType;
        }

        public String getCert() {
            return cert;
        }

        public void setCert(String cert) {
            this.cert = cert;
        }

        public String getCertSN() {
            return certSN;
        }

        public void setCertSN(String certSN) {
            this.certSN = certSN;
        }

        public String getCipherText() {
            return cipherText;
        }

        public void setCipherText(String cipherText) {
            this.cipherText = cipherText;
        }

        public String getEncType() {
            return encType;
        }

        public void setEncType(String encType) {
            this.encType = encType;
        }

        public String getInData() {
            return inData;
        }

        public void setInData(String inData) {
            this.inData = inData;
        }

        public String getSignData() {
            return signData;
        }

        public void setSignData(String signData) {
            this.signData = signData;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns 0 because no field holds a file descriptor; where this method sits among the
         * getters has no effect.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * hashed is the last field both written and read, so a new field added after it must also
         * be appended last on both sides.
         */
        public String getHashed() {
            return hashed;
        }

        public void setHashed(String hashed) {
            this.hashed = hashed;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
    }
}
