package com.renlelio.mshield.sof.symmetric;

import android.content.Context;

import com.renlelio.mshield.sof.interfaces.MKeyResultVoCallBack;

/**
 * As SymmetricWithPin, the PIN for a wrapped session key asked for with a dialog.
 */
public interface SymmetricWithoutPin {
    void importSessionKey(Context context, String sessionKey, MKeyResultVoCallBack callBack);

    boolean importSessionKeyWithSrc(byte[] sessionKeyBytes);

    String encryptData(byte[] inputData);

    byte[] decryptData(String encryptData);
}
