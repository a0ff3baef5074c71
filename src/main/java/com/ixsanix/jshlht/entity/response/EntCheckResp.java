/*
 * Adds a nested Data object holding four result strings to BaseResp, and makes both the outer
 * response and Data parcelable. The outer writeToParcel writes the base part and then hands Data
 * to writeParcelable. Data writes its four strings in a fixed order, and its Parcel constructor
 * reads them back one for one. A null data survives the round trip as null, because
 * writeParcelable writes a null marker and readParcelable returns null for it.
 */
package com.ixsanix.jshlht.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class EntCheckResp extends BaseResp implements Parcelable {

    public static final Creator<EntCheckResp> CREATOR = new Creator<EntCheckResp>() {
        @Override
        public EntCheckResp createFromParcel(Parcel source) {
            return new EntCheckResp(source);
        }

        @Override
        public EntCheckResp[] newArray(int size) {
            return new EntCheckResp[size];
        }
    };
    private Data data;

    public EntCheckResp() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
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

    protected EntCheckResp(Parcel in) {
        super(in);
        // readParcelable uses this class loader to resolve the class name that writeParcelable
        // stored ahead of the Data contents.
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * A plain holder of four strings with no checks; any of them may be null, and
     * writeString/readString carry null back as null.
     */
    public static class Data implements Parcelable {

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
        private String ent_name_result;
        private String registration_number_result;
        private String name_result;
        private String idcard_result;

        public Data() {
        }

        public String getEnt_name_result() {
            return ent_name_result;
        }

        public void setEnt_name_result(String ent_name_result) {
            this.ent_name_result = ent_name_result;
        }

        public String getIdcard_result() {
            return idcard_result;
        }

        public void setIdcard_result(String idcard_result) {
            this.idcard_result = idcard_result;
        }

        public String getName_result() {
            return name_result;
        }

        public void setName_result(String name_result) {
            this.name_result = name_result;
        }

        public String getRegistration_number_result() {
            return registration_number_result;
        }

        public void setRegistration_number_result(String registration_number_result) {
            this.registration_number_result = registration_number_result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format: ent_name_result, registration_number_result,
            // name_result, idcard_result. If two of these lines were swapped without swapping the
            // matching reads, the registration number text would land in name_result after a round
            // trip.
            dest.writeString(this.ent_name_result);
            dest.writeString(this.registration_number_result);
            dest.writeString(this.name_result);
            dest.writeString(this.idcard_result);
        }

        protected Data(Parcel in) {
            // Reads must follow writeToParcel exactly; a field added to one method needs the same
            // position in the other.
            this.ent_name_result = in.readString();
            this.registration_number_result = in.readString();
            this.name_result = in.readString();
            this.idcard_result = in.readString();
        }
    }
}
