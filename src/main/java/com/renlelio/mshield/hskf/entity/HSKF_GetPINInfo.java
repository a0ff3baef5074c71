package com.renlelio.mshield.hskf.entity;

/**
 * PIN information: the most tries, the tries left and whether the PIN is still the default one.
 */
public class HSKF_GetPINInfo extends HSKF_ResCode {
    private Integer pulMaxRetryCount;
    private Integer pulRemainRetryCount;
    private boolean pbDefaultPin;

    public Integer getPulMaxRetryCount() {
        return pulMaxRetryCount;
    }

    public void setPulMaxRetryCount(Integer pulMaxRetryCount) {
        this.pulMaxRetryCount = pulMaxRetryCount;
    }

    public Integer getPulRemainRetryCount() {
        return pulRemainRetryCount;
    }

    public void setPulRemainRetryCount(Integer pulRemainRetryCount) {
        this.pulRemainRetryCount = pulRemainRetryCount;
    }

    public boolean isPbDefaultPin() {
        return pbDefaultPin;
    }

    public void setPbDefaultPin(boolean pbDefaultPin) {
        this.pbDefaultPin = pbDefaultPin;
    }
}
