/*
 * Carries a list of CertificateInfo in a Parcelable response. The base-class part goes first, then
 * the list as a typed list. The protected constructor, which CREATOR calls, reads them in the same
 * order.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CertificateInfo;

import java.util.List;

public class CertLoginInfoResp extends BaseResp implements Parcelable {
    private List<CertificateInfo> data;

    public List<CertificateInfo> getData() {
        return data;
    }

    public void setData(List<CertificateInfo> data) {
        this.data = data;
    }

    public CertLoginInfoResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A typed list stores no per-element class names, so reading relies on
        // CertificateInfo.CREATOR. A null list comes back null, and an empty list stays empty.
        dest.writeTypedList(this.data);
    }

    protected CertLoginInfoResp(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(CertificateInfo.CREATOR);
    }

    public static final Creator<CertLoginInfoResp> CREATOR = new Creator<CertLoginInfoResp>() {
        @Override
        public CertLoginInfoResp createFromParcel(Parcel source) {
            return new CertLoginInfoResp(source);
        }

        @Override
        public CertLoginInfoResp[] newArray(int size) {
            return new CertLoginInfoResp[size];
        }
    };
}
