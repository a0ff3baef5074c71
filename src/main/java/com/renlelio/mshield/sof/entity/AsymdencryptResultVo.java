package com.renlelio.mshield.sof.entity;

/**
 * Result of a private-key decryption: the code and the plaintext.
 */
public class AsymdencryptResultVo extends MKeyResultVo {
    private byte[] outDate;

    public byte[] getOutDate() {
        return outDate;
    }

    public void setOutDate(byte[] outDate) {
        this.outDate = outDate;
    }
}
