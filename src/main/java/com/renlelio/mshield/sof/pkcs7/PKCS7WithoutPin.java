package com.renlelio.mshield.sof.pkcs7;

import android.content.Context;

import com.renlelio.mshield.sof.interfaces.DisEnvDataCallBack;

/**
 * As PKCS7WithPin, the PIN for opening an envelope asked for with a dialog.
 */
public interface PKCS7WithoutPin {
    void disEnvData(Context context, String p7Data, DisEnvDataCallBack callBack);

    String envData(String cert, String symAlg, byte[] inputData);

    String getP7SignDataInfo(String p7Data, int signDataType, int p7Type);
}
