/*
 * Translates integer status codes returned by the native so library into the interface's
 * MKeyResultVo result objects. Each native code is a private int constant equal to 0x0A000000 plus
 * a small offset, except SAR_OK, which is 0. transferSOFResultVo is the single static entry point:
 * it switches on the raw value, copies the code and description from the SoResultCode entry of the
 * same name into a fresh MKeyResultVo, and logs any value it does not recognise. The class also
 * carries a String code/description pair with getters and setters, filled only through its private
 * constructor or those setters; the static mapping does not read or write it.
 */
package com.renlelio.mshield.sof.constant;

import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.utils.LogHelper;

/**
 * Only the static method below is reachable without an instance, because the constructor is
 * private and nothing shown creates one.
 */
public class SoResultConstant {



    /**
     * Zero is the success value and the only constant outside the 0x0A000000 base, so a raw result
     * of 0 is the one input that maps to SoResultCode.SAR_OK.
     */
    private static final int SAR_OK 						= 0 ; 	//成功
    /**
     * Error codes are built as base plus offset, for example 0x0A000000 + 0x00000001 = 167772160 +
     * 1 = 167772161. The general errors run without gaps from offset 0x01 to 0x23.
     */
    private static final int SAR_FAIL 					= 0x0A000000 + 0x00000001; //失败
    private static final int SAR_UNKNOWNERR 			= 0x0A000000 + 0x00000002; //异常错误
    private static final int SAR_NOTSUPPORTYETERR 		= 0x0A000000 + 0x00000003; //不支持的服务
    private static final int SAR_FILEERR 				= 0x0A000000 + 0x00000004; //文件操作错误
    private static final int SAR_INVALIDHANDLEERR 		= 0x0A000000 + 0x00000005; //无效的句柄
    private static final int SAR_INVALIDPARAMERR 		= 0x0A000000 + 0x00000006; //无效的参数
    private static final int SAR_READFILEERR 			= 0x0A000000 + 0x00000007; //读文件错误
    private static final int SAR_WRITEFILEERR 			= 0x0A000000 + 0x00000008; //写文件错误
    private static final int SAR_NAMELENERR 			= 0x0A000000 + 0x00000009; //名称长度错误
    private static final int SAR_KEYUSAGEERR 			= 0x0A000000 + 0x0000000A; //密钥用途错误
    private static final int SAR_MODULUSLENERR 			= 0x0A000000 + 0x0000000B; //模的长度错误
    private static final int SAR_NOTINITIALIZEERR 		= 0x0A000000 + 0x0000000C; //未初始化
    private static final int SAR_OBJERR 				= 0x0A000000 + 0x0000000D; //对象错误
    private static final int SAR_MEMORYERR 				= 0x0A000000 + 0x0000000E; //内存错误
    private static final int SAR_TIMEOUTERR 			= 0x0A000000 + 0x0000000F; //超时
    private static final int SAR_INDATALENERR 			= 0x0A000000 + 0x00000010; //输入数据长度错误
    private static final int SAR_INDATAERR 				= 0x0A000000 + 0x00000011; //输入数据错误
    private static final int SAR_GENRANDERR 			= 0x0A000000 + 0x00000012; //生成随机数错误
    private static final int SAR_HASHOBJERR 			= 0x0A000000 + 0x00000013; //创建杂凑对象错误
    private static final int SAR_HASHERR 				= 0x0A000000 + 0x00000014; //杂凑运算错误
    private static final int SAR_GENRSAKEYERR 			= 0x0A000000 + 0x00000015; //产生RSA密钥错误
    private static final int SAR_RSAMODULUSLENERR 		= 0x0A000000 + 0x00000016; //RSA密钥模长错误
    private static final int SAR_CSPIMPRTPUBKEYERR 		= 0x0A000000 + 0x00000017; //CSP服务导入公钥错误
    private static final int SAR_RSAENCERR 				= 0x0A000000 + 0x00000018; //RSA加密错误,不完整的信息分组
    private static final int SAR_RSADECERR 				= 0x0A000000 + 0x00000019; //RSA解密错误,不完全
    private static final int SAR_HASHNOTEQUALERR		= 0x0A000000 + 0x0000001A; //方法不对或者杂凑不相等
    private static final int SAR_KEYNOTFOUNTERR 		= 0x0A000000 + 0x0000001B; //系统中没有此密钥
    private static final int SAR_CERTNOTFOUNTERR		= 0x0A000000 + 0x0000001C; //系统中没有该证书
    private static final int SAR_NOTEXPORTERR 			= 0x0A000000 + 0x0000001D; //此密钥不能导出
    private static final int SAR_DECRYPTPADERR 			= 0x0A000000 + 0x0000001E; //解密时做补丁错误
    private static final int SAR_MACLENERR 				= 0x0A000000 + 0x0000001F; //MAC 长度错误
    private static final int SAR_BUFFER_TOO_SMALL 		= 0x0A000000 + 0x00000020; //接收到是数据比指定的大
    private static final int SAR_KEYINFOTYPEERR 		= 0x0A000000 + 0x00000021; //密钥类型错误
    private static final int SAR_NOT_EVENTERR 			= 0x0A000000 + 0x00000022; //无事件错误
    private static final int SAR_DEVICE_REMOVED 		= 0x0A000000 + 0x00000023; //设备已移除

    // 容器、设备
    private static final int SAR_PIN_INCORRECT 			= 0x0A000000 + 0x00000024; //口令错误
    /**
     * The container and device block continues the sequence straight from offset 0x24 (the line
     * above) through 0x32, so a new constant placed in this run must take an offset not already
     * used, or the switch below will not compile.
     */
    private static final int SAR_PIN_LOCKED 			= 0x0A000000 + 0x00000025; //口令已锁死
    private static final int SAR_PIN_INVALID 			= 0x0A000000 + 0x00000026; //口令无效
    private static final int SAR_PIN_LEN_RANGE 			= 0x0A000000 + 0x00000027; //口令长度错误
    private static final int SAR_USER_ALREADY_LOGGED_IN = 0x0A000000 + 0x00000028; //用户已经登陆
    private static final int SAR_USER_PIN_NOT_INITIALIZED = 0x0A000000 + 0x00000029; //没有初始化用户口令
    private static final int SAR_USER_TYPE_INVALID 		= 0x0A000000 + 0x0000002A; //USER类型非法
    private static final int SAR_APPLICATION_NAME_INVALID = 0x0A000000 + 0x0000002B; //应用名称无效
    private static final int SAR_APPLICATION_EXISTS 	= 0x0A000000 + 0x0000002C; //应用已经存在
    private static final int SAR_USER_NOT_LOGGED_IN 	= 0x0A000000 + 0x0000002D; //用户未登陆
    private static final int SAR_APPLICATION_NOT_EXISTS = 0x0A000000 + 0x0000002E; //应用不存在
    private static final int SAR_FILE_ALREADY_EXIST 	= 0x0A000000 + 0x0000002F; //文件已经存在
    private static final int SAR_NO_ROOM 				= 0x0A000000 + 0x00000030; //空间不足
    private static final int SAR_FILE_NOT_EXIST 		= 0x0A000000 + 0x00000031; //文件不存在
    private static final int SAR_REACH_MAX_CONTAINER_COUNT =0x0A000000 + 0x00000032; //已经达到最大可管理容器个数

    /**
     * The signature, key and cipher errors take offsets 0x33 to 0x43, for example
     * SAR_NOT_PERMISSION = 167772160 + 67 = 167772227; this is the last value before the gap to
     * the device-state codes.
     */
    private static final int SAR_RSA_SIGN_ERR 			= 0x0A000000 + 0x00000033; // RSA 签名错误
    private static final int SAR_RSA_VERIFY_SIGN_ERR 	= 0x0A000000 + 0x00000034; // RSA 签名验证错误
    private static final int SAR_RSA_VERIFY_SIGN_FAILD 	= 0x0A000000 + 0x00000035; // RSA 验证签名不通过
    private static final int SAR_GEN_ECC_KEY_ERR 		= 0x0A000000 + 0x00000036; // 产生ECC密钥错误
    private static final int SAR_ECC_MODULUS_LEN_ERR 	= 0x0A000000 + 0x00000037; // ECC密钥模长错误
    private static final int SAR_ECC_ENC_ERR 			= 0x0A000000 + 0x00000038; // ECC加密错误
    private static final int SAR_ECC_DEC_ERR 			= 0x0A000000 + 0x00000039; // ECC解密错误
    private static final int SAR_ECC_SIGN_ERR 			= 0x0A000000 + 0x0000003A; // ECC签名错误
    private static final int SAR_ECC_VERIFY_SIGN_ERR 	= 0x0A000000 + 0x0000003B; // ECC签名验证错误
    private static final int SAR_ECC_VERIFY_SIGN_FAILD 	= 0x0A000000 + 0x0000003C; // ECC验证签名不通过
    private static final int SAR_GEN_SM2_KEY_ERR 		= 0x0A000000 + 0x0000003D; // 产生SM2密钥错误
    private static final int SAR_SM2_MODULUS_LEN_ERR 	= 0x0A000000 + 0x0000003E; // SM2密钥模长错误
    private static final int SAR_SM2_ENC_ERR 			= 0x0A000000 + 0x0000003F; // SM2加密错误
    private static final int SAR_SM2_DEC_ERR 			= 0x0A000000 + 0x00000040; // SM2解密错误
    private static final int SAR_MAC_ERR 				= 0x0A000000 + 0x00000041; // 产生MAC错误
    private static final int SAR_ENCRYPT_ERR 			= 0x0A000000 + 0x00000042; // 加密错误
    private static final int SAR_NOT_PERMISSION 		= 0x0A000000 + 0x00000043; //没有操作权限

    // 设备状态
    private static final int SAR_DEVICE_NOTFOUND 		= 0x0A000000 + 0x00000050; //没找到设备
    /**
     * Device-state codes jump to offsets 0x50 to 0x52, so raw values with offsets 0x44 to 0x4F
     * (167772228 to 167772239) match no constant and fall into the default branch of
     * transferSOFResultVo.
     */
    private static final int SAR_DEVICE_NORMAL 			= 0x0A000000 + 0x00000051; //设备正常
    private static final int SAR_DEVICE_CHANGED 		= 0x0A000000 + 0x00000052; //设备变化

    /**
     * Instance state is a String code and description, unlike the int constants above; it is set
     * by the private constructor or the public setters and is independent of transferSOFResultVo,
     * which returns an MKeyResultVo instead.
     */
    private String resultCode;
    private String resultDesc;

    /**
     * Private, so instances of this class can only be made from inside it; the two arguments are
     * stored as given, null included.
     */
    private SoResultConstant(String resultCode,String resultDesc){//构造方法
        this.resultCode=resultCode;
        this.resultDesc=resultDesc;
    }

    /**
     * 转换so返回的 错误码 为接口的错误码
     * @param result 错误
     * @return 标准化 错误码；未知错误码原样返回
     */
    public static MKeyResultVo transferSOFResultVo(int result){
        // A new MKeyResultVo is created on every call, so callers get their own object and no
        // result is shared between calls.
        MKeyResultVo resultVo = new MKeyResultVo();

        String resultDesc="";
        // The code starts as the raw input so that a value with no matching case keeps its
        // original number: the default branch changes only the description. For example,
        // 0x0A000044 comes back with code 167772228.
        int resultCode=result;
        // Every branch below, default included, assigns resultDesc again, so the description
        // returned is always the one chosen by the matched branch.
        resultDesc=SoResultCode.SAR_UNKNOWNERR.getResultDesc();
        // Java requires the case labels to be distinct compile-time constants, which is why every
        // SAR_ constant has a unique offset. The order of the cases does not affect which one
        // runs. Example: result 167772197 (0x0A000025) matches SAR_PIN_LOCKED and takes its code
        // and description from SoResultCode.SAR_PIN_LOCKED.
        switch (result){
            // Every mapped branch follows the same pattern: it reads getResultCode and
            // getResultDesc from the SoResultCode entry with the same name as the local constant.
            // The code is stored in an int, so SoResultCode's code must be int-compatible.
            case SAR_OK:
                resultCode = SoResultCode.SAR_OK.getResultCode();
                resultDesc = SoResultCode.SAR_OK.getResultDesc();
                break;
            // Offset 0x01, decimal 167772161, is the general failure code, separate from the
            // unknown-error code at offset 0x02 that follows.
            case SAR_FAIL:
                resultCode = SoResultCode.SAR_FAIL.getResultCode();
                resultDesc = SoResultCode.SAR_FAIL.getResultDesc();
                break;
            case SAR_UNKNOWNERR:
                resultCode = SoResultCode.SAR_UNKNOWNERR.getResultCode();
                resultDesc = SoResultCode.SAR_UNKNOWNERR.getResultDesc();
                break;
            case SAR_NOTSUPPORTYETERR:
                resultCode = SoResultCode.SAR_NOTSUPPORTYETERR.getResultCode();
                resultDesc = SoResultCode.SAR_NOTSUPPORTYETERR.getResultDesc();
                break;
            case SAR_FILEERR:
                resultCode = SoResultCode.SAR_FILEERR.getResultCode();
                resultDesc = SoResultCode.SAR_FILEERR.getResultDesc();
                break;
            case SAR_INVALIDHANDLEERR:
                resultCode = SoResultCode.SAR_INVALIDHANDLEERR.getResultCode();
                resultDesc = SoResultCode.SAR_INVALIDHANDLEERR.getResultDesc();
                break;
            case SAR_INVALIDPARAMERR:
                resultCode = SoResultCode.SAR_INVALIDPARAMERR.getResultCode();
                resultDesc = SoResultCode.SAR_INVALIDPARAMERR.getResultDesc();
                break;
            case SAR_READFILEERR:
                resultCode = SoResultCode.SAR_READFILEERR.getResultCode();
                resultDesc = SoResultCode.SAR_READFILEERR.getResultDesc();
                break;
            case SAR_WRITEFILEERR:
                resultCode = SoResultCode.SAR_WRITEFILEERR.getResultCode();
                resultDesc = SoResultCode.SAR_WRITEFILEERR.getResultDesc();
                break;
            case SAR_NAMELENERR:
                resultCode = SoResultCode.SAR_NAMELENERR.getResultCode();
                resultDesc = SoResultCode.SAR_NAMELENERR.getResultDesc();
                break;
            case SAR_KEYUSAGEERR:
                resultCode = SoResultCode.SAR_KEYUSAGEERR.getResultCode();
                resultDesc = SoResultCode.SAR_KEYUSAGEERR.getResultDesc();
                break;
            case SAR_MODULUSLENERR:
                resultCode = SoResultCode.SAR_MODULUSLENERR.getResultCode();
                resultDesc = SoResultCode.SAR_MODULUSLENERR.getResultDesc();
                break;
            case SAR_NOTINITIALIZEERR:
                resultCode = SoResultCode.SAR_NOTINITIALIZEERR.getResultCode();
                resultDesc = SoResultCode.SAR_NOTINITIALIZEERR.getResultDesc();
                break;
            case SAR_OBJERR:
                resultCode = SoResultCode.SAR_OBJERR.getResultCode();
                resultDesc = SoResultCode.SAR_OBJERR.getResultDesc();
                break;
            case SAR_MEMORYERR:
                resultCode = SoResultCode.SAR_MEMORYERR.getResultCode();
                resultDesc = SoResultCode.SAR_MEMORYERR.getResultDesc();
                break;
            case SAR_TIMEOUTERR:
                resultCode = SoResultCode.SAR_TIMEOUTERR.getResultCode();
                resultDesc = SoResultCode.SAR_TIMEOUTERR.getResultDesc();
                break;
            case SAR_INDATALENERR:
                resultCode = SoResultCode.SAR_INDATALENERR.getResultCode();
                resultDesc = SoResultCode.SAR_INDATALENERR.getResultDesc();
                break;
            case SAR_INDATAERR:
                resultCode = SoResultCode.SAR_INDATAERR.getResultCode();
                resultDesc = SoResultCode.SAR_INDATAERR.getResultDesc();
                break;
            case SAR_GENRANDERR:
                resultCode = SoResultCode.SAR_GENRANDERR.getResultCode();
                resultDesc = SoResultCode.SAR_GENRANDERR.getResultDesc();
                break;
            case SAR_HASHOBJERR:
                resultCode = SoResultCode.SAR_HASHOBJERR.getResultCode();
                resultDesc = SoResultCode.SAR_HASHOBJERR.getResultDesc();
                break;
            case SAR_HASHERR:
                resultCode = SoResultCode.SAR_HASHERR.getResultCode();
                resultDesc = SoResultCode.SAR_HASHERR.getResultDesc();
                break;
            case SAR_GENRSAKEYERR:
                resultCode = SoResultCode.SAR_GENRSAKEYERR.getResultCode();
                resultDesc = SoResultCode.SAR_GENRSAKEYERR.getResultDesc();
                break;
            case SAR_RSAMODULUSLENERR:
                resultCode = SoResultCode.SAR_RSAMODULUSLENERR.getResultCode();
                resultDesc = SoResultCode.SAR_RSAMODULUSLENERR.getResultDesc();
                break;
            case SAR_CSPIMPRTPUBKEYERR:
                resultCode = SoResultCode.SAR_CSPIMPRTPUBKEYERR.getResultCode();
                resultDesc = SoResultCode.SAR_CSPIMPRTPUBKEYERR.getResultDesc();
                break;
            case SAR_RSAENCERR:
                resultCode = SoResultCode.SAR_RSAENCERR.getResultCode();
                resultDesc = SoResultCode.SAR_RSAENCERR.getResultDesc();
                break;
            case SAR_RSADECERR:
                resultCode = SoResultCode.SAR_RSADECERR.getResultCode();
                resultDesc = SoResultCode.SAR_RSADECERR.getResultDesc();
                break;
            case SAR_HASHNOTEQUALERR:
                resultCode = SoResultCode.SAR_HASHNOTEQUALERR.getResultCode();
                resultDesc = SoResultCode.SAR_HASHNOTEQUALERR.getResultDesc();
                break;
            case SAR_KEYNOTFOUNTERR:
                resultCode = SoResultCode.SAR_KEYNOTFOUNTERR.getResultCode();
                resultDesc = SoResultCode.SAR_KEYNOTFOUNTERR.getResultDesc();
                break;
            case SAR_CERTNOTFOUNTERR:
                resultCode = SoResultCode.SAR_CERTNOTFOUNTERR.getResultCode();
                resultDesc = SoResultCode.SAR_CERTNOTFOUNTERR.getResultDesc();
                break;
            case SAR_NOTEXPORTERR:
                resultCode = SoResultCode.SAR_NOTEXPORTERR.getResultCode();
                resultDesc = SoResultCode.SAR_NOTEXPORTERR.getResultDesc();
                break;
            case SAR_DECRYPTPADERR:
                resultCode = SoResultCode.SAR_DECRYPTPADERR.getResultCode();
                resultDesc = SoResultCode.SAR_DECRYPTPADERR.getResultDesc();
                break;
            case SAR_MACLENERR:
                resultCode = SoResultCode.SAR_MACLENERR.getResultCode();
                resultDesc = SoResultCode.SAR_MACLENERR.getResultDesc();
                break;
            case SAR_BUFFER_TOO_SMALL:
                resultCode = SoResultCode.SAR_BUFFER_TOO_SMALL.getResultCode();
                resultDesc = SoResultCode.SAR_BUFFER_TOO_SMALL.getResultDesc();
                break;
            case SAR_KEYINFOTYPEERR:
                resultCode = SoResultCode.SAR_KEYINFOTYPEERR.getResultCode();
                resultDesc = SoResultCode.SAR_KEYINFOTYPEERR.getResultDesc();
                break;
            case SAR_NOT_EVENTERR:
                resultCode = SoResultCode.SAR_NOT_EVENTERR.getResultCode();
                resultDesc = SoResultCode.SAR_NOT_EVENTERR.getResultDesc();
                break;
            // The device-removed case (offset 0x23) is followed by the three device-state cases,
            // although those are declared last. Because switch matching depends on value, not
            // position, this ordering has no effect on results.
            case SAR_DEVICE_REMOVED:
                resultCode = SoResultCode.SAR_DEVICE_REMOVED.getResultCode();
                resultDesc = SoResultCode.SAR_DEVICE_REMOVED.getResultDesc();
                break;
            // Even SAR_DEVICE_NORMAL (offset 0x51), whose name describes a healthy device, yields
            // the SoResultCode entry of that name rather than SAR_OK; only a raw 0 maps to
            // success.
            case SAR_DEVICE_NOTFOUND:
                resultCode = SoResultCode.SAR_DEVICE_NOTFOUND.getResultCode();
                resultDesc = SoResultCode.SAR_DEVICE_NOTFOUND.getResultDesc();
                break;
            case SAR_DEVICE_NORMAL:
                resultCode = SoResultCode.SAR_DEVICE_NORMAL.getResultCode();
                resultDesc = SoResultCode.SAR_DEVICE_NORMAL.getResultDesc();
                break;
            case SAR_DEVICE_CHANGED:
                resultCode = SoResultCode.SAR_DEVICE_CHANGED.getResultCode();
                resultDesc = SoResultCode.SAR_DEVICE_CHANGED.getResultDesc();
                break;
            // The PIN cases cover offsets 0x24 to 0x27. Each returns the matching SoResultCode
            // entry, so a caller can tell a wrong PIN (167772196) from a locked one (167772197).
            case SAR_PIN_INCORRECT:
                resultCode = SoResultCode.SAR_PIN_INCORRECT.getResultCode();
                resultDesc = SoResultCode.SAR_PIN_INCORRECT.getResultDesc();
                break;
            case SAR_PIN_LOCKED:
                resultCode = SoResultCode.SAR_PIN_LOCKED.getResultCode();
                resultDesc = SoResultCode.SAR_PIN_LOCKED.getResultDesc();
                break;
            case SAR_PIN_INVALID:
                resultCode = SoResultCode.SAR_PIN_INVALID.getResultCode();
                resultDesc = SoResultCode.SAR_PIN_INVALID.getResultDesc();
                break;
            case SAR_PIN_LEN_RANGE:
                resultCode = SoResultCode.SAR_PIN_LEN_RANGE.getResultCode();
                resultDesc = SoResultCode.SAR_PIN_LEN_RANGE.getResultDesc();
                break;

            // The login, application, file and container cases cover offsets 0x28 to 0x32 in
            // declaration order.
            case SAR_USER_ALREADY_LOGGED_IN:
                resultCode = SoResultCode.SAR_USER_ALREADY_LOGGED_IN.getResultCode();
                resultDesc = SoResultCode.SAR_USER_ALREADY_LOGGED_IN.getResultDesc();
                break;
            case SAR_USER_PIN_NOT_INITIALIZED:
                resultCode = SoResultCode.SAR_USER_PIN_NOT_INITIALIZED.getResultCode();
                resultDesc = SoResultCode.SAR_USER_PIN_NOT_INITIALIZED.getResultDesc();
                break;
            case SAR_USER_TYPE_INVALID:
                resultCode = SoResultCode.SAR_USER_TYPE_INVALID.getResultCode();
                resultDesc = SoResultCode.SAR_USER_TYPE_INVALID.getResultDesc();
                break;
            case SAR_APPLICATION_NAME_INVALID:
                resultCode = SoResultCode.SAR_APPLICATION_NAME_INVALID.getResultCode();
                resultDesc = SoResultCode.SAR_APPLICATION_NAME_INVALID.getResultDesc();
                break;
            case SAR_APPLICATION_EXISTS:
                resultCode = SoResultCode.SAR_APPLICATION_EXISTS.getResultCode();
                resultDesc = SoResultCode.SAR_APPLICATION_EXISTS.getResultDesc();
                break;
            case SAR_USER_NOT_LOGGED_IN:
                resultCode = SoResultCode.SAR_USER_NOT_LOGGED_IN.getResultCode();
                resultDesc = SoResultCode.SAR_USER_NOT_LOGGED_IN.getResultDesc();
                break;
            case SAR_APPLICATION_NOT_EXISTS:
                resultCode = SoResultCode.SAR_APPLICATION_NOT_EXISTS.getResultCode();
                resultDesc = SoResultCode.SAR_APPLICATION_NOT_EXISTS.getResultDesc();
                break;
            case SAR_FILE_ALREADY_EXIST:
                resultCode = SoResultCode.SAR_FILE_ALREADY_EXIST.getResultCode();
                resultDesc = SoResultCode.SAR_FILE_ALREADY_EXIST.getResultDesc();
                break;
            case SAR_NO_ROOM:
                resultCode = SoResultCode.SAR_NO_ROOM.getResultCode();
                resultDesc = SoResultCode.SAR_NO_ROOM.getResultDesc();
                break;
            case SAR_FILE_NOT_EXIST:
                resultCode = SoResultCode.SAR_FILE_NOT_EXIST.getResultCode();
                resultDesc = SoResultCode.SAR_FILE_NOT_EXIST.getResultDesc();
                break;
            case SAR_REACH_MAX_CONTAINER_COUNT:
                resultCode = SoResultCode.SAR_REACH_MAX_CONTAINER_COUNT.getResultCode();
                resultDesc = SoResultCode.SAR_REACH_MAX_CONTAINER_COUNT.getResultDesc();
                break;
            // The RSA, ECC, SM2, MAC, encryption and permission cases cover offsets 0x33 to 0x43.
            // Each maps one-to-one to the SoResultCode entry of the same name.
            case SAR_RSA_SIGN_ERR:
                resultCode = SoResultCode.SAR_RSA_SIGN_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_RSA_SIGN_ERR.getResultDesc();
                break;
            case SAR_RSA_VERIFY_SIGN_ERR:
                resultCode = SoResultCode.SAR_RSA_VERIFY_SIGN_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_RSA_VERIFY_SIGN_ERR.getResultDesc();
                break;
            case SAR_RSA_VERIFY_SIGN_FAILD:
                resultCode = SoResultCode.SAR_RSA_VERIFY_SIGN_FAILD.getResultCode();
                resultDesc = SoResultCode.SAR_RSA_VERIFY_SIGN_FAILD.getResultDesc();
                break;
            case SAR_GEN_ECC_KEY_ERR:
                resultCode = SoResultCode.SAR_GEN_ECC_KEY_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_GEN_ECC_KEY_ERR.getResultDesc();
                break;
            case SAR_ECC_MODULUS_LEN_ERR:
                resultCode = SoResultCode.SAR_ECC_MODULUS_LEN_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_ECC_MODULUS_LEN_ERR.getResultDesc();
                break;
            case SAR_ECC_ENC_ERR:
                resultCode = SoResultCode.SAR_ECC_ENC_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_ECC_ENC_ERR.getResultDesc();
                break;
            case SAR_ECC_DEC_ERR:
                resultCode = SoResultCode.SAR_ECC_DEC_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_ECC_DEC_ERR.getResultDesc();
                break;
            case SAR_ECC_SIGN_ERR:
                resultCode = SoResultCode.SAR_ECC_SIGN_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_ECC_SIGN_ERR.getResultDesc();
                break;
            case SAR_ECC_VERIFY_SIGN_ERR:
                resultCode = SoResultCode.SAR_ECC_VERIFY_SIGN_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_ECC_VERIFY_SIGN_ERR.getResultDesc();
                break;
            case SAR_ECC_VERIFY_SIGN_FAILD:
                resultCode = SoResultCode.SAR_ECC_VERIFY_SIGN_FAILD.getResultCode();
                resultDesc = SoResultCode.SAR_ECC_VERIFY_SIGN_FAILD.getResultDesc();
                break;
            case SAR_GEN_SM2_KEY_ERR:
                resultCode = SoResultCode.SAR_GEN_SM2_KEY_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_GEN_SM2_KEY_ERR.getResultDesc();
                break;
            case SAR_SM2_MODULUS_LEN_ERR:
                resultCode = SoResultCode.SAR_SM2_MODULUS_LEN_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_SM2_MODULUS_LEN_ERR.getResultDesc();
                break;
            case SAR_SM2_ENC_ERR:
                resultCode = SoResultCode.SAR_SM2_ENC_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_SM2_ENC_ERR.getResultDesc();
                break;
            case SAR_SM2_DEC_ERR:
                resultCode = SoResultCode.SAR_SM2_DEC_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_SM2_DEC_ERR.getResultDesc();
                break;
            case SAR_MAC_ERR:
                resultCode = SoResultCode.SAR_MAC_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_MAC_ERR.getResultDesc();
                break;
            case SAR_ENCRYPT_ERR:
                resultCode = SoResultCode.SAR_ENCRYPT_ERR.getResultCode();
                resultDesc = SoResultCode.SAR_ENCRYPT_ERR.getResultDesc();
                break;
            // Offset 0x43 (167772227) is the highest mapped value below the device-state block. A
            // new native code needs a constant, a SoResultCode entry with the same name and a case
            // here, or it will reach the default.
            case SAR_NOT_PERMISSION:
                resultCode = SoResultCode.SAR_NOT_PERMISSION.getResultCode();
                resultDesc = SoResultCode.SAR_NOT_PERMISSION.getResultDesc();
                break;
            // Reached by any value with no constant, such as offsets 0x44 to 0x4F, anything above
            // 0x52, or negative numbers. The raw value is logged under the tag transferSOFResultVo
            // and the description becomes the fixed text for an undefined error, while the code
            // stays the caller's number.
            default:
                LogHelper.e("transferSOFResultVo","SO 错误码转换成接口错误码 " + result);
                resultDesc = "未知错误定义";
        }

        // The fields are copied into the result object only after the switch, so the object
        // returned carries either the mapped pair or the raw code with the undefined-error text.
        resultVo.setResultCode(resultCode);
        resultVo.setResultDesc(resultDesc);

        // Never returns null. The caller decides success by checking the code against
        // SoResultCode.SAR_OK's value.
        return resultVo;
    }

    /**
     * Returns the String code stored by the constructor or setResultCode; it is unrelated to the
     * int codes mapped by transferSOFResultVo.
     */
    public String getResultCode(){//因为实例变量是私有的，所以定义get方法来获取相关实例变量的值
        return resultCode;
    }
    /**
     * Returns the description stored by the constructor or setResultDesc, which may be null if
     * null was passed in.
     */
    public String getResultDesc() {
        return resultDesc;
    }

    /**
     * Replaces the stored code on this instance with no checks, so an instance's contents can
     * change after it is created.
     */
    public void setResultCode(String resultCode){
        this.resultCode=resultCode;
    }

    /**
     * Replaces the stored description with no checks; like setResultCode, it does not affect
     * transferSOFResultVo.
     */
    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

}
