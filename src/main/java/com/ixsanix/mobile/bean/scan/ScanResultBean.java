/*
 * Models a scan result: an app id, the scan type, a login name and the app's handling status, plus
 * a nested BodyBean. BodyBean holds a certificate serial, a key, signed data, cipher text, input
 * data and a verification result. Both classes are Parcelable. The outer writeToParcel writes
 * appId, then the body through writeParcelable, then the three remaining strings, and the Parcel
 * constructor reads that same sequence. Because the body sits between appId and scanCodeType in
 * the parcel, any change to either class's write order must be matched where that class reads.
 */
package com.ixsanix.mobile.bean.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Title： ScanResultBean
 * @Package com.ixsanix.mobile.bean.scan
 */
public class ScanResultBean implements Parcelable {

    private String appId;
    private BodyBean body;
    private String scanCodeType;
    private String loginName;
    private String appHandleStatus;

    public String getAppHandleStatus() {
        return appHandleStatus;
    }

    public String getAppId() {
        return appId;
    }

    public BodyBean getBody() {
        return body;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getScanCodeType() {
        return scanCodeType;
    }

    public void setAppHandleStatus(String appHandleStatus) {
        this.appHandleStatus = appHandleStatus;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setScanCodeType(String scanCodeType) {
        this.scanCodeType = scanCodeType;
    }

    /**
     * Nested body of the scan result. Its six strings are parcelled in the order the fields are
     * declared.
     */
    public static class BodyBean implements Parcelable {

        private String certSN;
        private String key;
        private String signData;
        private String cipherText;
        private String inData;
        private String verifyResult;

        public String getCertSN() {
            return certSN;
        }

        public String getCipherText() {
            return cipherText;
        }

        public String getInData() {
            return inData;
        }

        public String getKey() {
            return key;
        }

        public String getSignData() {
            return signData;
        }

        public String getVerifyResult() {
            return verifyResult;
        }

        public void setCertSN(String certSN) {
            this.certSN = certSN;
        }

        public void setCipherText(String cipherText) {
            this.cipherText = cipherText;
        }

        public void setInData(String inData) {
            this.inData = inData;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setSignData(String signData) {
            this.signData = signData;
        }

        public void setVerifyResult(String verifyResult) {
            this.verifyResult = verifyResult;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order certSN, key, signData, cipherText, inData, verifyResult must match the
            // read order in the BodyBean Parcel constructor. Adding a field means appending it on
            // both sides.
            dest.writeString(this.certSN);
            dest.writeString(this.key);
            dest.writeString(this.signData);
            dest.writeString(this.cipherText);
            dest.writeString(this.inData);
            dest.writeString(this.verifyResult);
        }

        public BodyBean() {
        }

        /**
         * Reads the six strings in the order writeToParcel wrote them. A null value is restored as
         * null.
         */
        public BodyBean(Parcel in) {
            this.certSN = in.readString();
            this.key = in.readString();
            this.signData = in.readString();
            this.cipherText = in.readString();
            this.inData = in.readString();
            this.verifyResult = in.readString();
        }

        /**
         * Found by readParcelable through the class name that writeParcelable stored in the outer
         * parcel.
         */
        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel source) {
                return new BodyBean(source);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        // The body is written after appId and before scanCodeType. The matching readParcelable
        // must take the same position in the constructor. A null body is written as a null marker
        // and read back as null.
        dest.writeParcelable(this.body, flags);
        dest.writeString(this.scanCodeType);
        dest.writeString(this.loginName);
        dest.writeString(this.appHandleStatus);
    }

    public ScanResultBean() {
    }

    public ScanResultBean(Parcel in) {
        this.appId = in.readString();
        // BodyBean's class loader lets the framework find the nested class by the name stored in
        // the parcel.
        this.body = in.readParcelable(BodyBean.class.getClassLoader());
        this.scanCodeType = in.readString();
        this.loginName = in.readString();
        this.appHandleStatus = in.readString();
    }

    /**
     * Used by the framework to rebuild ScanResultBean from a Parcel and to create typed arrays.
     */
    public static final Creator<ScanResultBean> CREATOR = new Creator<ScanResultBean>() {
        @Override
        public ScanResultBean createFromParcel(Parcel source) {
            return new ScanResultBean(source);
        }

        @Override
        public ScanResultBean[] newArray(int size) {
            return new ScanResultBean[size];
        }
    };
}
