/*
 * Gathers one member's authorization application for a company. It holds identity and audit
 * strings, one certificate authorization, a list of seal authorizations and a list of certificate
 * serial numbers. The whole tree travels as a Parcelable: thirteen strings first, then the nested
 * CompanyUserAuthModelCert, the typed seal list and the string list. The Parcel constructor reads
 * them back in that order, which requires the nested types to be Parcelable with their own
 * CREATOR.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CompanyMemberAuthInfo implements Parcelable {
    private String applyId;
    private String applyReason;
    private String auditStatus;
    private String rejectReason;
    private String companyId;
    private String companyName;
    private String userId;
    private String userName;
    private String operatorCertSn;
    private String operatorSignature;
    private String userApplyTime;
    private String userAddTime;
    private String userAddReason;
    /**
     * A single nested certificate authorization, parcelled with its class name so the reader can
     * find its creator.
     */
    private CompanyUserAuthModelCert certAuth;
    /**
     * Seal authorizations are parcelled as a typed list, which writes elements without class
     * names, so reading them depends on CompanyUserAuthModelSeal.CREATOR.
     */
    private List<CompanyUserAuthModelSeal> sealAuth;
    private List<String> certSnList;

    public String getApplyId() {
        return applyId;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public CompanyUserAuthModelCert getCertAuth() {
        return certAuth;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     * The same holds for getSealAuth and for the setters, which keep the caller's list.
     */
    public List<String> getCertSnList() {
        return certSnList;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOperatorCertSn() {
        return operatorCertSn;
    }

    public String getOperatorSignature() {
        return operatorSignature;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public List<CompanyUserAuthModelSeal> getSealAuth() {
        return sealAuth;
    }

    public String getUserAddReason() {
        return userAddReason;
    }

    public String getUserAddTime() {
        return userAddTime;
    }

    public String getUserApplyTime() {
        return userApplyTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCertAuth(CompanyUserAuthModelCert certAuth) {
        this.certAuth = certAuth;
    }

    public void setCertSnList(List<String> certSnList) {
        this.certSnList = certSnList;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setOperatorCertSn(String operatorCertSn) {
        this.operatorCertSn = operatorCertSn;
    }

    public void setOperatorSignature(String operatorSignature) {
        this.operatorSignature = operatorSignature;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setSealAuth(List<CompanyUserAuthModelSeal> sealAuth) {
        this.sealAuth = sealAuth;
    }

    public void setUserAddReason(String userAddReason) {
        this.userAddReason = userAddReason;
    }

    public void setUserAddTime(String userAddTime) {
        this.userAddTime = userAddTime;
    }

    public void setUserApplyTime(String userApplyTime) {
        this.userApplyTime = userApplyTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The no-argument constructor leaves all fields null, including the lists.
     */
    public CompanyMemberAuthInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Position is the only link between writer and reader, so a field added here must be read at
     * the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.applyId);
        dest.writeString(this.applyReason);
        dest.writeString(this.auditStatus);
        dest.writeString(this.rejectReason);
        dest.writeString(this.companyId);
        dest.writeString(this.companyName);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.operatorCertSn);
        dest.writeString(this.operatorSignature);
        dest.writeString(this.userApplyTime);
        dest.writeString(this.userAddTime);
        dest.writeString(this.userAddReason);
        // writeParcelable records the class name before the content and accepts null, so a missing
        // certAuth comes back as null.
        dest.writeParcelable(this.certAuth, flags);
        // writeTypedList writes the size, or -1 for a null list, then each element through its own
        // writeToParcel.
        dest.writeTypedList(this.sealAuth);
        dest.writeStringList(this.certSnList);
    }

    protected CompanyMemberAuthInfo(Parcel in) {
        this.applyId = in.readString();
        this.applyReason = in.readString();
        this.auditStatus = in.readString();
        this.rejectReason = in.readString();
        this.companyId = in.readString();
        this.companyName = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.operatorCertSn = in.readString();
        this.operatorSignature = in.readString();
        this.userApplyTime = in.readString();
        this.userAddTime = in.readString();
        this.userAddReason = in.readString();
        // The class loader lets readParcelable resolve the class name written earlier; this read
        // must stay right after the thirteen strings.
        this.certAuth = in.readParcelable(CompanyUserAuthModelCert.class.getClassLoader());
        // Returns null when -1 was written, so a null seal list stays null instead of becoming
        // empty.
        this.sealAuth = in.createTypedArrayList(CompanyUserAuthModelSeal.CREATOR);
        // Read last to match writeStringList; a null list likewise comes back as null.
        this.certSnList = in.createStringArrayList();
    }

    public static final Creator<CompanyMemberAuthInfo> CREATOR = new Creator<CompanyMemberAuthInfo>() {
        @Override
        public CompanyMemberAuthInfo createFromParcel(Parcel source) {
            return new CompanyMemberAuthInfo(source);
        }

        @Override
        public CompanyMemberAuthInfo[] newArray(int size) {
            return new CompanyMemberAuthInfo[size];
        }
    };
}
