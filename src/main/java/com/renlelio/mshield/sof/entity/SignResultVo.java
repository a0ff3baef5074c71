package com.renlelio.mshield.sof.entity;

/**
 * Result of signing: the code, the signature or signed package (Base64) and the signing
 * certificate (Base64).
 */
public class SignResultVo extends MKeyResultVo {
    private String signData;
    private String cert;

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }
}
