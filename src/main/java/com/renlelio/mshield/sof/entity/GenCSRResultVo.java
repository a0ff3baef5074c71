package com.renlelio.mshield.sof.entity;

/**
 * Result of making a certificate request: the code and the PKCS#10 request (Base64).
 */
public class GenCSRResultVo extends MKeyResultVo {
    private String csr;

    public String getCsr() {
        return csr;
    }

    public void setCsr(String csr) {
        this.csr = csr;
    }

    @Override
    public String toString() {
        return "GenCSRResultVo{resultCode=" + getResultCode() + ", resultDesc='" + getResultDesc() + "', csr='"
                + csr + "'}";
    }
}
