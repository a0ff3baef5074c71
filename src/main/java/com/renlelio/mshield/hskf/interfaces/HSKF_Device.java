package com.renlelio.mshield.hskf.interfaces;

import android.content.Context;

import com.renlelio.SecureCredential.CoreComponent.DevInfoVo;
import com.renlelio.mshield.hskf.entity.HSKF_GetDevState;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;

import java.util.List;

/**
 * The cryptographic device: its applications, digests, external public-key operations and
 * session keys set from plain key bytes. Public keys are passed in their encoded form (SM2 as
 * X||Y or a SubjectPublicKeyInfo, RSA as DER); methods that return an object or bytes return null
 * on failure.
 */
public interface HSKF_Device {

    HSKF_ResCode HSKF_InitDevice(Context context, String authcode, int belong, String deviceType);

    List HSKF_EnumDev(boolean bPresent);

    HSKF_ResCode HSKF_ConnectDev(String szName);

    HSKF_ResCode HSKF_DisConnectDev();

    HSKF_GetDevState HSKF_GetDevState(String szName);

    DevInfoVo HSKF_GetDevInfo();

    HSKF_ResCode HSKF_SetLabel(String szLabel);

    HSKF_ResCode HSKF_DevAuth(byte[] pbAuthData);

    HSKF_ResCode HSKF_ChangeDevAuthKey(byte[] pbKeyValue);

    HSKF_Appliction HSKF_CreateApplication(String AppName, String AdminPin, Integer dwAdminPinRetryCount,
                                           String UserPin, Integer dwUserPinRetryCount, Integer dwCreateFileRights);

    List<String> HSKF_EnumApplication();

    HSKF_Appliction HSKF_OpenApplication(String AppName);

    HSKF_ResCode HSKF_DeleteApplication(String appName);

    /**
     * With SGD_SM3 and a public key, every digest is SM3 of Z (from the key and psUserID) followed
     * by the data, as SM2 signatures need.
     */
    HSKF_Digest HSKF_DigestInit(int ulAlgID, byte[] publickey, byte[] psUserID);

    byte[] HSKF_GenRandom(int ulRandomLen);

    boolean HSKF_ECCVerify(byte[] pubkey, byte[] data, byte[] signValue);

    byte[] HSKF_ExtECCEncrypt(byte[] pubkey, byte[] encIn, int ulAlgID);

    byte[] HSKF_ExtECCDecrypt(byte[] privkey, byte[] encData);

    byte[] HSKF_ExtECCSign(byte[] privkey, byte[] data);

    boolean HSKF_ExtECCVerify(byte[] pubkey, byte[] pbData, byte[] signValue);

    boolean HSKF_RSAVerify(byte[] pubkey, byte[] data, byte[] signValue);

    byte[] HSKF_ExtRSAPubKeyOperation(byte[] pubkey, byte[] data);

    byte[] HSKF_GenExtRSAKey(int ulBitsLen);

    HSKF_AgreeKey HSKF_SetSymmKey(byte[] pbKey, int ulAlgID);
}
