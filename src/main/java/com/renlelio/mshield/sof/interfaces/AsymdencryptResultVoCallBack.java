package com.renlelio.mshield.sof.interfaces;

import com.renlelio.mshield.sof.entity.AsymdencryptResultVo;

/**
 * Receives the result of a private-key decryption once the PIN has been asked for.
 */
public interface AsymdencryptResultVoCallBack {
    void resultCallBack(AsymdencryptResultVo resultVo);
}
