/*
 * Bundles seven string fields and an optional timestamp into a Parcel and back. writeToParcel
 * emits the strings in declaration order followed by a flag byte and, when present, the long; the
 * Parcel constructor consumes the same sequence, and CREATOR hands Android's unparceling to it.
 * The no-arg constructor plus setters build an instance to send.
 */
package com.ixsanix.mobile.bean.gx_api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseBankCheckRequest implements Parcelable {

    private String creditcode;
    private String entname;
    private String frname;
    private String accountNo;
    private String accountBank;
    private String accountProv;
    private String accountCity;
    private Long timestamp;

    /**
     * Reads by position, not name: the seven strings come back in the order writeToParcel wrote
     * them, so swapping two reads, say accountProv and accountCity, silently exchanges their
     * values rather than failing.
     */
    public EnterpriseBankCheckRequest(Parcel in) {
        this.creditcode = in.readString();
        this.entname = in.readString();
        this.frname = in.readString();
        this.accountNo = in.readString();
        this.accountBank = in.readString();
        this.accountProv = in.readString();
        this.accountCity = in.readString();
        // A flag of 0 means the writer had a null timestamp and no long follows; any other value
        // makes the next read a long.
        if (in.readByte() == 0) {
            this.timestamp = null;
        } else {
            this.timestamp = in.readLong();
        }
    }

    public EnterpriseBankCheckRequest() {
    }

    public String getAccountBank() {
        return accountBank;
    }

    public String getAccountCity() {
        return accountCity;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountProv() {
        return accountProv;
    }

    public String getCreditcode() {
        return creditcode;
    }

    public String getEntname() {
        return entname;
    }

    public String getFrname() {
        return frname;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public void setAccountCity(String accountCity) {
        this.accountCity = accountCity;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountProv(String accountProv) {
        this.accountProv = accountProv;
    }

    public void setCreditcode(String creditcode) {
        this.creditcode = creditcode;
    }

    public void setEntname(String entname) {
        this.entname = entname;
    }

    public void setFrname(String frname) {
        this.frname = frname;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns 0: no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creditcode);
        dest.writeString(this.entname);
        dest.writeString(this.frname);
        dest.writeString(this.accountNo);
        dest.writeString(this.accountBank);
        dest.writeString(this.accountProv);
        dest.writeString(this.accountCity);
        // Unboxing a null Long for writeLong would throw, so null is written as the single byte 0
        // instead; e.g. timestamp 42 goes out as byte 1 then long 42.
        if (this.timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.timestamp);
        }
    }

    public static final Parcelable.Creator<EnterpriseBankCheckRequest> CREATOR = new Parcelable.Creator<EnterpriseBankCheckRequest>() {
        @Override
        public EnterpriseBankCheckRequest createFromParcel(Parcel source) {
            return new EnterpriseBankCheckRequest(source);
        }

        @Override
        public EnterpriseBankCheckRequest[] newArray(int size) {
            return new EnterpriseBankCheckRequest[size];
        }
    };
}
