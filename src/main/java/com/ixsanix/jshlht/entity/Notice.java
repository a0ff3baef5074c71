/*
 * Holds one notice record as twelve strings and makes it Parcelable: a cert serial, identifiers,
 * title, project name, content, notbefore and notafter values, status, timestamps and a creator.
 * writeToParcel writes the fields in declaration order, and the protected constructor reads them
 * in that same order. CREATOR calls that constructor when Android rebuilds an instance, so any
 * change to the field list must be made in both methods together.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Notice implements Parcelable{

    private String certSN;
    private String id;
    private String title;
    private String templateId;
    private String projectName;
    private String content;
    /**
     * notbefore and notafter are plain strings; this class does no date parsing and no ordering
     * check, so a notafter earlier than notbefore is accepted.
     */
    private String notbefore;
    private String notafter;
    /**
     * The status is free text here, and the class defines no allowed values for it.
     */
    private String status;
    private String insertTime;
    private String updateTime;
    private String creatorId;

    /**
     * All twelve fields stay null until they are set, and nulls survive a Parcel round trip
     * unchanged.
     */
    public Notice() {
    }

    public String getCertSN() {
        return certSN;
    }

    public String getContent() {
        return content;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getId() {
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

    public String getTemplateId() {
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

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setId(String id) {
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

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns 0 since the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // certSN is written first, and the reader below also expects it first; inserting a field
        // anywhere means editing the same position in both methods.
        dest.writeString(this.certSN);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.templateId);
        dest.writeString(this.projectName);
        dest.writeString(this.content);
        dest.writeString(this.notbefore);
        dest.writeString(this.notafter);
        dest.writeString(this.status);
        dest.writeString(this.insertTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.creatorId);
    }

    /**
     * Reads twelve strings. Any field added to writeToParcel must be read here at the same
     * position, or all later fields shift by one.
     */
    protected Notice(Parcel in) {
        this.certSN = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.templateId = in.readString();
        this.projectName = in.readString();
        this.content = in.readString();
        this.notbefore = in.readString();
        this.notafter = in.readString();
        this.status = in.readString();
        this.insertTime = in.readString();
        this.updateTime = in.readString();
        this.creatorId = in.readString();
    }

    /**
     * Android finds this creator by its static name and calls it to turn a Parcel back into a
     * Notice, or to allocate an array of them.
     */
    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel source) {
            return new Notice(source);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };
}
