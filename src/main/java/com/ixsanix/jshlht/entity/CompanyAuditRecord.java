/*
 * Holds one audit record as seventeen string fields and makes it Parcelable, so lists of records
 * can be passed through a Parcel, as CompanyAuditRecordResp does with writeTypedList.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. Getters and setters store values unchanged,
 * with no parsing of the time fields and no checks on the status or type strings.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyAuditRecord implements Parcelable {

    /**
     * Times are kept as the strings supplied; nothing in this class parses or compares them.
     */
    private String applyTime;
    private String applyType;
    private String applyUserId;
    private String applyUserName;
    private String auditStatus;
    private String auditUserName;
    private String companyId;
    private String id;
    private String insertTime;
    /**
     * operateCertSn and operateSignature are stored as opaque strings; this class neither verifies
     * nor decodes them.
     */
    private String operateCertSn;
    private String operateInfo;
    private String operateSignature;
    private String operateTime;
    private String operateType;
    private String userId;
    private String userName;
    private String userType;

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public String getApplyUserName() {
        return applyUserName;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getId() {
        return id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getOperateCertSn() {
        return operateCertSn;
    }

    public String getOperateInfo() {
        return operateInfo;
    }

    public String getOperateSignature() {
        return operateSignature;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setOperateCertSn(String operateCertSn) {
        this.operateCertSn = operateCertSn;
    }

    public void setOperateInfo(String operateInfo) {
        this.operateInfo = operateInfo;
    }

    public void setOperateSignature(String operateSignature) {
        this.operateSignature = operateSignature;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is a string, so position is the only link between writes and reads. If
        // applyType and applyUserId were written in swapped order without swapping the reads, each
        // value would silently land in the other's field.
        dest.writeString(this.applyTime);
        dest.writeString(this.applyType);
        dest.writeString(this.applyUserId);
        dest.writeString(this.applyUserName);
        dest.writeString(this.auditStatus);
        dest.writeString(this.auditUserName);
        dest.writeString(this.companyId);
        dest.writeString(this.id);
        dest.writeString(this.insertTime);
        dest.writeString(this.operateCertSn);
        dest.writeString(this.operateInfo);
        dest.writeString(this.operateSignature);
        dest.writeString(this.operateTime);
        dest.writeString(this.operateType);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        // userType is the last value written. Anything appended after it must also be read after
        // it in the constructor.
        dest.writeString(this.userType);
    }

    /**
     * Leaves every field null until the setters fill it. Writing such an instance still works, and
     * it reads back as all nulls.
     */
    public CompanyAuditRecord() {
    }

    /**
     * CREATOR calls this. It reads seventeen strings in the order writeToParcel wrote them, and
     * any field written as null comes back as null.
     */
    protected CompanyAuditRecord(Parcel in) {
        this.applyTime = in.readString();
        this.applyType = in.readString();
        this.applyUserId = in.readString();
        this.applyUserName = in.readString();
        this.auditStatus = in.readString();
        this.auditUserName = in.readString();
        this.companyId = in.readString();
        this.id = in.readString();
        this.insertTime = in.readString();
        this.operateCertSn = in.readString();
        this.operateInfo = in.readString();
        this.operateSignature = in.readString();
        this.operateTime = in.readString();
        this.operateType = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userType = in.readString();
    }

    /**
     * Parcel.createTypedArrayList and readParcelable use this static CREATOR to rebuild records;
     * CompanyAuditRecordResp passes it in directly.
     */
    public static final Parcelable.Creator<CompanyAuditRecord> CREATOR = new Parcelable.Creator<CompanyAuditRecord>() {
        @Override
        public CompanyAuditRecord createFromParcel(Parcel source) {
            return new CompanyAuditRecord(source);
        }

        @Override
        public CompanyAuditRecord[] newArray(int size) {
            return new CompanyAuditRecord[size];
        }
    };
}
