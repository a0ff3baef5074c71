/*
 * Describes a supplier by a nullable integer id and a name. They are parcelled as a presence byte,
 * the optional int and then the name string, and the Parcel constructor reads them in the same
 * sequence.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

public class SealSupplierBean implements Parcelable {

    private Integer supplierId;
    private String supplierName;

    public Integer getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierId(Integer supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public SealSupplierBean() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For supplierId = 5 the parcel holds 1, 5 and then the name. For null it holds 0 and then
        // the name, with no int between.
        if (supplierId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(supplierId);
        }
        dest.writeString(supplierName);
    }

    public SealSupplierBean(Parcel in) {
        // Only a zero flag yields null. Any nonzero byte is treated as an int that follows.
        if (in.readByte() == 0) {
            supplierId = null;
        } else {
            supplierId = in.readInt();
        }
        supplierName = in.readString();
    }

    public static final Creator<SealSupplierBean> CREATOR = new Creator<SealSupplierBean>() {
        @Override
        public SealSupplierBean createFromParcel(Parcel in) {
            return new SealSupplierBean(in);
        }

        @Override
        public SealSupplierBean[] newArray(int size) {
            return new SealSupplierBean[size];
        }
    };
}
