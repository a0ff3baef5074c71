/*
 * Sends a JSON POST whose body is signed and encrypted through the HSKF device layer, then
 * decrypts and checks the reply. The entry point is postSynWithToken. Its helper postMap adds
 * transaction fields, opens or creates the root application and container, and verifies the PIN.
 * It then signs an SM3 digest of the JSON, exports an SM4 session key wrapped for the server key,
 * and swaps the body for four encrypted fields. postSyn sends that body and passes any 200 reply
 * to responseValue, which decrypts it with the session key postMap left in a static field. Because
 * of that static state, postMap must run before responseValue.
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
import com.renlelio.mshield.sof.constant.ConstantPartOfConfig;
import com.renlelio.mshield.sof.constant.NetResultConstant;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.constant.SoResultConstant;
import com.renlelio.mshield.sof.utils.network.ConstantOfITFURL;
import com.renlelio.mshield.sof.utils.network.entity.NetResultVo;
import com.renlelio.mshield.sof.utils.network.entity.ResponseVo;
import com.renlelio.mshield.sof.utils.network.okutils.okhttp3.MediaType;
import com.renlelio.mshield.sof.utils.network.okutils.okhttp3.Response;
import com.renlelio.mshield.sof.utils.network.okutils.okhttputils.OkHttpUtils;
import com.renlelio.mshield.sof.utils.network.okutils.okhttputils.builder.PostStringBuilder;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/**
 * Holds only static state and static methods, so every caller shares the same device handles,
 * session key and error holder.
 */
public class NetworkUtils {

    private static String TAG = NetworkUtils.class.getSimpleName();

    /**
     * Only a starting value: postMap overwrites it on every signed request, with either the
     * container's exported key or a newly generated one.
     */
    public static String clientPubKey;//客户端签名公钥-BASE64---1
    /**
     * Decoded in responseValue, where it is used both to set up the reply digest and to check the
     * reply signature.
     */
    public static String responseServicePubKey;//服务端签名公钥-回参验签使用--BASE64---1
    /**
     * Decoded in postMap and passed to HSKF_ECCExportSessionKey, so the session key is wrapped for
     * this key.
     */
    public static String servicePubKey;//服务端签名公钥-BASE64---1
    /**
     * Set by postMap on each request; stays null until the first request reaches the application
     * step.
     */
    private static HSKF_Appliction hskf_appliction;
    /**
     * Set by postMap. responseValue reads it later to import a certificate, so it must still point
     * at the container the request was signed with.
     */
    private static HSKF_Container hskf_container;
    /**
     * Session key from the last postMap. responseValue decrypts the reply with it, so the reply
     * must belong to the request that set it.
     */
    private static HSKF_AgreeKey mHskf_AgreeKey;
    /**
     * Error holder that postMap fills before it returns null. postSynWithToken returns this object
     * in that case, so the code always comes from the last failure.
     */
    private static NetResultVo netResultVo;
    /**
     * Passed as the last argument to HSKF_ECCExportSessionKey. It is public, so other code can
     * change the format for later requests.
     */
    public static int postIsStruct;
    public static long i = 0;

    static {
        /**客户端签名公钥-BASE64---1*/
        clientPubKey = "D4qaPtOzxfoMhPH6K2CUofwrtnXTWHMob2RzWWRnM7/XZBMUUDC1ZvkjtIuZ4gxwZRwoFguVc/JWvuxP93cw1A==";
        /**服务端签名公钥-回参验签使用--BASE64---1*/
        responseServicePubKey = "sNNC2OGA/88vEcbZQt1gn6AkSrxRjcMpsse1O21UUGp4VfTz8XXfKIelzA0UKAmuk0l3/vw5PM1GdxQKibsSrA==";
        /**服务端签名公钥-BASE64---1*/
        servicePubKey = "sNNC2OGA/88vEcbZQt1gn6AkSrxRjcMpsse1O21UUGp4VfTz8XXfKIelzA0UKAmuk0l3/vw5PM1GdxQKibsSrA==";

        // Default export format, set once when the class loads.
        postIsStruct = HSKF_Constant.STRUCTURE;
    }


    /**
     * 同步post请求封装
     * Synchronized: a request's session key and container sit in static fields until its answer
     * is read, so requests from several threads (synchroRecord posts on its own) go one at a time.
     *
     * @param context
     * @param url
     * @param params
     * @return
     */
    public static synchronized NetResultVo postSynWithToken(Context context, String url, Map<String, Object> params) {
        // Preset to the params error so that an early return already carries a code. postMap
        // replaces it with a more specific code before it returns null.
        netResultVo = new NetResultVo();
        netResultVo.setResultCode(NetResultConstant.NET_REQUEST_PARAMS_ERROR.getResultCode());
        netResultVo.setResultDesc(NetResultConstant.NET_REQUEST_PARAMS_ERROR.getResultDesc());
        if (params == null) return netResultVo;
        // postMap returns one of three things: the map of four encrypted fields, the map unchanged
        // if it was empty, or null on failure.
        params = postMap(context, params, url);
        if (params == null) return netResultVo;
        // postSyn builds its own result object, so only failures before sending are reported
        // through the static field.
        return postSyn(context, url, params);
    }

    /**
     * 组装送参加密
     *
     * @param context
     * @param params
     * @return
     */
    private static Map<String, Object> postMap(Context context, Map<String, Object> params, String url) {
        if (params == null) {
            netResultVo.setResultCode(NetResultConstant.NET_REQUEST_PARAMS_ERROR.getResultCode());
            netResultVo.setResultDesc(NetResultConstant.NET_REQUEST_PARAMS_ERROR.getResultDesc());
            return null;
        }
        // One timestamp is used both as the transactionId prefix and as processTime, so the two
        // always match.
        String proTime = SystemInfoUtil.getSystemTime();
        try {
            // This logs the caller's fields only, because the three fields below are added after
            // it.
            LogHelper.e("--请求参数字典序排序--->>", "1"+TAG + "_postMap_" + StringUtil.orderByAlphabet(params));
            // The id is the timestamp followed by StringUtil.getRandom(6). For a timestamp T, the
            // id is T plus six more characters.
            String transactionId = proTime + StringUtil.getRandom(6);
            String version = ConstantPartOfConfig.sdk_version;
            // These puts change the caller's own map. Any existing transactionId, version or
            // processTime entry is overwritten.
            params.put("transactionId", transactionId);
            params.put("version", version);
            params.put("processTime",proTime);
        } catch (Exception e1) {
            e1.printStackTrace();
            netResultVo.setResultCode(NetResultConstant.NET_REQUEST_PARAMS_ERROR.getResultCode());
            netResultVo.setResultDesc(NetResultConstant.NET_REQUEST_PARAMS_ERROR.getResultDesc());
            return null;
        }
        HSKF_Device hskf_device = HSKF_DeviceImpl.getInstance();
        // An empty map skips all device work and is returned as is. postSyn then rejects it with
        // NET_PARAM_ADD_FAILURE.
        if (!params.isEmpty()) {
            try {
                // A null list means the device call failed, so the code and text are copied from
                // the static ProcessCode fields.
                List<String> listApp = hskf_device.HSKF_EnumApplication();
                if (listApp == null) {
                    LogHelper.e(TAG, "2"+TAG + "_postMap_应用枚举失败");
                    netResultVo.setResultCode(ProcessCode.resultCode + "");
                    netResultVo.setResultDesc(ProcessCode.resultDesc);
                    return null;
                }
                //判断rootapp应用是否存在
                if (listApp.contains(HSKF_Constant.ROOTUSERAPPNAME)) {
                    //存在
                    hskf_appliction = hskf_device.HSKF_OpenApplication(HSKF_Constant.ROOTUSERAPPNAME);
                    // Opening failed. The device code is only logged, and the caller gets
                    // SAR_OPENAPPLICATION_ERROR.
                    if (hskf_appliction == null) {
                        LogHelper.e(TAG, "4"+TAG + "_postMap_开应用失败，底层错误码：" + ProcessCode.resultCode + ", 错误信息描述：" + ProcessCode.resultDesc);
                        netResultVo.setResultCode(ResultCodeConstant.SAR_OPENAPPLICATION_ERROR.getResultCode()+"");
                        netResultVo.setResultDesc(ResultCodeConstant.SAR_OPENAPPLICATION_ERROR.getResultDesc());
                        return null;
                    }
                } else {
                    // Creates the root application when it is missing. Both the admin PIN and the
                    // user PIN are passed, each followed by 5, plus the account type.
                    hskf_appliction = hskf_device.HSKF_CreateApplication(HSKF_Constant.ROOTUSERAPPNAME, HSKF_Constant.szAdminPin, 5, HSKF_Constant.ROOTUSERPIN, 5, HSKF_Constant.SECURE_USER_ACCOUNT);
                    if (hskf_appliction == null) {
                        LogHelper.e(TAG, "3"+TAG + "_postMap_创建应用失败");
                        netResultVo.setResultCode(ProcessCode.resultCode + "");
                        netResultVo.setResultDesc(ProcessCode.resultDesc);
                        return null;
                    }
                }

                // The user PIN must be verified before containers can be used and before signing
                // with the private key. A nonzero code is returned as is, with its text looked up
                // in SoResultConstant.
                int result = hskf_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, HSKF_Constant.ROOTUSERPIN).getResultCode();
                if (result != 0) {
                    LogHelper.e(TAG, "5"+TAG + "_postMap_验证PIN失败  " + result);
                    netResultVo.setResultCode(result + "");
                    netResultVo.setResultDesc(SoResultConstant.transferSOFResultVo(result).getResultDesc());
                    return null;
                }
                //创建 rootuser 容器
                List<String> listContainer = hskf_appliction.HSKF_EnumContainer();
                // Same failure handling as for application enumeration: a null list means the
                // device call failed.
                if (listContainer == null) {
                    LogHelper.e(TAG, "6"+TAG + "_postMap_容器枚举失败");
                    netResultVo.setResultCode(ProcessCode.resultCode + "");
                    netResultVo.setResultDesc(ProcessCode.resultDesc);
                    return null;
                }
                //判断rootcontainer容器是否存在
                if (listContainer.contains(HSKF_Constant.ROOTUSERCONTAINER)) {
                    //存在
                    hskf_container = hskf_appliction.HSKF_OpenContainer(HSKF_Constant.ROOTUSERCONTAINER);
                    // The container name was listed but could not be opened.
                    if (hskf_container == null) {
                        LogHelper.e(TAG, "8"+TAG + "_postMap_容器打开失败");
                        netResultVo.setResultCode(ProcessCode.resultCode + "");
                        netResultVo.setResultDesc(ProcessCode.resultDesc);
                        return null;
                    }
                } else {
                    //不存在
                    hskf_container = hskf_appliction.HSKF_CreateContainer(HSKF_Constant.ROOTUSERCONTAINER);
                    // Creating the missing root container failed.
                    if (hskf_container == null) {
                        LogHelper.e(TAG, "7"+TAG + "_postMap_容器创建失败");
                        netResultVo.setResultCode(ProcessCode.resultCode + "");
                        netResultVo.setResultDesc(ProcessCode.resultDesc);
                        return null;
                    }
                }

                //动态获取签名公钥生成
                byte[] signKey = hskf_container.HSKF_ExportPublicKey(true);
                // Takes this branch if the container has no signing key, or if the URL is the
                // security-policy sync and the stored cipher equipment id equals this literal.
                // Only the sync URL may generate a key pair here; any other URL without a key
                // fails.
                if (signKey == null || (url.contains(ConstantOfITFURL.SECURITYPOLICYSYN) && FileUtile.getCipherEquipmentId(context).equals("fffffffff"))) {//未生成密钥时创建密钥对

                    if (url.contains(ConstantOfITFURL.SECURITYPOLICYSYN) && FileUtile.getCipherEquipmentId(context).equals("fffffffff")) {
                        // Generates an SM2 key pair in the container and returns its public key.
                        // This replaces any key a sync call found in this state.
                        byte[] genKey = hskf_container.HSKF_GenECCKeyPair(HSKF_Constant.SGD_SM2_1);
                        if (genKey == null) {
                            LogHelper.e(TAG, "9"+TAG + "_postMap_生成公私钥失败");
                            netResultVo.setResultCode(ProcessCode.resultCode + "");
                            netResultVo.setResultDesc(ProcessCode.resultDesc);
                            return null;
                        } else {
                            // The assignment inside put sends the new key as publicKey and stores
                            // it in clientPubKey. The digest setup below reads clientPubKey, so it
                            // uses this new key.
                            params.put("publicKey", clientPubKey = new String(Base64.encode(genKey, Base64.NO_WRAP)));
                        }
                    } else {
                        LogHelper.e(TAG, "10"+TAG + "_postMap_生成公私钥失败");
                        netResultVo.setResultCode(NetResultConstant.NET_PARAM_ADD_FAILURE.getResultCode());
                        netResultVo.setResultDesc(NetResultConstant.NET_PARAM_ADD_FAILURE.getResultDesc());
                        return null;
                    }
                } else {
                    // clientPubKey is refreshed from the container on every request, so the digest
                    // always uses the key that will sign.
                    clientPubKey = Base64.encodeToString(signKey, Base64.NO_WRAP);
                    // When the key already exists, the sync request still carries publicKey, but
                    // left empty. The key itself is sent only when it was just generated.
                    if (url.contains(ConstantOfITFURL.SECURITYPOLICYSYN)) {
                        //请求参数添加
                        params.put("publicKey", "");
                    }
                }
                //请求前打印Map对象
                LogHelper.d("11"+TAG + "_postMap_--请求前Map对象--->>", StringUtil.orderByAlphabet(params));
                //map转json
                JSONObject jsonObject = JsonOperation.map2Json(params);
                LogHelper.d("12"+TAG + "_postMap_--JsonOperation.map2Json--->>", "已获取JSON对象");
                // These exact bytes are both signed and encrypted. Any change between the digest
                // and HSKF_Encrypt would make the signature fail to match the body.
                String orgData = jsonObject.toString();//加密前的原文
                LogHelper.i("13"+TAG + "_postMap_---请求参数json---->>", orgData);
                LogHelper.i("14"+TAG + "_postMap_---请求参数jsonBase---->>", new String(Base64.encode(orgData.getBytes(), Base64.NO_WRAP)));
                LogHelper.i("15"+TAG + "_postMap_HSKF 步骤", "签名公钥：" + clientPubKey);
                // Turns the Base64 key back into bytes for the digest setup.
                byte[] bytes = Base64.decode(clientPubKey.getBytes(), Base64.NO_WRAP);
                // SM3 is set up with the signer's public key and an ID string, as the SM2 signing
                // standard requires. responseValue uses the same ID bytes, so both must stay
                // equal.
                HSKF_Digest hskf_digest = hskf_device.HSKF_DigestInit(HSKF_Constant.SGD_SM3, bytes, "1234567812345678".getBytes());
                if (hskf_digest == null) {
                    //摘要初始化失败
                    netResultVo.setResultCode(NetResultConstant.NET_NET_VERIFY_ERROR.getResultCode());
                    netResultVo.setResultDesc(NetResultConstant.NET_NET_VERIFY_ERROR.getResultDesc());
                    return null;
                }
                // Hashes the JSON text using getBytes() with the platform default charset.
                // HSKF_Encrypt below uses the same bytes.
                byte[] digestByType = hskf_digest.HSKF_Digest(orgData.getBytes());
                if (digestByType == null) {
                    //摘要失败
                    netResultVo.setResultCode(NetResultConstant.NET_NET_VERIFY_ERROR.getResultCode());
                    netResultVo.setResultDesc(NetResultConstant.NET_NET_VERIFY_ERROR.getResultDesc());
                    return null;
                }
                //生成签名
                LogHelper.i("16"+TAG + "_postMap_HSKF 步骤", "HSKF_ECCSignData");
                LogHelper.i("17"+TAG + "_postMap_HSKF 步骤", "摘要值：" + Base64.encodeToString(digestByType, Base64.NO_WRAP));
                // Signs the digest with the container private key. This works only because the PIN
                // was verified above.
                byte[] sign = hskf_container.HSKF_ECCSignData(digestByType);
                if (sign == null) {
                    LogHelper.e(TAG, "HSKF_ECCSignData  sign=null");
                    netResultVo.setResultCode(ProcessCode.resultCode + "");
                    netResultVo.setResultDesc(ProcessCode.resultDesc);
                    return null;
                }
                // signInfo must be built before ClearSecureState below ends the verified-PIN
                // state.
                String signInfo = new String(Base64.encode(sign, Base64.NO_WRAP));
                //清除内部密钥
                hskf_appliction.HSKF_ClearSecureState();
                //生成会话密钥
                byte[] bytes1 = Base64.decode(servicePubKey.getBytes(), Base64.NO_WRAP);
                LogHelper.i("HSKF 步骤", "18"+TAG + "_postMap_HSKF_ECCExportSessionKey");
                // Creates a new session key for each request and wraps it for servicePubKey.
                // getPbData gives the wrapped key, sent as kInfo; getPhSessionKey gives the handle
                // used to encrypt here and decrypt in responseValue.
                HSKF_ExportSessionKey hskf_exportSessionKey = hskf_container.HSKF_ECCExportSessionKey(HSKF_Constant.SGD_SMS4_ECB, bytes1, postIsStruct);
                int resultCode = hskf_exportSessionKey.getResultCode();
                if (resultCode != 0) {

                    LogHelper.e(TAG, "HSKF_ECCExportSessionKey " + resultCode);
                    netResultVo.setResultCode(resultCode + "");
                    netResultVo.setResultDesc(SoResultConstant.transferSOFResultVo(resultCode).getResultDesc());
                    return null;
                } else {
                    LogHelper.i("HSKF 步骤", "19"+TAG + "_postMap_HSKF_EncryptInit");
                    // Stored in a static field because responseValue has no other way to reach
                    // this key.
                    mHskf_AgreeKey = hskf_exportSessionKey.getPhSessionKey();
                    // No IV is passed, which fits the ECB algorithm chosen for the session key.
                    int result1 = mHskf_AgreeKey.HSKF_EncryptInit(new byte[0], 0, 0).getResultCode();
                    if (result1 != 0) {
                        LogHelper.e(TAG, "HSKF_EncryptInit " + result1);
                        netResultVo.setResultCode(result1 + "");
                        netResultVo.setResultDesc(SoResultConstant.transferSOFResultVo(result1).getResultDesc());
                        return null;
                    }
                }
                LogHelper.i("HSKF 步骤", "20"+TAG + "_postMap_HSKF_ECCPriKeyOperation");
                LogHelper.i("HSKF 密文", "21"+TAG + "_postMap_" + Base64.encodeToString(hskf_exportSessionKey.getPbData(), Base64.NO_WRAP));

                byte[] sessionKeyResult = hskf_container.HSKF_ECCPriKeyOperation(hskf_exportSessionKey.getPbData());
                if (sessionKeyResult != null) {
                    LogHelper.i("测试明文会话密钥", "22"+TAG + "_postMap_");
                }

                LogHelper.i("HSKF 步骤", "23"+TAG + "_postMap_HSKF_Encrypt");
                // Needs the successful HSKF_EncryptInit above. A null result means the device
                // failed, and ProcessCode supplies the code.
                byte[] entcyInfoDate = mHskf_AgreeKey.HSKF_Encrypt(orgData.getBytes());
                if (entcyInfoDate == null) {
                    LogHelper.e(TAG, "HSKF_Encrypt entcy为null  " + orgData);
                    netResultVo.setResultCode(ProcessCode.resultCode + "");
                    netResultVo.setResultDesc(ProcessCode.resultDesc);
                    return null;
                }
                //获取密码设备ID
                String cipherEquipmentId = FileUtile.getCipherEquipmentId(context);
                //base64编码后的加密数据
                String entcyInfo = new String(Base64.encode(entcyInfoDate, Base64.NO_WRAP));
                //加密后的会话密钥
                String kInfo = new String(Base64.encode(hskf_exportSessionKey.getPbData(), Base64.NO_WRAP));
                // Replaces the plain params, so the request body carries only these four fields.
                // The caller's map still holds the plain values but is not sent.
                Map<String, Object> mapNew = new HashMap<>();
                mapNew.put("cipherEquipmentId", cipherEquipmentId);
                mapNew.put("entcyInfo", entcyInfo);
                mapNew.put("kInfo", kInfo);
                mapNew.put("signInfo", signInfo);
                params = mapNew;
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.e(TAG, "24"+TAG + "_postMap_postMap Error" + e.getMessage());
                // Any exception during the device steps, such as a null key string or a device
                // call that throws, is reported as NET_PARAM_ADD_FAILURE.
                netResultVo.setResultCode(NetResultConstant.NET_PARAM_ADD_FAILURE.getResultCode());
                netResultVo.setResultDesc(NetResultConstant.NET_PARAM_ADD_FAILURE.getResultDesc());
                return null;
            }
            return params;
        }
        return params;
    }

    /**
     * 同步post请求
     *
     * @param context
     * @param url
     * @param params
     * @return
     */
    private static NetResultVo postSyn(Context context, String url, Map<String, Object> params) {

        // This local variable shadows the static field, so errors raised from here on never change
        // the static holder.
        NetResultVo netResultVo = new NetResultVo();

        LogHelper.i("---请求参数url---->>", "1"+TAG + "_postSyn_" + url + "....");

        // The request is tagged with the caller's context.
        PostStringBuilder postStringBuilder = OkHttpUtils
                .postString()
                .tag(context)
                .url(url);
        postStringBuilder.mediaType(MediaType.parse("application/json"));
        // A null or empty map is not sent at all and returns NET_PARAM_ADD_FAILURE.
        if (params != null && params.size() > 0) {
            JSONObject object;
            try {
                object = JsonOperation.map2Json(params);
                LogHelper.e("---请求参数json---->>", "2"+TAG + "_postSyn_" + object.toString());
            } catch (Exception e) {
                netResultVo.setResultCode(NetResultConstant.NET_PARAM_ADD_FAILURE.getResultCode());
                netResultVo.setResultDesc(NetResultConstant.NET_PARAM_ADD_FAILURE.getResultDesc());
                return netResultVo;
            }
            postStringBuilder.content(object.toString());
            try {
                // The timeout comes from a config string. A non-numeric value throws
                // NumberFormatException, which the catch below maps to NETWORKEXCEPTION.
                long OVERTIME = Long.parseLong(ConstantPartOfConfig.net_overtime);
                Response response = postStringBuilder
                        .build()
                        .connTimeOut(OVERTIME)
                        .execute();
                // Only status 200 is read. Any other status closes the body and returns
                // NET_NETWORK_ERROR.
                if (200 == response.code()) {
                    String p = response.body().string();
                    // An empty 200 body is reported as NET_RESPONSE_PARAMS_ERROR without trying to
                    // decrypt it.
                    if (p != null && !"".equals(p)) {
                        netResultVo = responseValue(url, p);
                    } else {
                        netResultVo.setResultCode(NetResultConstant.NET_RESPONSE_PARAMS_ERROR.getResultCode());
                        netResultVo.setResultDesc(NetResultConstant.NET_RESPONSE_PARAMS_ERROR.getResultDesc());
                    }
                } else {
                    LogHelper.i("network网络返回code：", response.code() + "");
                    response.body().close();
                    netResultVo.setResultCode(NetResultConstant.NET_NETWORK_ERROR.getResultCode());
                    netResultVo.setResultDesc(NetResultConstant.NET_NETWORK_ERROR.getResultDesc());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Order matters here. ConnectException is a subclass of SocketException, so it
                // must be checked before the SocketException branch. Both branches currently map
                // to REQUESTTIMEOUT.
                if (e instanceof SocketTimeoutException) {
                    e.printStackTrace();
                    LogHelper.e("HttpMethods", "响应超时");
                    netResultVo.setResultCode(NetResultConstant.NETTIMEOUT.getResultCode());
                    netResultVo.setResultDesc(NetResultConstant.NETTIMEOUT.getResultDesc());
                } else if (e instanceof ConnectTimeoutException) {
                    e.printStackTrace();
                    LogHelper.e("HttpMethods", "请求超时：");
                    netResultVo.setResultCode(NetResultConstant.NETCONNECTTIMEOUT.getResultCode());
                    netResultVo.setResultDesc(NetResultConstant.NETCONNECTTIMEOUT.getResultDesc());
                } else if (e instanceof ConnectException) {
                    e.printStackTrace();
                    LogHelper.e("HttpMethods", "服务请求失败：");
                    netResultVo.setResultCode(NetResultConstant.REQUESTTIMEOUT.getResultCode());
                    netResultVo.setResultDesc(NetResultConstant.REQUESTTIMEOUT.getResultDesc());
                } else if(e instanceof  SocketException){
                    LogHelper.e("HttpMethods", "连接11111111：");
                    netResultVo.setResultCode(NetResultConstant.REQUESTTIMEOUT.getResultCode());
                    netResultVo.setResultDesc(NetResultConstant.REQUESTTIMEOUT.getResultDesc());
                }
                else {
                    // Any other failure ends up here, such as an IOException while reading the
                    // body or a bad timeout value.
                    netResultVo.setResultCode(NetResultConstant.NETWORKEXCEPTION.getResultCode());
                    netResultVo.setResultDesc(NetResultConstant.NETWORKEXCEPTION.getResultDesc());
                }
            }
        } else {
            netResultVo.setResultCode(NetResultConstant.NET_PARAM_ADD_FAILURE.getResultCode());
            netResultVo.setResultDesc(NetResultConstant.NET_PARAM_ADD_FAILURE.getResultDesc());
        }
        return netResultVo;
    }

    /**
     * 请求返参回调
     *
     * @param url       请求url
     * @param p         返参字符串
     * @return 封装vo对象
     */
    public static NetResultVo responseValue(String url, String p){
        NetResultVo netResultVo = new NetResultVo();
        try {

            LogHelper.e("--网络访问--接口回参decode-->", "2"+TAG + "_responseValue_" + "..." + p);
            // Uses the session key set by the last postMap. If no request has set it, the null
            // handle throws and the catch returns NET_RESPONSE_PARAMS_ERROR.
            int decryptInit = mHskf_AgreeKey.HSKF_DecryptInit(new byte[0], 0, 0).getResultCode();
            if (decryptInit != 0) {
                netResultVo = new NetResultVo();
                netResultVo.setResultCode(NetResultConstant.NET_RESPONSE_PARAMS_ERROR.getResultCode());
                netResultVo.setResultDesc(NetResultConstant.NET_RESPONSE_PARAMS_ERROR.getResultDesc());
                return netResultVo;
            }
            JSONObject jsonObject = new JSONObject(p);

            // The outer JSON holds only Base64 strings: entcyInfo is decrypted below, and signInfo
            // is checked below.
            ResponseVo responseVo = (ResponseVo) JsonOperation.json2Object(jsonObject, ResponseVo.class);
            // A missing entcyInfo throws and ends in the catch. A failed decrypt returns null and
            // is handled just below.
            byte[] decrypt = mHskf_AgreeKey.HSKF_Decrypt(Base64.decode(responseVo.getEntcyInfo().getBytes(),Base64.NO_WRAP));
            if (decrypt == null) {
                netResultVo = new NetResultVo();
                netResultVo.setResultCode(NetResultConstant.NET_RESPONSE_PARAMS_ERROR.getResultCode());
                netResultVo.setResultDesc(NetResultConstant.NET_RESPONSE_PARAMS_ERROR.getResultDesc());
                return netResultVo;
            }
            LogHelper.i("--------->", "3"+TAG + "_responseValue_" + "解密出来的原文： " + new String(decrypt));
            // The decrypted bytes are Base64 text. Decoding them gives the reply JSON.
            LogHelper.i("--------->", "3"+TAG + "_responseValue_" + "解密出来的原文： " + new String(Base64.decode(decrypt,Base64.NO_WRAP)));

            HSKF_Device hskf_device = HSKF_DeviceImpl.getInstance();

            //动态签名验签获取公钥进行验签
            byte[] responseServicePub = Base64.decode(responseServicePubKey.getBytes(),Base64.NO_WRAP);
            // The reply is checked with responseServicePubKey, not servicePubKey, using the same
            // ID bytes as the request digest.
            HSKF_Digest hskf_digest = hskf_device.HSKF_DigestInit(HSKF_Constant.SGD_SM3, responseServicePub, "1234567812345678".getBytes());
            if (hskf_digest == null) {
                netResultVo = new NetResultVo();
                netResultVo.setResultCode(NetResultConstant.NET_NET_VERIFY_ERROR.getResultCode());
                netResultVo.setResultDesc(NetResultConstant.NET_NET_VERIFY_ERROR.getResultDesc());
                return netResultVo;
            }
            LogHelper.d("--------->", "4"+TAG + "_responseValue_" + "摘要初始化完成");
            // The digest covers the decrypted Base64 text, not the decoded JSON. The server must
            // therefore sign its Base64 form.
            byte[] digestByType = hskf_digest.HSKF_Digest(decrypt);
            if (digestByType == null) {
                netResultVo = new NetResultVo();
                netResultVo.setResultCode(NetResultConstant.NET_NET_VERIFY_ERROR.getResultCode());
                netResultVo.setResultDesc(NetResultConstant.NET_NET_VERIFY_ERROR.getResultDesc());
                return netResultVo;
            }
            LogHelper.d("--------->", "5"+TAG + "_responseValue_" + "摘要完成");
            // A false result means a bad signature or the wrong key, and the method returns
            // NET_NET_VERIFY_ERROR without reading the reply body.
            boolean s = hskf_device.HSKF_ECCVerify(responseServicePub, digestByType, Base64.decode(responseVo.getSignInfo().getBytes(),Base64.NO_WRAP));
            if (!s) {
                netResultVo = new NetResultVo();
                netResultVo.setResultCode(NetResultConstant.NET_NET_VERIFY_ERROR.getResultCode());
                netResultVo.setResultDesc(NetResultConstant.NET_NET_VERIFY_ERROR.getResultDesc());
                return netResultVo;
            }
            // Decoded only after the signature check passes, so unchecked data is never mapped
            // into the result.
            String realNetResult= new String(new String(Base64.decode(decrypt,Base64.NO_WRAP)));
            LogHelper.i("--------->", "6"+TAG + "_responseValue_" + "实际回参数据： " + realNetResult);
            // From here, netResultVo is the server's own result, so all its fields, including
            // getCert, come from the reply.
            netResultVo = (NetResultVo) JsonOperation.json2Object(new JSONObject(realNetResult), NetResultVo.class);

            // Only "0000" and "0056" go on to the certificate step. Any other server code is
            // returned unchanged.
            if (!"0000".equals(netResultVo.getResultCode()) && !"0056".equals(netResultVo.getResultCode())) {
                //同步过程中只接受同步成功的数据
                return netResultVo;
            }
            //导入证书，成功为0，其他失败，不为0
            if (url.contains(ConstantOfITFURL.SECURITYPOLICYSYN) && netResultVo.getCert() != null) {

                // Imports the server certificate into the static container that signed the
                // request. A nonzero code replaces the server code with
                // IMPORTD_EVCERTIFI_CAT_EERROR.
                int resultCode = hskf_container.HSKF_ImportCertificate(true, netResultVo.getCert().getBytes()).getResultCode();
                if (resultCode != 0) {
                    netResultVo.setResultCode(NetResultConstant.IMPORTD_EVCERTIFI_CAT_EERROR.getResultCode());
                    netResultVo.setResultDesc(NetResultConstant.IMPORTD_EVCERTIFI_CAT_EERROR.getResultDesc());
                    return netResultVo;
                }
            }
            LogHelper.e("--------->","7"+TAG+"_responseValue_"+"操作成功  用成功回调");

            return netResultVo;
        } catch (Exception e1) {

            // An exception after the mapping step changes the code on the server's result object,
            // so the server's other fields are kept.
            netResultVo.setResultCode(NetResultConstant.NET_RESPONSE_PARAMS_ERROR.getResultCode());
            netResultVo.setResultDesc(NetResultConstant.NET_RESPONSE_PARAMS_ERROR.getResultDesc());
            return netResultVo;
        }
    }

}
