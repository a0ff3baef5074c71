/*
 * Plain holder for the certSN, signData and algorithms strings of a login request. Unlike the
 * other request types here it does not implement Parcelable, so it cannot be placed in a parcel as
 * it stands.
 */
package com.ixsanix.jshlht.entity.request;

public class CertLoginReqInfo {
    private String certSN;
    private String signData;
    private String algorithms;

    public String getAlgorithms() {
        return algorithms;
    }

    public String getCertSN() {
        return certSN;
    }

    public String getSignData() {
        return signData;
    }

    public void setAlgorithms(String algorithms) {
        this.algorithms = algorithms;
    }

    public void setCertSN(String certSN) {
        this.certSN = certSN;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }
}
