package com.renlelio.mshield.sof.interfaces;

import com.renlelio.mshield.sof.entity.DisEnvDataResultVo;

/**
 * Receives the result of opening a PKCS#7 envelope once the PIN has been asked for.
 */
public interface DisEnvDataCallBack {
    void resultCallBack(DisEnvDataResultVo resultVo);
}
