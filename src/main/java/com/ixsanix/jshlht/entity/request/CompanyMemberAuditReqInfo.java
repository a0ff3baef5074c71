/*
 * Carries fourteen string fields, applyPath through userType, for one company member audit
 * request, and makes them parcelable. writeToParcel writes all fourteen in declaration order, and
 * the Parcel constructor reads them back in that same order. Times, ids and status values all stay
 * as unparsed Strings, so this class checks no format or range.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyMemberAuditReqInfo implements Parcelable {

    /**
     * Every field starts as null. A field that is never set is written as null and reads back as
     * null after a parcel round trip.
     */
    private String applyPath;
    private String applyReason;
    private String auditStatus;
    private String auditTime;
    private String auditUserId;
    private String auditUserName;
    private String companyId;
    private String id;
    private String insertTime;
    private String insertUserId;
    private String rejectReason;
    private String userId;
    private String userName;
    private String userType;

    public String getApplyPath() {
        return applyPath;
    }

    public String getApplyReason() {
        return applyReason;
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
        // Returns 0 because the flattened content holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format, and since every value is a String, moving one line
        // changes the meaning without any error. For example, swapping the auditTime and
        // auditUserId writes while keeping the reads would rebuild an object whose auditTime holds
        // the original auditUserId and whose auditUserId holds the original auditTime.
        dest.writeString(this.applyPath);
        dest.writeString(this.applyReason);
        dest.writeString(this.auditStatus);
        dest.writeString(this.auditTime);
        dest.writeString(this.auditUserId);
        dest.writeString(this.auditUserName);
        dest.writeString(this.companyId);
        dest.writeString(this.id);
        dest.writeString(this.insertTime);
        dest.writeString(this.insertUserId);
        dest.writeString(this.rejectReason);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userType);
    }

    public CompanyMemberAuditReqInfo() {
    }

    /**
     * The reads mirror the fourteen writes one for one. A new field has to be added at the same
     * position in both methods, and appending it after userType in both leaves the existing
     * fourteen positions unchanged.
     */
    protected CompanyMemberAuditReqInfo(Parcel in) {
        this.applyPath = in.readString();
        this.applyReason = in.readString();
        this.auditStatus = in.readString();
        this.auditTime = in.readString();
        this.auditUserId = in.readString();
        this.auditUserName = in.readString();
        this.companyId = in.readString();
        this.id = in.readString();
        this.insertTime = in.readString();
        this.insertUserId = in.readString();
        this.rejectReason = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userType = in.readString();
    }

    /**
     * Lets Android rebuild instances from a parcel and allocate typed arrays. createFromParcel
     * only delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<CompanyMemberAuditReqInfo> CREATOR = new Parcelable.Creator<CompanyMemberAuditReqInfo>() {
        @Override
        public CompanyMemberAuditReqInfo createFromParcel(Parcel source) {
            return new CompanyMemberAuditReqInfo(source);
        }

        @Override
        public CompanyMemberAuditReqInfo[] newArray(int size) {
            return new CompanyMemberAuditReqInfo[size];
        }
    };
}
