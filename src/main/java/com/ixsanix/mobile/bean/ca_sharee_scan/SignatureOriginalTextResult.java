/*
 * The outermost holder in a three-level nesting: pid and exitFlg strings plus a list of
 * SignatureOriginalTextInfo, each of which holds its own list of SignatureOriginalTextData.
 * Parceling it recurses through writeList into each level's writeToParcel. Reading rebuilds every
 * level through the class loaders passed to readArrayList.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SignatureOriginalTextResult implements Parcelable {
    /**
     * 主TID
     */
    private String pid;

    /**
     * Carried as a plain string, with no parsing or checks in this class.
     */
    private String exitFlg;

    /**
     * 签名信息列表
     */
    private List<SignatureOriginalTextInfo> signList;
    public SignatureOriginalTextResult() {
    }

    public String getExitFlg() {
        return exitFlg;
    }

    public String getPid() {
        return pid;
    }

    public List<SignatureOriginalTextInfo> getSignList() {
        return signList;
    }

    public void setExitFlg(String exitFlg) {
        this.exitFlg = exitFlg;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSignList(List<SignatureOriginalTextInfo> signList) {
        this.signList = signList;
    }

    public static final Creator<SignatureOriginalTextResult> CREATOR = new Creator<SignatureOriginalTextResult>() {
        @Override
        public SignatureOriginalTextResult createFromParcel(Parcel source) {
            SignatureOriginalTextResult signData = new SignatureOriginalTextResult(source);
            return signData;
        }

        @Override
        public SignatureOriginalTextResult[] newArray(int size) {
            return new SignatureOriginalTextResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is pid, exitFlg, then signList. The Parcel constructor reads the two strings
        // before the list, so any change has to be made in both places.
        dest.writeString(this.pid);
        dest.writeString(this.exitFlg);
        dest.writeList(this.signList);
    }

    public SignatureOriginalTextResult(Parcel in) {
        this.pid = in.readString();
        this.exitFlg = in.readString();
        this.signList = in.readArrayList(SignatureOriginalTextInfo.class.getClassLoader());
    }
}
