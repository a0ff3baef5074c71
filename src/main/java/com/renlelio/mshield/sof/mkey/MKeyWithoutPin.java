/*
 * Declares the M-KEY entry point. Of its methods, only modifyPIN takes a Context and delivers its
 * outcome through a callback; the rest return their result directly. The get*Instance methods hand
 * out the WithoutPin operation interfaces, configured by scene and algorithm.
 */
package com.renlelio.mshield.sof.mkey;

import android.content.Context;

import com.renlelio.mshield.sof.asymmetric.AsymmetricWithoutPin;
import com.renlelio.mshield.sof.certoper.CertOperWithoutPin;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.entity.UserCert;
import com.renlelio.mshield.sof.interfaces.MKeyResultVoCallBack;
import com.renlelio.mshield.sof.pkcs7.PKCS7WithoutPin;
import com.renlelio.mshield.sof.signature.SignatureWithoutPin;
import com.renlelio.mshield.sof.symmetric.SymmetricWithoutPin;

import java.util.List;

/**
 * The M-KEY entry point whose operations ask for the PIN themselves (MKeyWithPin takes it from
 * the caller): initialization, certificate checks, the operation instances and PIN management.
 */
public interface MKeyWithoutPin {

    MKeyResultVo initialize(String appId, String userId, boolean isIV2);

    MKeyResultVo checkCert(String userScene);

    CertOperWithoutPin getCertOperInstance(String userScene, String algorithm, String keyUsage, int algKeyLen,
                                           boolean isPersist, String keyAlia, String keyLabel);

    AsymmetricWithoutPin getAsymmetricInstance(String userScene, String algorithm);

    PKCS7WithoutPin getPKCS7Instance(String userScene, String algorithm);

    SignatureWithoutPin getSignatureInstance(String userScene, String algorithm, String signAlg);

    SymmetricWithoutPin getSymmetricInstance(String userScene, String algorithm, String symAlg);

    /**
     * decMsg takes a String and returns bytes and encMsg does the reverse, so each one's output
     * type matches the other's input.
     */
    byte[] decMsg(String enMsg);

    String encMsg(byte[] msg);

    void modifyPIN(Context context, MKeyResultVoCallBack callBack);

    /**
     * Takes no PIN and reports only success or failure as a boolean, as deleteKey does.
     */
    boolean unlockPIN();

    UserCert getUserList();

    List<UserCert> getAllUserList();

    boolean deleteKey();

    MKeyResultVo getLastError();

    String getVersion();
}
