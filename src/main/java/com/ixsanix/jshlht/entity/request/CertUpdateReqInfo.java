/*
 * Collects the data for one certificate update request, six strings and a nested CertApplyInfo,
 * and makes them parcelable. writeToParcel writes applyId, operationType, certSN, operationSign
 * and certRequest, then applyCertModel through writeParcelable, then dateNum. The Parcel
 * constructor reads them in exactly that order. dateNum is kept as a String, so this class checks
 * no number or range for it.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.jshlht.entity.CertApplyInfo;

public class CertUpdateReqInfo implements Parcelable {
    private String applyId;
    private String operationType;
    private String certSN;
    private String operationSign;
    private String certRequest;
    private CertApplyInfo applyCertModel;
    private String dateNum;

    public CertApplyInfo getApplyCertModel() {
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

    public void setApplyCertModel(CertApplyInfo applyCertModel) {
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.applyId);
        dest.writeString(this.operationType);
        dest.writeString(this.certSN);
        dest.writeString(this.operationSign);
        dest.writeString(this.certRequest);
        // The nested model is written with its class name in front, so CertApplyInfo must itself
        // be Parcelable. A null model is stored as null and read back as null, and dateNum after
        // it still lines up.
        dest.writeParcelable(this.applyCertModel, flags);
        dest.writeString(this.dateNum);
    }

    public CertUpdateReqInfo() {
    }

    protected CertUpdateReqInfo(Parcel in) {
        this.applyId = in.readString();
        this.operationType = in.readString();
        this.certSN = in.readString();
        this.operationSign = in.readString();
        this.certRequest = in.readString();
        // The class loader of CertApplyInfo resolves the stored class name. Reading dateNum before
        // this line would misread the model's data as a string.
        this.applyCertModel = in.readParcelable(CertApplyInfo.class.getClassLoader());
        this.dateNum = in.readString();
    }

    public static final Parcelable.Creator<CertUpdateReqInfo> CREATOR = new Parcelable.Creator<CertUpdateReqInfo>() {
        @Override
        public CertUpdateReqInfo createFromParcel(Parcel source) {
            return new CertUpdateReqInfo(source);
        }

        @Override
        public CertUpdateReqInfo[] newArray(int size) {
            return new CertUpdateReqInfo[size];
        }
    };
}
