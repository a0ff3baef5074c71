/*
 * Declares signing operations that take the PIN as an argument and return a SignResultVo, plus
 * verification operations that need no PIN and return whether the check passed.
 */
package com.renlelio.mshield.sof.signature;

import com.renlelio.mshield.sof.entity.SignResultVo;

public interface SignatureWithPin {
    SignResultVo signData(byte[] bytes, String pin, boolean detach);
    SignResultVo signDataByP7(byte[] bytes, String pin, boolean detach);
    SignResultVo signDataByP7De(byte[] bytes, String pin, boolean detach);
    boolean verifyData(String signature, byte[] inputData, String signCert);
    boolean verifyData(String signature, byte[] inputData, String signCert, boolean needDigest);
    boolean verifyDataByP7(String p7);
    boolean verifyDataByP7De(String p7De, byte[] inputData);
}
