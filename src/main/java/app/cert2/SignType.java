/*
 * Enumerates signature algorithms by string code: "1" for RSA and "2" for SM2. Only the code has a
 * getter.
 */
package app.cert2;

public enum SignType {
    /**
     * RSA 签名
     */
    RSA("1", "RSA"),
    /**
     * SM2 签名
     */
    SM2("2", "SM2");
    private String code;
    private String label;

    SignType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }
}
