/*
 * Holds one notification record tied to a certificate serial number, with its title, template,
 * project name, content, validity strings, status, timestamps and creator, and passes it between
 * components as a Parcelable. All twelve fields travel in declaration order. Strings go straight
 * through writeString and readString, while the three Integer fields use a presence byte so that
 * null survives the round trip. writeToParcel and the Parcel constructor must stay in lockstep,
 * because a Parcel carries no field names.
 */
package com.ixsanix.mobile.bean.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationBean implements Parcelable {
    private String certSN;
    private Integer id;
    private String title;
    private Integer templateId;
    private String projectName;
    private String content;
    /**
     * notbefore and notafter are kept as raw strings, so this class does no date parsing or range
     * checking.
     */
    private String notbefore;
    private String notafter;
    private String status;
    private String insertTime;
    private String updateTime;
    private Integer creatorId;

    public String getCertSN() {
        return certSN;
    }

    public String getContent() {
        return content;
    }

    public Integer getCreatorId() {
        return creatorId;
    }

    public Integer getId() {
        return id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getNotafter() {
        return notafter;
    }

    public String getNotbefore() {
        return notbefore;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setNotafter(String notafter) {
        this.notafter = notafter;
    }

    public void setNotbefore(String notbefore) {
        this.notbefore = notbefore;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemplateId(Integer templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certSN);
        // A null id writes only the flag byte 0; a value such as 7 writes byte 1 followed by int
        // 7.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeString(this.title);
        if (this.templateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.templateId);
        }
        dest.writeString(this.projectName);
        dest.writeString(this.content);
        dest.writeString(this.notbefore);
        dest.writeString(this.notafter);
        dest.writeString(this.status);
        dest.writeString(this.insertTime);
        dest.writeString(this.updateTime);
        // creatorId is the last entry, so its flag byte and optional int close this object's data
        // in the parcel.
        if (this.creatorId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.creatorId);
        }
    }

    /**
     * Reads back in exactly the write order. For each Integer field it first reads the flag byte
     * and reads an int only when the flag is non-zero, so a null id consumes one entry while 7
     * consumes two.
     */
    public NotificationBean(Parcel in) {
        this.certSN = in.readString();
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        this.title = in.readString();
        // This flag belongs to templateId; it sits after the title string, matching where
        // writeToParcel placed it.
        if (in.readByte() == 0) {
            this.templateId = null;
        } else {
            this.templateId = in.readInt();
        }
        this.projectName = in.readString();
        this.content = in.readString();
        this.notbefore = in.readString();
        this.notafter = in.readString();
        this.status = in.readString();
        this.insertTime = in.readString();
        this.updateTime = in.readString();
        if (in.readByte() == 0) {
            this.creatorId = null;
        } else {
            this.creatorId = in.readInt();
        }
    }

    /**
     * createFromParcel is used when a NotificationBean is unparcelled, and newArray supplies a
     * typed array when an array of them is unparcelled.
     */
    public static final Parcelable.Creator<NotificationBean> CREATOR = new Parcelable.Creator<NotificationBean>() {
        @Override
        public NotificationBean createFromParcel(Parcel source) {
            return new NotificationBean(source);
        }

        @Override
        public NotificationBean[] newArray(int size) {
            return new NotificationBean[size];
        }
    };
}
