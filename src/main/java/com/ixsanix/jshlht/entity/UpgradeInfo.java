/*
 * Plain holder for the details of a client release: description, id, name, file size, an isNew
 * marker, issue time, download link, OS type and version. It has no constructor of its own, no
 * Parcelable support and no logic, and callers fill and read it only through its getters and
 * setters. Unset ints stay 0 and unset strings stay null.
 */
package com.ixsanix.jshlht.entity;

public class UpgradeInfo {
    private String clientDesc;
    private int clientId;
    private String clientName;
    /**
     * Held as an int, so a size above Integer.MAX_VALUE cannot be stored. This class does not fix
     * the unit.
     */
    private int fileSize;
    /**
     * A String rather than a boolean, so callers must compare its text themselves; nothing here
     * interprets it.
     */
    private String isNew;
    /**
     * Kept as text, so no date parsing or format check happens in this class.
     */
    private String issueTime;
    private String link;
    private String osType;
    private String version;

    public String getClientDesc() {
        return clientDesc;
    }

    public int getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getIsNew() {
        return isNew;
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

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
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
}
