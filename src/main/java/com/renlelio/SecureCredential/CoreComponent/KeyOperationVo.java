package com.renlelio.SecureCredential.CoreComponent;

/**
 * Parameters of a symmetric encrypt or decrypt operation: the IV (used by the chained modes only),
 * the padding type (0 pads with PKCS#7, any other value pads nothing) and the feedback bit length.
 */
public class KeyOperationVo {
    private byte[] IV;
    private int IVLen;
    private int paddingType;
    private int feedBitLen;

    public byte[] getIV() {
        return IV;
    }

    public void setIV(byte[] IV) {
        this.IV = IV;
    }

    public int getIVLen() {
        return IVLen;
    }

    public void setIVLen(int IVLen) {
        this.IVLen = IVLen;
    }

    public int getPaddingType() {
        return paddingType;
    }

    public void setPaddingType(int paddingType) {
        this.paddingType = paddingType;
    }

    public int getFeedBitLen() {
        return feedBitLen;
    }

    public void setFeedBitLen(int feedBitLen) {
        this.feedBitLen = feedBitLen;
    }
}
