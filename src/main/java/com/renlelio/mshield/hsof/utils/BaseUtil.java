/*
 * Static helpers that turn hsof-side request entities into new sof-side objects, plus a key-length
 * lookup by algorithm name. Each converter creates a fresh target and fills it field by field
 * through getter/setter pairs. The two ApplyInfo converters depend on the caller passing the
 * matching concrete type.
 */
package com.renlelio.mshield.hsof.utils;

import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.hsof.interfaces.ApplyInfo;
import com.renlelio.mshield.sof.entity.EncKeyInfo;

public class BaseUtil {

    /**
     * Returns 256 only for the exact string "SM2_1". Any other name, including null, gives 1024;
     * for example "RSA" gives 1024.
     */
    public static int getKeyLen(String asymAlgName) {
        if ("SM2_1".equals(asymAlgName)) {
            return 256;
        } else {
            return 1024;
        }
    }

    /**
     * A null argument still yields a non-null EncKeyInfo, with its key and key type left at the
     * new object's defaults.
     */
    public static EncKeyInfo hsofTosofEncKeyInfo(com.renlelio.mshield.hsof.interfaces.EncKeyInfo encKeyInfo) {
        EncKeyInfo temp = new EncKeyInfo();
        if (null != encKeyInfo) {
            temp.setEncKey(encKeyInfo.getEncKey());
            temp.setEncKeyType(encKeyInfo.getEncKeyType());
        }
        return temp;
    }

    /**
     * The ApplyInfo must actually be an EnterpriseInfo, or the cast throws ClassCastException. A
     * null argument passes the cast but throws NullPointerException at the first getter.
     */
    public static EnterpriseInfo hsofTosofEnterprise(ApplyInfo applyInfo) {
        EnterpriseInfo enterpriseInfo = (EnterpriseInfo) applyInfo;
        // Only the fields with a setter call below reach the new object; any other field keeps the
        // default of a freshly constructed EnterpriseInfo.
        EnterpriseInfo enterprise = new EnterpriseInfo();
        enterprise.setCity(enterpriseInfo.getCity());
        enterprise.setContactAddress(enterpriseInfo.getContactAddress());
        enterprise.setContactCardNo(enterpriseInfo.getContactCardNo());
        enterprise.setContactCardType(enterpriseInfo.getContactCardType());
        enterprise.setContactCity(enterpriseInfo.getContactCity());
        enterprise.setContactEmail(enterpriseInfo.getContactEmail());
        enterprise.setContactGender(enterpriseInfo.getContactGender());
        enterprise.setContactMan(enterpriseInfo.getContactMan());
        enterprise.setContactMoblie(enterpriseInfo.getContactMoblie());
        enterprise.setContactOrg(enterpriseInfo.getContactOrg());
        enterprise.setContactProvince(enterpriseInfo.getContactProvince());
        enterprise.setContactUnit(enterpriseInfo.getContactUnit());
        enterprise.setContactZipCode(enterpriseInfo.getContactZipCode());
        enterprise.setCountry(enterpriseInfo.getCountry());
        enterprise.setEmail(enterpriseInfo.getEmail());
        enterprise.setEntCreditCode(enterpriseInfo.getEntCreditCode());
        enterprise.setEntName(enterpriseInfo.getEntName());
        enterprise.setEntOrgCode(enterpriseInfo.getEntOrgCode());
        enterprise.setEntRegNo(enterpriseInfo.getEntRegNo());
        enterprise.setEntTINNo(enterpriseInfo.getEntTINNo());
        enterprise.setFax(enterpriseInfo.getFax());
        enterprise.setProvince(enterpriseInfo.getProvince());
        enterprise.setZipCode(enterpriseInfo.getZipCode());
        return enterprise;
    }

    /**
     * Same pattern as the enterprise converter: the argument must be a UserInfo or the cast throws
     * ClassCastException, and null fails at the first getter.
     */
    public static UserInfo hsofTosofUser(ApplyInfo applyInfo) {
        UserInfo userInfo = (UserInfo) applyInfo;
        // The result is a separate object from the argument, and only the fields set below are
        // carried over.
        UserInfo user = new UserInfo();
        user.setAddress(userInfo.getAddress());
        user.setAddress(userInfo.getAddress());
        user.setUserName(userInfo.getUserName());
        user.setCardNo(userInfo.getCardNo());
        user.setCardType(userInfo.getCardType());
        user.setCity(userInfo.getCity());
        user.setCountry(userInfo.getCountry());
        user.setEmail(userInfo.getEmail());
        user.setGender(userInfo.getGender());
        user.setMobile(userInfo.getMobile());
        user.setOrg(userInfo.getOrg());
        user.setProvince(userInfo.getProvince());
        user.setUnit(userInfo.getUnit());
        user.setZipcode(userInfo.getZipcode());
        return user;
    }
}
