/*
 * Adds signatureCertSn, signatureData and dataSignatureValue to the shared CA share fields and
 * makes the request parcelable. After the four base strings from CaShareBase, the parcel holds
 * these three strings in exactly that order, which is not the order in which the getters and
 * setters are listed.
 */
package com.ixsanix.jshlht.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CaSharePushRevokeSealSignatureReqInfo extends CaShareBase {

    private String signatureCertSn;
    private String signatureData;
    private String dataSignatureValue;

    public String getDataSignatureValue() {
        return dataSignatureValue;
    }

    public String getSignatureCertSn() {
        return signatureCertSn;
    }

    public String getSignatureData() {
        return signatureData;
    }

    public void setDataSignatureValue(String dataSignatureValue) {
        this.dataSignatureValue = dataSignatureValue;
    }

    public void setSignatureCertSn(String signatureCertSn) {
        this.signatureCertSn = signatureCertSn;
    }

    public void setSignatureData(String signatureData) {
        this.signatureData = signatureData;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.signatureCertSn);
        dest.writeString(this.signatureData);
        dest.writeString(this.dataSignatureValue);
    }

    public CaSharePushRevokeSealSignatureReqInfo() {
    }

    /**
     * super(in) has to run first so that reading starts past the base strings. All three fields
     * are Strings, so reading them here in a different order than writeToParcel would silently
     * swap their values rather than fail.
     */
    protected CaSharePushRevokeSealSignatureReqInfo(Parcel in) {
        super(in);
        this.signatureCertSn = in.readString();
        this.signatureData = in.readString();
        this.dataSignatureValue = in.readString();
    }

    public static final Parcelable.Creator<CaSharePushRevokeSealSignatureReqInfo> CREATOR = new Parcelable.Creator<CaSharePushRevokeSealSignatureReqInfo>() {
        @Override
        public CaSharePushRevokeSealSignatureReqInfo createFromParcel(Parcel source) {
            return new CaSharePushRevokeSealSignatureReqInfo(source);
        }

        @Override
        public CaSharePushRevokeSealSignatureReqInfo[] newArray(int size) {
            return new CaSharePushRevokeSealSignatureReqInfo[size];
        }
    };
}
