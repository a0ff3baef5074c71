/*
 * Collects four strings and an optional timestamp and parcels them. The no-arg constructor and
 * setters fill an instance; writeToParcel writes registration_number, ent_name, name, idcard, then
 * a flag byte and possibly a long, and the Parcel constructor, reached through CREATOR, reads the
 * same order back.
 */
package com.ixsanix.mobile.bean.gx_api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseCheckRequest implements Parcelable {

    private String registration_number;
    private String ent_name;
    private String name;
    private String idcard;
    /**
     * Nullable; carried across the Parcel as a 0 byte, or a 1 byte plus the long value.
     */
    private Long timestamp;

    public EnterpriseCheckRequest() {
    }

    public String getEnt_name() {
        return ent_name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getName() {
        return name;
    }

    public String getRegistration_number() {
        return registration_number;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setEnt_name(String ent_name) {
        this.ent_name = ent_name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegistration_number(String registration_number) {
        this.registration_number = registration_number;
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
        dest.writeString(this.registration_number);
        dest.writeString(this.ent_name);
        dest.writeString(this.name);
        dest.writeString(this.idcard);
        // Checking null first avoids unboxing a null Long in writeLong, which would throw a
        // NullPointerException.
        if (this.timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.timestamp);
        }
    }

    /**
     * Declared after writeToParcel but must read exactly what it writes, field for field; reading
     * the flag byte before the strings, for example, would take part of the first string's data as
     * the flag.
     */
    public EnterpriseCheckRequest(Parcel in) {
        this.registration_number = in.readString();
        this.ent_name = in.readString();
        this.name = in.readString();
        this.idcard = in.readString();
        if (in.readByte() == 0) {
            this.timestamp = null;
        } else {
            this.timestamp = in.readLong();
        }
    }

    public static final Parcelable.Creator<EnterpriseCheckRequest> CREATOR = new Parcelable.Creator<EnterpriseCheckRequest>() {
        @Override
        public EnterpriseCheckRequest createFromParcel(Parcel source) {
            return new EnterpriseCheckRequest(source);
        }

        @Override
        public EnterpriseCheckRequest[] newArray(int size) {
            return new EnterpriseCheckRequest[size];
        }
    };
}
