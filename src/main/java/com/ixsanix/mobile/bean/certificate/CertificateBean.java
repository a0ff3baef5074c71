/*
 * Holds one certificate record of twenty-one fields and passes it between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that sequence. One int and one double are among the
 * fields; every other field travels as a string, and a null string comes back as null. Nothing is
 * computed or checked: getters and setters only read and assign the fields.
 */
package com.ixsanix.mobile.bean.certificate;

import android.os.Parcel;
import android.os.Parcelable;

public class CertificateBean implements Parcelable {

    /**
     * Declared first but carried fifteenth in the Parcel, after userType; the parcel sequence
     * follows writeToParcel, not the declaration order.
     */
    private String applyId;

    private String applyStatus;

    private String applyType;

    private String certDN;

    private String certSN;

    /**
     * 证书状态
     */
    private String certStatus;

    private String certType;

    private String containerName;

    private String notAfter;

    private String notBefore;

    private String projectCode;

    /**
     * The only int field; writeToParcel writes it with writeInt right after projectCode, and the
     * constructor reads it at that position.
     */
    private int remindDelay;

    private String templateName;

    private String type;

    private String userType;

    private String isAnnex;

    private String certOU;

    private String approvalNoReason;

    private String attachedId;

    private String certAlg;

    /**
     * A double here, unlike the int dateNum of CertOrderBean and the Integer dateNum of
     * CertificateApplyInfo, so it is parcelled with writeDouble and read back with readDouble.
     */
    private double dateNum;


    /**
     * Reads the values in the order writeToParcel wrote them. Parcel keeps no field names, so
     * moving a read or changing its type shifts data into every later field. Swapping the readInt
     * for remindDelay with the string read before it, for example, would break every field after
     * them.
     */
    public CertificateBean(Parcel in) {
        applyStatus = in.readString();
        applyType = in.readString();
        certDN = in.readString();
        certSN = in.readString();
        certStatus = in.readString();
        certType = in.readString();
        containerName = in.readString();
        notAfter = in.readString();
        notBefore = in.readString();
        projectCode = in.readString();
        remindDelay = in.readInt();
        templateName = in.readString();
        type = in.readString();
        userType = in.readString();
        // applyId is read here, after userType, because that is where writeToParcel places it.
        applyId = in.readString();
        isAnnex = in.readString();
        certOU = in.readString();
        approvalNoReason = in.readString();
        attachedId = in.readString();
        certAlg = in.readString();
        dateNum = in.readDouble();
    }


    /**
     * Android fetches this static CREATOR by name to rebuild instances from a Parcel through the
     * constructor above.
     */
    public static final Creator<CertificateBean> CREATOR = new Creator<CertificateBean>() {
        @Override
        public CertificateBean createFromParcel(Parcel in) {
            return new CertificateBean(in);
        }

        @Override
        public CertificateBean[] newArray(int size) {
            return new CertificateBean[size];
        }
    };

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }


    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getCertDN() {
        return certDN;
    }

    public void setCertDN(String certDN) {
        this.certDN = certDN;
    }

    public String getCertSN() {
        return certSN;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public String getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getContainerName() {
        return containerName;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public String getNotAfter() {
        return notAfter;
    }

    public void setNotAfter(String notAfter) {
        this.notAfter = notAfter;
    }

    public String getNotBefore() {
        return notBefore;
    }

    public void setNotBefore(String notBefore) {
        this.notBefore = notBefore;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public int getRemindDelay() {
        return remindDelay;
    }

    public void setRemindDelay(int remindDelay) {
        this.remindDelay = remindDelay;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getIsAnnex() {
        return isAnnex;
    }

    public void setIsAnnex(String isAnnex) {
        this.isAnnex = isAnnex;
    }

    public String getCertOU() {
        return certOU;
    }

    public void setCertOU(String certOU) {
        this.certOU = certOU;
    }

    public String getApprovalNoReason() {
        return approvalNoReason;
    }

    public void setApprovalNoReason(String approvalNoReason) {
        this.approvalNoReason = approvalNoReason;
    }

    public String getAttachedId() {
        return attachedId;
    }

    public void setAttachedId(String attachedId) {
        this.attachedId = attachedId;
    }

    public String getCertAlg() {
        return certAlg;
    }

    public void setCertAlg(String certAlg) {
        this.certAlg = certAlg;
    }

    public double getDateNum() {
        return dateNum;
    }

    public void setDateNum(double dateNum) {
        this.dateNum = dateNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applyStatus);
        dest.writeString(applyType);
        dest.writeString(certDN);
        dest.writeString(certSN);
        dest.writeString(certStatus);
        dest.writeString(certType);
        dest.writeString(containerName);
        dest.writeString(notAfter);
        dest.writeString(notBefore);
        dest.writeString(projectCode);
        dest.writeInt(remindDelay);
        dest.writeString(templateName);
        dest.writeString(type);
        dest.writeString(userType);
        dest.writeString(applyId);
        dest.writeString(isAnnex);
        dest.writeString(certOU);
        dest.writeString(approvalNoReason);
        dest.writeString(attachedId);
        dest.writeString(certAlg);
        dest.writeDouble(dateNum);
    }
}
