/*
 * Adds a list of DecryptedKeyData entries to the shared CA share fields and makes the request
 * parcelable. The four base strings come first through CaShareBase, and the list follows as a
 * typed list. DecryptedKeyData must expose the CREATOR that rebuilds each entry.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.DecryptedKeyData;

import java.util.List;

public class CaSharePushDecryptReqInfo extends CaShareBase {

    private List<DecryptedKeyData> decryptInfoList;

    public List<DecryptedKeyData> getDecryptInfoList() {
        return decryptInfoList;
    }

    public void setDecryptInfoList(List<DecryptedKeyData> decryptInfoList) {
        this.decryptInfoList = decryptInfoList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.decryptInfoList);
    }

    public CaSharePushDecryptReqInfo() {
    }

    protected CaSharePushDecryptReqInfo(Parcel in) {
        super(in);
        // Rebuilds the list as an ArrayList through DecryptedKeyData.CREATOR. A list that was null
        // when written is read back as null, not as an empty list.
        this.decryptInfoList = in.createTypedArrayList(DecryptedKeyData.CREATOR);
    }

    public static final Parcelable.Creator<CaSharePushDecryptReqInfo> CREATOR = new Parcelable.Creator<CaSharePushDecryptReqInfo>() {
        @Override
        public CaSharePushDecryptReqInfo createFromParcel(Parcel source) {
            return new CaSharePushDecryptReqInfo(source);
        }

        @Override
        public CaSharePushDecryptReqInfo[] newArray(int size) {
            return new CaSharePushDecryptReqInfo[size];
        }
    };
}
