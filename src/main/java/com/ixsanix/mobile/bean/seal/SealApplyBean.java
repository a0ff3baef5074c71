/*
 * Describes one seal application: its id, certificate serial, seal id, application type, seal
 * type, review status and review reason. Every Integer field may be null, and the class keeps that
 * through writeValue and readValue rather than through a presence byte. CertSealItem nests it
 * through writeParcelable, so this sequence is also part of how CertSealItem is flattened.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 印章申请信息
 */
public class SealApplyBean implements Parcelable {
    /**
     * 申请 ID
     */
    private Integer applyId;
    /**
     * 证书 SN
     */
    private String certSN;
    /**
     * 印章 ID
     */
    private Integer sealId;
    /**
     * 申请类型
     */
    private Integer applyType;
    /**
     * 印章类型
     */
    private Integer sealType;
    /**
     * 审核状态
     */
    private String applyStatus;
    /**
     * 审核理由
     */
    private String auditReason;

    public SealApplyBean() {
    }

    public Integer getApplyId() {
        return applyId;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public Integer getApplyType() {
        return applyType;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public String getCertSN() {
        return certSN;
    }

    public Integer getSealId() {
        return sealId;
    }

    public Integer getSealType() {
        return sealType;
    }

    public void setApplyId(Integer applyId) {
        this.applyId = applyId;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyType(Integer applyType) {
        this.applyType = applyType;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setSealId(Integer sealId) {
        this.sealId = sealId;
    }

    public void setSealType(Integer sealType) {
        this.sealType = sealType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Integer fields are written as values, so null is kept. The order is applyId,
        // certSN, sealId, applyType, sealType, applyStatus, auditReason.
        dest.writeValue(this.applyId);
        dest.writeString(this.certSN);
        // writeValue writes a type tag before the int, and writes null as its own tag. Each
        // Integer therefore takes more room than writeInt would, but needs no separate flag.
        dest.writeValue(this.sealId);
        dest.writeValue(this.applyType);
        dest.writeValue(this.sealType);
        // applyStatus is a String rather than an Integer, so it goes through writeString like
        // certSN and auditReason.
        dest.writeString(this.applyStatus);
        dest.writeString(this.auditReason);
    }

    public SealApplyBean(Parcel in) {
        // Reads back in the same order as writeToParcel. The Integer fields are rebuilt from
        // values, so a null field stays null after a round trip.
        this.applyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.certSN = in.readString();
        // The cast to Integer holds because writeValue was given an Integer at this position. A
        // value of another type written here would make this cast throw ClassCastException.
        this.sealId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.applyType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sealType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.applyStatus = in.readString();
        this.auditReason = in.readString();
    }

    /**
     * CertSealItem reads this class by name using SealApplyBean's class loader, and Android then
     * calls createFromParcel here.
     */
    public static final Creator<SealApplyBean> CREATOR = new Creator<SealApplyBean>() {
        @Override
        public SealApplyBean createFromParcel(Parcel source) {
            return new SealApplyBean(source);
        }

        @Override
        public SealApplyBean[] newArray(int size) {
            return new SealApplyBean[size];
        }
    };
}
