/*
 * Signs data with a key held on a device and checks such signatures, returning either a raw
 * signature or a P7 package built around it. A signing call validates its inputs, opens the
 * application named by userId, verifies the PIN, then calls the private signData. That method
 * opens the container named by userScene, optionally hashes the input, and signs it with RSA or
 * ECC. One of three packaging methods then exports the certificate and fills the result.
 * Verification takes the public key from a base64 certificate, hashes the input the same way and
 * asks the device to check the signature. Device handles, the result object and the static signer
 * ID are kept in fields shared across these calls, and the static ProcessCode fields carry status
 * for the P7 and verify methods.
 */
package com.renlelio.mshield.sof.signature.impl;

import android.content.Context;
import android.util.Base64;

import com.renlelio.mshield.hskf.constant.HSKF_Constant;
import com.renlelio.mshield.hskf.entity.HSKF_ResCode;
import com.renlelio.mshield.hskf.interfaces.HSKF_Appliction;
import com.renlelio.mshield.hskf.interfaces.HSKF_Container;
import com.renlelio.mshield.hskf.interfaces.HSKF_Device;
import com.renlelio.mshield.hskf.interfaces.HSKF_Digest;
import com.renlelio.mshield.sof.business.handle.service.impl.ExternalITFServiceImpl;
import com.renlelio.mshield.sof.constant.AlgorithmConstants;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.CertInfo;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.entity.P7SignDataInfo;
import com.renlelio.mshield.sof.entity.SignResultVo;
import com.renlelio.mshield.sof.signature.SignatureWithPin;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.ASN1MethodsUtil;
import com.renlelio.mshield.sof.utils.Base64Util;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.renlelio.mshield.sof.utils.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 功能描述：签名操作实现类
 */
public class SignatureImpl implements SignatureWithPin {
    /**
     * Used only to get the ExternalITFServiceImpl instance that records each successful signature
     * or verification.
     */
    private Context mContext;
    /**
     * Set by openAppliction from the application named userId. PIN verification calls it and
     * openContainer reads it. It stays cached on this instance between calls.
     */
    private HSKF_Appliction mHSKF_appliction;
    /**
     * Set by openContainer from the container named userScene. The three packaging methods export
     * the signer certificate from it, so they rely on a successful openContainer having run first.
     */
    private HSKF_Container mHSKF_container;
    /**
     * Holds one digest handle for a single digest call; the handle is closed before digest
     * returns.
     */
    private HSKF_Digest mHSKF_digest;
    private HSKF_Device mHSKF_device;
    /**
     * appId, userId and userScene are also passed to synchroRecord after every success.
     */
    private String appId;
    private String userId;
    private String userScene;
    /**
     * When getAsyNameByAsyAlgName maps this name to "RSA", the code takes the RSA sign and verify
     * calls and an empty signer ID; any other mapping takes the ECC calls. getAsyAlgByAsyAlgName
     * maps it to the algorithm ID given to the P7 builders.
     */
    private String algorithm;
    /**
     * Fixed at construction from the signature algorithm name; every digest uses it, whatever
     * algorithm says.
     */
    private int hashAlg;

    /**
     * Reassigned by almost every method. Each public signing call replaces it several times, and
     * it returns the object set last, which comes from a packaging method.
     */
    private SignResultVo signResultVo;

    /**
     * Static, so every instance shares it. signData and verifyData rewrite it before hashing:
     * empty for RSA, otherwise the 16 bytes of this ASCII string. digest uses whatever value was
     * written last, by any instance.
     */
    private static byte [] signID = "1234567812345678".getBytes();

    public SignatureImpl(Context mContext, HSKF_Device mHSKF_device, String appId, String userId,String userScene, String algorithm,String signAlgName) {
        this.mContext = mContext;
        this.mHSKF_device = mHSKF_device;
        this.appId = appId;
        this.userId = userId;
        this.userScene = userScene;
        this.algorithm = algorithm;
        // Computed once here; a later change of algorithm does not change the hash used.
        this.hashAlg = AlgorithmConstants.getHashAlgBySignAlgName(signAlgName);
    }

    /**
     * 摘要算法
     * @param hashData 原文数据
     * @param pubKey 证书公钥二进制
     * @return 摘要后的数据
     */
    private byte[] digest(byte[] hashData, byte[] pubKey) {
        // Logs the hash algorithm in hex; for example 255 would show as "ff".
        LogHelper.e("----签名----->","1SignatureImpl_digest_----摘要算法---->>"+Integer.toString(hashAlg,16));
        // Digest setup takes the signer public key and the current static signID. After an RSA
        // path sets signID, this gets an empty array.
        mHSKF_digest = mHSKF_device.HSKF_DigestInit(hashAlg, pubKey, signID);

        if (mHSKF_digest != null) {
            byte[] digestData = mHSKF_digest.HSKF_Digest(hashData);
            // The handle is closed right after one hash, so each call opens a new one.
            mHSKF_digest.SKF_CloseDigest();
            return digestData;
        }
        LogHelper.e("----签名----->","2SignatureImpl_digest_----摘要算法---->>mHSKF_digest为null");
        // Callers treat null as failure: signData reports a signing failure and verifyData returns
        // false.
        return null;
    }

    /**
     * 根据证书获取公钥信息
     * @param certData 证书
     * @return 公钥原文
     */
    private byte[] getPubKey(String certData) {
        try {
            // certData is a base64 certificate. Any exception thrown while decoding or parsing it
            // ends in the outer catch.
            byte[] encodedData = Base64Util.decode(certData);
            //根据证书获取公钥信息
            CertInfo certInfo = ASN1MethodsUtil.getInstance().analyzeCert(encodedData);
            // CertInfo holds the public key as a base64 string, which is decoded again here into
            // raw key bytes.
            if(certInfo.getPublicKey()!=null){
                try {
                    return Base64Util.decode(certInfo.getPublicKey());
                }catch (Exception e){
                    // verifyData overwrites ProcessCode with SAR_IN_DATA_ERR right after this
                    // method returns, so a verifyData caller sees that code for a failed key
                    // lookup, not this one.
                    ProcessCode.resultCode = ResultCodeConstant.SAR_SIGNATURE_VERIFY_FAILED.getResultCode();
                    ProcessCode.resultDesc = ResultCodeConstant.SAR_SIGNATURE_VERIFY_FAILED.getResultDesc();
                    return null;
                }
            }else {
                LogHelper.e("SignatureImpl"," 根据证书获取公钥失败" +certInfo.toString());
                ProcessCode.resultCode = ResultCodeConstant.SAR_SIGNATURE_VERIFY_FAILED.getResultCode();
                ProcessCode.resultDesc = ResultCodeConstant.SAR_SIGNATURE_VERIFY_FAILED.getResultDesc();
                return null;
            }
        } catch (Exception e) {
            LogHelper.e("SignatureImpl"," 根据证书获取公钥异常" +e.getMessage());
            ProcessCode.resultCode = ResultCodeConstant.SAR_SIGNATURE_VERIFY_FAILED.getResultCode();
            ProcessCode.resultDesc = ResultCodeConstant.SAR_SIGNATURE_VERIFY_FAILED.getResultDesc();
            return null;
        }
    }

    /**
     * 打开应用
     * @return 返回码及描述
     */
    private MKeyResultVo openAppliction() {
        MKeyResultVo mKeyResultVo = new MKeyResultVo();
        // Starts as SAR_CERT_NOT_EXIST, which is the answer when userId is not among the listed
        // applications.
        ResultCodeConstant resultCodeEnum = ResultCodeConstant.SAR_CERT_NOT_EXIST;
        mKeyResultVo.setResultCode(resultCodeEnum.getResultCode());
        mKeyResultVo.setResultDesc(resultCodeEnum.getResultDesc());

        // userId is the application name and must equal a listed entry exactly under
        // List.contains. A null list counts as not found.
        List<String> AppNameList = mHSKF_device.HSKF_EnumApplication();
        //判断应用列表中是否存在指定的应用名称
        if (AppNameList == null || !AppNameList.contains(userId))
        {
            return mKeyResultVo;
        }
        // Listing before opening separates two cases: "no such application" gives
        // SAR_CERT_NOT_EXIST, and "listed but failed to open" gives SAR_UNKNOWN_ERR.
        mHSKF_appliction = mHSKF_device.HSKF_OpenApplication(userId);
        if (mHSKF_appliction == null){
            resultCodeEnum = ResultCodeConstant.SAR_UNKNOWN_ERR;
            mKeyResultVo.setResultCode(resultCodeEnum.getResultCode());
            mKeyResultVo.setResultDesc(resultCodeEnum.getResultDesc());
            return mKeyResultVo;
        }
        resultCodeEnum = ResultCodeConstant.SAR_OK;
        mKeyResultVo.setResultCode(resultCodeEnum.getResultCode());
        mKeyResultVo.setResultDesc(resultCodeEnum.getResultDesc());
        return mKeyResultVo;

    }

    /**
     * 打开容器
     * @return 返回码及描述
     */
    private MKeyResultVo openContainer() {
        MKeyResultVo mKeyResultVo = new MKeyResultVo();
        // Gives the same three outcomes as openAppliction, but for the container named userScene.
        ResultCodeConstant resultCodeEnum = ResultCodeConstant.SAR_CERT_NOT_EXIST;
        mKeyResultVo.setResultCode(resultCodeEnum.getResultCode());
        mKeyResultVo.setResultDesc(resultCodeEnum.getResultDesc());

        // With no open application it skips enumeration and returns SAR_CERT_NOT_EXIST. The public
        // signing methods open the application before reaching here.
        if (mHSKF_appliction != null) {
            List<String> ContainerNameList = mHSKF_appliction.HSKF_EnumContainer();
            //判断容器列表中是否存在指定的容器名称
            if (ContainerNameList == null || !ContainerNameList.contains(userScene))
            {
                return mKeyResultVo;
            }
            // On success the handle is kept in mHSKF_container for the packaging methods to use.
            mHSKF_container = mHSKF_appliction.HSKF_OpenContainer(userScene);
            if (mHSKF_container == null){
                resultCodeEnum = ResultCodeConstant.SAR_UNKNOWN_ERR;
                mKeyResultVo.setResultCode(resultCodeEnum.getResultCode());
                mKeyResultVo.setResultDesc(resultCodeEnum.getResultDesc());
                return mKeyResultVo;
            }
            resultCodeEnum = ResultCodeConstant.SAR_OK;
            mKeyResultVo.setResultCode(resultCodeEnum.getResultCode());
            mKeyResultVo.setResultDesc(resultCodeEnum.getResultDesc());
        }

        return mKeyResultVo;

    }

    /**
     * 对签名结果进行封装
     */

    private SignResultVo p1SignEacn(byte[] encapP1Data){
        // Starts at SAR_SIGNATURE_FAILED, so a null encapP1Data (the private signData failed)
        // returns that code.
        signResultVo = new SignResultVo();
        ResultCodeConstant resultCodeEnum = ResultCodeConstant.SAR_SIGNATURE_FAILED;
        signResultVo.setResultCode(resultCodeEnum.getResultCode());
        signResultVo.setResultDesc(resultCodeEnum.getResultDesc());

        if(encapP1Data != null){

            // The certificate comes from the same container that signed. If it is missing, the
            // result is SAR_CERT_NOT_EXIST with no sign data.
            byte[] certData = mHSKF_container.HSKF_ExportCertificate(true);
            if(certData == null){
                resultCodeEnum = ResultCodeConstant.SAR_CERT_NOT_EXIST;
                signResultVo.setResultCode(resultCodeEnum.getResultCode());
                signResultVo.setResultDesc(resultCodeEnum.getResultDesc());

            }else{

                // Both the raw signature and the certificate go through Base64Util.Transformation;
                // the signature is passed with its explicit length.
                String output = Base64Util.Transformation(encapP1Data,encapP1Data.length);
                LogHelper.e("----encapP1Data--->","1SignatureImpl_p1SignEacn_"+output+"...");
                signResultVo.setSignData(output);
                signResultVo.setCert(Base64Util.Transformation(certData));

                resultCodeEnum = ResultCodeConstant.SAR_OK;
                signResultVo.setResultCode(resultCodeEnum.getResultCode());
                signResultVo.setResultDesc(resultCodeEnum.getResultDesc());
                // Records a signing with "1"; verifyData records with "2".
                ExternalITFServiceImpl.getInstance(mContext).synchroRecord(appId, userId,userScene, "1");

            }
        }
        return signResultVo;
    }

    /**
     * 对P7分离签名结果进行字段封装
     */

    public SignResultVo p7DetachedSignEacn(byte[] eccSignatureBlob, String inputData){
        // No default code is set here; every path below sets a code before returning.
        signResultVo = new SignResultVo();

        if(eccSignatureBlob != null){

            byte[] certData = mHSKF_container.HSKF_ExportCertificate(true);

            if(certData == null){
                ResultCodeConstant resultCodeEnum = ResultCodeConstant.SAR_CERT_NOT_EXIST;
                signResultVo.setResultCode(resultCodeEnum.getResultCode());
                signResultVo.setResultDesc(resultCodeEnum.getResultDesc());
                return signResultVo;

            }else {

                // The certificate is set before the package is built, so a SAR_SIGNATURE_FAILED
                // result from a builder failure still carries it.
                signResultVo.setCert(Base64Util.Transformation(certData));//返回证书base64编码

                // The ID comes from the algorithm name and is passed to the ASN.1 package builder.
                int signAlgID = AlgorithmConstants.getAsyAlgByAsyAlgName(algorithm);

                LogHelper.e("----eccSignatureBlob---->", "1SignatureImpl_p7DetachedSignEacn_"+Base64.encodeToString(eccSignatureBlob,Base64.NO_WRAP));
                LogHelper.e("----certDataNew---->", "2SignatureImpl_p7DetachedSignEacn_"+Base64.encodeToString(certData,Base64.NO_WRAP));
                LogHelper.e("----inputData---->", "3SignatureImpl_p7DetachedSignEacn_"+inputData+"...");
                // Builds a detached package from the signature, the original text as a String, the
                // certificate and the algorithm ID. The returned string is stored unchanged as
                // sign data.
                String p7DetachedSignData = ASN1MethodsUtil.getInstance().createP7DetachedSignPkg(eccSignatureBlob,inputData,certData,signAlgID);

                if (p7DetachedSignData != null){
                    signResultVo.setSignData(p7DetachedSignData);
                    signResultVo.setCert(Base64Util.Transformation(certData));//返回证书base64编码
                    ResultCodeConstant resultCodeEnum = ResultCodeConstant.SAR_OK;
                    signResultVo.setResultCode(resultCodeEnum.getResultCode());
                    signResultVo.setResultDesc(resultCodeEnum.getResultDesc());
                    ExternalITFServiceImpl.getInstance(mContext).synchroRecord(appId, userId, userScene, "1");

                    return signResultVo;
                } else {
                    LogHelper.e("SignatureImpl","encapP7Data为null");
                }
            }
        }
        // Reached when eccSignatureBlob is null or the builder returned null; both end in
        // SAR_SIGNATURE_FAILED.
        LogHelper.e("SignatureImpl","encapP7Data为null");
        ResultCodeConstant resultCodeEnum = ResultCodeConstant.SAR_SIGNATURE_FAILED;
        signResultVo.setResultCode(resultCodeEnum.getResultCode());
        signResultVo.setResultDesc(resultCodeEnum.getResultDesc());
        return signResultVo;
    }


    /**
     * 对P7正常签名结果进行字段封装
     */

    public SignResultVo p7SignEacn(byte[] eccSignatureBlob,byte[] inputData){
        signResultVo = new SignResultVo();

        if (eccSignatureBlob != null){

            byte[] certData = mHSKF_container.HSKF_ExportCertificate(true);

            // This branch does not return, so the tail replaces the code set here with
            // SAR_SIGNATURE_FAILED. The caller then sees that code and no certificate.
            if(certData == null){
                ResultCodeConstant resultCodeEnum = ResultCodeConstant.SAR_CERT_NOT_EXIST;
                signResultVo.setResultCode(resultCodeEnum.getResultCode());
                signResultVo.setResultDesc(resultCodeEnum.getResultDesc());
            } else {

                signResultVo.setCert(Base64Util.Transformation(certData));//返回证书base64编码

                int signAlgID = AlgorithmConstants.getAsyAlgByAsyAlgName(algorithm);

                LogHelper.e("----eccSignatureBlob---->", "1SignatureImpl_p7SignEacn_"+Base64.encodeToString(eccSignatureBlob,Base64.NO_WRAP));
                LogHelper.e("----certDataNew---->", "2SignatureImpl_p7SignEacn_"+Base64.encodeToString(certData,Base64.NO_WRAP));
                LogHelper.e("----inputData---->", "3SignatureImpl_p7SignEacn_"+inputData+"...");

                // The attached builder takes the raw input bytes rather than a String.
                String p7DetachedSignData = ASN1MethodsUtil.getInstance().createP7AttachedSignPkg(eccSignatureBlob,inputData,certData,signAlgID);
                if (p7DetachedSignData != null){
                    signResultVo.setSignData(p7DetachedSignData);
                    signResultVo.setCert(Base64Util.Transformation(certData));//返回证书base64编码
                    ResultCodeConstant resultCodeEnum = ResultCodeConstant.SAR_OK;
                    signResultVo.setResultCode(resultCodeEnum.getResultCode());
                    signResultVo.setResultDesc(resultCodeEnum.getResultDesc());

                    ExternalITFServiceImpl.getInstance(mContext).synchroRecord(appId, userId, userScene, "1");

                    return signResultVo;

                } else {
                    LogHelper.e("SignatureImpl","createP7AttachedSignPkg失败，encapP7Data为null");
                }
            }
        }
        // Reached when there is no signature, no certificate, or the builder returned null.
        ResultCodeConstant resultCodeEnum = ResultCodeConstant.SAR_SIGNATURE_FAILED;
        signResultVo.setResultCode(resultCodeEnum.getResultCode());
        signResultVo.setResultDesc(resultCodeEnum.getResultDesc());
        return signResultVo;
    }


    /**
     * 使用数字证书对待签名数据进行签名
     *
     * @param inputData 待签名原文
     * @param pin       证书访问控制的PIN码
     * @param needDigest 是否需要摘要
     * @return 签名结果
     */

    @Override
    public SignResultVo signData(byte[] inputData, String pin, boolean needDigest) {
        // Validation failures return this fresh object carrying the check's code.
        signResultVo = new SignResultVo();

        //1.基本参数校验
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("inputData", inputData);
        mapParams.put("pin", pin);

        // checkSOFParams judges inputData and pin together, and any non-OK code is returned as it
        // is. Unlike the P7 variants, this method never writes ProcessCode.
        MKeyResultVo sofCheckVo = StringUtil.checkSOFParams(mapParams);

        signResultVo.setResultCode(sofCheckVo.getResultCode());
        signResultVo.setResultDesc(sofCheckVo.getResultDesc());
        if (sofCheckVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()){
            LogHelper.e("SignatureImpl","signData校验入参错误："+inputData);
            return signResultVo;
        }

        //2.应用的打开
        MKeyResultVo applicationVo = openAppliction();
        signResultVo.setResultCode(applicationVo.getResultCode());
        signResultVo.setResultDesc(applicationVo.getResultDesc());
        // The application must be open before the PIN can be checked, because HSKF_VerifyPIN is
        // called on mHSKF_appliction.
        if (applicationVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()){
            return signResultVo;
        }

        //3. 验证pin
        HSKF_ResCode resCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, pin);
        // The PIN is checked as the user type. A non-zero device code and its message are returned
        // directly.
        signResultVo.setResultCode(resCode.getResultCode());
        signResultVo.setResultDesc(resCode.getResultMsg());
        if(resCode.getResultCode() != 0){
            LogHelper.e("HSKF_VerifyPIN"," VerifyPIN 失败"+signResultVo.toString());
            return signResultVo;
        }

        //4. 调用p1SignEacn 签名算法
        signResultVo = p1SignEacn(signData(inputData,needDigest));
        // The PIN is cached in BaseUiParams only when packaging reports 0. A refused PIN or a
        // failed signing stores nothing.
        if (signResultVo.getResultCode() == 0) {
            //存储用户密码
            BaseUiParams.addUserPin(userId, pin);
        }else{
            LogHelper.e("p1SignEacn"," SignEacn 失败"+signResultVo.toString());
        }
        return signResultVo;
    }

    /**
     * 进行P7签名
     * @param inputData 待签名的消息数据
     * @param pin   证书访问控制的PIN码
     * @param needDigest  是否需要摘要
     * @return    签名后P7结果
     */
    @Override
    public SignResultVo signDataByP7(byte[] inputData, String pin, boolean needDigest) {
        signResultVo = new SignResultVo();

        // 传入参数检查
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("inputData", inputData);
        mapParams.put("pin", pin);

        MKeyResultVo sofCheckVo = StringUtil.checkSOFParams(mapParams);
        // The P7 variants report status through the static ProcessCode as well as the returned
        // object. The early exits set no code on the object, so their status is only in
        // ProcessCode.
        ProcessCode.resultCode = sofCheckVo.getResultCode();
        ProcessCode.resultDesc = sofCheckVo.getResultDesc();

        if (sofCheckVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()){
            LogHelper.e("SignatureImpl","签名入参错误:"+inputData);
            return signResultVo;
        }

        //1. 应用打开
        MKeyResultVo applicationVo = openAppliction();
        ProcessCode.resultCode = applicationVo.getResultCode();
        ProcessCode.resultDesc = applicationVo.getResultDesc();
        if (applicationVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()){
            LogHelper.e("SignatureImpl","openAppliction:"+applicationVo.getResultCode());
            return signResultVo;
        }

        //2. 验证pin
        HSKF_ResCode resCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, pin);
        // Preset to SAR_UNKNOWN_ERR before the PIN result is read. A refused PIN returns this
        // object while ProcessCode holds the device code.
        signResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
        signResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
        if(resCode.getResultCode() != 0){
            LogHelper.e("SignatureImpl","HSKF_VerifyPIN:"+resCode.getResultCode());
            // HSOF_SignatureP7 reports ProcessCode: the PIN's refusal, not the open's success
            ProcessCode.resultCode = resCode.getResultCode();
            ProcessCode.resultDesc = resCode.getResultMsg();
            return signResultVo;
        }

        //3. 调用p7SignEacn 签名算法
        signResultVo = p7SignEacn(signData(inputData, needDigest),inputData);
        // Same PIN-caching rule as signData. The final code is copied into ProcessCode so it
        // matches the returned object.
        if (signResultVo.getResultCode() == 0) {
            //存储用户密码
            BaseUiParams.addUserPin(userId, pin);
        }else{
            LogHelper.e("SignatureImpl","p7SignEacn:"+signResultVo.getResultCode());
        }
        ProcessCode.resultCode = signResultVo.getResultCode();
        ProcessCode.resultDesc = signResultVo.getResultDesc();
        return signResultVo;
    }

    /**
     * 进行带原文的（一般为的并且原文为非base64编码的字符）的（P7分离签名）
     * @param inputData 待签名原文
     * @param pin   证书访问控制的PIN码
     * @param needDigest 是否需要摘要
     * @return (P7分离签名)签名数据包
     */
    @Override
    public SignResultVo signDataByP7De(byte[] inputData, String pin, boolean needDigest) {
        signResultVo = new SignResultVo();
        //1. 基本参数校验
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("inputData", inputData);
        mapParams.put("pin", pin);

        MKeyResultVo mapResult = StringUtil.checkSOFParams(mapParams);
        ProcessCode.resultCode = mapResult.getResultCode();
        ProcessCode.resultDesc = mapResult.getResultDesc();

        if (mapResult.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()){
            LogHelper.e("SignatureImpl","signDataByP7De参数校验失败"+inputData);
            return signResultVo;
        }

        //2. 应用打开
        MKeyResultVo applicationVo = openAppliction();
        ProcessCode.resultCode = applicationVo.getResultCode();
        ProcessCode.resultDesc = applicationVo.getResultDesc();
        if (applicationVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()){
            LogHelper.e("SignatureImpl","signDataByP7De_openAppliction失败"+applicationVo.toString());
            return signResultVo;
        }

        //3. 验证pin
        HSKF_ResCode resCode = mHSKF_appliction.HSKF_VerifyPIN(HSKF_Constant.USER_TYPE, pin);
        signResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
        signResultVo.setResultDesc(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
        if(resCode.getResultCode() != 0){
            LogHelper.e("SignatureImpl","signDataByP7De_HSKF_VerifyPIN失败"+resCode.getResultCode());
            ProcessCode.resultCode = resCode.getResultCode();
            ProcessCode.resultDesc = resCode.getResultMsg();
            return signResultVo;
        }

        //4. 调用p7DetachedSignEacn 签名算法
        signResultVo = p7DetachedSignEacn(signData(inputData, needDigest),new String(inputData) );
        // The signature covers the raw input bytes, but the package gets new String(inputData),
        // decoded with the platform default charset.
        if (signResultVo.getResultCode() == 0) {
            //存储用户密码
            BaseUiParams.addUserPin(userId, pin);
        }else{
            LogHelper.e("SignatureImpl","signDataByP7De_p7DetachedSignEacn失败"+signResultVo.toString());
        }
        ProcessCode.resultCode = signResultVo.getResultCode();
        ProcessCode.resultDesc = signResultVo.getResultDesc();
        return signResultVo;
    }


    /**
     * 验证数据的签名
     *
     * @param signature 签名Base64值
     * @param inputData     待签名原文
     * @param signCert 签名者证书的base64字符串
     * @return 签名验证结果 true/false
     */
    @Override
    public boolean verifyData(String signature, byte[] inputData, String signCert) {
        // Passes needDigest true, so the signature is checked against a hash of inputData made
        // with the signer's key and the signer ID.
        return verifyData(signature, inputData, signCert, true);
    }

    /**
     * 验证数据的签名 (验证原文是base64编码格式的签名数据包)
     * @param p7SignDataBase64 P7签名数据包的base64字符串
     * @return 签名验证结果 true/false
     */
    @Override
    public boolean verifyDataByP7(String p7SignDataBase64) {
        // A null or empty string skips parsing and ends in SAR_IN_DATA_ERR.
        if (p7SignDataBase64 != null && !p7SignDataBase64.equals("")){
            try{
                byte[] p7SignData = Base64Util.decode(p7SignDataBase64);
                // Parses an attached package into the signature blob, the certificate and base64
                // plain data.
                P7SignDataInfo p7SignDataInfo = ASN1MethodsUtil.getInstance().analyzeP7Attached(p7SignData);
                if (p7SignDataInfo != null) {
                    //获取原文
                    byte[] originData = Base64Util.decode(p7SignDataInfo.getPlainData());
                    return verifyData(p7SignDataInfo.getSignBlob(),originData,p7SignDataInfo.getCert());
                } else {
                    LogHelper.e("SignatureImpl","verifyDataByP7_p7SignDataInfo为null"+p7SignDataBase64);
                }
            }catch (Exception ex){
                // Any exception thrown while decoding or parsing ends here and falls through to
                // SAR_IN_DATA_ERR.
                LogHelper.e("SignatureImpl","verifyDataByP7"+ex.getMessage());
                ex.printStackTrace();
            }
        }
        ProcessCode.resultCode = ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode();
        ProcessCode.resultDesc = ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc();
        return false;
    }

    /**
     * 验证数据的签名 (验证原文不是base64编码格式的签名参数(P7分离签名))
     * @param p7SignDataBase64 P7签名数据包的base64字符串
     * @param inputData 被签名的原文
     * @return 签名验证结果 true/false
     */
    @Override
    public boolean verifyDataByP7De(String p7SignDataBase64,byte [] inputData) {
        if (p7SignDataBase64 != null && !p7SignDataBase64.equals("")){
            try{
                byte[] p7SignData = Base64Util.decode(p7SignDataBase64);
                // Uses the same attached parser, but the original data comes from the caller
                // instead of from the package.
                P7SignDataInfo p7SignDataInfo = ASN1MethodsUtil.getInstance().analyzeP7Attached(p7SignData);
                if (p7SignDataInfo != null) {
                    return verifyData(p7SignDataInfo.getSignBlob(),inputData,p7SignDataInfo.getCert());
                } else {
                    LogHelper.e("SignatureImpl","verifyDataByP7De_p7SignDataInfo为null"+p7SignDataBase64);
                }
            }catch (Exception ex){
                LogHelper.e("SignatureImpl","verifyDataByP7De"+ex.getMessage());
                ex.printStackTrace();
            }
        }
        ProcessCode.resultCode = ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode();
        ProcessCode.resultDesc = ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc();
        return false;
    }

    /**
     * 验证数据的签名
     *
     * @param signature 签名base64值
     * @param inputData     被签名的原文
     * @param signCert      签名者证书
     * @param needDigest     是否需要先对原文进行摘要
     * @return 签名验证结果 true/false
     */
    @Override
    public boolean verifyData(String signature, byte[] inputData, String signCert, boolean needDigest) {
        // All three inputs are checked together. On failure the check's code goes to ProcessCode
        // and the method returns false.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("signature", signature);
        mapParams.put("inputData", inputData);
        mapParams.put("cert",  signCert);
        MKeyResultVo checkResult = StringUtil.checkSOFParams(mapParams);
        if (checkResult.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()){
            LogHelper.e("SignatureImpl","verifyData入参错误"+signature+"|"+ signCert +"|"+inputData);
            ProcessCode.resultCode = checkResult.getResultCode();
            ProcessCode.resultDesc = checkResult.getResultDesc();
            return false;
        }
        byte[] pubKey = getPubKey(signCert);
        // Preset so that a failed key lookup and a failed digest both report SAR_IN_DATA_ERR.
        ProcessCode.resultCode = ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode();
        ProcessCode.resultDesc = ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc();
        if(pubKey == null){
            LogHelper.e("SignatureImpl","verifyData_获取证书公钥摘要失败");
            return false;
        }
        // The signer ID follows the same rule as signing, so both sides hash with the same ID. For
        // example, a name that maps to "RSA" gives digest an empty ID.
        if(AlgorithmConstants.getAsyNameByAsyAlgName(algorithm).equals("RSA")){
            signID=new byte[0];
        }else{
            signID="1234567812345678".getBytes();
        }

        LogHelper.e("----验证签名--->>>","1SignatureImpl_verifyData_---签名者公钥--->>"+ Arrays.toString(pubKey) +"--签名者公钥长度-->>"+pubKey.length);
        // When needDigest is false, inputData is treated as a finished hash and passed on
        // unchanged.
        byte[] hashData = needDigest ? digest(inputData, pubKey) : inputData;//摘要
        if(hashData == null){
            LogHelper.e("SignatureImpl","verifyData_digest摘要失败");
            return false;
        }
        LogHelper.i("----hashData----->", "2SignatureImpl_verifyData_"+Base64.encodeToString(hashData,Base64.NO_WRAP));
        // The signature is base64-decoded inside the try. A decoding exception or a throwing
        // verifier is reported as SAR_SIGNATURE_VERIFY_FAILED, the same as a mismatch.
        try {
            //验证签名运算
            if (!(AlgorithmConstants.getAsyNameByAsyAlgName(algorithm).equals("RSA") ? mHSKF_device.HSKF_RSAVerify(pubKey,hashData,Base64Util.decode(signature)) : mHSKF_device.HSKF_ECCVerify(pubKey,hashData,Base64Util.decode(signature)))) {
                LogHelper.e("SignatureImpl","verifyData_验签失败");
                ProcessCode.resultCode = ResultCodeConstant.SAR_SIGNATURE_VERIFY_FAILED.getResultCode();
                ProcessCode.resultDesc = ResultCodeConstant.SAR_SIGNATURE_VERIFY_FAILED.getResultDesc();
                return false;
            }
        } catch (Exception e) {
            ProcessCode.resultCode = ResultCodeConstant.SAR_SIGNATURE_VERIFY_FAILED.getResultCode();
            ProcessCode.resultDesc = ResultCodeConstant.SAR_SIGNATURE_VERIFY_FAILED.getResultDesc();
            return false;
        }
        // Only a passing check sets SAR_OK and records the verification with "2".
        ProcessCode.resultCode = ResultCodeConstant.SAR_OK.getResultCode();
        ProcessCode.resultDesc = ResultCodeConstant.SAR_OK.getResultDesc();
        ExternalITFServiceImpl.getInstance(mContext).synchroRecord(appId, userId, userScene, "2");
        return true;
    }


    /**
     * 签名方法
     * @param inputData 原文数据
     * @param needDigest 是否需要摘要
     * @return 签名值，失败时为null
     */
    private byte[] signData(byte[] inputData,boolean needDigest) {
        // Overwrites the shared result, but public callers replace it straight after with the
        // packaging method's object. Only the null return tells them this method failed.
        signResultVo = new SignResultVo();
        LogHelper.e("---->", "1SignatureImpl_signData_"+hashAlg+"...");

        // Opens the container under userScene on every call; this needs the application opened by
        // the caller.
        MKeyResultVo resultVo = openContainer();
        if(resultVo.getResultCode() != ResultCodeConstant.SAR_OK.getResultCode()){
            LogHelper.e("openContainer", " openContainer 失败");
            signResultVo.setResultCode(resultVo.getResultCode());
            signResultVo.setResultDesc(resultVo.getResultDesc());
            return null;
        }else{
            byte[] signData;
            byte[] hashData;
            if(needDigest){
                // The signer ID is chosen before hashing, by the same rule verifyData uses.
                if(AlgorithmConstants.getAsyNameByAsyAlgName(algorithm).equals("RSA")){
                    signID=new byte[0];
                }else{
                    signID="1234567812345678".getBytes();
                }
                // The container's public key is exported and fed into the digest.
                byte[] pubKey = mHSKF_container.HSKF_ExportPublicKey(true);//输出签名者公钥
                hashData = digest(inputData, pubKey);//摘要
                LogHelper.i("------------->", "2SignatureImpl_signData_"+Base64.encodeToString(inputData,Base64.NO_WRAP));
                LogHelper.i("------------->", "3SignatureImpl_signData_"+(hashData == null ? "null" : Base64.encodeToString(hashData,Base64.NO_WRAP)));
            }else {
                // Without digesting, the input is signed as it is.
                hashData = inputData;
            }

            if(hashData != null){
                LogHelper.i("----hashData----->", "4SignatureImpl_signData_"+Base64.encodeToString(hashData,Base64.NO_WRAP));
                // The algorithm chooses RSA or ECC signing on the container. A null from the
                // device falls through to the failure path below.
                signData = AlgorithmConstants.getAsyNameByAsyAlgName(algorithm).equals("RSA") ? mHSKF_container.HSKF_RSASignData(hashData) : mHSKF_container.HSKF_ECCSignData(hashData);
                if(signData != null){
                    // The raw signature passes through StringUtil.subByte before it is returned.
                    return StringUtil.subByte(signData);
                }
            }
            // Reached when the digest or the device signing returned null.
            LogHelper.e("SignatureImpl","hashData值为null,签名失败。");
            ResultCodeConstant resultCodeEnum = ResultCodeConstant.SAR_SIGNATURE_FAILED;
            signResultVo.setResultCode(resultCodeEnum.getResultCode());
            signResultVo.setResultDesc(resultCodeEnum.getResultDesc());
            return null;
        }

    }
}
