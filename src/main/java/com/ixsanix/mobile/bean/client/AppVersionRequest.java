/*
 * Carries the client's OS type and app version in a request that extends BusinessRequestBean. It
 * can be passed through an Android Parcel: the parent's fields are written first, then osType and
 * version, and the Parcel constructor reads them back in that same order.
 */
package com.ixsanix.mobile.bean.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

/**
 * APP版本请求信息
 *
 */
public class AppVersionRequest extends BusinessRequestBean  {
    private String osType;//iOS、Android
    private String version;//App版本

    public String getOsType() {
        return osType;
    }

    public String getVersion() {
        return version;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setVersion(String version) {
        this.version = version ;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must go into the parcel ahead of this class's two strings, because
        // the Parcel constructor hands the parcel to super(parcel) before it reads osType and
        // version.
        super.writeToParcel(dest, flags);
        dest.writeString(this.osType);
        dest.writeString(this.version);
    }

    public static final Parcelable.Creator<AppVersionRequest> CREATOR = new Parcelable.Creator<AppVersionRequest>() {
        @Override
        public AppVersionRequest createFromParcel(Parcel source) {
            return new AppVersionRequest(source);
        }

        @Override
        public AppVersionRequest[] newArray(int size) {
            return new AppVersionRequest[size];
        }
    };

    public AppVersionRequest() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering either side would shift the
     * fields, so osType would receive the version string and the reverse.
     */
    public AppVersionRequest(Parcel parcel){
        super(parcel);
        osType = parcel.readString();
        version = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
