/*
 * Holds the result of a certificate seal query: app id, version, operation id and type, original
 * and destination certificate serials, status and failure count, all nullable. Each Integer is
 * flattened with a presence byte in front of it, and strings go through writeString. The only
 * declared constructor takes a Parcel and is reached through CREATOR. The parcel order differs
 * from the declaration order: operation id, operation type, the two serials, status, failed count,
 * app id, then version.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

public class CertSealQueryResponse implements Parcelable {

    /**
     * APPID
     */
    private String appId;

    /**
     * 版本号
     */
    private Integer version;

    /**
     * 印章操作ID
     */
    private Integer operationId;

    /**
     * 操作类型
     */
    private Integer operationType;

    /**
     * 原证书SN
     */
    private String origCertSn;

    /**
     * 目标证书SN
     */
    private String destCertSn;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 失败次数
     */
    private Integer failedCount;


    public String getAppId() {
        return appId;
    }

    public String getDestCertSn() {
        return destCertSn;
    }

    public Integer getFailedCount() {
        return failedCount;
    }

    public Integer getOperationId() {
        return operationId;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public String getOrigCertSn() {
        return origCertSn;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getVersion() {
        return version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDestCertSn(String destCertSn) {
        this.destCertSn = destCertSn;
    }

    public void setFailedCount(Integer failedCount) {
        this.failedCount = failedCount;
    }

    public void setOperationId(Integer operationId) {
        this.operationId = operationId;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public void setOrigCertSn(String origCertSn) {
        this.origCertSn = origCertSn;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every Integer here uses the same scheme: byte 0 for null, or byte 1 followed by the int.
        // For example, an operationId of 42 writes 1 then 42, while null writes only 0 and no int.
        if (operationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(operationId);
        }
        if (operationType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(operationType);
        }
        // Strings need no presence byte, because writeString already records null.
        dest.writeString(origCertSn);
        dest.writeString(destCertSn);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
        // failedCount uses the same flag-then-int scheme, so a null count stays distinct from a
        // count of 0.
        if (failedCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(failedCount);
        }
        // appId and version come last in the parcel even though they are declared first. The
        // reader follows this order, not the declaration order.
        dest.writeString(appId);
        if (version == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(version);
        }
    }

    public CertSealQueryResponse(Parcel in) {
        // Any nonzero byte counts as present, and each present flag is followed by readInt.
        // Reading a flag without its int would misalign every later field.
        if (in.readByte() == 0) {
            operationId = null;
        } else {
            operationId = in.readInt();
        }
        if (in.readByte() == 0) {
            operationType = null;
        } else {
            operationType = in.readInt();
        }
        origCertSn = in.readString();
        destCertSn = in.readString();
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        if (in.readByte() == 0) {
            failedCount = null;
        } else {
            failedCount = in.readInt();
        }
        // This matches the write side: appId comes after failedCount, followed by version's flag
        // and value.
        appId = in.readString();
        if (in.readByte() == 0) {
            version = null;
        } else {
            version = in.readInt();
        }
    }

    /**
     * Android reaches the Parcel constructor through this CREATOR, and newArray serves typed
     * arrays.
     */
    public static final Creator<CertSealQueryResponse> CREATOR = new Creator<CertSealQueryResponse>() {
        @Override
        public CertSealQueryResponse createFromParcel(Parcel source) {
            return new CertSealQueryResponse(source);
        }

        @Override
        public CertSealQueryResponse[] newArray(int size) {
            return new CertSealQueryResponse[size];
        }
    };
}
