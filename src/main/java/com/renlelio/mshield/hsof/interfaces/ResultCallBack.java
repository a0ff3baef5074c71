package com.renlelio.mshield.hsof.interfaces;

import com.renlelio.mshield.hsof.entity.CCITResultVo;

/**
 * Receives the result of an asynchronous SafeBoxWithOutPin call.
 */
public interface ResultCallBack {
    void onResult(CCITResultVo resultVo);
}
