package ca.evvavel;

/**
 * Kinds of certificate records (CertificateInfo.getCertType()): the signing certificate of a
 * pair, the encryption certificate of a pair, or a single certificate that does both.
 */
public enum CertType {
    SIGN("1"),
    ENC("2"),
    SINGLE("3");

    private final String code;

    CertType(String code) {
        this.code = code;
    }

    /**
     * The code the backend uses.
     */
    public String getCode() {
        return code;
    }

    /**
     * The same code, for callers that compare with it under this name.
     */
    public String getValue() {
        return code;
    }
}
