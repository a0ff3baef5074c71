/*
 * Builds request parameter maps for certificate and device-policy operations and posts them to
 * server endpoints through NetworkUtils.postSynWithToken, handing its NetResultVo back to the
 * caller. One shared instance, obtained through getInstance, holds a Context and a SystemInfoUtil
 * built from it. Apart from securityPolicySyn, which takes the cipher equipment ID and IMEI from
 * its caller, each method reads the cipher equipment ID from FileUtile and device identifiers from
 * that SystemInfoUtil, and adds them next to the caller's arguments. Most optional strings are
 * added only when StringUtil.isEmpty reports them non-empty, so the server sees the key absent
 * rather than empty. synchroRecord alone posts on a new thread and drops the result.
 */
package com.renlelio.mshield.sof.business.handle.service.impl;

import android.content.Context;

import com.renlelio.mshield.hskf.utils.DateDisposeUtil;
import com.renlelio.mshield.sof.business.handle.service.ExternalITFService;
import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.sof.utils.FileUtile;
import com.renlelio.mshield.sof.utils.NetworkUtils;
import com.renlelio.mshield.sof.utils.StringUtil;
import com.renlelio.mshield.sof.utils.SystemInfoUtil;
import com.renlelio.mshield.sof.utils.network.ConstantOfITFURL;
import com.renlelio.mshield.sof.utils.network.entity.NetResultVo;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName ExternalITFServiceImpl
 * @Description 对外接口服务实现类
 */
public class ExternalITFServiceImpl implements ExternalITFService {

    /**
     * Context stored at construction and kept for the life of the shared instance; it is passed to
     * FileUtile and to every network call.
     */
    private Context context;

    /**
     * Device information source created once from the constructor's context; it supplies IMEI, OS
     * version, manufacturer, model, build time, Android ID and serial.
     */
    private SystemInfoUtil systemInfoUtil;

    /**
     * Lazily created shared instance; it keeps whichever Context reached getInstance first.
     */
    private static ExternalITFServiceImpl externalITFService = null;

    private ExternalITFServiceImpl(Context context) {
        this.context = context;
        systemInfoUtil = new SystemInfoUtil(context);
    }

    /**
     * Creates the instance on the first call only; later calls ignore their context argument and
     * return the instance built with the first one.
     */
    public static ExternalITFServiceImpl getInstance(Context context) {
        if (externalITFService == null) {
            externalITFService = new ExternalITFServiceImpl(context);
        }
        return externalITFService;
    }

    /**
     * Enterprise certificate application: the "enterprise" object is put as given when non-null,
     * and certType is fixed to "2", where applyUserCert sends "1". Apart from those two entries
     * the map is built the same way as in applyUserCert.
     */
    @Override
    public NetResultVo applyEntCert(EnterpriseInfo enterprise, String appId, String userId, String csr,
                                    String userScene, int alg, String caFlag) {
        Map<String, Object> params = new HashMap<>();

        if (enterprise != null) {
            params.put("enterprise", enterprise);
        }
        if (!StringUtil.isEmpty(appId)) {
            params.put("appId", appId);
        }
        if (!StringUtil.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("certType", "2");
        if (!StringUtil.isEmpty(csr)) {
            params.put("csr", csr);
        }
        if (!StringUtil.isEmpty(userScene)) {
            params.put("userScene", userScene);
        }
        // Zero is treated as no algorithm chosen and leaves the key out; any other value is sent
        // as its decimal text, for example 3 becomes "3".
        if (alg != 0) {
            params.put("alg", alg + "");
        }
        // caFlag has no emptiness check, so null or "" is put into the map as it is.
        params.put("caFlag", caFlag);
        // Device fingerprint block: equipment ID from FileUtile, then seven values read from
        // systemInfoUtil on each call.
        params.put("cipherEquipmentId", FileUtile.getCipherEquipmentId(context));
        params.put("IMEI", systemInfoUtil.getIMEI());
        params.put("oSVersion", systemInfoUtil.OSVersion());
        params.put("manufacturers", systemInfoUtil.Manufactures());
        params.put("phoneModels", systemInfoUtil.PhonModels());
        params.put("time", systemInfoUtil.getBUILDTIME());
        params.put("androidId", systemInfoUtil.getANDROIDID());
        params.put("serial", systemInfoUtil.getSERIAL());
        return NetworkUtils.postSynWithToken(context, ConstantOfITFURL.APPLY_USER_CERT, params);
    }

    /**
     * Personal certificate application; the "user" object is put as given when non-null, and how
     * it is serialized is left to NetworkUtils.
     */
    @Override
    public NetResultVo applyUserCert(UserInfo user, String appId, String userId, String csr,
                                     String userScene, int alg, String caFlag) {
        Map<String, Object> params = new HashMap<>();
        if (user != null) {
            params.put("user", user);
        }
        if (!StringUtil.isEmpty(appId)) {
            params.put("appId", appId);
        }
        if (!StringUtil.isEmpty(userId)) {
            params.put("userId", userId);
        }
        params.put("certType", "1");
        if (!StringUtil.isEmpty(csr)) {
            params.put("csr", csr);
        }
        if (!StringUtil.isEmpty(userScene)) {
            params.put("userScene", userScene);
        }
        if (alg != 0) {
            params.put("alg", alg + "");
        }
        params.put("caFlag", caFlag);
        params.put("cipherEquipmentId", FileUtile.getCipherEquipmentId(context));
        params.put("IMEI", systemInfoUtil.getIMEI());
        params.put("oSVersion", systemInfoUtil.OSVersion());
        params.put("manufacturers", systemInfoUtil.Manufactures());
        params.put("phoneModels", systemInfoUtil.PhonModels());
        params.put("time", systemInfoUtil.getBUILDTIME());
        params.put("androidId", systemInfoUtil.getANDROIDID());
        params.put("serial", systemInfoUtil.getSERIAL());
        return NetworkUtils.postSynWithToken(context, ConstantOfITFURL.APPLY_USER_CERT, params);
    }

    /**
     * appId and userId are sent only when non-empty and at most 32 characters; a longer value is
     * dropped, not truncated, so a 33-character userId leaves the key out while the request still
     * goes out. userScene is put with no check, and of the device fields only IMEI, build time,
     * Android ID and serial are added.
     */
    @Override
    public NetResultVo checkCert(String appId, String userId, String userScene) {
        Map<String, Object> params = new HashMap<>();
        if (!StringUtil.isEmpty(appId) && appId.length() <= 32) {
            params.put("appId", appId);
        }
        if (!StringUtil.isEmpty(userId) && userId.length() <= 32) {
            params.put("userId", userId);
        }
        params.put("cipherEquipmentId", FileUtile.getCipherEquipmentId(context));
        params.put("IMEI", systemInfoUtil.getIMEI());
        params.put("userScene", userScene);
        params.put("time", systemInfoUtil.getBUILDTIME());
        params.put("androidId", systemInfoUtil.getANDROIDID());
        params.put("serial", systemInfoUtil.getSERIAL());
        return NetworkUtils.postSynWithToken(context, ConstantOfITFURL.EXISTCET, params);
    }

    /**
     * Certificate extension request; month is converted to text with no range check, so 0 becomes
     * "0" and 12 becomes "12". Only the equipment ID and IMEI are added from the device data.
     */
    @Override
    public NetResultVo deferCert(String appId, String userId, String userScene, String publicKey,
                                 String caFlag, int month) {
        Map<String, Object> params = new HashMap<>();
        if (!StringUtil.isEmpty(publicKey)) {
            params.put("publicKey", publicKey);
        }
        if (!StringUtil.isEmpty(appId)) {
            params.put("appId", appId);
        }
        if (!StringUtil.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!StringUtil.isEmpty(userScene)) {
            params.put("userScene", userScene);
        }
        params.put("month", month + "");
        params.put("caFlag", caFlag);
        params.put("cipherEquipmentId", FileUtile.getCipherEquipmentId(context));
        params.put("IMEI", systemInfoUtil.getIMEI());
        return NetworkUtils.postSynWithToken(context, ConstantOfITFURL.DEFERCERT, params);
    }

    /**
     * Enterprise reissue, posted to the same REISSUE_CERT endpoint as reissueUserCertCert; the two
     * maps differ in carrying "enterprise" rather than "user".
     */
    @Override
    public NetResultVo reissueEntCert(EnterpriseInfo enterprise, String appId, String userId,
                                      String publicKey, String userScene, int alg, String caFlag, String signCertSn, String encCertSn) {
        Map<String, Object> params = new HashMap<>();
        if (enterprise != null) {
            params.put("enterprise", enterprise);
        }
        if (!StringUtil.isEmpty(appId)) {
            params.put("appId", appId);
        }
        if (!StringUtil.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!StringUtil.isEmpty(publicKey)) {
            params.put("publicKey", publicKey);
        }
        if (!StringUtil.isEmpty(userScene)) {
            params.put("userScene", userScene);
        }
        // The two serial numbers and caFlag have no emptiness check; a null argument becomes a
        // null map value, which HashMap accepts.
        params.put("signCertSn", signCertSn);
        params.put("encCertSn", encCertSn);
        params.put("caFlag", caFlag);
        params.put("cipherEquipmentId", FileUtile.getCipherEquipmentId(context));
        params.put("IMEI", systemInfoUtil.getIMEI());
        params.put("oSVersion", systemInfoUtil.OSVersion());
        params.put("manufacturers", systemInfoUtil.Manufactures());
        params.put("phoneModels", systemInfoUtil.PhonModels());
        params.put("time", systemInfoUtil.getBUILDTIME());
        params.put("androidId", systemInfoUtil.getANDROIDID());
        params.put("serial", systemInfoUtil.getSERIAL());
        return NetworkUtils.postSynWithToken(context, ConstantOfITFURL.REISSUE_CERT, params);
    }

    /**
     * Personal reissue; builds the same map as reissueEntCert except for the "user" key.
     */
    @Override
    public NetResultVo reissueUserCertCert(UserInfo user, String appId, String userId,
                                           String publicKey, String userScene, int alg, String caFlag, String signCertSn, String encCertSn) {
        Map<String, Object> params = new HashMap<>();
        if (user != null) {
            params.put("user", user);
        }
        if (!StringUtil.isEmpty(appId)) {
            params.put("appId", appId);
        }
        if (!StringUtil.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!StringUtil.isEmpty(publicKey)) {
            params.put("publicKey", publicKey);
        }
        if (!StringUtil.isEmpty(userScene)) {
            params.put("userScene", userScene);
        }
        params.put("signCertSn", signCertSn);
        params.put("encCertSn", encCertSn);
        params.put("caFlag", caFlag);
        params.put("cipherEquipmentId", FileUtile.getCipherEquipmentId(context));
        params.put("IMEI", systemInfoUtil.getIMEI());
        params.put("oSVersion", systemInfoUtil.OSVersion());
        params.put("manufacturers", systemInfoUtil.Manufactures());
        params.put("phoneModels", systemInfoUtil.PhonModels());
        params.put("time", systemInfoUtil.getBUILDTIME());
        params.put("androidId", systemInfoUtil.getANDROIDID());
        params.put("serial", systemInfoUtil.getSERIAL());
        return NetworkUtils.postSynWithToken(context, ConstantOfITFURL.REISSUE_CERT, params);
    }

    /**
     * Unlike the other methods, takes the equipment ID and IMEI from its arguments, with length
     * limits of 64 and 32 characters; a value that is empty or too long is left out of the map.
     */
    @Override
    public NetResultVo securityPolicySyn(String appId, String userId, String cipherEquipmentId,
                                         String imei, String hmac) {
        Map<String, Object> params = new HashMap<>();
        if (!StringUtil.isEmpty(appId) && appId.length() <= 32) {
            params.put("appId", appId);
        }
        // userId is the one field that gates the call: if it is empty or over 32 characters, an
        // empty NetResultVo is returned and nothing is posted, while an invalid appId only omits
        // its key.
        if (!StringUtil.isEmpty(userId) && userId.length() <= 32) {
            params.put("userId", userId);
        } else {
            return new NetResultVo();
        }
        if (!StringUtil.isEmpty(cipherEquipmentId) && cipherEquipmentId.length() <= 64) {
            params.put("cipherEquipmentId", cipherEquipmentId);
        }
        if (!StringUtil.isEmpty(imei) && imei.length() <= 32) {
            params.put("IMEI", imei);
        }
        if (!StringUtil.isEmpty(hmac)) {
            params.put("hmac", hmac);
        }
        // Writes the static DateDisposeUtil.openapplicationname before posting; being static, the
        // value stays set for any later reader in the process.
        DateDisposeUtil.openapplicationname = "SECURITYPOLICYSYN";
        return NetworkUtils.postSynWithToken(context, ConstantOfITFURL.SECURITYPOLICYSYN, params);
    }

    /**
     * Returns at once; every call starts a new thread that builds and posts the map, and the
     * NetResultVo is thrown away, so the caller learns nothing about the outcome. The parameters
     * are final so the anonymous Runnable can capture them.
     */
    @Override
    public void synchroRecord(final String appId, final String userId, final String userScene,
                              final String operaTpe) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                if (!StringUtil.isEmpty(appId)) {
                    params.put("appId", appId);
                }
                if (!StringUtil.isEmpty(userId)) {
                    params.put("userId", userId);
                }
                if (!StringUtil.isEmpty(operaTpe)) {
                    params.put("operaTpe", operaTpe);
                }
                if (!StringUtil.isEmpty(userScene)) {
                    params.put("userScene", userScene);
                }
                params.put("cipherEquipmentId", FileUtile.getCipherEquipmentId(context));
                // Read on the worker thread, so the time reflects when the thread runs, not when
                // synchroRecord was called.
                params.put("ioperaTime", SystemInfoUtil.getSystemTime());
                params.put("IMEI", systemInfoUtil.getIMEI());
                NetworkUtils.postSynWithToken(context, ConstantOfITFURL.SIGNATURE_RECORD_SYNC, params);
            }
        }).start();
    }

    /**
     * Signing key certificate update; month is a String here and is put as given, null included,
     * as is caFlag.
     */
    @Override
    public NetResultVo updateCert(String appId, String userId, String userScene, String publicKey,
                                  String caFlag, String month) {
        Map<String, Object> params = new HashMap<>();
        if (!StringUtil.isEmpty(publicKey)) {
            params.put("publicKey", publicKey);
        }
        if (!StringUtil.isEmpty(appId)) {
            params.put("appId", appId);
        }
        if (!StringUtil.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!StringUtil.isEmpty(userScene)) {
            params.put("userScene", userScene);
        }
        params.put("caFlag", caFlag);
        params.put("cipherEquipmentId", FileUtile.getCipherEquipmentId(context));
        params.put("IMEI", systemInfoUtil.getIMEI());
        params.put("month", month);
        return NetworkUtils.postSynWithToken(context, ConstantOfITFURL.UPDATESKEYCERT, params);
    }

    @Override
    public NetResultVo updateCertStatus(String appId, String userId, String userScene,int status) {
        Map<String, Object> params = new HashMap<>();
        if (!StringUtil.isEmpty(appId)) {
            params.put("appId", appId);
        }
        if (!StringUtil.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!StringUtil.isEmpty(userScene)) {
            params.put("userScene", userScene);
        }
        // A status of 0 leaves the key out; any other value goes as text, for example 2 becomes
        // "2".
        if (status != 0) {
            params.put("status", status + "");
        }
        params.put("cipherEquipmentId", FileUtile.getCipherEquipmentId(context));
        params.put("IMEI", systemInfoUtil.getIMEI());
        return NetworkUtils.postSynWithToken(context, ConstantOfITFURL.UPDATE_CERT_STATUS, params);
    }

    /**
     * Uploads certificate material with the full device fingerprint. algType and certType go in as
     * Integer values, not text as alg and status do elsewhere, and the serial numbers, dates and
     * DNs are put without checks.
     */
    @Override
    public NetResultVo uploadCert(String appId, String userId, String userScene, String signCert,
                                  String encCert,String scsn,String ecsn, int algType, String startDate, String endDate,
                                  String issuerDN, String subjectDN, String encPrivateKey, int certType) {
        Map<String, Object> params = new HashMap<>();
        if (!StringUtil.isEmpty(appId)) {
            params.put("appId", appId);
        }
        if (!StringUtil.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!StringUtil.isEmpty(userScene)) {
            params.put("userScene", userScene);
        }
        params.put("cipherEquipmentId", FileUtile.getCipherEquipmentId(context));
        params.put("IMEI", systemInfoUtil.getIMEI());
        params.put("oSVersion", systemInfoUtil.OSVersion());
        params.put("manufacturers", systemInfoUtil.Manufactures());
        params.put("phoneModels", systemInfoUtil.PhonModels());
        params.put("time", systemInfoUtil.getBUILDTIME());
        params.put("androidId", systemInfoUtil.getANDROIDID());
        params.put("serial", systemInfoUtil.getSERIAL());
        // signCert is omitted when empty, while encCert below is normalized instead, so "encCert"
        // is always present.
        if (!StringUtil.isEmpty(signCert)) {
            params.put("signCert", signCert);
        }
        // A null or empty encryption certificate is sent as "", keeping the key in the request.
        encCert = StringUtil.isEmpty(encCert) ? "" : encCert;
        params.put("encCert", encCert);
        params.put("algType", algType);
        params.put("scsn", scsn);
        params.put("ecsn", ecsn);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("issuerDN", issuerDN);
        params.put("subjectDN", subjectDN);
        // Same normalization for the private key, sent under the all-lowercase key
        // "encprivatekey".
        encPrivateKey = StringUtil.isEmpty(encPrivateKey) ? "" : encPrivateKey;
        params.put("encprivatekey", encPrivateKey);
        params.put("certType", certType);
        return NetworkUtils.postSynWithToken(context, ConstantOfITFURL.UPLOAD_CERT, params);
    }
}
