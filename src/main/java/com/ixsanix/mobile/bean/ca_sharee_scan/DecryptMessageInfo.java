/*
 * Groups the encrypted items of one message under a tid and parcels them as the tid string
 * followed by the list.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DecryptMessageInfo implements Parcelable {
    private List<DecryptKeyData> dataList;
    private String tid;

    public DecryptMessageInfo() {
    }

    public List<DecryptKeyData> getDataList() {
        return this.dataList;
    }

    public String getTid() {
        return this.tid;
    }

    public void setDataList(List<DecryptKeyData> list) {
        this.dataList = list;
    }

    public void setTid(String str) {
        this.tid = str;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.tid);
        // writeList tags each element with its type, so DecryptKeyData elements are rebuilt
        // through their CREATOR; a null list reads back as null, not as an empty list.
        parcel.writeList(this.dataList);
    }

    public DecryptMessageInfo(Parcel parcel) {
        this.tid = parcel.readString();
        // The class loader lets readArrayList resolve DecryptKeyData, and the list returned is an
        // ArrayList.
        this.dataList = parcel.readArrayList(DecryptKeyData.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<DecryptMessageInfo> CREATOR = new Creator<DecryptMessageInfo>() {
        public DecryptMessageInfo createFromParcel(Parcel parcel) {
            return new DecryptMessageInfo(parcel);
        }

        public DecryptMessageInfo[] newArray(int i) {
            return new DecryptMessageInfo[i];
        }
    };
}
