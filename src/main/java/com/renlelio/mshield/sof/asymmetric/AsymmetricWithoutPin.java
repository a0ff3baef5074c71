package com.renlelio.mshield.sof.asymmetric;

import android.content.Context;

import com.renlelio.mshield.sof.interfaces.AsymdencryptResultVoCallBack;

/**
 * As AsymmetricWithPin, the PIN asked for with a dialog and the decryption result given to the
 * callback.
 */
public interface AsymmetricWithoutPin {
    void priKeyDecrypt(Context context, String base64EncData, boolean encKey, AsymdencryptResultVoCallBack callBack);

    String pubKeyEncrypt(String base64Cert, byte[] inputData);
}
