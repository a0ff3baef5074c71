package com.renlelio.mshield.sof.utils.network.entity;

/**
 * The body the SDK's server answers with: entcyInfo is the answer encrypted with the request's
 * session key (Base64), signInfo the server's SM2 signature over the decrypted answer (Base64),
 * kInfo the session key as the server echoes it.
 */
public class ResponseVo {
    private String entcyInfo;
    private String signInfo;
    private String kInfo;

    public String getEntcyInfo() {
        return entcyInfo;
    }

    public void setEntcyInfo(String entcyInfo) {
        this.entcyInfo = entcyInfo;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public String getkInfo() {
        return kInfo;
    }

    public void setkInfo(String kInfo) {
        this.kInfo = kInfo;
    }
}
