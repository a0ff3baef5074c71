/*
 * Enumerates certificate owner kinds with integer codes (enterprise 0, person 1) and labels; only
 * the code is exposed.
 */
package app.cert2;

public enum CertOwnerType {

    /**
     * 企业
     */
    ENTERPRISE(0, "企业"),

    /**
     * 个人
     */
    PERSON(1, "个人");

    private Integer code;
    private String label;

    CertOwnerType(Integer code, String label) {
        this.code = code;
        this.label = label;
    }

    public Integer getCode() {
        return code;
    }
}
