/*
 * Pairs a seal supplier and seal name with a nested SealInfo and SealApplyInfo, and serves as the
 * element type of the list in CertSealInfo. writeToParcel writes the two strings and then each
 * nested object with writeParcelable. The Parcel constructor reads them back in that order with
 * readParcelable.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CertSealItem implements Parcelable {
    private String sealSupplier; //  签章厂商
    private String sealName;     //  印章名称
    private SealInfo seal;       //  印章信息
    private SealApplyInfo apply; // 印章申请信息

    public SealApplyInfo getApply() {
        return apply;
    }

    public SealInfo getSeal() {
        return seal;
    }

    public String getSealName() {
        return sealName;
    }

    public String getSealSupplier() {
        return sealSupplier;
    }

    public void setApply(SealApplyInfo apply) {
        this.apply = apply;
    }

    public void setSeal(SealInfo seal) {
        this.seal = seal;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public void setSealSupplier(String sealSupplier) {
        this.sealSupplier = sealSupplier;
    }

    public static final Parcelable.Creator<CertSealItem> CREATOR = new Parcelable.Creator<CertSealItem>() {
        @Override
        public CertSealItem createFromParcel(Parcel source) {
            return new CertSealItem(source);
        }

        @Override
        public CertSealItem[] newArray(int size) {
            return new CertSealItem[size];
        }
    };

    protected CertSealItem(Parcel in) {
        this.sealSupplier = in.readString();
        this.sealName = in.readString();
        // readParcelable reads the class name that writeParcelable stored and uses the given
        // loader to find that class's CREATOR. A null seal or apply was written as a null name and
        // reads back as null.
        this.seal = in.readParcelable(SealInfo.class.getClassLoader());
        this.apply = in.readParcelable(SealApplyInfo.class.getClassLoader());
    }

    public CertSealItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sealSupplier);
        dest.writeString(this.sealName);
        // flags is passed on to the nested objects so they see the same write context as this
        // item.
        dest.writeParcelable(this.seal, flags);
        dest.writeParcelable(this.apply, flags);
    }
}
