/*
 * Adds a list of SignatureOriginalTextValueResult entries, signList, to the shared CA share fields
 * and makes the request parcelable. The base strings are written first by CaShareBase and the list
 * follows as a typed list. For that reason the constructor calls super(in) before rebuilding the
 * list with SignatureOriginalTextValueResult.CREATOR.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.SignatureOriginalTextValueResult;

import java.util.List;

public class CaShareSealSignatureReqInfo extends CaShareBase {

    private List<SignatureOriginalTextValueResult> signList;

    public List<SignatureOriginalTextValueResult> getSignList() {
        return signList;
    }

    public void setSignList(List<SignatureOriginalTextValueResult> signList) {
        this.signList = signList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList records the list size and then each element through that element's own
        // writeToParcel. A null list is recorded so that it reads back as null.
        dest.writeTypedList(this.signList);
    }

    public CaShareSealSignatureReqInfo() {
    }

    protected CaShareSealSignatureReqInfo(Parcel in) {
        super(in);
        this.signList = in.createTypedArrayList(SignatureOriginalTextValueResult.CREATOR);
    }

    public static final Parcelable.Creator<CaShareSealSignatureReqInfo> CREATOR = new Parcelable.Creator<CaShareSealSignatureReqInfo>() {
        @Override
        public CaShareSealSignatureReqInfo createFromParcel(Parcel source) {
            return new CaShareSealSignatureReqInfo(source);
        }

        @Override
        public CaShareSealSignatureReqInfo[] newArray(int size) {
            return new CaShareSealSignatureReqInfo[size];
        }
    };
}
