package cert;

import ca.evvavel.SubjectType;

/**
 * Whom a certificate is issued to, as the screens name it: a person (user type "1") or an
 * enterprise.
 */
public enum UserType {
    PERSON,
    ENTERPRISE;

    /**
     * The same kind as the key store's CertManager names it.
     */
    public SubjectType toSubjectType() {
        return this == PERSON ? SubjectType.PERSON : SubjectType.ENTERPRISE;
    }
}
