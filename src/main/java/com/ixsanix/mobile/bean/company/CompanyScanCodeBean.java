/*
 * Groups a company's identity with a list of certificate serial strings and a list of scan
 * results, each of which carries its own order key. It is a plain holder with getters and setters
 * and is not Parcelable, so it is not sent through a Parcel the way the other company beans are.
 */
package com.ixsanix.mobile.bean.company;

import java.util.List;

public class CompanyScanCodeBean {
    private List<String> certSnList;
    private Integer companyId;
    private String companyName;
    /**
     * Each item is a ScanCodeResponseExtend, which adds an order key to the common scan result.
     */
    private List<ScanCodeResponseExtend> data;
    private String socialCreditCode;//统一信用代码

    public List<String> getCertSnList() {
        return certSnList;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public List<ScanCodeResponseExtend> getData() {
        return data;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setCertSnList(List<String> certSnList) {
        this.certSnList = certSnList;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setData(List<ScanCodeResponseExtend> data) {
        this.data = data;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }
}
