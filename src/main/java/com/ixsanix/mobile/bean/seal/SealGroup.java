/*
 * Carries a certSN, a nullable supplier id and a list of SealBean entries across Android Parcel
 * boundaries. writeToParcel and the Parcel constructor walk the fields in the same order: certSN,
 * then a presence byte with an optional int for sealSupplier, then the typed SealBean list.
 * CREATOR hands incoming parcels to that constructor.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SealGroup implements Parcelable {

    private String certSN;
    private Integer sealSupplier;
    private ArrayList<SealBean> seals;

    public String getCertSN() {
        return certSN;
    }

    public Integer getSealSupplier() {
        return sealSupplier;
    }

    public ArrayList<SealBean> getSeals() {
        return seals;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setSealSupplier(Integer sealSupplier) {
        this.sealSupplier = sealSupplier;
    }

    public void setSeals(ArrayList<SealBean> seals) {
        this.seals = seals;
    }

    public SealGroup() {

    }

    /**
     * Reads in exactly the order writeToParcel wrote. Moving one read shifts every later value
     * onto the wrong field.
     */
    public SealGroup(Parcel in) {
        certSN = in.readString();
        // A zero byte means the writer saw a null supplier and wrote no int. Any other byte is
        // followed by the int.
        if (in.readByte() == 0) {
            sealSupplier = null;
        } else {
            sealSupplier = in.readInt();
        }
        // Each element is rebuilt through SealBean.CREATOR. A list written as null by
        // writeTypedList comes back null, not empty.
        seals = in.createTypedArrayList(SealBean.CREATOR);
    }

    public static final Creator<SealGroup> CREATOR = new Creator<SealGroup>() {
        @Override
        public SealGroup createFromParcel(Parcel in) {
            return new SealGroup(in);
        }

        @Override
        public SealGroup[] newArray(int size) {
            return new SealGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certSN);
        // A null Integer can't be passed to writeInt, so a flag byte goes first. For sealSupplier
        // = 3 the parcel holds 1 then 3; for null it holds only 0.
        if (sealSupplier == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sealSupplier);
        }
        dest.writeTypedList(seals);
    }
}
