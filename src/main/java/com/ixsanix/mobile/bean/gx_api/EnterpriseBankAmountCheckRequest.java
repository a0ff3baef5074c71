/*
 * Holds an amount, order date, order id and optional timestamp, all but the timestamp as strings,
 * and parcels them. writeToParcel writes the three strings then a presence byte and possibly a
 * long, and the Parcel constructor reads the same sequence back; CREATOR routes Android's
 * unparceling to that constructor.
 */
package com.ixsanix.mobile.bean.gx_api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseBankAmountCheckRequest implements Parcelable {

    /**
     * Kept as text, so no number format or rounding is applied before parceling.
     */
    private String amount;
    private String orderDate;
    private String orderId;
    private Long timestamp;

    /**
     * Must mirror writeToParcel exactly: three strings, then the flag byte; a 0 flag leaves
     * timestamp null and skips the long read so the position of later data stays right.
     */
    public EnterpriseBankAmountCheckRequest(Parcel in) {
        this.amount = in.readString();
        this.orderDate = in.readString();
        this.orderId = in.readString();
        if (in.readByte() == 0) {
            this.timestamp = null;
        } else {
            this.timestamp = in.readLong();
        }
    }

    /**
     * Blank instance to fill with the setters before parceling.
     */
    public EnterpriseBankAmountCheckRequest() {
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.orderDate);
        dest.writeString(this.orderId);
        if (this.timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.timestamp);
        }
    }

    public static final Parcelable.Creator<EnterpriseBankAmountCheckRequest> CREATOR = new Parcelable.Creator<EnterpriseBankAmountCheckRequest>() {
        @Override
        public EnterpriseBankAmountCheckRequest createFromParcel(Parcel source) {
            return new EnterpriseBankAmountCheckRequest(source);
        }

        @Override
        public EnterpriseBankAmountCheckRequest[] newArray(int size) {
            return new EnterpriseBankAmountCheckRequest[size];
        }
    };
}
