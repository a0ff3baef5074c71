/*
 * Holds the six string inputs of a request built on BusinessRequestBean, filled through the empty
 * constructor and setters and passed between Android components as a Parcelable. Parcelling writes
 * the superclass's data first and then the six strings. The Parcel constructor reads them back in
 * the same order after super(in).
 */
package com.ixsanix.mobile.bean.certificate;

import android.os.Parcel;

import com.ixsanix.mobile.bean.BusinessRequestBean;

public class CertificateDownloadRequest extends BusinessRequestBean {

    /**
     * 业务编码
     */
    private String businessCode;

    private String applyId;
    /**
     * pkcs10请求
     */
    private String certRequest;

    private String terminalId;

    private String loginName;

    private String containerName;

    /**
     * Starts with every field null; callers fill in only the values the request needs.
     */
    public CertificateDownloadRequest() {
    }

    public String getApplyId() {
        return applyId;
    }


    public String getBusinessCode() {
        return businessCode;
    }

    public String getCertRequest() {
        return certRequest;
    }

    public String getContainerName() {
        return containerName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setCertRequest(String certRequest) {
        this.certRequest = certRequest;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }


    /**
     * super.writeToParcel runs first so that the parent's data comes before these six strings, and
     * the constructor depends on that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.businessCode);
        dest.writeString(this.applyId);
        dest.writeString(this.certRequest);
        dest.writeString(this.terminalId);
        dest.writeString(this.loginName);
        dest.writeString(this.containerName);
    }


    /**
     * super(in) must come first to consume the superclass's part, which leaves the read position
     * at businessCode.
     */
    public CertificateDownloadRequest(Parcel in) {
        super(in);
        this.businessCode = in.readString();
        this.applyId = in.readString();
        this.certRequest = in.readString();
        this.terminalId = in.readString();
        this.loginName = in.readString();
        this.containerName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this static CREATOR by name on the concrete class, so unparcelling
     * produces a CertificateDownloadRequest rather than the base type.
     */
    public static final Creator<CertificateDownloadRequest> CREATOR = new Creator<CertificateDownloadRequest>() {
        @Override
        public CertificateDownloadRequest createFromParcel(Parcel source) {
            return new CertificateDownloadRequest(source);
        }

        @Override
        public CertificateDownloadRequest[] newArray(int size) {
            return new CertificateDownloadRequest[size];
        }
    };
}
