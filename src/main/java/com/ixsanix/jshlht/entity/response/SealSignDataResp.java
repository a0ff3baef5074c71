/*
 * Wraps a single SealSignData payload on top of the BaseResp fields so the response can be passed
 * through a Parcel. writeToParcel writes the base fields and then the payload, and the protected
 * constructor, reached through CREATOR, reads them back in that order.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.SealSignData;

public class SealSignDataResp extends BaseResp {

    private SealSignData data;

    public SealSignData getData() {
        return data;
    }

    public void setData(SealSignData data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public SealSignDataResp() {
    }

    protected SealSignDataResp(Parcel in) {
        super(in);
        // The SealSignData class loader is passed so Parcel can find that class when it rebuilds
        // the nested object. A null data written by writeParcelable is read back as null.
        this.data = in.readParcelable(SealSignData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SealSignDataResp> CREATOR = new Parcelable.Creator<SealSignDataResp>() {
        @Override
        public SealSignDataResp createFromParcel(Parcel source) {
            return new SealSignDataResp(source);
        }

        @Override
        public SealSignDataResp[] newArray(int size) {
            return new SealSignDataResp[size];
        }
    };
}
