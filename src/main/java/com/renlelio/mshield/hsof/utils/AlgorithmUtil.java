/*
 * Maps an algorithm name string to an asymmetric algorithm family name, and returns null for any
 * name not listed. Both methods switch on the string, so a null argument throws
 * NullPointerException rather than returning null.
 */
package com.renlelio.mshield.hsof.utils;

/**
 * 算法抽取类
 */
public class AlgorithmUtil {

    /**
     * 获取算法
     */
    public static String getSOFAlgArithmetic(String algorithm) {
        // Only "SM3_SM2" yields "SM2_1". The two RSA signature names both yield "RSA".
        String result = null;
        switch (algorithm) {
            case "SM3_SM2":
                result = "SM2_1";
                break;
            case "SHA1_RSA":
            case "SHA256_RSA":
                result = "RSA";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 获取对称算法
     */
    public static String getSOFSymAlgArithmetic(String algorithm) {
        String result = null;
        switch (algorithm) {
            case "AES_CBC":
            case "AES_CFB":
            case "AES_ECB":
            case "AES_OFB":
            case "DES_CBC":
            case "DES_CFB":
            case "DES_ECB":
            case "DES_OFB":
            case "3DES_CBC":
            case "3DES_CFB":
            case "3DES_ECB":
            case "3DES_OFB":
                // Every AES, DES and 3DES mode maps to "RSA", and every SM4 mode maps to "SM2_1".
                // For example, "SM4_ECB" gives "SM2_1", while "SM4_GCM" falls to the default and
                // gives null.
                result = "RSA";
                break;
            case "SM4_CBC":
            case "SM4_CFB":
            case "SM4_ECB":
            case "SM4_OFB":
                result = "SM2_1";
                break;
            default:
                break;
        }
        return result;
    }
}
