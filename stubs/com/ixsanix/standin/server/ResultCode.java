// Stand-in for the app's backend: the result codes it answers with, numbers and messages as in the
// app's com/ixsanix/mobile/constant/BusinessApiCodeEnum.java (only the ones the stand-in uses).
package com.ixsanix.standin.server;

/**
 * Result codes of the envelope {@code {resultCode, resultMessage, data}}.
 */
public enum ResultCode {
    SUCCESS(0, "操作成功"),
    PARAM_ERROR(1003, "参数异常"),
    PARAM_NULL(1004, "参数为空"),
    ERROR(1005, "未知错误"),
    SYS_ERROR(1006, "系统异常"),
    NO_PRIVILEGE(1007, "当前用户无权限"),
    CERT_STATUS_ERROR(1016, "证书非有效状态"),
    LOGIN_NAME_NOT_USE(1101, "用户名称已存在"),
    TOKEN_IS_NULL(1104, "Token为空"),
    TOKEN_INVALID(1105, "Token无效"),
    WRONG_USERNAME_OR_PASSWORD(1106, "用户名或密码错误"),
    IDENTITY_NOT_USE(1107, "证件信息已存在"),
    EMAIL_NOT_USE(1108, "邮箱信息已存在"),
    PHONE_NOT_USE(1109, "手机号码已存在"),
    CODE_NOT(1110, "验证码错误"),
    PHONE_NOT(1111, "手机号错误"),
    NOT_USER_INFO(1113, "没有找到用户信息"),
    USER_INFO_UPDATE_FAIL(1114, "用户信息更新失败"),
    IDENTITY_NOT_ERROR(1115, "证件信息错误！"),
    PHONE_CODE_NOT(1116, "与当前登陆的用户手机号不符合"),
    SMS_CODE_INVALID(1117, "短信验证码无效"),
    USER_NOT_VALID_CERT(1118, "用户没有有效的证书"),
    CERT_LOGIN_SIGN_VERIFY_FAIL(1120, "证书登录，签名验证失败"),
    TOKEN_IS_OFFLINE(1121, "账号被其他设备登录，你已被迫下线"),
    MESSAGE_NO(1204, "暂无公告消息"),
    CLIENT_YES(1301, "已是最新版本"),
    CLIENT_NULL(1302, "没有该类型"),
    // certificate applications, orders and invoices (CertEndpoints)
    ENT_CHECK_FAIL(1024, "企业信息核验不通过"),
    PAYMODE_STATUS_NO(1401, "不是待支付状态"),
    PAYMODE_STATS_NO(1402, "没有支付策略"),
    NEED_PAY(1405, "待支付"),
    OPERATING_DUPLICATE(1414, "当前数据状态已变更，请勿重复操作"),
    OPERATION_TYPE_ERROR(1450, "操作类型错误"),
    APPLY_MATERIAL_IS_NULL(1507, "申请信息附件材料为空"),
    APPLY_CERT_PKCS10_IS_NULL(1508, "证书申请CSR信息为空"),
    CERT_NOT_APPLY(1601, "没有找到申请信息"),
    ORDER_NOT_EXISTENT(2002, "订单信息不存在"),
    /** The app (PayPresenter.queryOrderStatus) reads 2003 as "the order is not paid". */
    ORDER_UNPAID(2003, "订单未支付"),
    CERT_NOT_FIND(1607, "没有找到证书"),
    /** The app's CompanyApplyPresenter takes 3010 as "no right to use this company's certificate" (CompanyEndpoints). */
    COMPANY_CERT_NOT_GRANTED(3010, "当前用户未获得该单位证书的使用授权"),
    /** The app's SealImagePresenter takes 3011 as "no right to make this seal". */
    SEAL_NO_AUTH(3011, "当前用户没有该类型印章的制章权限"),
    // scan codes (ScanEndpoints)
    SCAN_CODE_INDATA_NULL(5004, "签名原文信息为空"),
    SCAN_CODE_GET_KEY_ERROR(5005, "获取KEY信息失败"),
    SCAN_CODE_NOT_KEY(5006, "入参缺少KEY信息"),
    SCAN_CODE_NOT_VALUE(5007, "二维码已失效"),
    SCAN_CODE_TYPE_NOT_MATCH(5008, "扫码请求类型不匹配"),
    SCAN_CODE_CERT_SN_NOT_NULL(5009, "证书序列号为空"),
    SCAN_CODE_CERT_NOT_NULL(5010, "证书信息不存在"),
    SCAN_CODE_SIGNDATA_NULL(5011, "签名值信息为空"),
    CERT_PARSE_FAIL(5013, "证书解析失败"),
    SCAN_CODE_CERT_NOT_USE(5014, "证书不能该项目下使用");

    public final int code;
    public final String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
