/*
 * Event object that reports the result of a certificate operation for one account. It can be put
 * into a Parcel. writeToParcel writes the account and then the success flag. The protected
 * constructor, called by CREATOR, reads them back in that order.
 */
package com.ixsanix.jshlht.eventbus;

import android.os.Parcel;
import android.os.Parcelable;

public class CertOperationEvent implements Parcelable {

    private String account;
    private boolean success;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public CertOperationEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account);
        // Parcel is written with a single byte here, 1 for true and 0 for false.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    }

    protected CertOperationEvent(Parcel in) {
        this.account = in.readString();
        // Any nonzero byte is treated as true, so the 1 written above comes back as true and 0
        // comes back as false.
        this.success = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CertOperationEvent> CREATOR = new Parcelable.Creator<CertOperationEvent>() {
        @Override
        public CertOperationEvent createFromParcel(Parcel source) {
            return new CertOperationEvent(source);
        }

        @Override
        public CertOperationEvent[] newArray(int size) {
            return new CertOperationEvent[size];
        }
    };
}
