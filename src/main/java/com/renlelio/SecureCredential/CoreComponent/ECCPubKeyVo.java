package com.renlelio.SecureCredential.CoreComponent;

/**
 * SM2 public key in the GM form the native calls fill and read: the bit length of the curve and
 * the affine X and Y coordinates, each a 32-byte big-endian value.
 */
public class ECCPubKeyVo {
    private int bitLen;
    private byte[] xCoordinate;
    private byte[] yCoordinate;

    public int getBitLen() {
        return bitLen;
    }

    public void setBitLen(int bitLen) {
        this.bitLen = bitLen;
    }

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
}
