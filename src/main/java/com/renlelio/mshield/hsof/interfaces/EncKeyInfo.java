package com.renlelio.mshield.hsof.interfaces;

/**
 * The encryption key pair that comes with an encryption certificate: the wrapped key (Base64)
 * and how it is wrapped ("ENC_GM", "ENC_P7", "ENC_P7_3DES_CBC").
 */
public class EncKeyInfo {
    private String encKey;
    private String encKeyType;

    public String getEncKey() {
        return encKey;
    }

    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

    public String getEncKeyType() {
        return encKeyType;
    }

    public void setEncKeyType(String encKeyType) {
        this.encKeyType = encKeyType;
    }
}
