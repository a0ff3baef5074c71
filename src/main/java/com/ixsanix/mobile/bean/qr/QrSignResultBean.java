/*
 * Holds the result of a QR signing step as five strings: the plain text, the signature, the
 * certificate, the certificate serial and a key id. It implements Parcelable so it can pass
 * between Android components. writeToParcel writes the five fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR links that constructor to the
 * framework. Code that builds one directly uses the no-argument constructor and then the setters.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Title： QrSignResultBean
 * @Package com.ixsanix.mobile.bean.qr
 * @Description： 二维码签名结果bean
 */
public class QrSignResultBean implements Parcelable {

    private String plainText;
    private String signature;
    private String cert;
    private String certSn;
    private String appKeyId;

    public String getAppKeyId() {
        return appKeyId;
    }

    public String getCert() {
        return cert;
    }

    public String getCertSn() {
        return certSn;
    }

    public String getPlainText() {
        return plainText;
    }

    public String getSignature() {
        return signature;
    }

    public void setAppKeyId(String appKeyId) {
        this.appKeyId = appKeyId;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setCertSn(String certSn) {
        this.certSn = certSn;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order (plainText, signature, cert, certSn, appKeyId) is the layout the Parcel
        // constructor depends on. Changing it on one side only would shift every later string into
        // the wrong field, with no error, because all the values are strings.
        dest.writeString(this.plainText);
        dest.writeString(this.signature);
        dest.writeString(this.cert);
        dest.writeString(this.certSn);
        dest.writeString(this.appKeyId);
    }

    public QrSignResultBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A field that was null when written comes
     * back null, since writeString and readString carry null through.
     */
    public QrSignResultBean(Parcel in) {
        this.plainText = in.readString();
        this.signature = in.readString();
        this.cert = in.readString();
        this.certSn = in.readString();
        this.appKeyId = in.readString();
    }

    /**
     * The framework looks up this public static CREATOR to rebuild instances, for example when one
     * is read from an Intent extra.
     */
    public static final Creator<QrSignResultBean> CREATOR = new Creator<QrSignResultBean>() {
        @Override
        public QrSignResultBean createFromParcel(Parcel source) {
            return new QrSignResultBean(source);
        }

        @Override
        public QrSignResultBean[] newArray(int size) {
            return new QrSignResultBean[size];
        }
    };
}
