/*
 * Models a scanned QR payload as an Android Parcelable so it can travel between components inside
 * an Intent or Bundle. The top level holds app id, scan type, login name and handle status, and a
 * nested Body holds certificate serial, key, signature, cipher text, input data and verify result.
 * QrHelper.resolveJsgxQrInfo can build one from JSON text by passing this class. For each class,
 * writeToParcel and the Parcel constructor must stay in the same field order, because a Parcel
 * stores values by position only.
 */
package com.ixsanix.jshlht.qrcode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>External call to scan two-dimensional data information</p>
 */
public class JsgxQrCode implements Parcelable {
    private String appId;
    private Body body;
    private String scanCodeType;
    private String loginName;
    private String appHandleStatus;

    public String getAppHandleStatus() {
        return appHandleStatus;
    }

    public String getAppId() {
        return appId;
    }

    public Body getBody() {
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

    public void setBody(Body body) {
        this.body = body;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setScanCodeType(String scanCodeType) {
        this.scanCodeType = scanCodeType;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is appId, body, scanCodeType, loginName, appHandleStatus. The Parcel
        // constructor reads in exactly this order; changing one side alone shifts every later
        // value into the wrong field.
        dest.writeString(this.appId);
        dest.writeParcelable(this.body, flags);
        dest.writeString(this.scanCodeType);
        dest.writeString(this.loginName);
        dest.writeString(this.appHandleStatus);
    }

    public JsgxQrCode() {
    }

    protected JsgxQrCode(Parcel in) {
        this.appId = in.readString();
        // The nested Body is rebuilt with its own class loader. A null body written by
        // writeParcelable comes back as null, so getBody may return null after unparcelling.
        this.body = in.readParcelable(Body.class.getClassLoader());
        this.scanCodeType = in.readString();
        this.loginName = in.readString();
        this.appHandleStatus = in.readString();
    }

    /**
     * CREATOR is the static field the Parcelable contract looks up by name to rebuild instances.
     * newArray only allocates, so its elements start as null.
     */
    public static final Creator<JsgxQrCode> CREATOR = new Creator<JsgxQrCode>() {
        @Override
        public JsgxQrCode createFromParcel(Parcel source) {
            return new JsgxQrCode(source);
        }

        @Override
        public JsgxQrCode[] newArray(int size) {
            return new JsgxQrCode[size];
        }
    };

    /**
     * Nested payload of six optional strings, written as its own Parcelable inside the outer
     * object; any field may be null.
     */
    public static class Body implements Parcelable {
        private String cipherText;
        private String certSN;
        private String key;
        private String signData;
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
            // Body writes certSN first rather than in declaration order. The constructor below
            // reads in this same sequence, so both must change together.
            dest.writeString(this.certSN);
            dest.writeString(this.key);
            dest.writeString(this.signData);
            dest.writeString(this.cipherText);
            dest.writeString(this.inData);
            dest.writeString(this.verifyResult);
        }

        public Body() {
        }

        protected Body(Parcel in) {
            this.certSN = in.readString();
            this.key = in.readString();
            this.signData = in.readString();
            this.cipherText = in.readString();
            this.inData = in.readString();
            this.verifyResult = in.readString();
        }

        public static final Creator<Body> CREATOR = new Creator<Body>() {
            @Override
            public Body createFromParcel(Parcel source) {
                return new Body(source);
            }

            @Override
            public Body[] newArray(int size) {
                return new Body[size];
            }
        };
    }
}
