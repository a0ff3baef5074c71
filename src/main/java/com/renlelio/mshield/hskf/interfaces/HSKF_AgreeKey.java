package com.renlelio.mshield.hskf.interfaces;

import com.renlelio.mshield.hskf.entity.HSKF_ResCode;

/**
 * A session key: symmetric encryption and decryption, in one step or in parts, after the
 * matching Init. Methods that return bytes return null on failure.
 */
public interface HSKF_AgreeKey {

    HSKF_ResCode HSKF_EncryptInit(byte[] iv, int paddingType, int feedBitLen);

    byte[] HSKF_Encrypt(byte[] pbData);

    byte[] HSKF_EncryptUpdate(byte[] pbData);

    byte[] HSKF_EncryptFinal();

    HSKF_ResCode HSKF_DecryptInit(byte[] iv, int paddingType, int feedBitLen);

    byte[] HSKF_Decrypt(byte[] pbData);

    byte[] HSKF_DecryptUpdate(byte[] pbEncryptedData);

    byte[] HSKF_DecryptFinal();

    HSKF_ResCode HSKF_CloseKeyOperatin();
}
