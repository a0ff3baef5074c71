package com.renlelio.mshield.hskf.entity;

/**
 * Result of an SM2 key agreement step; the containers offer no key agreement, so none is made.
 */
public class HSKF_GenerateKeyWithECC extends HSKF_ResCode {
}
