package ca.evvavel;

/**
 * Whom a certificate is for: a person or an enterprise.
 */
public enum SubjectType {
    PERSON,
    ENTERPRISE
}
