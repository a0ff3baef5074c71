package com.renlelio.mshield.hskf.entity;

/**
 * Result of a PIN check or change: the code and the tries left.
 */
public class HSKF_ApplictionRes extends HSKF_ResCode {
    private Integer pulRetryCount;

    public Integer getPulRetryCount() {
        return pulRetryCount;
    }

    public void setPulRetryCount(Integer pulRetryCount) {
        this.pulRetryCount = pulRetryCount;
    }
}
