package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.UserInfo;

/**
 * Response whose data is the logged-in user's UserInfo. It is parceled after the BaseResp fields.
 */
public class UserResp extends BaseResp implements Parcelable {

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public UserResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * super(in) first, then data, matching writeToParcel. A null UserInfo reads back as null.
     */
    protected UserResp(Parcel in) {
        super(in);
        this.data = in.readParcelable(UserInfo.class.getClassLoader());
    }

    public static final Creator<UserResp> CREATOR = new Creator<UserResp>() {
        @Override
        public UserResp createFromParcel(Parcel source) {
            return new UserResp(source);
        }

        @Override
        public UserResp[] newArray(int size) {
            return new UserResp[size];
        }
    };
}
