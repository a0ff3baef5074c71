/*
 * Holds a single score string, kept as text rather than parsed, and parcels it: writeToParcel
 * writes it, the Parcel constructor reads it back, and CREATOR routes unparceling there.
 */
package com.ixsanix.mobile.bean.gx_api;

import android.os.Parcel;
import android.os.Parcelable;

public class IdVerifyResponse implements Parcelable {

    private String score;

    /**
     * Empty instance for filling with setScore.
     */
    public IdVerifyResponse(){}

    public IdVerifyResponse(Parcel in) {
        this.score= in.readString();
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.score);
    }

    /**
     * Android finds this by the field name CREATOR, so the name and the public static modifiers
     * must stay.
     */
    public static final Parcelable.Creator<IdVerifyResponse> CREATOR = new Parcelable.Creator<IdVerifyResponse>() {
        @Override
        public IdVerifyResponse createFromParcel(Parcel source) {
            return new IdVerifyResponse(source);
        }

        @Override
        public IdVerifyResponse[] newArray(int size) {
            return new IdVerifyResponse[size];
        }
    };
}
