/*
 * Carries a single token string between Android components as a Parcelable; writeToParcel writes
 * it and the Parcel constructor reads it back.
 */
package com.ixsanix.mobile.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRegisterResponse implements Parcelable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserRegisterResponse> CREATOR = new Creator<UserRegisterResponse>() {
        @Override
        public UserRegisterResponse createFromParcel(Parcel source) {
            return new UserRegisterResponse(source);
        }

        @Override
        public UserRegisterResponse[] newArray(int size) {
            return new UserRegisterResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value in the parcel, and writeString keeps a null token null when it is
        // read back.
        dest.writeString(this.token);
    }

    public UserRegisterResponse(Parcel in) {
        this.token = in.readString();
    }
}
