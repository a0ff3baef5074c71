package com.renlelio.SecureCredential.CoreComponent;

/**
 * SM2 ciphertext in the GM form: the point C1 as X and Y (32 bytes each), the SM3 check value C3
 * (HASH, 32 bytes) and the encrypted data C2 (cipher, as long as the plaintext).
 */
public class ECCEncValueVo {
    private byte[] xCoordinate;
    private byte[] yCoordinate;
    private byte[] HASH;
    private byte[] cipher;
    private int cipherLen;

    public byte[] getXCoordinate() {
        return xCoordinate;
    }

    public void setXCoordinate(byte[] xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public byte[] getYCoordinate() {
        return yCoordinate;
    }

    public void setYCoordinate(byte[] yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    public byte[] getHASH() {
        return HASH;
    }

    public void setHASH(byte[] HASH) {
        this.HASH = HASH;
    }

    public byte[] getCipher() {
        return cipher;
    }

    /**
     * Also sets cipherLen to the array length (0 for null).
     */
    public void setCipher(byte[] cipher) {
        this.cipher = cipher;
        this.cipherLen = cipher == null ? 0 : cipher.length;
    }

    public int getCipherLen() {
        return cipherLen;
    }
}
