/*
 * Holds the detail of one audit record: seventeen strings plus one nested CompanyUserAuthModelCert
 * and a list of CompanyUserAuthModelSeal, all made Parcelable. writeToParcel writes the values in
 * declaration order, using writeParcelable for the nested object and writeTypedList for the list.
 * The Parcel constructor, reached through CREATOR, reads them back at the same positions with
 * readParcelable and createTypedArrayList. The nested types write their own contents into the same
 * stream, so their layout becomes part of this one.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CompanyAuditRecordDetail implements Parcelable {

    private String applyTime;
    private String applyType;
    private String applyUserId;
    private String applyUserName;
    private String applyReason;
    private String auditStatus;
    private String auditTime;
    private String auditUserName;
    /**
     * This single nested object may be null: writeParcelable records a null marker, and
     * readParcelable turns it back into null.
     */
    private CompanyUserAuthModelCert certAuth;
    private String companyId;
    private String id;
    private String operateTime;
    private String operateType;
    private String operatorCertSn;
    private String operatorSignature;
    /**
     * A null list is written as a count of -1 and reads back as null, while an empty list reads
     * back as an empty ArrayList.
     */
    private List<CompanyUserAuthModelSeal> sealAuth;
    private String userId;
    private String userName;
    private String userType;

    public String getApplyReason() {
        return applyReason;
    }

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

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public CompanyUserAuthModelCert getCertAuth() {
        return certAuth;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getId() {
        return id;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getOperatorCertSn() {
        return operatorCertSn;
    }

    public String getOperatorSignature() {
        return operatorSignature;
    }

    public List<CompanyUserAuthModelSeal> getSealAuth() {
        return sealAuth;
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

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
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

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public void setCertAuth(CompanyUserAuthModelCert certAuth) {
        this.certAuth = certAuth;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setOperatorCertSn(String operatorCertSn) {
        this.operatorCertSn = operatorCertSn;
    }

    public void setOperatorSignature(String operatorSignature) {
        this.operatorSignature = operatorSignature;
    }

    public void setSealAuth(List<CompanyUserAuthModelSeal> sealAuth) {
        this.sealAuth = sealAuth;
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

    /**
     * Leaves all fields null, including certAuth and sealAuth, so callers must null-check them
     * after construction or after reading a Parcel that carried nulls.
     */
    public CompanyAuditRecordDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order follows field declaration, not the alphabetical order of the getters,
        // and the constructor below depends on that order value for value.
        dest.writeString(this.applyTime);
        dest.writeString(this.applyType);
        dest.writeString(this.applyUserId);
        dest.writeString(this.applyUserName);
        dest.writeString(this.applyReason);
        dest.writeString(this.auditStatus);
        dest.writeString(this.auditTime);
        dest.writeString(this.auditUserName);
        // Writes the class name before the object's own fields, so readParcelable can find its
        // CREATOR through the supplied class loader.
        dest.writeParcelable(this.certAuth, flags);
        dest.writeString(this.companyId);
        dest.writeString(this.id);
        dest.writeString(this.operateTime);
        dest.writeString(this.operateType);
        dest.writeString(this.operatorCertSn);
        dest.writeString(this.operatorSignature);
        // writeTypedList writes the element count and then each element without its class name.
        // That is why the reader must name CompanyUserAuthModelSeal.CREATOR explicitly.
        dest.writeTypedList(this.sealAuth);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userType);
    }

    protected CompanyAuditRecordDetail(Parcel in) {
        this.applyTime = in.readString();
        this.applyType = in.readString();
        this.applyUserId = in.readString();
        this.applyUserName = in.readString();
        this.applyReason = in.readString();
        this.auditStatus = in.readString();
        this.auditTime = in.readString();
        this.auditUserName = in.readString();
        // Uses CompanyUserAuthModelCert's class loader so the class named in the Parcel can be
        // resolved. This read must come after auditUserName and before companyId, just as the
        // value was written.
        this.certAuth = in.readParcelable(CompanyUserAuthModelCert.class.getClassLoader());
        this.companyId = in.readString();
        this.id = in.readString();
        this.operateTime = in.readString();
        this.operateType = in.readString();
        this.operatorCertSn = in.readString();
        this.operatorSignature = in.readString();
        // The list is the sixteenth value. createTypedArrayList builds a new ArrayList from the
        // count that writeTypedList stored.
        this.sealAuth = in.createTypedArrayList(CompanyUserAuthModelSeal.CREATOR);
        this.userId = in.readString();
        this.userName = in.readString();
        this.userType = in.readString();
    }

    /**
     * Containers use this to rebuild a detail; an array returned by newArray starts with every
     * element null.
     */
    public static final Parcelable.Creator<CompanyAuditRecordDetail> CREATOR = new Parcelable.Creator<CompanyAuditRecordDetail>() {
        @Override
        public CompanyAuditRecordDetail createFromParcel(Parcel source) {
            return new CompanyAuditRecordDetail(source);
        }

        @Override
        public CompanyAuditRecordDetail[] newArray(int size) {
            return new CompanyAuditRecordDetail[size];
        }
    };
}
