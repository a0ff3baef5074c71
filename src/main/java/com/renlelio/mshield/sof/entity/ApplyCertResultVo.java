package com.renlelio.mshield.sof.entity;

/**
 * Result of applying for, renewing or reissuing a certificate: the code and the certificates
 * (Base64) that were saved.
 */
public class ApplyCertResultVo extends MKeyResultVo {
    private String signCert;
    private String encCert;

    public String getSignCert() {
        return signCert;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }

    public String getEncCert() {
        return encCert;
    }

    public void setEncCert(String encCert) {
        this.encCert = encCert;
    }
}
