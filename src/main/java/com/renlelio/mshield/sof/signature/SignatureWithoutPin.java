/*
 * Declares the same signing operations without a PIN parameter: each takes a Context and hands its
 * SignResultVo to a callback instead of returning it, while verification keeps its synchronous
 * boolean results.
 */
package com.renlelio.mshield.sof.signature;

import android.content.Context;

import com.renlelio.mshield.sof.interfaces.SignResultVoCallBack;

public interface SignatureWithoutPin {
   void signData(Context context, byte[] bytes, boolean detach, SignResultVoCallBack signResultVoCallBack);
   void signDataByP7(Context context, byte[] bytes, boolean detach, SignResultVoCallBack signResultVoCallBack);
   void signDataByP7De(Context context, byte[] bytes, boolean detach, SignResultVoCallBack signResultVoCallBack);
   boolean verifyData(String signature, byte[] inputData, String signCert, boolean needDigest);
   boolean verifyDataByP7(String p7);
   boolean verifyDataByP7De(String p7De, byte[] inputData);
}
