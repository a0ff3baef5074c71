/*
 * Result of fetching seal information, holding a unique user flag and a certificate string. Both
 * are parceled as strings, userFlag first and cert second, and the Parcel constructor, reached
 * through CREATOR, reads them in that order.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取应用基础签章信息
 */
public class QrFetchSealResultBean implements Parcelable {
    //唯一标识
    private String userFlag;
    //证书
    private String cert;

    /**
     * Both fields stay null until they are set.
     */
    public QrFetchSealResultBean() {
    }

    public String getCert() {
        return cert;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userFlag);
        dest.writeString(this.cert);
    }

    /**
     * Reading cert before userFlag would swap the two values silently, since both are plain
     * strings.
     */
    public QrFetchSealResultBean(Parcel in) {
        this.userFlag = in.readString();
        this.cert = in.readString();
    }

    public static final Creator<QrFetchSealResultBean> CREATOR = new Creator<QrFetchSealResultBean>() {
        @Override
        public QrFetchSealResultBean createFromParcel(Parcel source) {
            return new QrFetchSealResultBean(source);
        }

        @Override
        public QrFetchSealResultBean[] newArray(int size) {
            return new QrFetchSealResultBean[size];
        }
    };
}
