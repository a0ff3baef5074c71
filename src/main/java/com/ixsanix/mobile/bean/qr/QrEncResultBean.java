/*
 * Encryption result holding the generated envelope, the certificate serial, an ext string and the
 * key id. The four strings are parceled in the order cert, certSn, ext, appKeyId, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 信封加密回传结果
 */
public class QrEncResultBean implements Parcelable {
    //生成的信封
    private String cert;
    //证书sn
    private String certSn;
    /**
     * ext has no comment, and this class only stores, returns and parcels it.
     */
    private String ext;
    //AppKeyId
    private String appKeyId;

    public QrEncResultBean() {
    }

    public String getAppKeyId() {
        return appKeyId;
    }

    public String getCert() {
        return cert;
    }

    public String getCertSn() {
        return certSn;
    }

    public String getExt() {
        return ext;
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

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below depends on this exact sequence, so any reordering must be made in
        // both places.
        dest.writeString(this.cert);
        dest.writeString(this.certSn);
        dest.writeString(this.ext);
        dest.writeString(this.appKeyId);
    }

    public QrEncResultBean(Parcel in) {
        this.cert = in.readString();
        this.certSn = in.readString();
        this.ext = in.readString();
        this.appKeyId = in.readString();
    }

    /**
     * newArray returns a null-filled array of the given size.
     */
    public static final Creator<QrEncResultBean> CREATOR = new Creator<QrEncResultBean>() {
        @Override
        public QrEncResultBean createFromParcel(Parcel source) {
            return new QrEncResultBean(source);
        }

        @Override
        public QrEncResultBean[] newArray(int size) {
            return new QrEncResultBean[size];
        }
    };
}
