package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply to a registration. Callers read only the result code and message; a data payload, if the server sends one, is not kept.
 */
public class RegisterResp extends BaseResp implements Parcelable {

    public RegisterResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected RegisterResp(Parcel in) {
        super(in);
    }

    public static final Creator<RegisterResp> CREATOR = new Creator<RegisterResp>() {
        @Override
        public RegisterResp createFromParcel(Parcel source) {
            return new RegisterResp(source);
        }

        @Override
        public RegisterResp[] newArray(int size) {
            return new RegisterResp[size];
        }
    };
}
