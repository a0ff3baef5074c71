/*
 * Describes one seal application record (identifiers, type, status and an audit reason) as a plain
 * string bean that can travel inside an Android Parcel. writeToParcel flattens all seven strings
 * in declaration order. The protected constructor, invoked through CREATOR.createFromParcel,
 * rebuilds the object by reading them back in that order.
 */
package com.ixsanix.jshlht.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SealApplyInfo implements Parcelable
{
    private String applyId;

    private String certSN;

    private String sealId;

    private String applyType;

    private String sealType;

    private String applyStatus;

    private String auditReason;

    public SealApplyInfo()
    {

    }

    public String getApplyId()
    {
        return applyId;
    }

    public String getApplyStatus()
    {
        return applyStatus;
    }

    public String getApplyType()
    {
        return applyType;
    }

    public String getAuditReason()
    {
        return auditReason;
    }

    public String getCertSN()
    {
        return certSN;
    }

    public String getSealId()
    {
        return sealId;
    }

    public String getSealType()
    {
        return sealType;
    }

    public void setApplyId(String applyId)
    {
        this.applyId = applyId;
    }

    public void setApplyStatus(String applyStatus)
    {
        this.applyStatus = applyStatus;
    }

    public void setApplyType(String applyType)
    {
        this.applyType = applyType;
    }

    public void setAuditReason(String auditReason)
    {
        this.auditReason = auditReason;
    }

    public void setCertSN(String certSN)
    {
        this.certSN = certSN;
    }

    public void setSealId(String sealId)
    {
        this.sealId = sealId;
    }

    public void setSealType(String sealType)
    {
        this.sealType = sealType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order is applyId, certSN, sealId, applyType, sealType, applyStatus,
        // auditReason. A Parcel carries no field names, so a new field must be appended here and
        // at the same position in the Parcel constructor.
        dest.writeString(this.applyId);
        dest.writeString(this.certSN);
        dest.writeString(this.sealId);
        dest.writeString(this.applyType);
        dest.writeString(this.sealType);
        dest.writeString(this.applyStatus);
        dest.writeString(this.auditReason);
    }

    /**
     * Each readString consumes the next string slot, so a mismatch in order silently swaps values
     * instead of failing. Null strings survive the round trip as null.
     */
    protected SealApplyInfo(Parcel in)
    {
        this.applyId = in.readString();
        this.certSN = in.readString();
        this.sealId = in.readString();
        this.applyType = in.readString();
        this.sealType = in.readString();
        this.applyStatus = in.readString();
        this.auditReason = in.readString();
    }

    /**
     * Android locates this creator reflectively by its name, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Parcelable.Creator<SealApplyInfo> CREATOR = new Parcelable.Creator<SealApplyInfo>()
    {
        @Override
        public SealApplyInfo createFromParcel(Parcel source)
        {
            return new SealApplyInfo(source);
        }

        @Override
        public SealApplyInfo[] newArray(int size)
        {
            return new SealApplyInfo[size];
        }
    };
}
