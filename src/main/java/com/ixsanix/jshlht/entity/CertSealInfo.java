/*
 * Describes one certificate and the seals attached to it, parcelled as four strings followed by a
 * typed list of CertSealItem. writeToParcel writes the list with writeTypedList, and the Parcel
 * constructor rebuilds it with createTypedArrayList using CertSealItem.CREATOR. Each item
 * therefore parcels itself in turn through its own methods.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 证书及其对应的印章信息列表
 */
public class CertSealInfo implements Parcelable {
    private String certType;   // 证书类型
    private String certName;   // 证书名称
    private String certSN;     //  证书SN
    private String sealSupplier; //  签章厂商
    /**
     * getItems and setItems pass this list by reference, so changes made through getItems show up
     * in this object.
     */
    private List<CertSealItem> items;

    public String getCertName() {
        return certName;
    }

    public String getCertSN() {
        return certSN;
    }

    public String getCertType() {
        return certType;
    }

    public List<CertSealItem> getItems() {
        return items;
    }

    public String getSealSupplier() {
        return sealSupplier;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setItems(List<CertSealItem> items) {
        this.items = items;
    }

    public void setSealSupplier(String sealSupplier) {
        this.sealSupplier = sealSupplier;
    }

    public static final Parcelable.Creator<CertSealInfo> CREATOR = new Parcelable.Creator<CertSealInfo>() {
        @Override
        public CertSealInfo createFromParcel(Parcel source) {
            return new CertSealInfo(source);
        }

        @Override
        public CertSealInfo[] newArray(int size) {
            return new CertSealInfo[size];
        }
    };

    protected CertSealInfo(Parcel in) {
        this.certType = in.readString();
        this.certName = in.readString();
        this.certSN = in.readString();
        this.sealSupplier = in.readString();
        // A null items list was written as a length of -1 and comes back as null, while an empty
        // list comes back as an empty ArrayList. This read must stay after the four strings.
        this.items = in.createTypedArrayList(CertSealItem.CREATOR);
    }

    public CertSealInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certType);
        dest.writeString(this.certName);
        dest.writeString(this.certSN);
        dest.writeString(this.sealSupplier);
        // Each element is written through CertSealItem.writeToParcel without a class name, which
        // is why the reader must use CertSealItem.CREATOR directly.
        dest.writeTypedList(this.items);
    }
}
