/*
 * Carries one seal grant record and packs it into an Android Parcel: a start and end time, a grant
 * flag, a type code and name, plus a nested list of platform entries. writeToParcel emits the five
 * strings and then the list, and the Parcel constructor reads them in the same order. Each list
 * element is rebuilt through CompanyUserAuthModelPlatform.CREATOR, so the field orders of both
 * classes must stay in step.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CompanyUserAuthModelSeal implements Parcelable {

    private String startTime;
    private String endTime;
    private String isGranted;
    private String sealType;
    private String sealTypeName;
    /**
     * May be null; writeTypedList writes a null marker for a null list, and createTypedArrayList
     * turns that back into null, not an empty list.
     */
    private List<CompanyUserAuthModelPlatform> platformList;

    public CompanyUserAuthModelSeal() {
    }


    public String getEndTime() {
        return endTime;
    }

    public String getIsGranted() {
        return isGranted;
    }

    public List<CompanyUserAuthModelPlatform> getPlatformList() {
        return platformList;
    }

    public String getSealType() {
        return sealType;
    }

    public String getSealTypeName() {
        return sealTypeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsGranted(String isGranted) {
        this.isGranted = isGranted;
    }

    public void setPlatformList(List<CompanyUserAuthModelPlatform> platformList) {
        this.platformList = platformList;
    }

    public void setSealType(String sealType) {
        this.sealType = sealType;
    }

    public void setSealTypeName(String sealTypeName) {
        this.sealTypeName = sealTypeName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.isGranted);
        dest.writeString(this.sealType);
        dest.writeString(this.sealTypeName);
        // Written after all five strings, with each element flattened by its own writeToParcel, so
        // the reader must have consumed exactly those five strings before reaching the list.
        dest.writeTypedList(this.platformList);
    }

    protected CompanyUserAuthModelSeal(Parcel in) {
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.isGranted = in.readString();
        this.sealType = in.readString();
        this.sealTypeName = in.readString();
        // Rebuilds the list as an ArrayList through the platform CREATOR, which only works if that
        // element type writes and reads its fields in the same order.
        this.platformList = in.createTypedArrayList(CompanyUserAuthModelPlatform.CREATOR);
    }

    public static final Creator<CompanyUserAuthModelSeal> CREATOR = new Creator<CompanyUserAuthModelSeal>() {
        @Override
        public CompanyUserAuthModelSeal createFromParcel(Parcel source) {
            return new CompanyUserAuthModelSeal(source);
        }

        @Override
        public CompanyUserAuthModelSeal[] newArray(int size) {
            return new CompanyUserAuthModelSeal[size];
        }
    };
}
