/*
 * Pairs each interface result code with a fixed Chinese description. The enum holds no other state
 * and offers no lookup by code, so callers read each pair through the two getters. Failure codes
 * share the 0x0A000000 prefix and are numbered consecutively from 0x0A000001 to 0x0A000043, then
 * resume at 0x0A000050 for the device-state codes.
 */
package com.renlelio.mshield.sof.constant;

/**
 * The interface codes SoResultConstant turns the core's result codes into: each keeps the
 * core's value (so, for example, a wrong PIN stays 0x0A000024) with its description.
 */
public enum SoResultCode {
    /**
     * The only entry with code 0, the success value.
     */
    SAR_OK(0x00000000, "成功"),
    /**
     * A generic failure, separate from SAR_UNKNOWNERR below, whose description reports an abnormal
     * error.
     */
    SAR_FAIL(0x0A000001, "失败"),
    SAR_UNKNOWNERR(0x0A000002, "异常错误"),
    SAR_NOTSUPPORTYETERR(0x0A000003, "不支持的服务"),
    SAR_FILEERR(0x0A000004, "文件操作错误"),
    SAR_INVALIDHANDLEERR(0x0A000005, "无效的句柄"),
    SAR_INVALIDPARAMERR(0x0A000006, "无效的参数"),
    SAR_READFILEERR(0x0A000007, "读文件错误"),
    SAR_WRITEFILEERR(0x0A000008, "写文件错误"),
    SAR_NAMELENERR(0x0A000009, "名称长度错误"),
    SAR_KEYUSAGEERR(0x0A00000A, "密钥用途错误"),
    SAR_MODULUSLENERR(0x0A00000B, "模的长度错误"),
    SAR_NOTINITIALIZEERR(0x0A00000C, "未初始化"),
    SAR_OBJERR(0x0A00000D, "对象错误"),
    SAR_MEMORYERR(0x0A00000E, "内存错误"),
    SAR_TIMEOUTERR(0x0A00000F, "超时"),
    SAR_INDATALENERR(0x0A000010, "输入数据长度错误"),
    SAR_INDATAERR(0x0A000011, "输入数据错误"),
    SAR_GENRANDERR(0x0A000012, "生成随机数错误"),
    SAR_HASHOBJERR(0x0A000013, "创建杂凑对象错误"),
    SAR_HASHERR(0x0A000014, "杂凑运算错误"),
    SAR_GENRSAKEYERR(0x0A000015, "产生RSA密钥错误"),
    SAR_RSAMODULUSLENERR(0x0A000016, "RSA密钥模长错误"),
    SAR_CSPIMPRTPUBKEYERR(0x0A000017, "CSP服务导入公钥错误"),
    SAR_RSAENCERR(0x0A000018, "RSA加密错误,不完整的信息分组"),
    SAR_RSADECERR(0x0A000019, "RSA解密错误,不完全"),
    SAR_HASHNOTEQUALERR(0x0A00001A, "方法不对或者杂凑不相等"),
    /**
     * Reports that the key, or on the next line the certificate, is not present in the system.
     */
    SAR_KEYNOTFOUNTERR(0x0A00001B, "系统中没有此密钥"),
    SAR_CERTNOTFOUNTERR(0x0A00001C, "系统中没有该证书"),
    SAR_NOTEXPORTERR(0x0A00001D, "此密钥不能导出"),
    SAR_DECRYPTPADERR(0x0A00001E, "解密时做补丁错误"),
    SAR_MACLENERR(0x0A00001F, "MAC 长度错误"),
    /**
     * Its description says the data received is larger than specified.
     */
    SAR_BUFFER_TOO_SMALL(0x0A000020, "接收到是数据比指定的大"),
    SAR_KEYINFOTYPEERR(0x0A000021, "密钥类型错误"),
    SAR_NOT_EVENTERR(0x0A000022, "无事件错误"),
    SAR_DEVICE_REMOVED(0x0A000023, "设备已移除"),
    /**
     * The four PIN codes run from 0x0A000024 to 0x0A000027: wrong, locked, invalid and wrong
     * length.
     */
    SAR_PIN_INCORRECT(0x0A000024, "口令错误"),
    SAR_PIN_LOCKED(0x0A000025, "口令已锁死"),
    SAR_PIN_INVALID(0x0A000026, "口令无效"),
    SAR_PIN_LEN_RANGE(0x0A000027, "口令长度错误"),
    SAR_USER_ALREADY_LOGGED_IN(0x0A000028, "用户已经登陆"),
    SAR_USER_PIN_NOT_INITIALIZED(0x0A000029, "没有初始化用户口令"),
    SAR_USER_TYPE_INVALID(0x0A00002A, "USER类型非法"),
    SAR_APPLICATION_NAME_INVALID(0x0A00002B, "应用名称无效"),
    SAR_APPLICATION_EXISTS(0x0A00002C, "应用已经存在"),
    SAR_USER_NOT_LOGGED_IN(0x0A00002D, "用户未登陆"),
    SAR_APPLICATION_NOT_EXISTS(0x0A00002E, "应用不存在"),
    SAR_FILE_ALREADY_EXIST(0x0A00002F, "文件已经存在"),
    SAR_NO_ROOM(0x0A000030, "空间不足"),
    SAR_FILE_NOT_EXIST(0x0A000031, "文件不存在"),
    SAR_REACH_MAX_CONTAINER_COUNT(0x0A000032, "已经达到最大可管理容器个数"),
    SAR_RSA_SIGN_ERR(0x0A000033, "RSA 签名错误"),
    SAR_RSA_VERIFY_SIGN_ERR(0x0A000034, "RSA 签名验证错误"),
    SAR_RSA_VERIFY_SIGN_FAILD(0x0A000035, "RSA 验证签名不通过"),
    SAR_GEN_ECC_KEY_ERR(0x0A000036, "产生ECC密钥错误"),
    SAR_ECC_MODULUS_LEN_ERR(0x0A000037, "ECC密钥模长错误"),
    SAR_ECC_ENC_ERR(0x0A000038, "ECC加密错误"),
    SAR_ECC_DEC_ERR(0x0A000039, "ECC解密错误"),
    SAR_ECC_SIGN_ERR(0x0A00003A, "ECC签名错误"),
    SAR_ECC_VERIFY_SIGN_ERR(0x0A00003B, "ECC签名验证错误"),
    SAR_ECC_VERIFY_SIGN_FAILD(0x0A00003C, "ECC验证签名不通过"),
    SAR_GEN_SM2_KEY_ERR(0x0A00003D, "产生SM2密钥错误"),
    SAR_SM2_MODULUS_LEN_ERR(0x0A00003E, "SM2密钥模长错误"),
    SAR_SM2_ENC_ERR(0x0A00003F, "SM2加密错误"),
    SAR_SM2_DEC_ERR(0x0A000040, "SM2解密错误"),
    SAR_MAC_ERR(0x0A000041, "产生MAC错误"),
    SAR_ENCRYPT_ERR(0x0A000042, "加密错误"),
    SAR_NOT_PERMISSION(0x0A000043, "没有操作权限"),
    /**
     * The device codes skip 0x0A000044 through 0x0A00004F.
     */
    SAR_DEVICE_NOTFOUND(0x0A000050, "没找到设备"),
    /**
     * Its description reports a normal device, yet its code is non-zero, so a test against
     * SAR_OK's code treats it as not successful.
     */
    SAR_DEVICE_NORMAL(0x0A000051, "设备正常"),
    SAR_DEVICE_CHANGED(0x0A000052, "设备变化");

    /**
     * Both fields are final and set only by the constructor, so each constant's code and
     * description never change at run time.
     */
    private final int resultCode;
    private final String resultDesc;

    SoResultCode(int resultCode, String resultDesc) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
