/*
 * Combines a scanned QR result, the result of acting on it and an error message, on top of the
 * fields inherited from BusinessRequestBean. It implements Parcelable by hand. Only the
 * errorMessage string is written to and read from the Parcel. The two object fields are set and
 * read only through their setters and getters.
 */
package com.ixsanix.mobile.bean.qr;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixsanix.mobile.bean.BusinessRequestBean;
import com.ixsanix.mobile.bean.CAInterconnectionRequestBean;

/**
 * @Title： ScanHistoryBean
 * @Package com.ixsanix.mobile.bean.qr
 */
public class ScanHistoryBean extends BusinessRequestBean {

    private QrBaseBean qrResult;
    private CAInterconnectionRequestBean operateResult;
    private String errorMessage;


    public String getErrorMessage() {
        return errorMessage;
    }

    public CAInterconnectionRequestBean getOperateResult() {
        return operateResult;
    }

    public QrBaseBean getQrResult() {
        return qrResult;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setOperateResult(CAInterconnectionRequestBean operateResult) {
        this.operateResult = operateResult;
    }

    public void setQrResult(QrBaseBean qrResult) {
        this.qrResult = qrResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds this single string. The Parcel constructor must read exactly one string
        // to stay aligned with it.
        dest.writeString(this.errorMessage);
    }

    public ScanHistoryBean() {
    }

    public ScanHistoryBean(Parcel in) {
        // Mirrors writeToParcel by reading back only errorMessage. Every other field keeps its
        // default value.
        this.errorMessage = in.readString();
    }

    /**
     * Used by the framework to rebuild a ScanHistoryBean from a Parcel, and to allocate typed
     * arrays for parcelled lists.
     */
    public static final Parcelable.Creator<ScanHistoryBean> CREATOR = new Parcelable.Creator<ScanHistoryBean>() {
        @Override
        public ScanHistoryBean createFromParcel(Parcel source) {
            return new ScanHistoryBean(source);
        }

        @Override
        public ScanHistoryBean[] newArray(int size) {
            return new ScanHistoryBean[size];
        }
    };
}
