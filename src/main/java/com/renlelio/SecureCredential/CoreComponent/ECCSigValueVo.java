package com.renlelio.SecureCredential.CoreComponent;

/**
 * SM2 signature in the GM form: r and s, each a 32-byte big-endian value.
 */
public class ECCSigValueVo {
    private byte[] r;
    private byte[] s;

    public byte[] getR() {
        return r;
    }

    public void setR(byte[] r) {
        this.r = r;
    }

    public byte[] getS() {
        return s;
    }

    public void setS(byte[] s) {
        this.s = s;
    }
}
