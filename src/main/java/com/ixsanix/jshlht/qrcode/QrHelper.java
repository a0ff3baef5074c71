/*
 * Parses scanned QR text in two forms and holds the string code tables that scan handling compares
 * against. resolveJsgxQrInfo treats the text as JSON and maps it onto a caller-given class.
 * resolveCaShareQrCode treats the text as a URI and copies two required query parameters into a
 * CaShareQrData. Both methods return null instead of throwing on empty input or on any parse
 * failure, so callers must null-check the result.
 */
package com.ixsanix.jshlht.qrcode;

import logging.Logger;

import android.net.Uri;
import android.text.TextUtils;

import com.ixsanix.utils.utilcode.util.JsonUtils;

public class QrHelper {
    /**
     * 扫码成功
     */
    public static final String APP_HANDLE_SUCCESS = "0";
    /**
     * 数据回调错误
     */
    public static final String APP_HANDLE_DATA_ERROR = "1";
    /**
     * 证书为空
     */
    public static final String APP_HANDLE_CERT_NULL = "2";
    /**
     * These are the query parameter names read from a shared-data link, and Uri.getQueryParameter
     * matches them case-sensitively.
     */
    public static final String QR_CODE_CONTENT = "QRCodeContent";
    public static final String TRADING_SYSTEM_CODE = "tradingSystemCode";
    public static final String CA_SHARE_SCAN_CODE_TYPE_LOGIN = "06";
    public static final String CA_SHARE_SCAN_CODE_TYPE_DECRYPT = "14";
    public static final String CA_SHARE_SCAN_CODE_TYPE_ENCRYPT = "16";
    public static final String CA_SHARE_SCAN_CODE_TYPE_SEAL = "13";

    public static final String CA_SHARE_SCAN_CODE_TYPE_REVOKE_SEAL = "10";

    public static final String CA_SHARE_SCAN_CODE_TYPE_SIGN = "20";


    /**
     * 解密扫码成功
     */
    public static final String CA_SHARE_SCAN_DECRYPT_SUCCEED = "0";

    /**
     * 扫码退出
     */
    public static final String CA_SHARE_SCAN_EXIT = "1";

    /**
     * 解密失败
     */
    public static final String CA_SHARE_SCAN_DECRYPT_FAILED = "-1";

    /**
     * 解密证书未找到
     */
    public static final String CA_SHARE_SCAN_DECRYPT_CERT_NOT_FOUND = "-2";
    /**
     * 该账号无效
     */
    public static final String CA_SHARE_SCAN_DECRYPT_INVALID_ACCOUNT = "-3";

    /**
     * 用户取消
     */
    public static final String CA_SHARE_SCAN_DECRYPT_USER_CANCEL = "-4";

    /*
     * 扫码类型
     * */

    public static final String SCAN_CODE_TYPE_LOGIN = "1";
    public static final String SCAN_CODE_TYPE_SIGN = "2";
    public static final String SCAN_CODE_TYPE_VERIFICATION = "3";
    public static final String SCAN_CODE_TYPE_ENCRYPT = "4";
    public static final String SCAN_CODE_TYPE_DECRYPT = "5";
    public static final String SCAN_CODE_TYPE_ENVELOPE = "6";
    public static final String SCAN_CODE_TYPE_DECODE_ENVELOPE = "7";

    /**
     * 解析二维码
     *
     * @param qrInfo 二维码信息
     * @param cls    对应实体信息
     * @return 对应的实体对象  null表示解析错误
     */
    public static <T> T resolveJsgxQrInfo(String qrInfo, Class<T> cls) {
        // Null or empty text returns null at once. Any exception from JSON mapping is swallowed
        // and also yields null, so a null result does not tell blank input from malformed input.
        if (TextUtils.isEmpty(qrInfo))
            return null;
        try {
            return JsonUtils.fromJson(qrInfo, cls);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 解析自然人数据共享二维码
     *
     * @param qrInfo 二维码数据
     * @return null表示不是数据共享二维码或解析失败
     */
    public static CaShareQrData resolveCaShareQrCode(String qrInfo) {
        if (TextUtils.isEmpty(qrInfo))
            return null;
        try {
            // A raw '#' would begin the URI fragment and cut off every query parameter after it,
            // so it is percent-encoded first. getQueryParameter decodes '%23' back to '#' in the
            // returned value. For example, ?QRCodeContent=a#b&tradingSystemCode=X yields content
            // "a#b" and code "X".
            qrInfo = qrInfo.replace("#", "%23");
            Uri uri = Uri.parse(qrInfo);
            String qrCodeContent = uri.getQueryParameter(QrHelper.QR_CODE_CONTENT);

            String tradingSystemCode = uri.getQueryParameter(QrHelper.TRADING_SYSTEM_CODE);
            // Both parameters are required. If either one is missing or empty, the text is treated
            // as not being a shared-data link and null is returned.
            if (TextUtils.isEmpty(qrCodeContent) || TextUtils.isEmpty(tradingSystemCode)) {
                return null;
            }
            CaShareQrData caShareQrData = new CaShareQrData();
            caShareQrData.setTradingSystemCode(tradingSystemCode);
            caShareQrData.setQrCodeContent(qrCodeContent);
            return caShareQrData;
        } catch (Exception e) {
            Logger.logError(e, "resolve ca share qr code exception");
            return null;
        }
    }
}
