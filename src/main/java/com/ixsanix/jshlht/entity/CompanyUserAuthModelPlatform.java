/*
 * Holds one platform entry of a grant record as three strings and lets it cross Android component
 * or process boundaries as a Parcelable. writeToParcel writes platformCode, platformName and
 * isGranted in that order. The Parcel constructor reads them back in the same order, and CREATOR
 * calls it when Android rebuilds an instance.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyUserAuthModelPlatform implements Parcelable{

    private String platformCode;
    private String platformName;
    /**
     * Kept as a String rather than a boolean, so a null written out is read back as null, not as a
     * default flag.
     */
    private String isGranted;

    public CompanyUserAuthModelPlatform() {
    }

    public String getIsGranted() {
        return isGranted;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setIsGranted(String isGranted) {
        this.isGranted = isGranted;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.platformCode);
        dest.writeString(this.platformName);
        dest.writeString(this.isGranted);
    }

    /**
     * The read order must mirror writeToParcel exactly; reordering either side moves every value
     * into the wrong field without any error.
     */
    protected CompanyUserAuthModelPlatform(Parcel in) {
        this.platformCode = in.readString();
        this.platformName = in.readString();
        this.isGranted = in.readString();
    }

    public static final Creator<CompanyUserAuthModelPlatform> CREATOR = new Creator<CompanyUserAuthModelPlatform>() {
        @Override
        public CompanyUserAuthModelPlatform createFromParcel(Parcel source) {
            return new CompanyUserAuthModelPlatform(source);
        }

        @Override
        public CompanyUserAuthModelPlatform[] newArray(int size) {
            return new CompanyUserAuthModelPlatform[size];
        }
    };
}
