/*
 * Generic QR envelope with a uuid, a type string, a request payload of type T1 and a result of
 * type T2, and subclasses fix T1 and T2 for each operation. Parceling carries only uuid and type,
 * and CREATOR rebuilds a plain QrBaseBean. As a result, data and result come back null after a
 * round trip.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * json二维码基础数据类
 */
public class QrBaseBean<T1,T2> implements Parcelable {
    //数据id
    private String uuid;
    //功能性
    private String type;
    //请求数据
    private T1 data;
    //结果性
    private T2 result;

    public QrBaseBean() {
    }

    public T1 getData() {
        return data;
    }

    public T2 getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setData(T1 data) {
        this.data = data;
    }

    public void setResult(T2 result) {
        this.result = result;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // 只传递 uuid 和 type，data 与 result 不写入 Parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.type);
    }

    /**
     * Reads uuid and then type, matching the write order above.
     */
    public QrBaseBean(Parcel in) {
        this.uuid = in.readString();
        this.type = in.readString();
    }

    /**
     * This is a raw type, so createFromParcel returns a QrBaseBean with no type arguments, even
     * when a subclass instance was written.
     */
    public static final Creator<QrBaseBean> CREATOR = new Creator<QrBaseBean>() {
        @Override
        public QrBaseBean createFromParcel(Parcel source) {
            return new QrBaseBean(source);
        }

        @Override
        public QrBaseBean[] newArray(int size) {
            return new QrBaseBean[size];
        }
    };
}
