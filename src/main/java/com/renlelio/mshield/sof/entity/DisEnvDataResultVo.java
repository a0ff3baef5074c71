package com.renlelio.mshield.sof.entity;

/**
 * Result of opening a PKCS#7 envelope: the code and the plaintext.
 */
public class DisEnvDataResultVo extends MKeyResultVo {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
