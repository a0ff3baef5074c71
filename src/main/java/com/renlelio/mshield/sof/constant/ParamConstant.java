/*
 * Holds shared integer and string constants for encryption formats, key lengths, certificate
 * operations, ID document types, certificate states, PIN cache modes and retry limits. Every field
 * is public static and not final, so any code can reassign a value at runtime, and later readers
 * see the change.
 */
package com.renlelio.mshield.sof.constant;

/**
 * @ClassName ParamConstant
 * @Description 相关参数常量定义
 */

public class ParamConstant {

    /**
     * Unlike the three names below, this name has no paired integer code.
     */
    public static String ENC_P7_3DES_CBC_NAME = "ENC_P7_3DES_CBC";

    public static String ENC_P7_NAME = "ENC_P7";
    public static int ENC_P7 = 1;

    public static String ENC_GM_NAME = "ENC_GM";
    public static int ENC_GM = 2;

    public static String ENC_PFX_NAME = "ENC_PFX";
    public static int ENC_PFX = 3;

    public static int ALG_KEY_LEN_2048 = 2048;

    public static int ALG_KEY_LEN_1024 = 1024;

    public static int ALG_KEY_LEN_256= 256;

    /**
     * These operation codes reuse the values 1 to 3 that the encryption codes and card types also
     * use, so a value alone does not show which group it belongs to.
     */
    public static int DELAY_CERT=1;
    public static int UPDATE_CERT=2;
    public static int UPDATE_CERT_INFO=3;

    //证书身份证
    public static int CARD_IDENTITY=1;
    //证书军官证
    public static int CARD_OFFICER=2;
    //证书护照
    public static int CARD_PASSPORT=3;
    //证书士兵证
    public static int CARD_SOLDBUCH=4;
    //证书外交证书
    public static int CARD_DIPLOMAT_CERTIFICATE=5;
    //警官证
    public static int CARD_POLICE_OFFICER_CERTIFICATE=6;
    //其他证件
    public static int CARD_OTHER=7;

    //证书状态定义

    //锁定
    public static long CERTSTATUS_LOCKED=0x01;
    //解锁
    public static long CERTSTATUS_UNLOCKED=0x02;
    //失效
    public static long CERTSTATUS_REVOKE=0x03;

    //成功初始化值
    public static int SUCESS = 0;

    //用户PIN最大错误次数
    public static int szUserPinRetryCount = 9999;

    //管理员PIN错误次数
    public static int szAdminPinRetryCount = 9999;

    //带缓存
    public static String PIN_TYPE_WITHOUT_NO_CACHE = "WTNC";
    //带缓存
    public static String PIN_TYPE_WITHOUT_CACHE = "WTC";
    //不带缓存
    public static String PIN_TYPE_WITH_NO_CACHE = "WNC";

    /**
     * ADOPT and NOT_PASS are two-character strings, not ints, so they must be compared with
     * equals.
     */
    public static String ADOPT = "00";

    public static String NOT_PASS = "01";

    public static String MKeyDefultPin = "666666";
}
