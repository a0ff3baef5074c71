/*
 * Carries an order date and order id as strings through a Parcel: writeToParcel writes them in
 * that order, the Parcel constructor reads them back in the same order, and CREATOR hands
 * unparceling to that constructor.
 */
package com.ixsanix.mobile.bean.gx_api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseBankCheckResponse implements  Parcelable {

    private String orderDate;
    private String orderId;

    /**
     * The only constructor, so every instance comes from a Parcel; reading orderId before
     * orderDate would swap the two values.
     */
    public EnterpriseBankCheckResponse(Parcel in) {
        this.orderDate=in.readString();
        this.orderId=in.readString();
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderDate);
        dest.writeString(this.orderId);
    }

    /**
     * Android finds this by the field name CREATOR, so it must stay public, static and final under
     * that name.
     */
    public static final Parcelable.Creator<EnterpriseBankCheckResponse> CREATOR = new Parcelable.Creator<EnterpriseBankCheckResponse>() {
        @Override
        public EnterpriseBankCheckResponse createFromParcel(Parcel source) {
            return new EnterpriseBankCheckResponse(source);
        }

        @Override
        public EnterpriseBankCheckResponse[] newArray(int size) {
            return new EnterpriseBankCheckResponse[size];
        }
    };
}
