package com.renlelio.mshield.sof.asymmetric;

/**
 * Asymmetric encryption to a certificate and decryption with the container's private key, the
 * PIN given by the caller. Failures return null with the reason in ProcessCode.
 */
public interface AsymmetricWithPin {
    /**
     * Decrypts Base64 ciphertext; encKey chooses the encryption key (true) or the signing key.
     */
    byte[] priKeyDecrypt(String pin, String base64EncData, boolean encKey);

    /**
     * Encrypts to the public key of a Base64 certificate; returns Base64.
     */
    String pubKeyEncrypt(String base64Cert, byte[] inputData);
}
