/*
 * Adds a single DecryptMessageInfo payload to the fields BaseResp carries, so the whole response
 * can travel in a Parcel. writeToParcel writes the base part and then the payload, and the Parcel
 * constructor reads them back in that order, so the two must change together.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.DecryptMessageInfo;

public class DecryptInfoResp extends BaseResp implements Parcelable {

    public static final Creator<DecryptInfoResp> CREATOR = new Creator<DecryptInfoResp>() {
        @Override
        public DecryptInfoResp createFromParcel(Parcel source) {
            return new DecryptInfoResp(source);
        }

        @Override
        public DecryptInfoResp[] newArray(int size) {
            return new DecryptInfoResp[size];
        }
    };
    private DecryptMessageInfo data;

    public DecryptInfoResp() {
    }

    public DecryptMessageInfo getData() {
        return data;
    }

    public void setData(DecryptMessageInfo data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before it reads
        // data; writing them afterwards would shift every read.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected DecryptInfoResp(Parcel in) {
        super(in);
        this.data = in.readParcelable(DecryptMessageInfo.class.getClassLoader());
    }
}
