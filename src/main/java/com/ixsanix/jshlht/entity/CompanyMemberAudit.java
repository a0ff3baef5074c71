/*
 * Holds one audit record for an enterprise-member application as fifteen string fields, with a
 * getter and setter for each and no other logic. It travels between Android components as a
 * Parcelable. writeToParcel writes all fifteen strings, and the protected Parcel constructor,
 * reached through CREATOR, reads them in the same order. Times are kept as strings, so no parsing
 * or formatting happens here.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyMemberAudit implements Parcelable {
    /**
     * Identifier of the record itself, separate from companyId and userId; it is the first value
     * in the parcel.
     */
    private String id;
    private String applyPath;
    private String applyReason;
    private String applyType;
    private String auditStatus;
    private String auditTime;
    private String auditUserId;
    private String auditUserName;
    private String companyId;
    private String insertTime;
    private String insertUserId;
    private String rejectReason;
    private String userId;
    private String userName;
    private String userType;

    /**
     * The no-argument constructor leaves every field null until the setters fill it.
     */
    public CompanyMemberAudit() {
    }

    public String getApplyPath() {
        return applyPath;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditUserId() {
        return auditUserId;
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

    public String getInsertUserId() {
        return insertUserId;
    }

    public String getRejectReason() {
        return rejectReason;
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

    public void setApplyPath(String applyPath) {
        this.applyPath = applyPath;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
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

    public void setInsertUserId(String insertUserId) {
        this.insertUserId = insertUserId;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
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
        // Zero because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Writes the strings in declaration order. The Parcel constructor depends on this order, so
     * any change must be made in both places or later fields receive the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields round-trip as null rather than as empty
        // strings.
        dest.writeString(this.id);
        dest.writeString(this.applyPath);
        dest.writeString(this.applyReason);
        dest.writeString(this.applyType);
        dest.writeString(this.auditStatus);
        dest.writeString(this.auditTime);
        dest.writeString(this.auditUserId);
        dest.writeString(this.auditUserName);
        dest.writeString(this.companyId);
        dest.writeString(this.insertTime);
        dest.writeString(this.insertUserId);
        dest.writeString(this.rejectReason);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userType);
    }

    /**
     * Reads the fifteen strings by position, in the order writeToParcel wrote them.
     */
    protected CompanyMemberAudit(Parcel in) {
        this.id = in.readString();
        this.applyPath = in.readString();
        this.applyReason = in.readString();
        this.applyType = in.readString();
        this.auditStatus = in.readString();
        this.auditTime = in.readString();
        this.auditUserId = in.readString();
        this.auditUserName = in.readString();
        this.companyId = in.readString();
        this.insertTime = in.readString();
        this.insertUserId = in.readString();
        this.rejectReason = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userType = in.readString();
    }

    /**
     * Creator the framework looks up to rebuild single instances of this class and to allocate
     * arrays of it.
     */
    public static final Parcelable.Creator<CompanyMemberAudit> CREATOR = new Parcelable.Creator<CompanyMemberAudit>() {
        @Override
        public CompanyMemberAudit createFromParcel(Parcel source) {
            return new CompanyMemberAudit(source);
        }

        @Override
        public CompanyMemberAudit[] newArray(int size) {
            // Only allocates the array; its slots stay null until the framework fills them.
            return new CompanyMemberAudit[size];
        }
    };
}
