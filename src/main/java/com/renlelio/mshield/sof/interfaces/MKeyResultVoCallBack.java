package com.renlelio.mshield.sof.interfaces;

import com.renlelio.mshield.sof.entity.MKeyResultVo;

/**
 * Receives the result of an M-KEY operation once the PIN has been asked for.
 */
public interface MKeyResultVoCallBack {
    void resultCallBack(MKeyResultVo resultVo);
}
