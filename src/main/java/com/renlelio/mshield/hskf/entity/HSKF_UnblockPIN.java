package com.renlelio.mshield.hskf.entity;

/**
 * Result of unblocking the user PIN: the code and the tries count reported with it.
 */
public class HSKF_UnblockPIN extends HSKF_ResCode {
    private Integer pulRetryCount;

    public Integer getPulRetryCount() {
        return pulRetryCount;
    }

    public void setPulRetryCount(Integer pulRetryCount) {
        this.pulRetryCount = pulRetryCount;
    }
}
