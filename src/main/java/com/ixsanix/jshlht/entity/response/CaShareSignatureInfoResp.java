/*
 * Carries a SignatureOriginalText payload in a Parcelable response so it can be passed between
 * Android components. Base-class fields are written and read first, then the nested payload.
 * CREATOR rebuilds the object through the protected Parcel constructor.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.SignatureOriginalText;

public class CaShareSignatureInfoResp extends BaseResp implements Parcelable {
    private SignatureOriginalText data;

    public SignatureOriginalText getData() {
        return data;
    }

    public void setData(SignatureOriginalText data) {
        this.data = data;
    }

    public CaShareSignatureInfoResp() {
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

    protected CaShareSignatureInfoResp(Parcel in) {
        super(in);
        // Reads the payload at the same position where writeToParcel wrote it; changing either
        // order would misalign every later read.
        this.data = in.readParcelable(SignatureOriginalText.class.getClassLoader());
    }

    public static final Creator<CaShareSignatureInfoResp> CREATOR = new Creator<CaShareSignatureInfoResp>() {
        @Override
        public CaShareSignatureInfoResp createFromParcel(Parcel source) {
            return new CaShareSignatureInfoResp(source);
        }

        @Override
        public CaShareSignatureInfoResp[] newArray(int size) {
            return new CaShareSignatureInfoResp[size];
        }
    };
}
