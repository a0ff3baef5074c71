/*
 * Carries a list of SignatureOriginalTextValueResult entries on top of the fields kept by
 * CAShareScanRequestBean, and moves them across Android Parcel boundaries. writeToParcel lets the
 * base class write its part first and then appends the list. The Parcel constructor reads in that
 * same order, so the two methods must change together.
 */
package com.ixsanix.mobile.bean.ca_sharee_scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.CAShareScanRequestBean;

import java.util.List;

public class QrOriginalTextSignatureValueRequest extends CAShareScanRequestBean {
    private List<SignatureOriginalTextValueResult> signList;

    public QrOriginalTextSignatureValueRequest() {
    }

    public List<SignatureOriginalTextValueResult> getSignList() {
        return this.signList;
    }

    public void setSignList(List<SignatureOriginalTextValueResult> signList) {
        this.signList = signList;
    }

    public static final Parcelable.Creator<QrOriginalTextSignatureValueRequest> CREATOR = new Parcelable.Creator<QrOriginalTextSignatureValueRequest>() {
        @Override
        public QrOriginalTextSignatureValueRequest createFromParcel(Parcel source) {
            QrOriginalTextSignatureValueRequest scanBean = new QrOriginalTextSignatureValueRequest(source);
            return scanBean;
        }

        @Override
        public QrOriginalTextSignatureValueRequest[] newArray(int size) {
            return new QrOriginalTextSignatureValueRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeList(this.signList);
    }

    public QrOriginalTextSignatureValueRequest(Parcel in) {
        super(in);

        // readArrayList needs the element class's loader to find each entry's CREATOR. A list
        // written as null comes back null; any other list comes back as a new ArrayList.
        this.signList = in.readArrayList(SignatureOriginalTextValueResult.class.getClassLoader());
    }
}
