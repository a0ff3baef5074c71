/*
 * Revocation result carrying the certificate to revoke as one string. writeToParcel writes it, and
 * the Parcel constructor, reached through CREATOR, reads it back.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应用印章自主吊销
 */
public class QrRevokeSealResultBean implements Parcelable {
    //要吊销的证书
    private String cert;

    /**
     * cert stays null until setCert is called, and a null value survives the parcel round trip as
     * null.
     */
    public QrRevokeSealResultBean() {
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cert);
    }

    public QrRevokeSealResultBean(Parcel in) {
        this.cert = in.readString();
    }

    /**
     * newArray allocates only the array, not the elements.
     */
    public static final Creator<QrRevokeSealResultBean> CREATOR = new Creator<QrRevokeSealResultBean>() {
        @Override
        public QrRevokeSealResultBean createFromParcel(Parcel source) {
            return new QrRevokeSealResultBean(source);
        }

        @Override
        public QrRevokeSealResultBean[] newArray(int size) {
            return new QrRevokeSealResultBean[size];
        }
    };
}
