/*
 * Extends BisUserInfo with an smsType string, which is appended after every parent field in the
 * parcel.
 */
package com.ixsanix.mobile.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoRequest extends BisUserInfo {
    private String smsType;

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first and smsType last, and the Parcel constructor reads in the same
        // order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.smsType);
    }

    public UserInfoRequest() {
    }

    /**
     * Shadows the parent's CREATOR so that unparceling through this class yields a UserInfoRequest
     * that includes smsType.
     */
    public static final Parcelable.Creator<UserInfoRequest> CREATOR = new Parcelable.Creator<UserInfoRequest>() {
        @Override
        public UserInfoRequest createFromParcel(Parcel source) {
            return new UserInfoRequest(source);
        }

        @Override
        public UserInfoRequest[] newArray(int size) {
            return new UserInfoRequest[size];
        }
    };

    public UserInfoRequest(Parcel in) {
        super(in);
        this.smsType = in.readString();
    }
}
