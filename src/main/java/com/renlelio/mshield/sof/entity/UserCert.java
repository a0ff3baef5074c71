/*
 * Groups the certificates held under one appID and userID, and every field is null until set.
 */
package com.renlelio.mshield.sof.entity;

import java.util.List;

/**
 * The certificates one user (application) holds, one CertInfo per container.
 */
public class UserCert {
    private String appID;
    private String userID;
    /**
     * Stored and returned as the same reference, so changes made to the list through the getter
     * show in this object.
     */
    private List<CertInfo> certInfoList;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public List<CertInfo> getCertInfoList() {
        return certInfoList;
    }

    public void setCertInfoList(List<CertInfo> certInfoList) {
        this.certInfoList = certInfoList;
    }
}
