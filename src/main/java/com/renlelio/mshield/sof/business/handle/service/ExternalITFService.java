package com.renlelio.mshield.sof.business.handle.service;

import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.sof.utils.network.entity.NetResultVo;

/**
 * @ClassName ExternalITFService
 * @Description 【接口】对外接口服务
 */
public interface ExternalITFService {
    /**
     * @param enterprise 企业信息
     * @param appId 应用编号
     * @param userId 用户编号
     * @param csr 证书请求
     * @param userScene 用户场景
     * @param alg 算法
     * @param caFlag CA标识
     * @Description 申请企业证书
     */
    NetResultVo applyEntCert(EnterpriseInfo enterprise, String appId, String userId, String csr, String userScene,
            int alg, String caFlag);

    /**
     * @param user 用户信息
     * @param appId 应用编号
     * @param userId 用户编号
     * @param csr 证书请求
     * @param userScene 用户场景
     * @param alg 算法
     * @param caFlag CA标识
     * @Description 申请个人证书
     */
    NetResultVo applyUserCert(UserInfo user, String appId, String userId, String csr, String userScene,
            int alg, String caFlag);

    /**
     * @param appId 应用编号
     * @param userId 用户编号
     * @param userScene 用户场景
     * @Description 查询服务端是否有证书
     */
    NetResultVo checkCert(String appId, String userId, String userScene);

    /**
     * @param appId 应用编号
     * @param userId 用户编号
     * @param userScene 用户场景
     * @param publicKey 一个证书的公钥
     * @param caFlag CA标识
     * @param month 延期月份
     * @Description 证书延期
     */
    NetResultVo deferCert(String appId, String userId, String userScene, String publicKey,
                          String caFlag, int month);

    /**
     * @param enterprise 企业信息
     * @param appId 应用编号
     * @param userId 用户编号
     * @param publicKey 公钥
     * @param userScene 用户场景
     * @param alg 算法
     * @Description 补发企业证书
     */
    NetResultVo reissueEntCert(EnterpriseInfo enterprise, String appId, String userId, String publicKey,
                               String userScene, int alg, String caFlag, String signCertSn, String encCertSn);

    /**
     * @param user 用户信息
     * @param appId 应用编号
     * @param userId 用户编号
     * @param publicKey 公钥
     * @param userScene 用户场景
     * @param alg 算法
     * @Description 补发个人证书
     */
    NetResultVo reissueUserCertCert(UserInfo user, String appId, String userId, String publicKey,
                                    String userScene, int alg, String caFlag, String signCertSn, String encCertSn);

    /**
     * @Description 安全策略同步
     */
    NetResultVo securityPolicySyn(String appId, String userId, String cipherEquipmentId, String imei,
                                  String hmac);

    /**
     * @Description 签名记录同步
     */
    void synchroRecord(String appId, String userId, String userScene,
                       String operaTpe);

    /**
     * @param appId 应用编号
     * @param userId 用户编号
     * @param userScene 用户场景
     * @param publicKey 公钥
     * @param caFlag CA标识
     * @Description 更新签名密钥证书
     */
    NetResultVo updateCert(String appId, String userId, String userScene,
                           String publicKey, String caFlag,String month);

    /**
     * In ExternalITFServiceImpl a status of 0 is treated as unset and left out of the request, so
     * 0 cannot be sent as a status value.
     */
    NetResultVo updateCertStatus(String appId, String userId, String userScene,int status);

    /**
     * Uploads the certificates and their details in one request. In ExternalITFServiceImpl,
     * algType and certType are sent as numbers. An empty encCert or encPrivateKey is sent as an
     * empty string, while an empty signCert is left out.
     */
    NetResultVo uploadCert(String appId, String userId, String userScene,String signCert,String encCert,String scsn,String ecsn,
                           int algType,String startDate,String endDate,String issuerDN,String subjectDN,String encPrivateKey,int certType);

}
