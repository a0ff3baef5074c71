/*
 * Enumerates certificate states, each pairing a string code with a display label; only the code
 * has a getter. Codes are compared as strings, so "01" (DELAY) and "1" (NORMAL) are distinct
 * values, as are "02" and "2".
 */
package app.cert2;

public enum CertStatus {

    /**
     * 正常有效
     */
    NORMAL("1", "正常有效"),
    /**
     * 冻结
     */
    FROZEN("2", "冻结"),

    /**
     * 废除
     */
    REVOKE("3", "废除"),

    /**
     * 过期
     */
    EXPIRE("4", "过期"),

    /**
     * 待安装
     */
    WAIT_INSTALL("5", "待安装"),
    /**
     * 证书锁定
     */
    LOCK("6", "证书锁定"),

    /**
     * 证书状态未知
     */
    UNKNOWN("11", "证书状态未知"),
    /**
     * 待冻结
     */
    WAIT_FROZEN("21", "待冻结"),

    /**
     * 待解冻
     */
    WAIT_UNFROZEN("22", "待解冻"),

    /**
     * 待吊销
     */
    WAIT_REVOKE("31", "待吊销"),

    /**
     * 待更新
     */
    WAIT_UPDATE("41", "待更新"),

    /**
     * 待延期
     */
    WAIT_DELAY("42", "待延期"),

    /**
     * 待恢复
     */
    WAIT_RECOVER("43", "待恢复"),

    /**
     * 待解锁
     */
    LOCK_WAIT("61", "待解锁"),

    /**
     * 有效 可申请延期
     */
    DELAY("01", "有效 可申请延期"),

    /**
     * 有效 可申请恢复
     */
    APPLY_RECOVER("02", "有效 可申请恢复"),
    ;
    /**
     * Codes keep leading zeros, so they must stay strings rather than numbers.
     */
    private String code;
    private String label;

    CertStatus(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }
}
