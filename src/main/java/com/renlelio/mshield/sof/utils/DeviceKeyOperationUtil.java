/*
 * Protects request and response payloads with a device key store reached through the HSKF
 * interfaces. encryption opens the root user container and hashes the plaintext with SM3, using
 * the container public key. It then signs that hash, exports a fresh SMS4 session key wrapped for
 * the server public key, encrypts the plaintext with that key, and returns a JSON string. decrypt
 * and decrypt123 reverse the flow: they unwrap the session key with the container private key,
 * decrypt the payload, and return it only after the server signature over its SM3 digest verifies.
 * Each public method first calls openContainer, which refreshes the static application and
 * container handles that the later steps read.
 */
package com.renlelio.mshield.sof.utils;

import android.content.Context;
import android.util.Base64;

import com.renlelio.mshield.hskf.business.HSKF_DeviceImpl;
import com.renlelio.mshield.hskf.constant.HSKF_Constant;
import com.renlelio.mshield.hskf.entity.HSKF_ExportSessionKey;
import com.renlelio.mshield.hskf.interfaces.HSKF_AgreeKey;
import com.renlelio.mshield.hskf.interfaces.HSKF_Appliction;
import com.renlelio.mshield.hskf.interfaces.HSKF_Container;
import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.hskf.interfaces.HSKF_Digest;
import com.renlelio.mshield.sof.constant.NetResultConstant;
import com.renlelio.mshield.sof.utils.network.entity.NetResultVo;
import com.renlelio.mshield.sof.utils.network.entity.ResponseVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no instance state; every method is static and works through the three static handles
 * below, which openContainer and the crypto methods overwrite on each call.
 */
public class DeviceKeyOperationUtil {

    private static String TAG = "DeviceKeyOperationUtil";
    /**
     * Root user container opened by openContainer; used for signing, for exporting the session
     * key, and for private-key decryption.
     */
    private static HSKF_Container hskf_container;
    /**
     * Symmetric key handle from the latest call: the exported session key in encryption, or the
     * key imported from unwrapped bytes in decrypt.
     */
    private static HSKF_AgreeKey mHskf_AgreeKey;
    /**
     * Application on which openContainer verified the PIN; encryption clears its secure state once
     * the signature is made.
     */
    private static HSKF_Appliction hskf_appliction;

    /**
     * 客户端加密流程（内部先打开容器）：摘要、签名、导出会话密钥、对称加密
     */
    public static NetResultVo encryption(Context context, byte[] srcData) {
        // Replaced by the object openContainer returns, so the result fields set later are written
        // onto that object, which already carries the encoded public key.
        NetResultVo vo = new NetResultVo();
        try {
            HSKF_Device device = HSKF_DeviceImpl.getInstance();
            //1.打开客户端容器
            vo = openContainer(context);
            // A non-OK code from openContainer is returned as it is, before any key handle is
            // touched.
            if (!vo.getResultCode().equals(NetResultConstant.NET_OK.getResultCode())) {
                return vo;
            }
            //2.设置摘要初始化
            NetworkUtils.clientPubKey = vo.getEncpuublickey();//客户端公钥
            byte[] publicKeyByte = Base64.decode(NetworkUtils.clientPubKey.getBytes(), Base64.NO_WRAP);
            // Fixed 16-byte identifier, also used by decrypt; whoever checks a signature must
            // digest with the same ID and public key, or the digests will not match.
            byte[] idByte = "1234567812345678".getBytes();
            // SM3 digest set up with the client public key and that ID, so the hash depends on the
            // signer's key as well as on the data.
            HSKF_Digest digest = device.HSKF_DigestInit(HSKF_Constant.SGD_SM3, publicKeyByte, idByte);
            LogHelper.d(TAG, "1DeviceKeyOperationUtil_encryption_encryption 摘要初始化");
            //3.摘要
            if (digest != null) {
                // The whole srcData is hashed in one call; a null digest skips every later step
                // and ends in the failure result.
                byte[] digestByte = digest.HSKF_Digest(srcData);
                LogHelper.d(TAG, "2DeviceKeyOperationUtil_encryption_encryption 原文进行摘要");
                //4.签名
                if (digestByte != null) {
                    LogHelper.i(TAG, "3DeviceKeyOperationUtil_encryption_encryption 摘要值：" + Base64.encodeToString(digestByte, Base64.NO_WRAP));
                    // Signs the digest rather than the raw data, with the container's ECC key;
                    // this relies on the PIN check done in openContainer.
                    byte[] sign = hskf_container.HSKF_ECCSignData(digestByte);
                    LogHelper.i(TAG, "4DeviceKeyOperationUtil_encryption_encryption 原文进行签名");
                    if (sign != null) {
                        // Base64 NO_WRAP keeps the signature on one line so it can sit in a JSON
                        // string value.
                        String signInfo = new String(Base64.encode(sign, Base64.NO_WRAP));
                        // Resets the PIN-verified state right after signing; the key export and
                        // encryption below run after this reset.
                        hskf_appliction.HSKF_ClearSecureState();
                        //5.生成并导出密文会话密钥
                        byte[] servicePubKeyByte = Base64.decode(NetworkUtils.servicePubKey.getBytes(), Base64.NO_WRAP);
                        // Has the device create a new SMS4-ECB session key and return it wrapped
                        // under the server key, with the NetworkUtils.postIsStruct flag passed
                        // through.
                        HSKF_ExportSessionKey sessionKey = hskf_container.HSKF_ECCExportSessionKey(HSKF_Constant.SGD_SMS4_ECB, servicePubKeyByte, NetworkUtils.postIsStruct);
                        LogHelper.d(TAG, "5DeviceKeyOperationUtil_encryption_encryption 生成并导出密文会话密钥");
                        LogHelper.i(TAG, "6DeviceKeyOperationUtil_encryption_encryption 会话密钥密文：" + Base64.encodeToString(sessionKey.getPbData(), Base64.NO_WRAP));
                        // A zero result code means success here, as in every other HSKF result
                        // check in this class.
                        if (sessionKey.getResultCode() == 0) {
                            mHskf_AgreeKey = sessionKey.getPhSessionKey();
                            //6.加密
                            LogHelper.d(TAG, "7DeviceKeyOperationUtil_encryption_encryption 加密初始化");
                            // Initialised with an empty byte array and two zero arguments; only a
                            // zero result code lets the encryption run.
                            if (mHskf_AgreeKey.HSKF_EncryptInit(new byte[0], 0, 0).getResultCode() == 0) {
                                // Encrypts the original srcData, not its digest, in a single call.
                                byte[] encryption = mHskf_AgreeKey.HSKF_Encrypt(srcData);
                                LogHelper.d(TAG, "8DeviceKeyOperationUtil_encryption_encryption 进行对称加密");
                                if (encryption != null) {
                                    String cipherEquipmentId = FileUtile.getCipherEquipmentId(context);
                                    String entcyInfo = new String(Base64.encode(encryption, Base64.NO_WRAP));
                                    String kInfo = new String(Base64.encode(sessionKey.getPbData(), Base64.NO_WRAP));
                                    // Four fields form the request body; decrypt reads kInfo,
                                    // entcyInfo and signInfo under the same names from the
                                    // server's response.
                                    Map<String, Object> map = new HashMap();
                                    map.put("cipherEquipmentId", cipherEquipmentId);
                                    map.put("entcyInfo", entcyInfo);
                                    map.put("kInfo", kInfo);
                                    map.put("signInfo", signInfo);
                                    String remoteStr = JsonOperation.map2Json(map).toString();
                                    LogHelper.i(TAG, "9DeviceKeyOperationUtil_encryption_encryption 加密成功");
                                    LogHelper.d(TAG, "10DeviceKeyOperationUtil_encryption_encryption 加密结果：" + remoteStr);
                                    // Success is reported only here, with the JSON text in
                                    // stringOut.
                                    vo.setResultCode(NetResultConstant.NET_OK.getResultCode());
                                    vo.setResultDesc(NetResultConstant.NET_OK.getResultDesc());
                                    vo.setStringOut(remoteStr);
                                    return vo;
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // An exception thrown at any step falls through to the common failure result below.
            e.printStackTrace();
        }
        LogHelper.e(TAG, "11DeviceKeyOperationUtil_encryption_encryption 加密失败");
        // Each failure after the container is open ends with NET_PARAM_ADD_FAILURE. openContainer
        // uses the same code for its own failures, so the code alone does not show which stage
        // failed.
        vo.setResultCode(NetResultConstant.NET_PARAM_ADD_FAILURE.getResultCode());
        vo.setResultDesc(NetResultConstant.NET_PARAM_ADD_FAILURE.getResultDesc());
        return vo;
    }

    /**
     * Parses a server response JSON into ResponseVo and unwraps the session key with the container
     * private key. It then decrypts entcyInfo and returns the plaintext bytes only if the server
     * signature over their SM3 digest verifies.
     */
    public static NetResultVo decrypt(Context context, String srcData) {
        NetResultVo vo = new NetResultVo();
        try {
            // Parsing runs before the container is opened, so malformed JSON fails without any
            // device calls.
            ResponseVo jsonvo = (ResponseVo) JsonOperation.json2Object(new JSONObject(srcData), ResponseVo.class);
            HSKF_Device device = HSKF_DeviceImpl.getInstance();
            //1.打开容器
            vo = openContainer(context);
            if (!vo.getResultCode().equals(NetResultConstant.NET_OK.getResultCode())) {
                return vo;
            }
            LogHelper.i(TAG, "1DeviceKeyOperationUtil_decrypt_decrypt 设备公钥加密密文：" + jsonvo.getkInfo());//设备公钥加密密文
            //2.使用私钥解密密文
            byte[] kInfoByte = hskf_container.HSKF_DecryptBySM2SignPriKey(Base64.decode(jsonvo.getkInfo(), Base64.NO_WRAP));
            LogHelper.d(TAG, "2DeviceKeyOperationUtil_decrypt_decrypt 设备私钥解密");
            //3.初始化对称操作句柄
            if (kInfoByte != null) {
                LogHelper.i(TAG, "3DeviceKeyOperationUtil_decrypt_decrypt 对称密钥长度：" + kInfoByte.length);
                // Imports those bytes as an SMS4-ECB key, the same algorithm encryption uses for
                // outgoing data.
                mHskf_AgreeKey = device.HSKF_SetSymmKey(kInfoByte, HSKF_Constant.SGD_SMS4_ECB);
                LogHelper.d(TAG, "4DeviceKeyOperationUtil_decrypt_decrypt 获取对称操作句柄");
                if (mHskf_AgreeKey != null) {
                    //4.解密
                    LogHelper.d(TAG, "5DeviceKeyOperationUtil_decrypt_decrypt 摘要初始化");
                    if (mHskf_AgreeKey.HSKF_DecryptInit(new byte[0], 0, 0).getResultCode() == 0) {
                        // entcyInfo is Base64-decoded and decrypted in one call.
                        byte[] decryption = mHskf_AgreeKey.HSKF_Decrypt(Base64.decode(jsonvo.getEntcyInfo().getBytes(), Base64.NO_WRAP));
                        LogHelper.d(TAG, "6DeviceKeyOperationUtil_decrypt_decrypt 数据对称解密");
                        //5.验签
                        if (decryption != null) {
                            LogHelper.i(TAG, "7DeviceKeyOperationUtil_decrypt_---------> 解密出来的原文长度： " + decryption.length);
                            // Verification uses NetworkUtils.responseServicePubKey, a different
                            // field from the servicePubKey used to wrap outgoing session keys.
                            byte[] servicePublicKey = Base64.decode(NetworkUtils.responseServicePubKey.getBytes(), Base64.NO_WRAP);
                            //设置摘要算法
                            HSKF_Digest digest = device.HSKF_DigestInit(HSKF_Constant.SGD_SM3, servicePublicKey, "1234567812345678".getBytes());
                            LogHelper.i(TAG, "8DeviceKeyOperationUtil_decrypt_decrypt 摘要初始化");
                            if (digest != null) {
                                //进行原文摘要
                                byte[] plainTextDigest = digest.HSKF_Digest(decryption);
                                LogHelper.i(TAG, "9DeviceKeyOperationUtil_decrypt_decrypt 进行原文摘要");
                                //进行验签
                                if (plainTextDigest != null) {
                                    LogHelper.i(TAG, "10DeviceKeyOperationUtil_decrypt_decrypt 进行原文验签");
                                    // Only a verified signature returns the plaintext; a mismatch
                                    // reaches the failure result even though decryption itself
                                    // succeeded.
                                    if (device.HSKF_ECCVerify(servicePublicKey, plainTextDigest, Base64.decode(jsonvo.getSignInfo().getBytes(), Base64.NO_WRAP))) {
                                        LogHelper.i(TAG, "11DeviceKeyOperationUtil_decrypt_---------> 解密成功结束 ");
                                        vo.setResultCode(NetResultConstant.NET_OK.getResultCode());
                                        vo.setResultDesc(NetResultConstant.NET_OK.getResultDesc());
                                        vo.setByteOut(decryption);
                                        return vo;
                                    }

                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.e(TAG, "12DeviceKeyOperationUtil_decrypt_decrypt 解密失败");
        // Any failure after the container is open returns NET_RESPONSE_PARAMS_ERROR, unlike
        // encryption's failure code.
        vo.setResultCode(NetResultConstant.NET_RESPONSE_PARAMS_ERROR.getResultCode());
        vo.setResultDesc(NetResultConstant.NET_RESPONSE_PARAMS_ERROR.getResultDesc());
        return vo;
    }


    /**
     * Runs the same steps as decrypt and returns the same kinds of result, but compares
     * openContainer's code with the literal "0000" rather than the NET_OK constant.
     */
    public static NetResultVo decrypt123(Context context, String srcData) {

        NetResultVo vo = new NetResultVo();
        try {
            ResponseVo jsonvo = (ResponseVo) JsonOperation.json2Object(new JSONObject(srcData), ResponseVo.class);
            HSKF_Device device = HSKF_DeviceImpl.getInstance();
            //1.打开容器
            vo = openContainer(context);
            if (!vo.getResultCode().equals("0000")) {
                return vo;
            }
            LogHelper.i(TAG, "decrypt 设备公钥加密密文：" + jsonvo.getkInfo());
            //2.使用私钥解密密文
            byte[] kInfoByte = hskf_container.HSKF_DecryptBySM2SignPriKey(Base64.decode(jsonvo.getkInfo(), Base64.NO_WRAP));
            LogHelper.i(TAG, "decrypt 设备私钥解密");
            //3.初始化对称操作句柄
            if (kInfoByte != null) {
                LogHelper.i(TAG, "decrypt 对称密钥长度：" + kInfoByte.length);
                mHskf_AgreeKey = device.HSKF_SetSymmKey(kInfoByte, HSKF_Constant.SGD_SMS4_ECB);
                LogHelper.i(TAG, "decrypt 获取对称操作句柄");
                if (mHskf_AgreeKey != null) {
                    //4.解密
                    LogHelper.i(TAG, "decrypt 摘要初始化");
                    if (mHskf_AgreeKey.HSKF_DecryptInit(new byte[0], 0, 0).getResultCode() == 0) {
                        byte[] decryption = mHskf_AgreeKey.HSKF_Decrypt(Base64.decode(jsonvo.getEntcyInfo().getBytes(), Base64.NO_WRAP));
                        LogHelper.i(TAG, "decrypt 数据对称解密");
                        //5.验签
                        if (decryption != null) {
                            String body = new String(decryption);
                            LogHelper.d(TAG, "---------> 解密出来的原文长度： " + decryption.length);
                            // Like decrypt, this verifies against responseServicePubKey with the
                            // same fixed ID, so both methods accept the same signed responses.
                            byte[] servicePublicKey = Base64.decode(NetworkUtils.responseServicePubKey.getBytes(), Base64.NO_WRAP);

                            //设置摘要算法
                            HSKF_Digest digest = device.HSKF_DigestInit(HSKF_Constant.SGD_SM3, servicePublicKey, "1234567812345678".getBytes());
                            LogHelper.i(TAG, "decrypt 摘要初始化");
                            if (digest != null) {
                                //进行原文摘要
                                byte[] plainTextDigest = digest.HSKF_Digest(decryption);
                                LogHelper.i(TAG, "decrypt 进行原文摘要");
                                //进行验签
                                if (plainTextDigest != null) {
                                    LogHelper.i(TAG, "decrypt 进行原文验签");
                                    if (device.HSKF_ECCVerify(servicePublicKey, plainTextDigest, Base64.decode(jsonvo.getSignInfo().getBytes(), Base64.NO_WRAP))) {
                                        LogHelper.i(TAG, "---------> 解密成功结束 ");
                                        vo.setResultCode(NetResultConstant.NET_OK.getResultCode());
                                        vo.setResultDesc(NetResultConstant.NET_OK.getResultDesc());
                                        vo.setByteOut(decryption);
                                        return vo;
                                    }

                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.e(TAG, "decrypt 解密失败");
        // Failures here use the same NET_RESPONSE_PARAMS_ERROR code as decrypt.
        vo.setResultCode(NetResultConstant.NET_RESPONSE_PARAMS_ERROR.getResultCode());
        vo.setResultDesc(NetResultConstant.NET_RESPONSE_PARAMS_ERROR.getResultDesc());
        return vo;
    }
    /**
     * 打开容器（获取公钥，检查公钥是否有效）
     */
    private static NetResultVo openContainer(Context context) {
        LogHelper.i(TAG, "1DeviceKeyOperationUtil_openContainer_设备容器打开中...");
        NetResultVo vo = new NetResultVo();
        HSKF_Device device = HSKF_DeviceImpl.getInstance();
        //枚举设备应用
        List<String> applicationList = device.HSKF_EnumApplication();
        LogHelper.i(TAG, "2DeviceKeyOperationUtil_openContainer_设备应用枚举");
        // A null list and a list without the root application name both end in failure.
        if (applicationList != null && applicationList.contains(HSKF_Constant.ROOTUSERAPPNAME)) {
            //打开设备应用
            hskf_appliction = device.HSKF_OpenApplication(HSKF_Constant.ROOTUSERAPPNAME);
            LogHelper.i(TAG, "3DeviceKeyOperationUtil_openContainer_设备应用打开");
            if (hskf_appliction != null) {
                //校验密码
                LogHelper.i(TAG, "4DeviceKeyOperationUtil_openContainer_设备PIN验证");
                // Verifies the constant ROOTUSERPIN as USER_TYPE; only a zero result code goes on
                // to the containers, and signing in encryption depends on this check.
                if (hskf_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, HSKF_Constant.ROOTUSERPIN).getResultCode() == 0) {
                    //枚举设备容器
                    List<String> containerList = hskf_appliction.HSKF_EnumContainer();
                    LogHelper.i(TAG, "5DeviceKeyOperationUtil_openContainer_设备容器枚举");
                    //打开设备容器
                    if (containerList != null && containerList.contains(HSKF_Constant.ROOTUSERCONTAINER)) {
                        hskf_container = hskf_appliction.HSKF_OpenContainer(HSKF_Constant.ROOTUSERCONTAINER);
                        LogHelper.i(TAG, "6DeviceKeyOperationUtil_openContainer_设备容器打开");
                        //导出公钥
                        if (hskf_container != null) {
                            // Passes true to HSKF_ExportPublicKey; the bytes returned become the
                            // public key that encryption uses for its digest.
                            byte[] pbPublicKeyByte = hskf_container.HSKF_ExportPublicKey(true);
                            LogHelper.e(TAG, "7DeviceKeyOperationUtil_openContainer_设备公钥获取");
                            //检查公钥是否合法
                            if (pbPublicKeyByte != null && !FileUtile.getCipherEquipmentId(context).equals("fffffffff")) {
                                LogHelper.i(TAG, "8DeviceKeyOperationUtil_openContainer_设备容器打开成功");
                                vo.setResultCode(NetResultConstant.NET_OK.getResultCode());
                                vo.setResultDesc(NetResultConstant.NET_OK.getResultDesc());
                                // Encoded with Base64 NO_WRAP, the same flag encryption uses when
                                // it decodes the key.
                                vo.setEncpuublickey(Base64.encodeToString(pbPublicKeyByte,Base64.NO_WRAP));
                                return vo;
                            }
                        }
                    }
                }
            }
        }

        LogHelper.e(TAG, "9DeviceKeyOperationUtil_openContainer_2DeviceKeyOperationUtil_checkTime_设备容器打开失败");
        // A missing application, a failed PIN, a missing container, a null key or the rejected
        // device ID all end here with NET_PARAM_ADD_FAILURE.
        vo.setResultCode(NetResultConstant.NET_PARAM_ADD_FAILURE.getResultCode());
        vo.setResultDesc(NetResultConstant.NET_PARAM_ADD_FAILURE.getResultDesc());
        return vo;
    }
}
