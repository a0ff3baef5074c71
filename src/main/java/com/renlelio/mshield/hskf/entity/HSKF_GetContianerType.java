/*
 * Pairs the result code inherited from HSKF_ResCode with the container type it reports.
 */
package com.renlelio.mshield.hskf.entity;

/**
 * Container type: 0 empty, 1 RSA, 2 SM2 (ECC).
 */
public class HSKF_GetContianerType extends HSKF_ResCode {
    /**
     * Boxed, so it stays null until set, and unboxing it then throws NullPointerException.
     */
    private Integer pulContainerType;

    public Integer getPulContainerType() {
        return pulContainerType;
    }

    public void setPulContainerType(Integer pulContainerType) {
        this.pulContainerType = pulContainerType;
    }
}
