package com.renlelio.mshield.hskf.entity;

/**
 * Device state (see HSKF_Constant.DEV_*_STATE) with the result code.
 */
public class HSKF_GetDevState extends HSKF_ResCode {
    private Integer pulDevState;

    public Integer getPulDevState() {
        return pulDevState;
    }

    public void setPulDevState(Integer pulDevState) {
        this.pulDevState = pulDevState;
    }
}
