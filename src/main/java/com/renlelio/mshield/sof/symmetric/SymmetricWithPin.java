package com.renlelio.mshield.sof.symmetric;

/**
 * Symmetric encryption with a session key imported first, either plain or wrapped to the
 * container's key (the PIN given by the caller).
 */
public interface SymmetricWithPin {
    boolean importSessionKey(String sessionKey, String pin);

    boolean importSessionKeyWithSrc(byte[] sessionKeyBytes);

    /**
     * Returns Base64.
     */
    String encryptData(byte[] inputData);

    /**
     * Decrypts Base64.
     */
    byte[] decryptData(String encryptData);
}
