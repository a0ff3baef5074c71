/*
 * Returns a certificate list in a two-level Parcelable. The response holds a DataBean, which holds
 * a user name, an int sealBound and a list of CertificateInfo. The outer writeToParcel writes the
 * base-class part and then the DataBean; DataBean writes its string, int and typed list in that
 * order. Each Parcel constructor reads back in the same order, and each level has its own CREATOR.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CertificateInfo;

import java.util.List;

public class CertListResp extends BaseResp implements Parcelable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public CertListResp() {
    }

    /**
     * Static nested so its CREATOR can build it from a Parcel on its own.
     */
    public static class DataBean implements Parcelable {
        private String userName;
        private int sealBound;
        private List<CertificateInfo> cert;

        public List<CertificateInfo> getCert() {
            return cert;
        }

        public int getSealBound() {
            return sealBound;
        }

        public String getUserName() {
            return userName;
        }

        public void setCert(List<CertificateInfo> cert) {
            this.cert = cert;
        }

        public void setSealBound(int sealBound) {
            this.sealBound = sealBound;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userName);
            dest.writeInt(this.sealBound);
            // writeTypedList writes the count and then each element without class names, so the
            // read side must use CertificateInfo.CREATOR directly. A null list is written as -1
            // and read back as null.
            dest.writeTypedList(this.cert);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.userName = in.readString();
            this.sealBound = in.readInt();
            // Returns an ArrayList even if a different List type was written.
            this.cert = in.createTypedArrayList(CertificateInfo.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected CertListResp(Parcel in) {
        super(in);
        // DataBean's class loader lets the Parcel resolve the class name that writeParcelable
        // wrote.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<CertListResp> CREATOR = new Creator<CertListResp>() {
        @Override
        public CertListResp createFromParcel(Parcel source) {
            return new CertListResp(source);
        }

        @Override
        public CertListResp[] newArray(int size) {
            return new CertListResp[size];
        }
    };
}
