package com.renlelio.mshield.hsof.entity;

import com.renlelio.mshield.sof.entity.CertInfo;

/**
 * Result of a SafeBox call: the code (0 for success) and message, and whatever the call
 * produced: text output (Base64 of a signature, an envelope, ...), byte output (decrypted data),
 * the signing and encryption certificates, a CSR, or parsed certificate information.
 */
public class CCITResultVo {
    private int resultCode;
    private String resultMsg;
    private String outData;
    private byte[] outByteData;
    private String signCert;
    private String encCert;
    private String csr;
    private CertInfo certInfo;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getOutData() {
        return outData;
    }

    public void setOutData(String outData) {
        this.outData = outData;
    }

    public byte[] getOutByteData() {
        return outByteData;
    }

    public void setOutByteData(byte[] outByteData) {
        this.outByteData = outByteData;
    }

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

    public String getCsr() {
        return csr;
    }

    public void setCsr(String csr) {
        this.csr = csr;
    }

    public CertInfo getCertInfo() {
        return certInfo;
    }

    public void setCertInfo(CertInfo certInfo) {
        this.certInfo = certInfo;
    }

    @Override
    public String toString() {
        return "CCITResultVo{resultCode=" + resultCode + ", resultMsg='" + resultMsg + "', outData='" + outData
                + "', signCert='" + signCert + "', encCert='" + encCert + "', csr='" + csr + "'}";
    }
}
