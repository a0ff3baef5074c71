/*
 * Enumerates PKCS#7 signature layouts. Code 0 embeds the signed data inside the signature
 * (attached), and code 1 keeps it separate (detached).
 */
package app.cert2;

/**
 * 签名时数签名数据格式的枚举
 */
public enum SignatureFormat {

    /**
     * P7附加签名格式
     */
    P7_ATTACHED(0, "P7_ATTACHED"),

    /**
     * P7分离签名格式
     */
    P7_DETACHED(1, "P7_DETACHED");

    private Integer code;
    private String label;

    SignatureFormat(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public Integer getCode() {
        return code;
    }
}
