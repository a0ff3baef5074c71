package com.renlelio.mshield.sof.interfaces;

import com.renlelio.mshield.sof.entity.GenCSRResultVo;

/**
 * Receives the result of making a certificate request once the PIN has been asked for.
 */
public interface GenCSRResultVoCallBack {
    void resultCallBack(GenCSRResultVo resultVo);
}
