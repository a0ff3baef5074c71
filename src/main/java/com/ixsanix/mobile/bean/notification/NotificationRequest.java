/*
 * Wraps an array of certificate serial numbers in a request built on BusinessRequestBean,
 * parcelled as the parent fields followed by one string array.
 */
package com.ixsanix.mobile.bean.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

public class NotificationRequest extends BusinessRequestBean {
    private String[] certSNs;

    public String[] getCertSNs() {
        return certSNs;
    }

    public void setCertSNs(String[] certSNs) {
        this.certSNs = certSNs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null array is written as length -1 and createStringArray turns it back into null,
        // while an empty array comes back empty, so callers can still tell the two apart.
        dest.writeStringArray(this.certSNs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NotificationRequest() {
    }

    public NotificationRequest(Parcel in) {
        super(in);
        this.certSNs = in.createStringArray();
    }

    public static final Parcelable.Creator<NotificationRequest> CREATOR = new Parcelable.Creator<NotificationRequest>() {
        @Override
        public NotificationRequest createFromParcel(Parcel source) {
            return new NotificationRequest(source);
        }

        @Override
        public NotificationRequest[] newArray(int size) {
            return new NotificationRequest[size];
        }
    };
}
