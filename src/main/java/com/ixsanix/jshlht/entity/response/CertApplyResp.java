/*
 * Carries a CertApplyInfo payload in a Parcelable response. writeToParcel writes the base-class
 * part and then the payload, and the protected constructor reads them back in that order. CREATOR
 * is the entry point Android uses to rebuild the object.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CertApplyInfo;

public class CertApplyResp extends BaseResp implements Parcelable {

    private CertApplyInfo data;

    public CertApplyInfo getData() {
        return data;
    }

    public void setData(CertApplyInfo data) {
        this.data = data;
    }

    public CertApplyResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The payload's own class name is written with it, which is why reading needs
        // CertApplyInfo's class loader.
        dest.writeParcelable(this.data, flags);
    }

    protected CertApplyResp(Parcel in) {
        super(in);
        this.data = in.readParcelable(CertApplyInfo.class.getClassLoader());
    }

    public static final Creator<CertApplyResp> CREATOR = new Creator<CertApplyResp>() {
        @Override
        public CertApplyResp createFromParcel(Parcel source) {
            return new CertApplyResp(source);
        }

        @Override
        public CertApplyResp[] newArray(int size) {
            return new CertApplyResp[size];
        }
    };
}
