package com.renlelio.mshield.hskf.entity;

import com.renlelio.mshield.hskf.constant.HSKF_ResultCodeConstant;

/**
 * Result of an HSKF call: the SKF result code, 0 for success.
 */
public class HSKF_ResCode {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * The description of the code, from HSKF_ResultCodeConstant.
     */
    public String getResultMsg() {
        return HSKF_ResultCodeConstant.getResultMsg(resultCode);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{resultCode=" + resultCode + ", resultMsg=" + getResultMsg() + "}";
    }
}
