/*
 * Adds an order key to the common scan result, ScanCodeResponse. Its own parcel form covers only
 * the key, the scan code type and the data object, handled through the inherited getters and
 * setters. writeToParcel does not call the parent's version. The Parcel constructor starts from an
 * empty parent and fills it with setters in the same three-step order.
 */
package com.ixsanix.mobile.bean.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.scan.ScanCodeResponse;

/**
 * 扫码结果 跟 通用结果ScanCodeResponse 增加个 订单号key
 *
 */
public class ScanCodeResponseExtend extends ScanCodeResponse {
    private String key;//订单号


    public ScanCodeResponseExtend(){
        super();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public static final Parcelable.Creator<ScanCodeResponseExtend> CREATOR = new Parcelable.Creator<ScanCodeResponseExtend>() {
        @Override
        public ScanCodeResponseExtend createFromParcel(Parcel source) {
            return new ScanCodeResponseExtend(source);
        }

        @Override
        public ScanCodeResponseExtend[] newArray(int size) {
            return new ScanCodeResponseExtend[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The key goes first, so the constructor must read it before the type and data.
        dest.writeString(this.key);
        dest.writeString(this.getScanCodeType());
        // writeParcelable records the object's class name with its content. That is why the reader
        // has to supply a class loader that can find DataBean.
        dest.writeParcelable(this.getData(),flags);
    }


    public ScanCodeResponseExtend (Parcel parcel) {
        super();
        this.key = parcel.readString();
        this.setScanCodeType(parcel.readString());
        // Uses DataBean's class loader so that the framework can locate its CREATOR. The cast
        // assumes the parcelled object is a DataBean.
        this.setData((DataBean) parcel.readParcelable(DataBean.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
