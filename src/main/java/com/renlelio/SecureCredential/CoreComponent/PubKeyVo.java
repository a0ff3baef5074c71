package com.renlelio.SecureCredential.CoreComponent;

/**
 * RSA public key in the GM form: the modulus bit length, the modulus and the public exponent,
 * both big-endian without leading zero bytes.
 */
public class PubKeyVo {
    private int bitLen;
    private byte[] modulus;
    private byte[] publicExponent;

    public int getBitLen() {
        return bitLen;
    }

    public void setBitLen(int bitLen) {
        this.bitLen = bitLen;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public void setModulus(byte[] modulus) {
        this.modulus = modulus;
    }

    public byte[] getPublicExponent() {
        return publicExponent;
    }

    public void setPublicExponent(byte[] publicExponent) {
        this.publicExponent = publicExponent;
    }
}
