package com.renlelio.mshield.sof.utils;

import com.renlelio.mshield.hskf.constant.HSKF_Constant;
import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.hskf.interfaces.HSKF_Digest;
import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.sof.constant.ParamConstant;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.entity.MKeyResultVo;

import java.nio.charset.StandardCharsets;

/**
 * Helpers shared by the SDK's operations: PIN hashing, parameter checks, result codes and the
 * certificate subject built from the applicant.
 */
public class BaseUtile {

    /**
     * SM3 of the UTF-8 text on the device, as lowercase hex; null when the device fails. PINs are
     * stored and checked in this form.
     */
    public static String sm3Hash(String text, HSKF_Device device) {
        if (text == null || device == null) {
            return null;
        }
        HSKF_Digest digest = device.HSKF_DigestInit(HSKF_Constant.SGD_SM3, null, null);
        if (digest == null) {
            return null;
        }
        byte[] hash = digest.HSKF_Digest(text.getBytes(StandardCharsets.UTF_8));
        digest.SKF_CloseDigest();
        return hash == null ? null : StringUtil.bytesToHexString(hash);
    }

    /**
     * Stores the code and description in ProcessCode and returns them as a result.
     */
    public static MKeyResultVo setProcessCode(int resultCode, String resultDesc) {
        ProcessCode.resultCode = resultCode;
        ProcessCode.resultDesc = resultDesc;
        MKeyResultVo vo = new MKeyResultVo();
        vo.setResultCode(resultCode);
        vo.setResultDesc(resultDesc);
        return vo;
    }

    /**
     * SM2 keys are 256 bits ("SM2_1"); RSA keys ("RSA") 1024 or 2048 bits.
     */
    public static boolean checkCertOperParams(String algorithm, int algKeyLen) {
        if ("SM2_1".equals(algorithm)) {
            return algKeyLen == ParamConstant.ALG_KEY_LEN_256;
        } else if ("RSA".equals(algorithm)) {
            return algKeyLen == ParamConstant.ALG_KEY_LEN_1024 || algKeyLen == ParamConstant.ALG_KEY_LEN_2048;
        }
        return false;
    }

    /**
     * The signature algorithm must fit the key: "SM3_SM2" for "SM2_1", "SHA1_RSA" or
     * "SHA256_RSA" for "RSA".
     */
    public static boolean checkSignatureParams(String algorithm, String signAlg) {
        if ("SM2_1".equals(algorithm)) {
            return "SM3_SM2".equals(signAlg);
        } else if ("RSA".equals(algorithm)) {
            return "SHA1_RSA".equals(signAlg) || "SHA256_RSA".equals(signAlg);
        }
        return false;
    }

    /**
     * The algorithm code sent to the SDK's server: 1 RSA, 2 SM2 (appAlg as CertOperImpl sets it),
     * 3 and 4 for the same on an IV2 device.
     */
    public static int getAppAlg(int appAlg, boolean isIV2) {
        return isIV2 ? appAlg + 2 : appAlg;
    }

    /**
     * "CN=name" followed by the organisation, place and e-mail the user gives, e.g.
     * "CN=Zhang San,OU=Sales,O=Acme,L=Nanjing,ST=Jiangsu,C=CN".
     */
    public static String createUserSubject(UserInfo user) {
        StringBuilder dn = new StringBuilder();
        add(dn, "CN", user.getUserName());
        add(dn, "OU", user.getUnit());
        add(dn, "O", user.getOrg());
        add(dn, "L", user.getCity());
        add(dn, "ST", user.getProvince());
        add(dn, "C", country(user.getCountry()));
        add(dn, "E", user.getEmail());
        return dn.toString();
    }

    /**
     * "CN=company" with the company as organisation too, its place and e-mail.
     */
    public static String createEnterpriseSubject(EnterpriseInfo ent) {
        StringBuilder dn = new StringBuilder();
        add(dn, "CN", ent.getEntName());
        add(dn, "O", ent.getEntName());
        add(dn, "L", ent.getCity());
        add(dn, "ST", ent.getProvince());
        add(dn, "C", country(ent.getCountry()));
        add(dn, "E", ent.getEmail());
        return dn.toString();
    }

    /**
     * A two-letter country code as given, anything else (or nothing) as CN.
     */
    private static String country(String c) {
        return c != null && c.trim().matches("[A-Za-z]{2}") ? c.trim().toUpperCase() : "CN";
    }

    private static void add(StringBuilder dn, String type, String value) {
        if (StringUtil.isEmpty(value)) {
            return;
        }
        if (dn.length() > 0) {
            dn.append(',');
        }
        dn.append(type).append('=');
        String v = value.trim();
        for (int i = 0; i < v.length(); i++) {
            char ch = v.charAt(i);
            // RFC 4514 escaping
            if (",+\"\\<>;=".indexOf(ch) >= 0 || (i == 0 && ch == '#')) {
                dn.append('\\');
            }
            dn.append(ch);
        }
    }
}
