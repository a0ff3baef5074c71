/*
 * Adds a list of SealGroup items to BaseResp and parcels it with writeTypedList after the base
 * fields. The Parcel constructor reads it back through SealGroup.CREATOR in the same order.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.SealGroup;

import java.util.List;

/**
 * <p>
 * 电子签章记录
 */
public class SealListResp extends BaseResp implements Parcelable {

    public static final Creator<SealListResp> CREATOR = new Creator<SealListResp>() {
        @Override
        public SealListResp createFromParcel(Parcel source) {
            return new SealListResp(source);
        }

        @Override
        public SealListResp[] newArray(int size) {
            return new SealListResp[size];
        }
    };
    private List<SealGroup> data;

    public SealListResp() {
    }

    public List<SealGroup> getData() {
        return data;
    }

    public void setData(List<SealGroup> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as a marker so that reading returns null, while an empty list
        // comes back empty.
        dest.writeTypedList(this.data);
    }

    protected SealListResp(Parcel in) {
        super(in);
        // The result is a new ArrayList or null, regardless of which List implementation was set
        // before parceling.
        this.data = in.createTypedArrayList(SealGroup.CREATOR);
    }
}
