/*
 * Declares one-shot hashing, a streamed Update-then-Final pair and a close call, with status
 * returned as HSKF_ResCode.
 */
package com.renlelio.mshield.hskf.interfaces;

import com.renlelio.mshield.hskf.entity.HSKF_ResCode;

/**
 * A digest started by HSKF_Device.HSKF_DigestInit.
 */
public interface HSKF_Digest {

    byte[] HSKF_Digest(byte[] pbData);

    HSKF_ResCode HSKF_DigestUpdate(byte[] pbData);

    byte[] HSKF_DigestFinal();

    HSKF_ResCode SKF_CloseDigest();
}
