/*
 * Holds the parts of a parsed PKCS#7 signed package as plain mutable properties.
 */
package com.renlelio.mshield.sof.entity;

/**
 * The parts of a PKCS#7 signed package, each Base64: signer certificate, signed content and
 * signature, with their byte lengths and the algorithm tag.
 */
public class P7SignDataInfo {
    /**
     * A primitive, so it reads as 0 before setAlgorithm is called.
     */
    private int algorithm;
    private String cert;
    /**
     * Both lengths are boxed and null until set; plainData has no length field, so its size comes
     * from the string alone.
     */
    private Integer certLen;
    private String plainData;
    /**
     * setSignBlob does not update signBlobLen, so the two are set separately.
     */
    private String signBlob;
    private Integer signBlobLen;

    public int getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public Integer getCertLen() {
        return certLen;
    }

    public void setCertLen(Integer certLen) {
        this.certLen = certLen;
    }

    public String getPlainData() {
        return plainData;
    }

    public void setPlainData(String plainData) {
        this.plainData = plainData;
    }

    public String getSignBlob() {
        return signBlob;
    }

    public void setSignBlob(String signBlob) {
        this.signBlob = signBlob;
    }

    public Integer getSignBlobLen() {
        return signBlobLen;
    }

    public void setSignBlobLen(Integer signBlobLen) {
        this.signBlobLen = signBlobLen;
    }
}
