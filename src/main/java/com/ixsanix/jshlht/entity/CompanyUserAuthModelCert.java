/*
 * Describes one certificate authorization, nested inside CompanyMemberAuthInfo: its start and end
 * times, a granted flag and the platforms it covers. As a Parcelable it writes three strings and
 * then a typed list of CompanyUserAuthModelPlatform, and reads them back in that same order.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CompanyUserAuthModelCert implements Parcelable {
    private String startTime;
    private String endTime;
    /**
     * The granted state is kept as a string exactly as set; it is not parsed into a boolean.
     */
    private String isGranted;
    private List<CompanyUserAuthModelPlatform> platformList;

    public String getEndTime() {
        return endTime;
    }

    public String getIsGranted() {
        return isGranted;
    }

    public List<CompanyUserAuthModelPlatform> getPlatformList() {
        return platformList;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    protected CompanyUserAuthModelCert(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
        isGranted = in.readString();
        // Elements are rebuilt through CompanyUserAuthModelPlatform.CREATOR, and a null list,
        // written as -1, comes back null.
        platformList = in.createTypedArrayList(CompanyUserAuthModelPlatform.CREATOR);
    }

    public static final Creator<CompanyUserAuthModelCert> CREATOR = new Creator<CompanyUserAuthModelCert>() {
        @Override
        public CompanyUserAuthModelCert createFromParcel(Parcel in) {
            return new CompanyUserAuthModelCert(in);
        }

        @Override
        public CompanyUserAuthModelCert[] newArray(int size) {
            return new CompanyUserAuthModelCert[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must keep the constructor's order: three strings, then the platform list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(isGranted);
        dest.writeTypedList(platformList);
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public CompanyUserAuthModelCert() {
    }
}
