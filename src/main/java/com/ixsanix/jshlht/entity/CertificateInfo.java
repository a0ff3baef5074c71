/*
 * Carries one certificate's data as plain fields and makes it Parcelable, so it can be passed
 * through a Parcel, including nested inside CertificateGroup. The fields are mostly strings, plus
 * an int remindDelay and a double dateNum. writeToParcel writes the twenty-one fields in
 * declaration order, and the Parcel constructor used by CREATOR and readFromParcel both read them
 * back in that same order. The setters and getters do no validation or conversion, so values such
 * as notBefore and notAfter stay exactly the strings that were stored.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CertificateInfo implements Parcelable {

    private String applyStatus;
    private String applyType;
    private String certDN;
    private String certSN;
    private String certStatus;
    private String certType;
    private String containerName;
    private String notAfter;
    private String notBefore;
    private String projectCode;
    /**
     * This is a primitive int, so it defaults to 0 when never set and cannot be null; it travels
     * with writeInt and readInt rather than as a string.
     */
    private int remindDelay;
    private String templateName;
    private String type;
    private String userType;

    /**
     * The fields from here down are also serialized in declaration order after userType. A new
     * field must be appended at the same position in writeToParcel, the Parcel constructor and
     * readFromParcel.
     */
    private String applyId;
    private String isAnnex;
    private String certOU;
    private String approvalNoReason;
    private String attachedId;
    private String certAlg;
    /**
     * This is a primitive double that defaults to 0.0 and is the last value in the Parcel. Unlike
     * the string fields, it cannot express an absent value as null.
     */
    private double dateNum;

    public String getApplyId() {
        return applyId;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getApprovalNoReason() {
        return approvalNoReason;
    }

    public String getAttachedId() {
        return attachedId;
    }

    public String getCertAlg() {
        return certAlg;
    }

    public String getCertDN() {
        return certDN;
    }

    public String getCertOU() {
        return certOU;
    }

    public String getCertSN() {
        return certSN;
    }

    public String getCertStatus() {
        return certStatus;
    }

    public String getCertType() {
        return certType;
    }

    public String getContainerName() {
        return containerName;
    }

    public double getDateNum() {
        return dateNum;
    }

    public String getIsAnnex() {
        return isAnnex;
    }

    public String getNotAfter() {
        return notAfter;
    }

    public String getNotBefore() {
        return notBefore;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public int getRemindDelay() {
        return remindDelay;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getType() {
        return type;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Overwrites every field of this existing instance using the same read sequence as the Parcel
     * constructor. Both must change together with writeToParcel, or one of them will misread data.
     */
    public void readFromParcel(Parcel in) {
        this.applyStatus = in.readString();
        this.applyType = in.readString();
        this.certDN = in.readString();
        this.certSN = in.readString();
        this.certStatus = in.readString();
        this.certType = in.readString();
        this.containerName = in.readString();
        this.notAfter = in.readString();
        this.notBefore = in.readString();
        this.projectCode = in.readString();
        // Parcel values are matched by position only. This must remain the eleventh read and use
        // readInt to match writeInt; a different type here would shift every later field.
        this.remindDelay = in.readInt();
        this.templateName = in.readString();
        this.type = in.readString();
        this.userType = in.readString();
        this.applyId = in.readString();
        this.isAnnex = in.readString();
        this.certOU = in.readString();
        this.approvalNoReason = in.readString();
        this.attachedId = in.readString();
        this.certAlg = in.readString();
        // The double is read last, mirroring the writeDouble call at the end of writeToParcel.
        this.dateNum = in.readDouble();
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setApprovalNoReason(String approvalNoReason) {
        this.approvalNoReason = approvalNoReason;
    }

    public void setAttachedId(String attachedId) {
        this.attachedId = attachedId;
    }

    public void setCertAlg(String certAlg) {
        this.certAlg = certAlg;
    }

    public void setCertDN(String certDN) {
        this.certDN = certDN;
    }

    public void setCertOU(String certOU) {
        this.certOU = certOU;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public void setDateNum(double dateNum) {
        this.dateNum = dateNum;
    }

    public void setIsAnnex(String isAnnex) {
        this.isAnnex = isAnnex;
    }

    public void setNotAfter(String notAfter) {
        this.notAfter = notAfter;
    }

    public void setNotBefore(String notBefore) {
        this.notBefore = notBefore;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setRemindDelay(int remindDelay) {
        this.remindDelay = remindDelay;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public CertificateInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in declaration order, and a null string is kept as null when read
        // back.
        dest.writeString(this.applyStatus);
        dest.writeString(this.applyType);
        dest.writeString(this.certDN);
        dest.writeString(this.certSN);
        dest.writeString(this.certStatus);
        dest.writeString(this.certType);
        dest.writeString(this.containerName);
        dest.writeString(this.notAfter);
        dest.writeString(this.notBefore);
        dest.writeString(this.projectCode);
        // The int sits between projectCode and templateName, and both readers expect it at exactly
        // this position.
        dest.writeInt(this.remindDelay);
        dest.writeString(this.templateName);
        dest.writeString(this.type);
        dest.writeString(this.userType);
        dest.writeString(this.applyId);
        dest.writeString(this.isAnnex);
        dest.writeString(this.certOU);
        dest.writeString(this.approvalNoReason);
        dest.writeString(this.attachedId);
        dest.writeString(this.certAlg);
        dest.writeDouble(this.dateNum);
    }

    /**
     * CREATOR calls this to build a new instance. It reads the same twenty-one values, in the same
     * order, as writeToParcel wrote them.
     */
    protected CertificateInfo(Parcel in) {
        this.applyStatus = in.readString();
        this.applyType = in.readString();
        this.certDN = in.readString();
        this.certSN = in.readString();
        this.certStatus = in.readString();
        this.certType = in.readString();
        this.containerName = in.readString();
        this.notAfter = in.readString();
        this.notBefore = in.readString();
        this.projectCode = in.readString();
        this.remindDelay = in.readInt();
        this.templateName = in.readString();
        this.type = in.readString();
        this.userType = in.readString();
        this.applyId = in.readString();
        this.isAnnex = in.readString();
        this.certOU = in.readString();
        this.approvalNoReason = in.readString();
        this.attachedId = in.readString();
        this.certAlg = in.readString();
        this.dateNum = in.readDouble();
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a Parcel, including
     * when CertificateGroup calls readParcelable for its nested values.
     */
    public static final Creator<CertificateInfo> CREATOR = new Creator<CertificateInfo>() {
        @Override
        public CertificateInfo createFromParcel(Parcel source) {
            return new CertificateInfo(source);
        }

        @Override
        public CertificateInfo[] newArray(int size) {
            return new CertificateInfo[size];
        }
    };
}
