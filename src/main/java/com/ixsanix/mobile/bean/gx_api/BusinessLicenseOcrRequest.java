/*
 * Holds an image id and an optional timestamp, and lets Android pass them between components as a
 * Parcel. writeToParcel flattens the two fields, the Parcel constructor reads them back in the
 * same order, and CREATOR is the hook Android uses to rebuild instances.
 */
package com.ixsanix.mobile.bean.gx_api;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessLicenseOcrRequest implements Parcelable {

    private String imageId;
    /**
     * Boxed so it can be null; the parcel form keeps that difference with a marker byte.
     */
    private Long timestamp;

    public BusinessLicenseOcrRequest() {
    }

    public String getImageId() {
        return imageId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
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
        dest.writeString(this.imageId);
        // Writes 0 alone for null, or 1 followed by the long, e.g. 42 becomes byte 1 then long 42.
        if (this.timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.timestamp);
        }
    }

    public BusinessLicenseOcrRequest(Parcel in) {
        this.imageId = in.readString();
        if (in.readByte() == 0) {
            this.timestamp = null;
        } else {
            this.timestamp = in.readLong();
        }
    }

    public static final Parcelable.Creator<BusinessLicenseOcrRequest> CREATOR = new Parcelable.Creator<BusinessLicenseOcrRequest>() {
        @Override
        public BusinessLicenseOcrRequest createFromParcel(Parcel source) {
            return new BusinessLicenseOcrRequest(source);
        }

        @Override
        public BusinessLicenseOcrRequest[] newArray(int size) {
            return new BusinessLicenseOcrRequest[size];
        }
    };
}
