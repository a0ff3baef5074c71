/*
 * Carries a response whose payload is a list of SealSupplier and makes it parcelable. The base
 * fields go into the Parcel first and the typed list after them. The constructor reads them back
 * in that order through SealSupplier.CREATOR, and the outer CREATOR calls that constructor.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.SealSupplier;

import java.util.List;

public class SealSupplierResp extends BaseResp {

    private List<SealSupplier> data;

    public List<SealSupplier> getData() {
        return data;
    }

    public void setData(List<SealSupplier> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public SealSupplierResp() {
    }

    protected SealSupplierResp(Parcel in) {
        super(in);
        // Each element is rebuilt through SealSupplier.CREATOR. If the list was null when written,
        // data is null again here.
        this.data = in.createTypedArrayList(SealSupplier.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SealSupplierResp> CREATOR = new Parcelable.Creator<SealSupplierResp>() {
        @Override
        public SealSupplierResp createFromParcel(Parcel source) {
            return new SealSupplierResp(source);
        }

        @Override
        public SealSupplierResp[] newArray(int size) {
            return new SealSupplierResp[size];
        }
    };
}
