package com.renlelio.mshield.sof.interfaces;

import com.renlelio.mshield.sof.entity.ApplyCertResultVo;

/**
 * Receives the result of a certificate application, renewal or reissue once the PIN has been asked for.
 */
public interface ApplyCertResultVoCallBack {
    void resultCallBack(ApplyCertResultVo resultVo);
}
