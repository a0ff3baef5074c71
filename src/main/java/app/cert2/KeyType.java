/*
 * Enumerates key algorithms with integer codes: RSA 1024-bit is 0, RSA 2048-bit is 1 and SM2 is 2.
 * Labels are stored, but only the codes are exposed.
 */
package app.cert2;

/**
 * KeyType枚举类：用于表示秘钥类型
 */
public enum KeyType {

    /**
     * RSA 1024位
     */
    RSA_1024(0, "RSA 1024"),
    /**
     * RSA 2048位
     */
    RSA_2048(1, "RSA 2048"),
    /**
     * SM2
     */
    SM2(2, "SM2");

    private Integer code;
    private String label;

    KeyType(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public Integer getCode() {
        return code;
    }
}
