/*
 * Holds the app version details a response returns: version, release notes, issue time, download
 * link and a force-upgrade flag kept as a String. Instances move between Android components as a
 * Parcel. writeToParcel and the Parcel constructor share one field order, which differs from the
 * declaration order. The class declares only the Parcel constructor, so code that builds it in
 * Java goes through CREATOR or a parcel.
 */
package com.ixsanix.mobile.bean.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 解析APP版本响应信息
 *
 */
public class AppVersionResponse implements Parcelable    {
    private String osType;//iOS、Android
    private String version;//版本序列号
    private String clientDesc;//更新说明
    private String issueTime;//发布日期
    private String link;//下载地址
    private String isForceUpgrade;//是否强制升级

    /**
     * The read order is link, version, issueTime, osType, clientDesc, then isForceUpgrade. It must
     * stay identical to writeToParcel, because every field is a plain string with no tag. A
     * swapped pair would not fail; it would silently put one value in the other's field.
     */
    public AppVersionResponse(Parcel in) {
        link = in.readString();
        version = in.readString();
        issueTime = in.readString();
        osType = in.readString();
        clientDesc = in.readString();
        isForceUpgrade = in.readString();
    }

    public static final Creator<AppVersionResponse> CREATOR = new Creator<AppVersionResponse>() {
        @Override
        public AppVersionResponse createFromParcel(Parcel in) {
            return new AppVersionResponse(in);
        }

        @Override
        public AppVersionResponse[] newArray(int size) {
            return new AppVersionResponse[size];
        }
    };

    public String getClientDesc() {
        return clientDesc;
    }

    public String getIsForceUpgrade() {
        return isForceUpgrade;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getLink() {
        return link;
    }

    public String getOsType() {
        return osType;
    }

    public String getVersion() {
        return version;
    }

    public void setClientDesc(String clientDesc) {
        this.clientDesc = clientDesc;
    }

    public void setIsForceUpgrade(String isForceUpgrade) {
        this.isForceUpgrade = isForceUpgrade;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings in the order the Parcel constructor reads them. A null field is written
     * as a null string and comes back as null, so no presence flag is needed here, unlike the
     * Integer fields in the company beans.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(version);
        dest.writeString(issueTime);
        dest.writeString(osType);
        dest.writeString(clientDesc);
        dest.writeString(isForceUpgrade);
    }
}
