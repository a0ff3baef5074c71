package ca.evvavel;

/**
 * The signature algorithms a certificate can use, with the names the key SDK takes: the key
 * algorithm ("SM2_1", "RSA"), the signature algorithm ("SM3_SM2", "SHA256_RSA", ...) and the key
 * length in bits.
 */
public enum SignAlgorithm {
    RSA_SHA1("RSA", "SHA1_RSA", 2048),
    RSA_SHA256("RSA", "SHA256_RSA", 2048),
    SM2_SM3("SM2_1", "SM3_SM2", 256);

    private final String algName;
    private final String hashAlg;
    private final int keyType;

    SignAlgorithm(String algName, String hashAlg, int keyType) {
        this.algName = algName;
        this.hashAlg = hashAlg;
        this.keyType = keyType;
    }

    /**
     * The key algorithm name, e.g. "SM2_1".
     */
    public String getAlgName() {
        return algName;
    }

    /**
     * The signature algorithm name, e.g. "SM3_SM2".
     */
    public String getHashAlg() {
        return hashAlg;
    }

    /**
     * The key length in bits.
     */
    public int getKeyType() {
        return keyType;
    }
}
