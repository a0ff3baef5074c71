package com.ixsanix.jshlht.entity.request;

/**
 * Body of company/saveCompanyUser: sets a member's type (admin or normal) in a company. Gson
 * sends the field names as they are.
 */
public class CompanyUserReqInfo {

    private String companyId;
    private String userId;
    private String userType;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
