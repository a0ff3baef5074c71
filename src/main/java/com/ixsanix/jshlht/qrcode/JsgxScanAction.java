/*
 * Defines int operation codes 10 through 18 for scan actions such as login, sign, verification,
 * encrypt, decrypt and seal handling. These are separate from the string scan-type codes kept in
 * QrHelper.
 */
package com.ixsanix.jshlht.qrcode;

public class JsgxScanAction {
    /*
     * 扫码类型码
     * */
    public static final int SCAN_OPERATE_LOGIN = 10;
    public static final int SCAN_OPERATE_SIGN = 11;
    public static final int SCAN_OPERATE_VERIFICATION = 12;
    public static final int SCAN_OPERATE_DECRYPT = 14;
    public static final int SCAN_OPERATE_SEAL = 15;
    public static final int SCAN_OPERATE_REVOKE_SEAL = 16;
    public static final int SCAN_OPERATE_ACTIVATE_SEAL = 17;
    public static final int SCAN_OPERATE_TENDER = 18;
    //扫码加密
    public static final int SCAN_OPERATE_ENCRYPT = 13;
}
