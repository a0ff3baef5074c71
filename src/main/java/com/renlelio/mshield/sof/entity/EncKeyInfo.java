package com.renlelio.mshield.sof.entity;

/**
 * The wrapped encryption key pair saved with an encryption certificate: the key (Base64) and
 * how it is wrapped (ParamConstant.ENC_*_NAME).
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
