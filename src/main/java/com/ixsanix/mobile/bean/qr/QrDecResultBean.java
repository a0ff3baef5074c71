/*
 * Decryption result holding a partially decrypted envelope when only part of the decryption
 * succeeds, the decrypted symmetric key, the certificate serial and the key id. All four are
 * strings, written and read in the order cipherKey, sessionKey, certSn, appKeyId, with CREATOR
 * delegating to the Parcel constructor.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 信封解密返回包
 */
public class QrDecResultBean implements Parcelable {
    //解密部分成功时，返回的部分解密的信封
    private String cipherKey;
    //解密后的对称密钥
    private String sessionKey;
    //证书序列号
    private String certSn;
    //appKey Id
    private String appKeyId;

    /**
     * All four fields start null, and the setters fill them one by one with no checks.
     */
    public QrDecResultBean() {
    }

    public String getAppKeyId() {
        return appKeyId;
    }

    public String getCertSn() {
        return certSn;
    }

    public String getCipherKey() {
        return cipherKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setAppKeyId(String appKeyId) {
        this.appKeyId = appKeyId;
    }

    public void setCertSn(String certSn) {
        this.certSn = certSn;
    }

    public void setCipherKey(String cipherKey) {
        this.cipherKey = cipherKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. Swapping two lines here without swapping them in the
        // constructor exchanges the values, and because every field is a String, no error is
        // raised.
        dest.writeString(this.cipherKey);
        dest.writeString(this.sessionKey);
        dest.writeString(this.certSn);
        dest.writeString(this.appKeyId);
    }

    public QrDecResultBean(Parcel in) {
        this.cipherKey = in.readString();
        this.sessionKey = in.readString();
        this.certSn = in.readString();
        this.appKeyId = in.readString();
    }

    public static final Creator<QrDecResultBean> CREATOR = new Creator<QrDecResultBean>() {
        @Override
        public QrDecResultBean createFromParcel(Parcel source) {
            return new QrDecResultBean(source);
        }

        @Override
        public QrDecResultBean[] newArray(int size) {
            return new QrDecResultBean[size];
        }
    };
}
