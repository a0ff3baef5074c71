/*
 * Describes one seal entry under a certificate: its supplier, its name, the seal itself and its
 * application, any of which may be null. It is the element type of CertSealBean's item list.
 * Because it nests SealBean and SealApplyBean as Parcelables, flattening an item also flattens
 * both children in their own field orders.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 证书下的印章申请/印章条目
 */
public class CertSealItem implements Parcelable {
    /**
     * 印章供应商
     */
    private Integer sealSupplier;
    /**
     * 印章名称
     */
    private String sealName;
    /**
     * 印章
     */
    private SealBean seal;
    /**
     * 印章申请
     */
    private SealApplyBean apply;

    public CertSealItem() {
    }

    public SealApplyBean getApply() {
        return apply;
    }

    public SealBean getSeal() {
        return seal;
    }

    public String getSealName() {
        return sealName;
    }

    public Integer getSealSupplier() {
        return sealSupplier;
    }

    public void setApply(SealApplyBean apply) {
        this.apply = apply;
    }

    public void setSeal(SealBean seal) {
        this.seal = seal;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public void setSealSupplier(Integer sealSupplier) {
        this.sealSupplier = sealSupplier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is supplier value, name, seal, then apply. The Parcel constructor reads
        // the same sequence.
        dest.writeValue(this.sealSupplier);
        dest.writeString(this.sealName);
        // writeParcelable stores the child's class name before its data. A null child is written
        // as a null marker, so readParcelable gives back null.
        dest.writeParcelable(this.seal, flags);
        dest.writeParcelable(this.apply, flags);
    }

    public CertSealItem(Parcel in) {
        // The supplier is read as a boxed value, so a null supplier round-trips as null.
        this.sealSupplier = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sealName = in.readString();
        // The class loader passed here lets Android find SealBean when it resolves the class name
        // written by writeParcelable. The SealApplyBean line below does the same for the
        // application.
        this.seal = in.readParcelable(SealBean.class.getClassLoader());
        this.apply = in.readParcelable(SealApplyBean.class.getClassLoader());
    }

    /**
     * CertSealBean passes this CREATOR to createTypedArrayList to rebuild each item of its list.
     */
    public static final Creator<CertSealItem> CREATOR = new Creator<CertSealItem>() {
        @Override
        public CertSealItem createFromParcel(Parcel source) {
            return new CertSealItem(source);
        }

        @Override
        public CertSealItem[] newArray(int size) {
            return new CertSealItem[size];
        }
    };
}
