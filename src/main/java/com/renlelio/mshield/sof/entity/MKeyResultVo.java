package com.renlelio.mshield.sof.entity;

/**
 * Result of an M-KEY operation: the code (0 for success, see ResultCodeConstant) and its
 * description.
 */
public class MKeyResultVo {
    private int resultCode;
    private String resultDesc;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{resultCode=" + resultCode + ", resultDesc='" + resultDesc + "'}";
    }
}
