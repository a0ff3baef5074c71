/*
 * Request to change a certificate's seal data, carrying the original and destination certificate
 * serials and a nullable status after the BusinessRequestBean fields. Writing and reading both
 * start with the parent's fields, then the two serials, then the status.
 */
package com.ixsanix.mobile.bean.seal;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;

/**
 * 修改证书印章信息
 */
public class CertSealUpdateRequest extends BusinessRequestBean {
    private String origCertSN;
    private String destCertSN;
    private Integer status;

    public CertSealUpdateRequest() {
    }

    public String getDestCertSN() {
        return destCertSN;
    }

    public String getOrigCertSN() {
        return origCertSN;
    }

    public Integer getStatus() {
        return status;
    }

    public void setDestCertSN(String destCertSN) {
        this.destCertSN = destCertSN;
    }

    public void setOrigCertSN(String origCertSN) {
        this.origCertSN = origCertSN;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must be written first, because the Parcel constructor calls
        // super(in) before it reads anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.origCertSN);
        dest.writeString(this.destCertSN);
        // Status uses a presence byte: null writes 0, and a value such as 2 writes 1 then 2. This
        // keeps a missing status from being read as 0.
        if (this.status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.status);
        }
    }

    public CertSealUpdateRequest(Parcel in) {
        super(in);
        this.origCertSN = in.readString();
        this.destCertSN = in.readString();
        // Any byte other than 0 means an int follows, which mirrors the writer.
        if (in.readByte() == 0) {
            this.status = null;
        } else {
            this.status = in.readInt();
        }
    }

    public static final Parcelable.Creator<CertSealUpdateRequest> CREATOR = new Parcelable.Creator<CertSealUpdateRequest>() {
        @Override
        public CertSealUpdateRequest createFromParcel(Parcel source) {
            return new CertSealUpdateRequest(source);
        }

        @Override
        public CertSealUpdateRequest[] newArray(int size) {
            return new CertSealUpdateRequest[size];
        }
    };
}
