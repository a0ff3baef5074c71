/*
 * Holds four string results and moves them through a Parcel. Instances are made empty and filled
 * by setters, or rebuilt by CREATOR through the Parcel constructor, which reads ent_name_result,
 * registration_number_result, name_result and idcard_result in the same order writeToParcel wrote
 * them.
 */
package com.ixsanix.mobile.bean.gx_api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseCheckResponse implements Parcelable {

    private String ent_name_result;
    private String registration_number_result;
    private String name_result;
    private String idcard_result;

    public EnterpriseCheckResponse() {
    }

    public String getEnt_name_result() {
        return ent_name_result;
    }

    public String getIdcard_result() {
        return idcard_result;
    }

    public String getName_result() {
        return name_result;
    }

    public String getRegistration_number_result() {
        return registration_number_result;
    }

    public void setEnt_name_result(String ent_name_result) {
        this.ent_name_result = ent_name_result;
    }

    public void setIdcard_result(String idcard_result) {
        this.idcard_result = idcard_result;
    }

    public void setName_result(String name_result) {
        this.name_result = name_result;
    }

    public void setRegistration_number_result(String registration_number_result) {
        this.registration_number_result = registration_number_result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No flag bytes are needed here because every field is a String and Parcel's string methods
     * carry null through as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ent_name_result);
        dest.writeString(this.registration_number_result);
        dest.writeString(this.name_result);
        dest.writeString(this.idcard_result);
    }

    /**
     * The read order differs from the field declaration order but matches writeToParcel; keep the
     * two aligned, or the results land in the wrong fields, e.g. swapping the first two reads
     * would put registration_number_result's text in ent_name_result.
     */
    public EnterpriseCheckResponse(Parcel in) {
        this.ent_name_result = in.readString();
        this.registration_number_result = in.readString();
        this.name_result = in.readString();
        this.idcard_result = in.readString();
    }

    public static final Parcelable.Creator<EnterpriseCheckResponse> CREATOR = new Parcelable.Creator<EnterpriseCheckResponse>() {
        @Override
        public EnterpriseCheckResponse createFromParcel(Parcel source) {
            return new EnterpriseCheckResponse(source);
        }

        @Override
        public EnterpriseCheckResponse[] newArray(int size) {
            return new EnterpriseCheckResponse[size];
        }
    };
}
