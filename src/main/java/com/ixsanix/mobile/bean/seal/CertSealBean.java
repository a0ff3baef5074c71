/*
 * Groups the seal entries for one certificate serial number together with a supplier code, and
 * flattens the whole tree into a Parcel. The supplier is kept as a string inside the object but
 * exposed as an Integer, and the setter and getter convert between the two forms.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.util.StringUtils;

import java.util.ArrayList;

public class CertSealBean implements Parcelable {
    private String certSN;
    private String sealSupplier;
    private ArrayList<CertSealItem> items;

    public CertSealBean() {
    }

    public String getCertSN() {
        return certSN;
    }

    public ArrayList<CertSealItem> getItems() {
        return items;
    }

    public Integer getSealSupplier() {
        // Parses the stored text. For example, setSealSupplier(7) stores "7" and this returns 7,
        // while an empty value gives -1. A non-numeric string read from a Parcel would make
        // parseInt throw NumberFormatException.
        return StringUtils.isEmpty(sealSupplier) ? -1 : Integer.parseInt(sealSupplier);
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setItems(ArrayList<CertSealItem> items) {
        this.items = items;
    }

    public void setSealSupplier(Integer sealSupplier) {
        // Null or negative input is stored as null, so -5 and null end up the same. Any value from
        // 0 up is kept as its decimal text.
        if (sealSupplier == null || sealSupplier < 0) {
            this.sealSupplier = null;
        } else {
            this.sealSupplier = String.valueOf(sealSupplier);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certSN);
        dest.writeString(this.sealSupplier);
        // writeTypedList records the list length, or a null marker, and then each CertSealItem.
        // createTypedArrayList in the constructor rebuilds them through CertSealItem.CREATOR.
        dest.writeTypedList(this.items);
    }

    public CertSealBean(Parcel in) {
        this.certSN = in.readString();
        this.sealSupplier = in.readString();
        this.items = in.createTypedArrayList(CertSealItem.CREATOR);
    }

    public static final Creator<CertSealBean> CREATOR = new Creator<CertSealBean>() {
        @Override
        public CertSealBean createFromParcel(Parcel source) {
            return new CertSealBean(source);
        }

        @Override
        public CertSealBean[] newArray(int size) {
            return new CertSealBean[size];
        }
    };
}
