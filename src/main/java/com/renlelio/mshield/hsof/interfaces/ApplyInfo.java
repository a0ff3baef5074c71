package com.renlelio.mshield.hsof.interfaces;

/**
 * The applicant of a certificate: a person (UserInfo) or an enterprise (EnterpriseInfo).
 */
public interface ApplyInfo {
    /**
     * True for a person, false for an enterprise.
     */
    boolean isUser();
}
