/*
 * Packs a name, idcard, imageId and optional timestamp into a Parcel and back. Setters fill an
 * instance built by the no-arg constructor; writeToParcel writes the three strings then a presence
 * byte and, if set, the long, and the Parcel constructor reached via CREATOR mirrors that
 * sequence.
 */
package com.ixsanix.mobile.bean.gx_api;

import android.os.Parcel;
import android.os.Parcelable;

public class IdVerifyRequest implements  Parcelable {

    private String name;
    private String idcard;
    private String imageId;
    private Long timestamp;

    public IdVerifyRequest() {
    }

    public String getIdcard() {
        return idcard;
    }

    public String getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setName(String name) {
        this.name = name;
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
        dest.writeString(this.name);
        dest.writeString(this.idcard);
        dest.writeString(this.imageId);
        // A null timestamp becomes just byte 0; a set one becomes byte 1 followed by the long,
        // e.g. 42 becomes 1 then 42.
        if (this.timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.timestamp);
        }
    }

    public IdVerifyRequest(Parcel in) {
        this.name = in.readString();
        this.idcard = in.readString();
        this.imageId = in.readString();
        // Reads the long only when the flag is non-zero, matching the writer so any later data in
        // the same Parcel stays aligned.
        if (in.readByte() == 0) {
            this.timestamp = null;
        } else {
            this.timestamp = in.readLong();
        }
    }

    public static final Parcelable.Creator<IdVerifyRequest> CREATOR = new Parcelable.Creator<IdVerifyRequest>() {
        @Override
        public IdVerifyRequest createFromParcel(Parcel source) {
            return new IdVerifyRequest(source);
        }

        @Override
        public IdVerifyRequest[] newArray(int size) {
            return new IdVerifyRequest[size];
        }
    };
}
