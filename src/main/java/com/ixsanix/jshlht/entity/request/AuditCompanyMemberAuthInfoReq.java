package com.ixsanix.jshlht.entity.request;

/**
 * Body of companyUserAuth/auditCompanyUserAuth: an admin's decision on a member's identity
 * authorization request. Gson sends the field names as they are.
 */
public class AuditCompanyMemberAuthInfoReq {

    /** Id of the authorization request being decided. */
    private String id;
    private String companyId;
    /** The decision, as the status code the server expects. */
    private String auditStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
}
