/*
 * Carries the four identifying strings shared by the CA share request types, with getters, setters
 * and parcel code for them. CaShareDecryptReqInfo and the other CaShare request classes that
 * extend it call super.writeToParcel and super(in) before anything else. As a result these four
 * strings lead the parcel in the order tid, pid, qrCodeType, caShareComponentsCode, and each
 * subclass field follows them.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CaShareBase implements Parcelable {
    // 授权码
    private String tid;
    // 唯一标识Id
    private String pid;
    // 授权码类型
    private String qrCodeType;
    // CA共享组件识别码
    private String caShareComponentsCode;

    public String getCaShareComponentsCode() {
        return caShareComponentsCode;
    }

    public String getPid() {
        return pid;
    }

    public String getQrCodeType() {
        return qrCodeType;
    }

    public String getTid() {
        return tid;
    }

    public void setCaShareComponentsCode(String caShareComponentsCode) {
        this.caShareComponentsCode = caShareComponentsCode;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setQrCodeType(String qrCodeType) {
        this.qrCodeType = qrCodeType;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tid);
        dest.writeString(this.pid);
        dest.writeString(this.qrCodeType);
        dest.writeString(this.caShareComponentsCode);
    }

    public CaShareBase() {
    }

    /**
     * Changing this read order needs the same change in writeToParcel. Subclass fields are read
     * only after this constructor returns, so their relative order is unaffected.
     */
    protected CaShareBase(Parcel in) {
        this.tid = in.readString();
        this.pid = in.readString();
        this.qrCodeType = in.readString();
        this.caShareComponentsCode = in.readString();
    }

}
