/*
 * Adds a list of SealSignedData entries to the fields parcelled by SealRequestBean. The parent's
 * data goes first in both directions, and the typed list follows, so the subclass constructor must
 * call super(in) before reading the list.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;

import com.ixsanix.mobile.bean.SealRequestBean;

import java.util.List;

public class SealSignedDataRequest extends SealRequestBean {

    private List<SealSignedData> sealInfos;

    public List<SealSignedData> getSealInfos() {
        return sealInfos;
    }

    public void setSealInfos(List<SealSignedData> sealInfos) {
        this.sealInfos = sealInfos;
    }

    public SealSignedDataRequest() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super.writeToParcel runs first so the layout matches the constructor, which calls
        // super(in) before createTypedArrayList.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(sealInfos);
    }

    public SealSignedDataRequest(Parcel in) {
        super(in);
        // Each element is rebuilt by SealSignedData.CREATOR. A null list written by writeTypedList
        // reads back as null.
        sealInfos = in.createTypedArrayList(SealSignedData.CREATOR);
    }

    public static final Creator<SealSignedDataRequest> CREATOR = new Creator<SealSignedDataRequest>() {
        @Override
        public SealSignedDataRequest createFromParcel(Parcel in) {
            return new SealSignedDataRequest(in);
        }

        @Override
        public SealSignedDataRequest[] newArray(int size) {
            return new SealSignedDataRequest[size];
        }
    };
}
