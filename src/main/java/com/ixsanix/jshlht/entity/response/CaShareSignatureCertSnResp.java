/*
 * Returns a signature certificate serial number wrapped in two levels: the response holds a
 * SignatureCertSn object, and that object's only field is the serial string. Both levels are
 * Parcelable. The outer writeToParcel writes the base-class part and then the nested object, while
 * the inner one writes just its string, so reading must follow the same order. Each class's
 * CREATOR calls its matching Parcel constructor.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CaShareSignatureCertSnResp extends BaseResp implements Parcelable {
    private SignatureCertSn data;

    public SignatureCertSn getData() {
        return data;
    }

    public void setData(SignatureCertSn data) {
        this.data = data;
    }

    public CaShareSignatureCertSnResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested object goes after the base-class part, and the Parcel constructor reads it
        // back at that same position.
        dest.writeParcelable(this.data, flags);
    }

    protected CaShareSignatureCertSnResp(Parcel in) {
        super(in);
        // The nested type's class loader is needed so the Parcel can create SignatureCertSn from
        // the class name written with it.
        this.data = in.readParcelable(SignatureCertSn.class.getClassLoader());
    }

    public static final Creator<CaShareSignatureCertSnResp> CREATOR = new Creator<CaShareSignatureCertSnResp>() {
        @Override
        public CaShareSignatureCertSnResp createFromParcel(Parcel source) {
            return new CaShareSignatureCertSnResp(source);
        }

        @Override
        public CaShareSignatureCertSnResp[] newArray(int size) {
            return new CaShareSignatureCertSnResp[size];
        }
    };

    /**
     * Static nested so it can be built from a Parcel without an outer instance; it holds one
     * string.
     */
    public static class SignatureCertSn implements Parcelable{
        private String signatureCertSn;

        public String getSignatureCertSn() {
            return signatureCertSn;
        }

        public void setSignatureCertSn(String signatureCertSn) {
            this.signatureCertSn = signatureCertSn;
        }

        public SignatureCertSn() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This is the only field written; a null serial is stored as a null string and read
            // back as null.
            dest.writeString(this.signatureCertSn);
        }

        protected SignatureCertSn(Parcel in) {
            this.signatureCertSn = in.readString();
        }

        public static final Creator<SignatureCertSn> CREATOR = new Creator<SignatureCertSn>() {
            @Override
            public SignatureCertSn createFromParcel(Parcel source) {
                return new SignatureCertSn(source);
            }

            @Override
            public SignatureCertSn[] newArray(int size) {
                return new SignatureCertSn[size];
            }
        };
    }
}
