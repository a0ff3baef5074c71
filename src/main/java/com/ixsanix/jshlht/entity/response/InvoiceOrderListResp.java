/*
 * Adds a list of InvoiceOrder items to BaseResp and moves it through a Parcel as a typed list,
 * with the base fields first and the list after.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.InvoiceOrder;

import java.util.List;

public class InvoiceOrderListResp extends BaseResp implements Parcelable {

    public static final Creator<InvoiceOrderListResp> CREATOR = new Creator<InvoiceOrderListResp>() {
        @Override
        public InvoiceOrderListResp createFromParcel(Parcel source) {
            return new InvoiceOrderListResp(source);
        }

        @Override
        public InvoiceOrderListResp[] newArray(int size) {
            return new InvoiceOrderListResp[size];
        }
    };
    private List<InvoiceOrder> data;

    public InvoiceOrderListResp() {
    }

    public List<InvoiceOrder> getData() {
        return data;
    }

    public void setData(List<InvoiceOrder> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes a count and then each element through its own writeToParcel, with
        // no class names. An element of a subclass therefore comes back as whatever
        // InvoiceOrder.CREATOR builds, and a null list is written as a marker.
        dest.writeTypedList(this.data);
    }

    protected InvoiceOrderListResp(Parcel in) {
        super(in);
        // Yields a new ArrayList, or null if the list was null when written, whatever List type
        // was set before parceling.
        this.data = in.createTypedArrayList(InvoiceOrder.CREATOR);
    }
}
