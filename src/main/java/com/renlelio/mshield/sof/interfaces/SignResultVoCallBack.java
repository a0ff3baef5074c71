package com.renlelio.mshield.sof.interfaces;

import com.renlelio.mshield.sof.entity.SignResultVo;

/**
 * Receives the result of signing once the PIN has been asked for.
 */
public interface SignResultVoCallBack {
    void resultCallBack(SignResultVo resultVo);
}
