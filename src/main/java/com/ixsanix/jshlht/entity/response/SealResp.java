/*
 * Carries a response whose payload is a list of SealSignData and lets it travel in an Android
 * Parcel. writeToParcel writes the BaseResp fields first and then the list, the protected Parcel
 * constructor reads them back in that same order, and CREATOR is what Parcel calls to rebuild an
 * instance.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.SealSignData;

import java.util.List;

public class SealResp extends BaseResp {

    private List<SealSignData> data;

    public List<SealSignData> getData() {
        return data;
    }

    public void setData(List<SealSignData> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public SealResp() {
    }

    protected SealResp(Parcel in) {
        super(in);
        // A null list written by writeTypedList comes back as null here, so getData can still
        // return null after unparcelling.
        this.data = in.createTypedArrayList(SealSignData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SealResp> CREATOR = new Parcelable.Creator<SealResp>() {
        @Override
        public SealResp createFromParcel(Parcel source) {
            return new SealResp(source);
        }

        @Override
        public SealResp[] newArray(int size) {
            return new SealResp[size];
        }
    };
}
