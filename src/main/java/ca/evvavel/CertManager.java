/*
 * Wraps a SafeBoxWithPinImpl device-certificate API so that callers can open a container, read
 * certificate details, generate CSRs, save and delete certificates, change the PIN, sign, verify,
 * encrypt and decrypt. Most public methods run their device work through TaskRunner. In each,
 * doInBackground chains HSOF calls and returns a CCITResultVo. onResult then turns that result
 * into callback.onSuccess, or into callback.onError through reportError. onError turns a thrown
 * exception into code -1 with a fixed message. Every operation except hasApplication uses the one
 * shared safeBox, and the chains that touch a container start with HSOF_Initialize, because the
 * HSOF calls after it get no path or container and rely on what it selected. getAlgorithm,
 * getSerial, hasApplication and signSync run synchronously on the caller's thread.
 */
package ca.evvavel;

import android.text.TextUtils;
import android.util.Base64;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.interfaces.ApplyInfo;
import com.renlelio.mshield.hsof.interfaces.EncKeyInfo;
import com.renlelio.mshield.hsof.sdk.impl.SafeBoxWithPinImpl;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.CertInfo;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.mvp.BaseApplication;

import logging.Logger;
import app.util.TaskRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 证书相关操作，异步操作通过 TaskRunner 在后台执行
 */
public class CertManager {
    /**
     * Shared device handle used by every operation except hasApplication. It is public and not
     * final, so outside code can replace it or set it to null, and deleteFile recreates it when it
     * is null.
     */
    public SafeBoxWithPinImpl safeBox;

    /**
     * Private so instances come only from getInstance. The handle is bound to the application
     * object from BaseApplication.
     */
    private CertManager() {
        safeBox = new SafeBoxWithPinImpl(BaseApplication.getInstance());
    }

    /**
     * The one CertManager is built only when getInstance first reads this holder's field. Class
     * initialization runs at most once.
     */
    private abstract static class SingletonHolder {
        private static final CertManager instance = new CertManager();
    }

    public static CertManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Carries both the deciding HSOF result and the collected certificates from getDualCerts'
     * background step to its onResult. certList stays null unless the signing-certificate lookup
     * succeeded.
     */
    private static class CertBundle {
        private CCITResultVo result;
        private List certList;

        public List getCertList() {
            return certList;
        }

        public CCITResultVo getResult() {
            return result;
        }

        public void setCertList(List certList) {
            this.certList = certList;
        }

        public void setResult(CCITResultVo result) {
            this.result = result;
        }
    }

    /**
     * Maps a certificate's key algorithm OID to a SignAlgorithm: the eight listed OIDs give
     * SM2_SM3, and any other string, empty included, gives RSA_SHA256. A switch on a null String
     * throws NullPointerException, so a null OID has to be filtered out before the call, as the
     * decrypt, pack and sign paths do.
     */
    private SignAlgorithm parseAlgorithm(String algorithmOid) {
        // 椭圆曲线及国密相关 OID 按 SM2 处理，其余按 RSA 处理
        switch (algorithmOid) {
            case "1.2.840.10045.2.1":
            case "1.2.156.10197.1.301":
            case "1.2.156.10197.1.501":
            case "1.2.156.10197.1.502":
            case "1.2.156.10197.1.503":
            case "1.2.156.10197.1.301.1":
            case "1.2.156.10197.1.301.2":
            case "1.2.156.10197.1.301.3":
                return SignAlgorithm.SM2_SM3;
            // Unlisted OIDs are not rejected; anything that matches none of the cases above is
            // handled as RSA by every caller of this method.
            default:
                return SignAlgorithm.RSA_SHA256;
        }
    }


    /**
     * Turns a failed result into a single callback.onError call, folding several device and
     * network codes into one reported code each. The code checks run before msg is looked at, so a
     * listed code always wins over msg. When no listed code matches, a non-empty msg replaces the
     * device's message but keeps the original code. With a null or empty msg, the result's own
     * code and message pass through. Example: code 8007 is reported as 8006 with the timeout text,
     * and code 8010 as 184549454.
     */
    private void reportError(CCITResultVo result, String msg, CertCallback callback) {
        if (result.getResultCode() == 167772196) {
            // The wrong-PIN code is passed through unchanged with a fixed message.
            callback.onError(167772196, "PIN码错误");
        } else if (result.getResultCode() == 184549448) {
            callback.onError(184549448, "用户取消操作");
        } else if (result.getResultCode() == 184549454
                || result.getResultCode() == 8009 || result.getResultCode() == 8010) {
            // 8009 and 8010 are reported under 184549454, so callers see a single code for both no
            // network and service failure.
            callback.onError(184549454, "检测无网或者服务异常");
        } else if (result.getResultCode() == 8006 || result.getResultCode() == 8007 || result.getResultCode() == 8008) {
            // 8006, 8007 and 8008 all collapse to 8006 with the request-timeout message.
            callback.onError(8006, "请求超时");
        } else if (result.getResultCode() == 8003 || result.getResultCode() == CertErrorCodes.NETWORK_ERROR) {
            // CertErrorCodes.NETWORK_ERROR is merged into 8003, the network-request error.
            callback.onError(8003, "网络请求出错");
        } else if (!TextUtils.isEmpty(msg)) {
            // Caller-supplied fallback text. generateCsr passes the result's own message here, so
            // for that caller this branch and the last one report the same text.
            callback.onError(result.getResultCode(), msg);
        } else {
            callback.onError(result.getResultCode(), result.getResultMsg());
        }
    }

    /**
     * 非对称解密
     *
     * @param devicePath    证书设备路径
     * @param containerName key06
     * @param inData        解密数据
     */
    public void asymDecrypt(final String devicePath, final String containerName, final String inData, final String pin, final boolean isSignCert, final CertCallback callback) {
        // Runs the decrypt off the caller's thread; the callback is reached only from onResult or
        // onError below.
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {

            @Override
            public CCITResultVo doInBackground() {
                // Opens the container. Every later HSOF call in this chain uses what it selected,
                // so a failed open is returned unchanged.
                CCITResultVo initResult = safeBox.HSOF_Initialize(devicePath, "100000002", containerName, true);
                if (initResult.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    if (isSignCert) {//解密用签名证书
                        initResult = safeBox.HSOF_GetCertItemInfo();
                    } else {
                        //加密证书 HSOF_GetEncCertItemInfo
                        initResult = safeBox.HSOF_GetEncCertItemInfo();
                    }
                    if (initResult.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                        // The chosen certificate's key algorithm OID decides the algorithm name
                        // given to HSOF_AsymDecrypt. A failed lookup skips decryption and returns
                        // the lookup's result.
                        String algorithm = initResult.getCertInfo().getAlgorithm();
                        if (algorithm != null) {
                            String algName = parseAlgorithm(algorithm).getAlgName();
                            // The last argument is the inverse of isSignCert, so it is true
                            // exactly when the encryption certificate was chosen above.
                            initResult = safeBox.HSOF_AsymDecrypt(pin, algName, inData, !isSignCert);
                        } else {
                            // A certificate without an algorithm OID becomes an algorithm-type
                            // error, written onto the same result object, instead of reaching
                            // parseAlgorithm with null.
                            initResult.setResultCode(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode());
                            initResult.setResultMsg(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc());
                        }
                    }
                }
                return initResult;
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "非对称解密异常");
                // The caller sees only -1 and the fixed text; the exception itself goes only to
                // the log.
                callback.onError(-1, "解密失败");
            }

            @Override
            public void onResult(CCITResultVo result) {
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    callback.onSuccess(result);
                } else {
                    // Non-OK codes go through reportError, with the decrypt-failed text as the
                    // fallback.
                    reportError(result, "解密失败", callback);
                }
            }
        });
    }

    /**
     * 使用对方证书验签，验签不通过也作为结果返回（结果码为签名验证失败）
     *
     * @param devicePath    证书设备路径
     * @param containerName 所选证书的容器
     * @param data          原文
     * @param signData      签名值（base64）
     * @param cert          签名者证书（base64）
     */
    public void verifySignature(final SignAlgorithm signAlgorithm, final String devicePath, final String containerName, final byte[] data,
                                final String signData, final String cert, final CertCallback callback) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {

            @Override
            public CCITResultVo doInBackground() {
                // initWithAlgorithm opens the container and also turns a null signAlgorithm into
                // an algorithm-type error. That keeps signAlgorithm.getHashAlg() below from
                // running on null.
                CCITResultVo ret = initWithAlgorithm(signAlgorithm, devicePath, containerName);
                if (ret.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    // The caller's algorithm, not the container's certificate, decides the hash.
                    // The signer's certificate comes from cert, not from the device.
                    ret = safeBox.HSOF_VerSignature(data, signAlgorithm.getHashAlg(), signData, cert);
                }
                return ret;
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "验签异常");
                callback.onError(-1, "验签失败");
            }

            @Override
            public void onResult(CCITResultVo result) {
                // A signature that fails verification is still delivered through onSuccess,
                // carrying its failure code, so success handlers must check the result code. Only
                // other codes become errors.
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()
                        || result.getResultCode() == ResultCodeConstant.SAR_SIGNATURE_VERIFY_FAILED.getResultCode()) {
                    callback.onSuccess(result);
                } else {
                    reportError(result, "验签失败", callback);
                }
            }
        });
    }

    /**
     * 使用对方证书非对称加密
     *
     * @param devicePath    证书设备路径
     * @param containerName 所选证书的容器
     * @param plain         明文
     * @param cert          加密证书（base64）
     */
    public void asymEncrypt(final SignAlgorithm signAlgorithm, final String devicePath, final String containerName, final byte[] plain,
                            final String cert, final CertCallback callback) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {

            @Override
            public CCITResultVo doInBackground() {
                // Same guard as in verifySignature: a null signAlgorithm ends here with an
                // algorithm-type error before getAlgName could be called on it.
                CCITResultVo ret = initWithAlgorithm(signAlgorithm, devicePath, containerName);
                if (ret.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    // Encrypts to the given certificate using the caller's algorithm name; the
                    // container's own certificate is not read.
                    ret = safeBox.HSOF_AsymEncrypt(plain, signAlgorithm.getAlgName(), cert);
                }
                return ret;
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "非对称加密异常");
                callback.onError(-1, "加密失败");
            }

            @Override
            public void onResult(CCITResultVo result) {
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    callback.onSuccess(result);
                } else {
                    reportError(result, "加密失败", callback);
                }
            }
        });
    }

    /**
     * 打开所选证书的容器；未给出算法时返回算法类型错误
     */
    private CCITResultVo initWithAlgorithm(SignAlgorithm signAlgorithm, String devicePath, String containerName) {
        // The null check requires an OK open, so a failed open takes precedence. With a null
        // algorithm and a failed open, the caller gets the open error, not the algorithm error.
        CCITResultVo ret = safeBox.HSOF_Initialize(devicePath, "100000002", containerName, true);
        if (signAlgorithm == null && ret.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
            // The Initialize result object itself is rewritten and returned; no new object is
            // built.
            ret.setResultCode(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode());
            ret.setResultMsg(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc());
        }
        return ret;
    }

    public boolean hasApplication(String devicePath) {
        // Uses a new SafeBoxWithPinImpl instead of the shared safeBox and runs synchronously. It
        // returns true only when enumeration reports code -1; any other code, the OK code
        // included, gives false.
        return new SafeBoxWithPinImpl(BaseApplication.getInstance()).HSOF_EnumApplication(devicePath, "100000002", true).getResultCode() == -1;
    }

    /**
     * 删除证书
     *
     * @param devicePath    证书设备路径
     * @param containerName key06
     */
    public void deleteCert(final String devicePath, final String containerName, final CertCallback callback) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {
            @Override
            public CCITResultVo doInBackground() {
                // Deletion goes ahead after a clean open and also when the open reports the
                // certificate as missing, absent, expired, locked or revoked. Any other open
                // failure is returned without deleting.
                CCITResultVo initResult = safeBox.HSOF_Initialize(devicePath, "100000002", containerName, true);
                if (initResult.getResultCode() == ResultCodeConstant.SAR_CERT_NOT_FOUNT.getResultCode() ||
                        initResult.getResultCode() == ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode() ||
                        initResult.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode() ||
                        initResult.getResultCode() == ResultCodeConstant.SAR_CERT_EXPIRED.getResultCode() ||
                        initResult.getResultCode() == ResultCodeConstant.SAR_CERT_LOCKED.getResultCode() ||
                        initResult.getResultCode() == ResultCodeConstant.SAR_CERT_REVOKED.getResultCode()) {
                    // Deletes the key in the container selected by the open above.
                    initResult = safeBox.HSOF_DeleteKey();
                }

                return initResult;
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "删除证书异常");
                callback.onError(-1, "证书删除失败");
            }

            @Override
            public void onResult(CCITResultVo result) {
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    callback.onSuccess(result);
                } else {
                    // No fallback text is given, so unmatched codes report the device's own
                    // message.
                    reportError(result, null, callback);
                }
            }
        });
    }


    public void deleteFile(final CertCallback callback) {
        // Recreates the shared handle if it was set to null through the public field. The
        // replacement stays as the handle for all later operations.
        if (safeBox == null) {
            safeBox = new SafeBoxWithPinImpl(BaseApplication.getInstance());
        }
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {
            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "删除文件异常");
                callback.onError(-1, "删除文件异常");
            }

            @Override
            public void onResult(CCITResultVo result) {
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    callback.onSuccess(result);
                } else {
                    reportError(result, null, callback);
                }
            }

            @Override
            public CCITResultVo doInBackground() {
                // Takes no path or container, so unlike the other operations there is no
                // HSOF_Initialize before it.
                return safeBox.HSOF_DeleteFile(true, "100000002");
            }
        });
    }

    /**
     * p7封包
     */
    public void packP7(final String devicePath, final String containerName, final String data, final CertCallback callback) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {
            @Override
            public CCITResultVo doInBackground() {
                // The envelope is built in order: open the container, read the signing
                // certificate's OID, export that certificate, then call HSOF_EnvData with it.
                CCITResultVo initResult = safeBox.HSOF_Initialize(devicePath, "100000002", containerName, true);
                if (initResult.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    initResult = safeBox.HSOF_GetCertItemInfo();
                    if (initResult.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                        String algorithm = initResult.getCertInfo().getAlgorithm();
                        if (algorithm != null) {
                            String algName = parseAlgorithm(algorithm).getAlgName();
                            //读取签名证书
                            initResult = safeBox.HSOF_ExportUserCert(1);
                            if (initResult.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                                // The exported base64 signing certificate becomes HSOF_EnvData's
                                // certificate argument. data.getBytes() uses the platform default
                                // charset, which is UTF-8 on Android. The symmetric algorithm is
                                // fixed at SM4_ECB, while the asymmetric name comes from the
                                // certificate's OID.
                                String b64SignCert = initResult.getSignCert();
                                //p7封包
                                initResult = safeBox.HSOF_EnvData(b64SignCert, data.getBytes(), "SM4_ECB", algName);
                            }
                        } else {
                            // A missing OID returns a new result object carrying the
                            // algorithm-type error.
                            CCITResultVo result = new CCITResultVo();
                            result.setResultCode(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode());
                            result.setResultMsg(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc());
                            return result;
                        }
                    }
                }
                return initResult;
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "P7封包异常");
                callback.onError(-1, "封包异常");
            }

            @Override
            public void onResult(CCITResultVo result) {
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    callback.onSuccess(result);
                } else {
                    reportError(result, null, callback);
                }
            }
        });
    }

    public void generateCsr(final String devicePath, final String containerName, final SignAlgorithm algorithm, final String csrInfo,
                            final ApplyInfo applyInfo, final CertCallback callback) {
        // The algorithm name and key type are resolved synchronously before anything is scheduled.
        // RSA_SHA1 is given RSA_SHA256's name and key type, so both RSA variants produce the same
        // request.
        final String algName;
        final int algType;
        switch (algorithm) {
            case RSA_SHA256:
            case RSA_SHA1:
                algName = SignAlgorithm.RSA_SHA256.getAlgName();
                algType = SignAlgorithm.RSA_SHA256.getKeyType();
                break;
            case SM2_SM3:
                algName = SignAlgorithm.SM2_SM3.getAlgName();
                algType = SignAlgorithm.SM2_SM3.getKeyType();
                break;
            default:
                // Any other SignAlgorithm constant fails on the caller's thread, and no background
                // task is started.
                callback.onError(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode(), ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc());
                return;
        }
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {

            @Override
            public void onResult(CCITResultVo result) {
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    callback.onSuccess(result);
                } else {
                    // Passing the result's own message means no fixed text ever replaces it.
                    reportError(result, result.getResultMsg(), callback);
                }
            }

            @Override
            public CCITResultVo doInBackground() {
                CCITResultVo initResult = safeBox.HSOF_Initialize(devicePath, "100000002", containerName, true);
                // As in deleteCert, a missing, absent or expired certificate still lets the CSR be
                // generated. Locked, revoked and other open codes are returned unchanged.
                if (initResult.getResultCode() == ResultCodeConstant.SAR_CERT_NOT_FOUNT.getResultCode() ||
                        initResult.getResultCode() == ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode() ||
                        initResult.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode() ||
                        initResult.getResultCode() == ResultCodeConstant.SAR_CERT_EXPIRED.getResultCode()) {
                    // The algorithm name and key type come from the switch above, not from any
                    // certificate in the container.
                    initResult = safeBox.HSOF_GenCSR(applyInfo, csrInfo, algName, algType);
                }
                return initResult;
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t, "生成csr失败");
                callback.onError(-1, "生成CSR失败");
            }
        });
    }


    /**
     * Runs synchronously and reads the certificate of whatever container the shared safeBox last
     * opened, so it depends on an earlier HSOF_Initialize having selected one.
     */
    public SignAlgorithm getAlgorithm() {
        return parseAlgorithm(safeBox.HSOF_GetCertItemInfo().getCertInfo().getAlgorithm());
    }

    /**
     * Also synchronous and tied to the last opened container. A result without certificate info
     * gives null instead of a serial.
     */
    public String getSerial() {
        CCITResultVo ret = safeBox.HSOF_GetCertItemInfo();
        if (ret.getCertInfo() == null) {
            return null;
        }
        return ret.getCertInfo().getSerial();
    }

    public void getCertInfo(final String path, final String containerName, final boolean isSignCert, final CertCallback callback) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {
            @Override
            public void onResult(CCITResultVo result) {
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    callback.onSuccess(result);
                } else {
                    reportError(result, null, callback);
                }
            }

            @Override
            public CCITResultVo doInBackground() {
                // Opens the container, then reads either the signing or the encryption certificate
                // item depending on isSignCert. A failed open is returned as is.
                CCITResultVo ret = safeBox.HSOF_Initialize(path, "100000002", containerName, true);
                if (ret.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    if (isSignCert) {
                        ret = safeBox.HSOF_GetCertItemInfo();
                    } else {
                        ret = safeBox.HSOF_GetEncCertItemInfo();
                    }
                }
                return ret;
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "获取证书信息异常");
                callback.onError(-1, "获取证书信息失败");
            }
        });
    }

    public void getDualCerts(final String path, final String containerName, final CertCallback callback) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CertBundle>() {
            @Override
            public void onResult(CertBundle result) {
                // Unlike the other operations, failures do not go through reportError, so the raw
                // device code and message reach the caller.
                CCITResultVo ret = result.getResult();
                if (ret.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    // On success the callback receives the certificate list, not the CCITResultVo.
                    callback.onSuccess(result.getCertList());
                } else {
                    callback.onError(ret.getResultCode(), ret.getResultMsg());
                }
            }

            @Override
            public CertBundle doInBackground() {
                CertBundle bundle = new CertBundle();
                CCITResultVo result = safeBox.HSOF_Initialize(path, "100000002", containerName, true);
                bundle.setResult(result);
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    // Capacity two: the signing certificate, plus the encryption certificate when
                    // one is found.
                    List<CertInfo> certList = new ArrayList<>(2);
                    result = safeBox.HSOF_GetCertItemInfo();
                    // The bundle keeps the signing lookup's result as the deciding one; the
                    // encryption lookup below never replaces it.
                    bundle.setResult(result);
                    if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                        certList.add(result.getCertInfo());
                        result = safeBox.HSOF_GetEncCertItemInfo();
                        // Only the presence of certificate info is checked here, not the
                        // encryption lookup's code. Example: an OK signing lookup followed by an
                        // encryption lookup without info gives a one-element list and a success
                        // callback.
                        if (result.getCertInfo() != null) {
                            certList.add(result.getCertInfo());
                        }
                        bundle.setCertList(certList);
                    }
                }
                return bundle;
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "获取双证书信息异常");
                callback.onError(-1, "获取双证书信息失败");
            }
        });
    }

    /**
     * 初始化证书
     *
     * @param devicePath    证书设备路径
     * @param containerName 证书容器名
     */
    public void initCert(final String devicePath, final String containerName, final CertCallback callback) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {
            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "初始化证书发生异常");
                callback.onError(-1, "初始化证书异常");
            }

            @Override
            public void onResult(CCITResultVo result) {
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    callback.onSuccess(result);
                } else {
                    reportError(result, null, callback);
                }
            }

            @Override
            public CCITResultVo doInBackground() {
                return safeBox.HSOF_Initialize(devicePath, "100000002", containerName, true);
            }
        });
    }

    public void findMatchingCert(String path, List certs, CertCallback callback) {
        // Created before scheduling so that doInBackground and onError both use the same instance.
        CertCheckResult checkResult = new CertCheckResult();

        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CertCheckResult>() {
            @Override
            public void onResult(CertCheckResult result) {
                callback.onSuccess(result);
            }

            @Override
            public CertCheckResult doInBackground() {
                // Seeds the results with a synthetic OK entry, so an empty certs list still yields
                // exactly one OK result.
                CCITResultVo ret = new CCITResultVo();
                ret.setResultCode(ResultCodeConstant.SAR_OK.getResultCode());
                ret.setResultMsg(ResultCodeConstant.SAR_OK.getResultDesc());
                checkResult.addResult(ret);
                for (CertificateInfo cert : (List<CertificateInfo>) certs) {
                    // Each expected certificate's container is opened in turn, and its open result
                    // is appended. The first failed open stops the scan and returns what was
                    // gathered so far, without marking a mismatch.
                    ret = safeBox.HSOF_Initialize(path, "100000002", cert.getContainerName(), true);
                    checkResult.addResult(ret);
                    if (ResultCodeConstant.SAR_OK.getResultCode() != ret.getResultCode()) {
                        return checkResult;
                    }

                    // Reads the certificate in the container just opened so that its serial can be
                    // compared with the expected one.
                    CertInfo certInfo = safeBox.HSOF_GetCertItemInfo().getCertInfo();
                    // Containers whose certificate info or serial is null are not compared and do
                    // not set mismatch.
                    if (certInfo != null && certInfo.getSerial() != null) {
                        String certSN = cert.getCertSN();
                        // The first serial difference sets mismatch and stops the loop, so later
                        // containers are never opened. Example: expected serials A, C against
                        // device serials A, B: the first matches and the second sets mismatch.
                        if (!certInfo.getSerial().equals(certSN)) {
                            checkResult.setMismatch(true);
                            break;
                        }
                    }
                }
                return checkResult;
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "初始化证书发生异常");
                // The error text comes from checkResult.getResult() when that is non-null;
                // otherwise a fixed initialization message is used.
                callback.onError(-1, checkResult.getResult() != null ? checkResult.getResult().getResultMsg() : "初始化异常");
            }
        });

    }

    public void listAvailableContainers(final String path, final List containers, final boolean includeExpired, CertCallback callback) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<List>() {
            @Override
            public void onResult(List result) {
                callback.onSuccess(result);
            }

            @Override
            public List doInBackground() {
                // Collects, in input order, the names of containers that open with SAR_OK.
                // Containers that fail to open are skipped, not reported.
                List<String> validContainers = new ArrayList<>();
                for (int i = 0; i < containers.size(); i++) {
                    // Each element is cast to String, and each open leaves the shared safeBox on
                    // the last container tried.
                    CCITResultVo ret = safeBox.HSOF_Initialize(path, "100000002", (String) containers.get(i), true);
                    if (ret.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                        validContainers.add((String) containers.get(i));
                        // When includeExpired is true, the scan stops at the first container that
                        // opens, so the list holds at most one name; when false, every container
                        // is tried. Example: containers [a, b, c], where b and c open and the flag
                        // is true, give [b].
                        if (includeExpired) {
                            break;
                        }
                    }
                }
                return validContainers;
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "初始化证书发生异常");
                callback.onError(-1, "初始化异常");
            }
        });

    }

    /**
     * 修改PIN
     *
     * @param devicePath 证书设备路径
     * @param oldPin     原PIN
     * @param newPin     新PIN
     */
    public void modifyPin(final String devicePath, final String oldPin, final String newPin, final CertCallback callback) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {
            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "PIN码修改发生异常");
                callback.onError(-1, "修改PIN码失败");
            }

            @Override
            public void onResult(CCITResultVo result) {
                // The background step only opens the container. This check and the HSOF_ModifyPin
                // call run here in onResult, not inside doInBackground. An OK open, or a missing,
                // absent or expired certificate code, allows the PIN change; any other open code
                // is reported as a failure.
                if (result.getResultCode() == ResultCodeConstant.SAR_CERT_NOT_FOUNT.getResultCode() ||
                        result.getResultCode() == ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode() ||
                        result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode() ||
                        result.getResultCode() == ResultCodeConstant.SAR_CERT_EXPIRED.getResultCode()) {
                    result = safeBox.HSOF_ModifyPin(oldPin, newPin);
                    if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                        callback.onSuccess(result);
                    } else {
                        reportError(result, "修改PIN码失败", callback);
                    }
                } else {
                    reportError(result, "修改PIN码失败", callback);
                }
            }

            @Override
            public CCITResultVo doInBackground() {
                // Opens using the literal container name "modifyPin" instead of a caller-supplied
                // one.
                return safeBox.HSOF_Initialize(devicePath, "100000002", "modifyPin", true);
            }
        });
    }

    public void saveCert(final String path, final String containerName, final String certName, final String certChain,
                         final String encKey, final String encKeyType, final SubjectType subjectType, final SignAlgorithm signAlgorithm,
                         final String certConfigXml, final String certConfigKey, final String iLicenseXml, final CertCallback callback) {
        final EncKeyInfo encKeyInfo = new EncKeyInfo();
        // An empty or null certificate name fails at once on the caller's thread with an
        // input-data error, before any key or algorithm handling.
        if (TextUtils.isEmpty(certName)) {
            callback.onError(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode(), ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            return;
        }

        // Maps the caller's encKeyType: "P7" gives ENC_P7, "P7_HLHT" gives ENC_P7_3DES_CBC, and
        // anything else, null included, gives ENC_GM.
        if ("P7".equals(encKeyType)) {
            encKeyInfo.setEncKeyType("ENC_P7");
        } else if ("P7_HLHT".equals(encKeyType)) {
            encKeyInfo.setEncKeyType("ENC_P7_3DES_CBC");
        } else {
            encKeyInfo.setEncKeyType("ENC_GM");
        }

        final EncKeyInfo finalEncKeyInfo;
        // With no encKey, null is passed instead of the EncKeyInfo, so the type chosen above is
        // dropped.
        if (TextUtils.isEmpty(encKey)) {
            finalEncKeyInfo = null;
        } else {
            encKeyInfo.setEncKey(encKey);
            finalEncKeyInfo = encKeyInfo;
        }

        String algName;
        int keyType;
        // Same mapping as generateCsr: both RSA variants use RSA_SHA256's name, SM2_SM3 uses its
        // own, and any other constant fails synchronously.
        switch (signAlgorithm) {
            case RSA_SHA256:
            case RSA_SHA1:
                algName = SignAlgorithm.RSA_SHA256.getAlgName();
                keyType = SignAlgorithm.RSA_SHA256.getKeyType();
                break;
            case SM2_SM3:
                algName = SignAlgorithm.SM2_SM3.getAlgName();
                keyType = SignAlgorithm.SM2_SM3.getKeyType();
                break;
            default:
                callback.onError(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode(), ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc());
                return;
        }
        final String finalAlgName = algName;

        // 证书使用者类型1-个人 2-机构
        final int finalKeyType;
        // Subject types other than PERSON and ENTERPRISE are passed on as 0.
        switch (subjectType) {
            case PERSON:
                finalKeyType = 1;
                break;
            case ENTERPRISE:
                finalKeyType = 2;
                break;
            default:
                finalKeyType = 0;
                break;
        }

        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {
            @Override
            public void onResult(CCITResultVo result) {
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    callback.onSuccess(result);
                } else {
                    reportError(result, null, callback);
                }
            }

            @Override
            public CCITResultVo doInBackground() {
                CCITResultVo result = safeBox.HSOF_Initialize(path, "100000002", containerName, true);
                // Saving is allowed after a clean open or after a missing, absent or expired
                // certificate code. Any other open result, such as locked or revoked, is returned
                // without saving.
                if (result.getResultCode() == ResultCodeConstant.SAR_CERT_NOT_FOUNT.getResultCode() ||
                        result.getResultCode() == ResultCodeConstant.SAR_CERT_NOT_EXIST.getResultCode() ||
                        result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode() ||
                        result.getResultCode() == ResultCodeConstant.SAR_CERT_EXPIRED.getResultCode()) {
                    // SM4_ECB is fixed as the symmetric algorithm, and the last argument is the
                    // subject-type number chosen above.
                    result = safeBox.HSOF_SaveCert(certName, certChain, certConfigXml, certConfigKey, iLicenseXml, finalEncKeyInfo, "SM4_ECB", finalAlgName, finalKeyType);
                    return result;
                }
                return result;
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e, "保存证书异常");
                callback.onError(-1, "证书保存失败");
            }
        });

    }


    public void signData(final SignAlgorithm signAlgorithm, final String path, final String containerName, final String data, boolean usePss, String srcDataType, final CertCallback callback) {
        byte[] src;
        // With usePss, the string's own bytes in the default charset are signed. Otherwise data
        // must be Base64 without line wrapping. It is decoded on the caller's thread, where
        // malformed Base64 throws IllegalArgumentException before any task starts.
        if (usePss) {
            src = data.getBytes();
        } else {
            src = Base64.decode(data, Base64.NO_WRAP);
        }
        signWithAlgorithm(signAlgorithm, path, containerName, src, usePss, srcDataType, callback);
    }

    public void signWithAlgorithm(final SignAlgorithm signAlgorithm, final String path, final String containerName, final byte[] data, boolean usePss, String srcDataType, final CertCallback callback) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {
            @Override
            public void onResult(CCITResultVo result) {
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    callback.onSuccess(result);
                } else {
                    reportError(result, "签名失败", callback);
                }
            }

            @Override
            public CCITResultVo doInBackground() {
                // A failed open is returned directly, and nothing is signed.
                CCITResultVo ret = safeBox.HSOF_Initialize(path, "100000002", containerName, true);
                if (ret.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()) {
                    return ret;
                }
                ret = safeBox.HSOF_GetCertItemInfo();
                if (ret.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    // The signing certificate's OID fixes the algorithm. A caller-supplied
                    // signAlgorithm must have the same algorithm name, or the call ends with an
                    // algorithm-type error.
                    String signCertAlgorithmOid = ret.getCertInfo().getAlgorithm();
                    if (signCertAlgorithmOid != null) {
                        final SignAlgorithm algorithm = parseAlgorithm(signCertAlgorithmOid);
                        String algorithmName = algorithm.getAlgName();
                        String originHashAlg = algorithm.getHashAlg();
                        if (signAlgorithm != null) {
                            // Example: a certificate whose OID is in parseAlgorithm's SM2 list
                            // maps to SM2_SM3's name, so passing RSA_SHA256 fails here, while
                            // passing SM2_SM3 continues.
                            if (!signAlgorithm.getAlgName().equals(algorithmName)) {
                                ret.setResultCode(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode());
                                ret.setResultMsg(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc());
                                return ret;
                            }
                            // When the names match, the caller's hash algorithm replaces the
                            // certificate-derived one. With a null signAlgorithm, the
                            // certificate's default hash stays.
                            originHashAlg = signAlgorithm.getHashAlg();
                        }

                        // data, srcDataType and usePss are forwarded unchanged to the device.
                        ret = safeBox.HSOF_Signature(data, srcDataType, originHashAlg, usePss);
                    }
                }
                return ret;
            }

            @Override
            public void onError(Throwable t) {
                Logger.logError(t, "p1签名异常");
                callback.onError(-1, "签名失败");
            }
        });
    }


    public void signP7(final SignAlgorithm signAlgorithm, final String path, final String containerName, final byte[] data, int p7Type, boolean usePss, String srcDataType, final CertCallback callback) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {
            @Override
            public void onResult(CCITResultVo result) {
                if (result.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
                    callback.onSuccess(result);
                } else {
                    reportError(result, "签名失败", callback);
                }
            }

            @Override
            public CCITResultVo doInBackground() {
                // Same open, OID lookup and algorithm check as signWithAlgorithm, but the chain
                // ends in HSOF_SignatureP7 with p7Type.
                CCITResultVo ret = safeBox.HSOF_Initialize(path, "100000002", containerName, true);
                if (ret.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()) {
                    return ret;
                }
                ret = safeBox.HSOF_GetCertItemInfo();
                if (ResultCodeConstant.SAR_OK.getResultCode() == ret.getResultCode()) {
                    String signCertAlgorithmOid = ret.getCertInfo().getAlgorithm();
                    if (signCertAlgorithmOid != null) {
                        final SignAlgorithm algorithm = parseAlgorithm(signCertAlgorithmOid);
                        String algorithmName = algorithm.getAlgName();
                        String originHashAlg = algorithm.getHashAlg();
                        if (signAlgorithm != null) {
                            if (!signAlgorithm.getAlgName().equals(algorithmName)) {
                                ret.setResultCode(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode());
                                ret.setResultMsg(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc());
                                return ret;
                            }
                            originHashAlg = signAlgorithm.getHashAlg();

                        }
                        // The signing result is returned directly instead of being stored in ret.
                        return safeBox.HSOF_SignatureP7(data, srcDataType, originHashAlg, p7Type, usePss);
                    } else {
                        // A certificate without an OID becomes an algorithm-type error written
                        // onto the lookup result.
                        ret.setResultCode(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode());
                        ret.setResultMsg(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc());
                    }
                }
                return ret;
            }


            @Override
            public void onError(Throwable t) {
                Logger.logError(t, "p7签名异常");
                callback.onError(-1, "签名失败");
            }
        });
    }

    /**
     * Synchronous form of signWithAlgorithm. Its device calls run on the calling thread, and it
     * returns the raw CCITResultVo without reportError's code folding.
     */
    public CCITResultVo signSync(final SignAlgorithm signAlgorithm, final String path, final String containerName, final byte[] data, boolean usePss, String srcDataType) {
        CCITResultVo ret = safeBox.HSOF_Initialize(path, "100000002", containerName, true);
        if (ret.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode()) {
            ret = safeBox.HSOF_GetCertItemInfo();
            if (ResultCodeConstant.SAR_OK.getResultCode() == ret.getResultCode()) {
                String signCertAlgorithmOid = ret.getCertInfo().getAlgorithm();
                if (signCertAlgorithmOid != null) {
                    final SignAlgorithm algorithm = parseAlgorithm(signCertAlgorithmOid);
                    String algorithmName = algorithm.getAlgName();
                    String originHashAlg = algorithm.getHashAlg();
                    if (signAlgorithm != null) {
                        if (!signAlgorithm.getAlgName().equals(algorithmName)) {
                            // Builds a new result for the algorithm mismatch instead of rewriting
                            // the certificate-lookup result.
                            ret = new CCITResultVo();
                            ret.setResultCode(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode());
                            ret.setResultMsg(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc());
                            return ret;
                        }
                        originHashAlg = signAlgorithm.getHashAlg();
                    }
                    return safeBox.HSOF_Signature(data, srcDataType, originHashAlg, usePss);
                } else {
                    // A certificate without an OID likewise gets a new result carrying the
                    // algorithm-type error.
                    ret = new CCITResultVo();
                    ret.setResultCode(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode());
                    ret.setResultMsg(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc());
                }
            }
        }
        return ret;
    }

    public void updateCertStatus(final String path, final String containerName, final int status, CertCallback callback) {
        TaskRunner.getInstance().execute(new TaskRunner.TaskCallback<CCITResultVo>() {
            @Override
            public void onError(Throwable t) {
                Logger.logError(t, "更新证书状态异常");
                callback.onError(-1, "更新证书状态失败");
            }

            @Override
            public void onResult(CCITResultVo ret) {
                if (ResultCodeConstant.SAR_OK.getResultCode() == ret.getResultCode()) {
                    callback.onSuccess(ret);
                } else {
                    reportError(ret, null, callback);
                }
            }

            @Override
            public CCITResultVo doInBackground() {
                CCITResultVo ret = safeBox.HSOF_Initialize(path, "100000002", containerName, true);
                // && binds tighter than ||, so the update runs after an OK open with any status,
                // or after a locked-certificate open only when status is 1. Example: a locked
                // certificate with status 2 returns the locked result without updating.
                if (ret.getResultCode() == ResultCodeConstant.SAR_OK.getResultCode() ||
                        ret.getResultCode() == ResultCodeConstant.SAR_CERT_LOCKED.getResultCode() && status == 1) {
                    // status is forwarded unchanged, together with a fixed first argument.
                    ret = safeBox.HSOF_UpdateCertStatus("MINICA", status);
                }
                return ret;
            }
        });
    }
}
