package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply to an identity check (name, ID number and photo). Callers read only the result code and message.
 */
public class IdVerifyResp extends BaseResp implements Parcelable {

    public IdVerifyResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected IdVerifyResp(Parcel in) {
        super(in);
    }

    public static final Creator<IdVerifyResp> CREATOR = new Creator<IdVerifyResp>() {
        @Override
        public IdVerifyResp createFromParcel(Parcel source) {
            return new IdVerifyResp(source);
        }

        @Override
        public IdVerifyResp[] newArray(int size) {
            return new IdVerifyResp[size];
        }
    };
}
