/*
 * Builds a certificate update request on top of BusinessRequestBean: apply id, operation type,
 * serial number, an operation signature, a certificate request string, a nested
 * CertificateApplyInfo and a dateNum string. It is the only request class here that nests another
 * Parcelable. Callers fill it through the setters, then send it as a Parcel laid out as superclass
 * fields, five strings, the nested object, then dateNum.
 */
package com.ixsanix.mobile.bean.certificate;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

public class CertificateUpdateRequest extends BusinessRequestBean {
    public static final Parcelable.Creator<CertificateUpdateRequest> CREATOR = new Parcelable.Creator<CertificateUpdateRequest>() {
        @Override
        public CertificateUpdateRequest createFromParcel(Parcel in) {
            return new CertificateUpdateRequest(in);
        }

        @Override
        public CertificateUpdateRequest[] newArray(int size) {
            return new CertificateUpdateRequest[size];
        }
    };
    private String applyId;
    private String operationType;
    private String certSN;
    private String operationSign;
    private String certRequest;
    private CertificateApplyInfo applyCertModel;
    private String dateNum;

    public CertificateUpdateRequest() {
    }

    /**
     * Reads after super(in) in writeToParcel's order. The nested model sits between certRequest
     * and dateNum, so moving it on one side only would make dateNum read from the nested object's
     * data. The CertificateApplyInfo class loader lets the parcel instantiate that class, and a
     * null model reads back as null.
     */
    public CertificateUpdateRequest(Parcel in) {
        super(in);
        applyId = in.readString();
        operationType = in.readString();
        certSN = in.readString();
        operationSign = in.readString();
        certRequest = in.readString();
        applyCertModel = in.readParcelable(CertificateApplyInfo.class.getClassLoader());
        dateNum = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CertificateApplyInfo getApplyCertModel() {
        return applyCertModel;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getCertRequest() {
        return certRequest;
    }

    public String getCertSN() {
        return certSN;
    }

    public String getDateNum() {
        return dateNum;
    }

    public String getOperationSign() {
        return operationSign;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setApplyCertModel(CertificateApplyInfo applyCertModel) {
        this.applyCertModel = applyCertModel;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setCertRequest(String certRequest) {
        this.certRequest = certRequest;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setDateNum(String dateNum) {
        this.dateNum = dateNum;
    }

    public void setOperationSign(String operationSign) {
        this.operationSign = operationSign;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(applyId);
        dest.writeString(operationType);
        dest.writeString(certSN);
        dest.writeString(operationSign);
        dest.writeString(certRequest);
        // flags are passed through so the nested object is written with the same flags as this
        // one.
        dest.writeParcelable(applyCertModel, flags);
        dest.writeString(dateNum);
    }
}
