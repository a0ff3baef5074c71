/*
 * Holds one CaShareSignatureMessageInfo as the payload of a BaseResp and makes the whole response
 * parcelable. writeToParcel writes the inherited fields and then the nested object. The protected
 * constructor, invoked by CREATOR, must read them back in the same order for the fields to line
 * up.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CaShareSignatureMessageInfo;

public class SignatureMsgResp extends BaseResp {
    private CaShareSignatureMessageInfo data;

    public CaShareSignatureMessageInfo getData() {
        return data;
    }

    public void setData(CaShareSignatureMessageInfo data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public SignatureMsgResp() {
    }

    protected SignatureMsgResp(Parcel in) {
        super(in);
        // The nested object's class loader is given so Parcel can resolve
        // CaShareSignatureMessageInfo. A payload written as null is read back as null.
        this.data = in.readParcelable(CaShareSignatureMessageInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SignatureMsgResp> CREATOR = new Parcelable.Creator<SignatureMsgResp>() {
        @Override
        public SignatureMsgResp createFromParcel(Parcel source) {
            return new SignatureMsgResp(source);
        }

        @Override
        public SignatureMsgResp[] newArray(int size) {
            return new SignatureMsgResp[size];
        }
    };
}
