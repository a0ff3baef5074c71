/*
 * Holds the parsed parts of a PKCS#7 envelope as plain mutable properties, with no checks between
 * them.
 */
package com.renlelio.mshield.sof.entity;

/**
 * The parts of a PKCS#7 envelope: the asymmetric and symmetric SGD ids, the encrypted session
 * key and the encrypted content (the arrays can be longer than their lengths say), and the
 * recipient certificate.
 */
public class P7EnvDataInfo {
    /**
     * Both algorithm ids are boxed Integers that start as null, so unboxing one before it is set
     * throws a NullPointerException.
     */
    private Integer asyAlgorithm;
    private Integer symAlgorithm;
    /**
     * Setters keep the caller's array reference and getters hand back that same array, so a change
     * to the array after setting is seen by every reader.
     */
    private byte[] keyCipherData;
    /**
     * The boxed lengths are null until set, while certLen is a primitive and reads as 0 before
     * setCertLen.
     */
    private Integer keyCipherDataLen;
    /**
     * Nothing ties cipherDataLen to cipherData.length, and setting one does not update the other.
     */
    private byte[] cipherData;
    private Integer cipherDataLen;
    private byte[] cert;
    private int certLen;

    public Integer getAsyAlgorithm() {
        return asyAlgorithm;
    }

    public void setAsyAlgorithm(Integer asyAlgorithm) {
        this.asyAlgorithm = asyAlgorithm;
    }

    public Integer getSymAlgorithm() {
        return symAlgorithm;
    }

    public void setSymAlgorithm(Integer symAlgorithm) {
        this.symAlgorithm = symAlgorithm;
    }

    public byte[] getKeyCipherData() {
        return keyCipherData;
    }

    public void setKeyCipherData(byte[] keyCipherData) {
        this.keyCipherData = keyCipherData;
    }

    public Integer getKeyCipherDataLen() {
        return keyCipherDataLen;
    }

    public void setKeyCipherDataLen(Integer keyCipherDataLen) {
        this.keyCipherDataLen = keyCipherDataLen;
    }

    public byte[] getCipherData() {
        return cipherData;
    }

    public void setCipherData(byte[] cipherData) {
        this.cipherData = cipherData;
    }

    public Integer getCipherDataLen() {
        return cipherDataLen;
    }

    public void setCipherDataLen(Integer cipherDataLen) {
        this.cipherDataLen = cipherDataLen;
    }

    public byte[] getCert() {
        return cert;
    }

    public void setCert(byte[] cert) {
        this.cert = cert;
    }

    public int getCertLen() {
        return certLen;
    }

    public void setCertLen(int certLen) {
        this.certLen = certLen;
    }
}
