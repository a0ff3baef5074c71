/*
 * Carries ten string fields and moves them through a Parcel. writeToParcel writes the strings in
 * declaration order, and the Parcel constructor reads them back in that exact sequence, since a
 * Parcel has no field names and only position tells the values apart. The only constructor reads
 * from a Parcel, CREATOR lets Android call it, and setters change fields afterwards.
 */
package com.ixsanix.mobile.bean.gx_api;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessLicenseOcrResponse implements  Parcelable {

    private String creditcode;
    private String name;
    private String type;
    private String address;
    private String frname;
    private String scope;
    private String time;
    private String regcap;
    private String date;
    private String form;

    /**
     * Reads the ten strings in the order writeToParcel wrote them; adding or moving a field in
     * only one of the two methods shifts every later value into the wrong field, e.g. a new read
     * placed before name would put the name text into the new field.
     */
    public BusinessLicenseOcrResponse(Parcel in) {
        this.creditcode = in.readString();
        this.name= in.readString();
        this.type= in.readString();
        this.address= in.readString();
        this.frname= in.readString();
        this.scope= in.readString();
        this.time= in.readString();
        this.regcap= in.readString();
        this.date=in.readString();
        this.form= in.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getCreditcode() {
        return creditcode;
    }

    public String getDate() {
        return date;
    }

    public String getForm() {
        return form;
    }

    public String getFrname() {
        return frname;
    }

    public String getName() {
        return name;
    }

    public String getRegcap() {
        return regcap;
    }

    public String getScope() {
        return scope;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreditcode(String creditcode) {
        this.creditcode = creditcode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setFrname(String frname) {
        this.frname = frname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegcap(String regcap) {
        this.regcap = regcap;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeString accepts null and readString gives it back as null, so unset fields need
     * no marker byte here, unlike the boxed timestamps in the request classes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creditcode);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.address);
        dest.writeString(this.frname);
        dest.writeString(this.scope);
        dest.writeString(this.time);
        dest.writeString(this.regcap);
        dest.writeString(this.date);
        dest.writeString(this.form);
    }

    /**
     * Android looks this field up by the name CREATOR when unparceling, so it must stay public,
     * static and named this way.
     */
    public static final Parcelable.Creator<BusinessLicenseOcrResponse> CREATOR = new Parcelable.Creator<BusinessLicenseOcrResponse>() {
        @Override
        public BusinessLicenseOcrResponse createFromParcel(Parcel source) {
            return new BusinessLicenseOcrResponse(source);
        }

        @Override
        public BusinessLicenseOcrResponse[] newArray(int size) {
            return new BusinessLicenseOcrResponse[size];
        }
    };
}
