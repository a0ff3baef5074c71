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
    TOKEN_IS_OFFLINE(1121, "账号被其他设备登录，你已被迫下线"),
    MESSAGE_NO(1204, "暂无公告消息"),
    CLIENT_YES(1301, "已是最新版本"),
    CLIENT_NULL(1302, "没有该类型");

    public final int code;
    public final String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
