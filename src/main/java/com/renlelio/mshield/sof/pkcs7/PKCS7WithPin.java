package com.renlelio.mshield.sof.pkcs7;

/**
 * PKCS#7 envelopes and signed-package parsing, the PIN given by the caller. Failures return null
 * with the reason in ProcessCode.
 */
public interface PKCS7WithPin {
    /**
     * Opens a Base64 envelope with the container's private key; returns the plaintext.
     */
    String disEnvData(String pin, String p7Data);

    /**
     * Envelopes inputData for a Base64 certificate with the symmetric algorithm named (e.g.
     * "SM4_ECB"); returns Base64.
     */
    String envData(String cert, String symAlg, byte[] inputData);

    /**
     * One part of a Base64 signed package: signDataType 1 the content, 2 the signature, 3 the
     * certificate; p7Type 0 attached, 1 detached.
     */
    String getP7SignDataInfo(String p7Data, int signDataType, int p7Type);
}
