/*
 * Maps the SafeBoxWithPin operations onto an MKeyWithPin from MKeyFactory. Each call gets a helper
 * for the current scene (certificate, signature, asymmetric, symmetric or PKCS7), runs one request
 * on it, and packs the outcome into a CCITResultVo. HSOF_Initialize must run first: it stores
 * containerName as the scene and sets the isInit flag, and most other calls check that flag and
 * return SAR_NOT_INITIALIZE when it is off. Status codes mostly come from the static
 * ProcessCode.resultCode and resultDesc, read after each lookup or call, so the reported status is
 * whatever ProcessCode holds at that moment. Some paths copy the code from the helper's own result
 * object instead. Each guarded call puts a new object into the shared mCCITResultVo before filling
 * and returning it.
 */
package com.renlelio.mshield.hsof.sdk.impl;

import android.content.Context;
import android.text.TextUtils;

import com.renlelio.mshield.hskf.business.HSKF_DeviceImpl;
import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.interfaces.ApplyInfo;
import com.renlelio.mshield.hsof.interfaces.EncKeyInfo;
import com.renlelio.mshield.hsof.sdk.SafeBoxWithPin;
import com.renlelio.mshield.hsof.utils.AlgorithmUtil;
import com.renlelio.mshield.hsof.utils.BaseUtil;
import com.renlelio.mshield.sof.asymmetric.AsymmetricWithPin;
import com.renlelio.mshield.sof.certoper.CertOperWithPin;
import com.renlelio.mshield.sof.constant.ConstantPartOfConfig;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.ApplyCertResultVo;
import com.renlelio.mshield.sof.entity.CertInfo;
import com.renlelio.mshield.sof.entity.GenCSRResultVo;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.entity.SignResultVo;
import com.renlelio.mshield.sof.factory.MKeyFactory;
import com.renlelio.mshield.sof.mkey.MKeyWithPin;
import com.renlelio.mshield.sof.pkcs7.PKCS7WithPin;
import com.renlelio.mshield.sof.signature.SignatureWithPin;
import com.renlelio.mshield.sof.symmetric.SymmetricWithPin;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.renlelio.mshield.sof.utils.StringUtil;

/**
 * Instances keep per-session state across calls: the scene, the init flag and the last result
 * object. Every operation reads or replaces that state, so one instance serves one container at a
 * time.
 */
public class SafeBoxWithPinImpl implements SafeBoxWithPin {

    /**
     * Gate for most operations. Only HSOF_Initialize changes it: it clears the flag first, then
     * sets it when device initialization returns SAR_OK and the certificate check does not return
     * SAR_UNKNOWN_ERR.
     */
    private boolean isInit = false;
    /**
     * Result object returned by most operations. Each of those methods assigns a fresh
     * CCITResultVo here before filling it, so an object handed out by an earlier call is not
     * changed by a later one. HSOF_DeleteFile, HSOF_EnumApplication and HSOF_Sm3Hash build a local
     * result instead and leave this field untouched.
     */
    private CCITResultVo mCCITResultVo;
    /**
     * Entry point from which every scene helper is obtained. It is also used directly for
     * initialization, key and file deletion, PIN handling and message encryption.
     */
    private MKeyWithPin mKeyWithPin;
    /**
     * Holds the containerName from the most recent HSOF_Initialize and is passed to every instance
     * getter as the scene. It stays null until HSOF_Initialize runs.
     */
    private String userScene;
    /**
     * The MKeyWithPin is fetched from MKeyFactory with the given Context here. isInit stays false
     * until HSOF_Initialize succeeds.
     */
    public SafeBoxWithPinImpl(Context context){
        mKeyWithPin = MKeyFactory.getMKeyWithPinInstance(context);
    }

    /**
     * Requests a new certificate through a certificate helper built for the current scene. backup
     * is forwarded as the helper's mode flag, and the getter's pin arguments are empty strings, so
     * the caller's pin reaches only the apply call. On success the status, message and both
     * certificates are copied from the ApplyCertResultVo.
     */
    @Override
    public CCITResultVo HSOF_ApplyCert(ApplyInfo applyInfo, String pin, String algorithm, String caFlag, int keyLen, boolean backup) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_ApplyCert", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }
        CertOperWithPin certOperWithPin = mKeyWithPin.getCertOperInstance(userScene, algorithm, caFlag, keyLen, backup, "", "");
        // Status is preset from ProcessCode right after the getter. When no helper is returned,
        // the caller therefore receives whatever code ProcessCode holds after the failed lookup.
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        ApplyCertResultVo applyCertResultVo;

        if (certOperWithPin != null) {
            // applyInfo must be non-null here because isUser() is called on it. True routes to the
            // user application and false to the enterprise one, each after converting applyInfo
            // through BaseUtil. The trailing 0 and empty string are fixed arguments of the apply
            // call.
            if (applyInfo.isUser()) {
                applyCertResultVo = certOperWithPin.applyUserCert(BaseUtil.hsofTosofUser(applyInfo), pin, 0, "");
            } else {
                applyCertResultVo = certOperWithPin.applyEnterpriseCert(BaseUtil.hsofTosofEnterprise(applyInfo), pin, 0, "");
            }

            // The helper's own result replaces the preset status, so ProcessCode is not consulted
            // on this path.
            mCCITResultVo.setResultCode(applyCertResultVo.getResultCode());
            mCCITResultVo.setResultMsg(applyCertResultVo.getResultDesc());

            mCCITResultVo.setSignCert(applyCertResultVo.getSignCert());
            mCCITResultVo.setEncCert(applyCertResultVo.getEncCert());
        }else{
            LogHelper.e("HSOF_ApplyCert", userScene+"    certOperWithoutPin为null" + mCCITResultVo.toString());
        }
        return mCCITResultVo;
    }

    /**
     * Stores the signing and encryption certificates, and optionally an encrypted key package,
     * into the scene's container. allow chooses the user store (1) or the enterprise store (2),
     * and any other value returns SAR_IN_DATA_ERR. The save calls' return values are not read, so
     * the status reported at the end comes from ProcessCode.
     */
    @Override
    public CCITResultVo HSOF_SaveCert(String signCert, String encCert, String pin, String pri_pw, String encPfx, EncKeyInfo encKeyInfo, String encType, String certProperty, int allow) {
        mCCITResultVo =new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_SaveCert", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }
        // Double-certificate mode is on only when encCert is non-empty and encKeyInfo is non-null.
        // For example, a null encKeyInfo gives single mode even if encCert holds data.
        boolean add_encCert_flag =false;
        //判断是单证书模式还是 双证书模式
        if(!StringUtil.isEmpty(encCert)&&encKeyInfo!=null){
            add_encCert_flag = true;
        }
        boolean result = false;
        // The pin check applies only when certProperty is "RSA" in double mode. For "SM2_1", or in
        // single mode, result stays false and the save proceeds. encKeyInfo is non-null inside
        // this branch because double mode requires it.
        if (!"SM2_1".equals(certProperty)&&"RSA".equals(certProperty)&&add_encCert_flag){
           // This check covers RSA encryption key types other than "ENC_P7" and "ENC_P7_3DES_CBC".
           // For those, both pin and pri_pw must be non-empty. An empty one makes result true, and
           // the method returns SAR_IN_DATA_ERR before any helper is requested.
           if(!"ENC_P7".equals(encKeyInfo.getEncKeyType())&&!"ENC_P7_3DES_CBC".equals(encKeyInfo.getEncKeyType())) {
               result = TextUtils.isEmpty(pin) || TextUtils.isEmpty(pri_pw);
           }
        }
        if( result ) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            return mCCITResultVo;
        }
        // Unlike the other certificate operations, this getter takes its key length from
        // BaseUtil.getKeyLen(certProperty). It also receives the mode flag and the real pin and
        // pri_pw rather than empty strings, while caFlag is empty.
        CertOperWithPin certOperWithPin = mKeyWithPin.getCertOperInstance(userScene, certProperty,"",BaseUtil.getKeyLen(certProperty),add_encCert_flag,pin,pri_pw);
        if(certOperWithPin!=null){
            // Both save calls get "NOPadding" as a fixed last argument. The key info is converted
            // through BaseUtil.hsofTosofEncKeyInfo, which receives encKeyInfo as given, including
            // null.
            if (allow == 1) {
                certOperWithPin.saveUserCert(signCert, encCert, encPfx, BaseUtil.hsofTosofEncKeyInfo(encKeyInfo) , encType ,"NOPadding");
            } else if (allow == 2) {
                certOperWithPin.saveEntCert(signCert, encCert, encPfx, BaseUtil.hsofTosofEncKeyInfo(encKeyInfo) , encType,"NOPadding");
            }else{
                LogHelper.e("HSOF_SaveCert", "数据错误-"+allow);
                mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
                mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
                return mCCITResultVo;
            }

        }else{
            // With no helper, the method does not return early; it falls through to the
            // ProcessCode status below.
            LogHelper.e("HSOF_SaveCert", "certOperWithoutPin为null"+mCCITResultVo.toString());
        }

        // Status is read from ProcessCode after the save, because nothing the save calls return is
        // used here.
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        return mCCITResultVo;
    }

    /**
     * Renews the current certificate through a helper built with the mode flag set to true and
     * empty pins. Status and both certificates come from updateCert's result, or from ProcessCode
     * when no helper is returned.
     */
    @Override
    public CCITResultVo HSOF_UpdateCert(String pin, String algorithm, int keyLen, String caFlag) {
        mCCITResultVo =new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_UpdateCert", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }

        CertOperWithPin certOperWithPin = mKeyWithPin.getCertOperInstance(userScene, algorithm, caFlag, keyLen, true, "", "");
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        ApplyCertResultVo applyCertResultVo;

        if (certOperWithPin != null) {
            applyCertResultVo = certOperWithPin.updateCert(pin, 0, "");
            mCCITResultVo.setResultCode(applyCertResultVo.getResultCode());
            mCCITResultVo.setResultMsg(applyCertResultVo.getResultDesc());

            mCCITResultVo.setSignCert(applyCertResultVo.getSignCert());
            mCCITResultVo.setEncCert(applyCertResultVo.getEncCert());
        }else{
            LogHelper.e("HSOF_UpdateCert", userScene+"    certOperWithoutPin为null" + mCCITResultVo.toString());
        }

        return mCCITResultVo;
    }

    /**
     * Reissues a certificate for a user or an enterprise, chosen by applyInfo.isUser(). certNo and
     * applyReason are passed through to the reissue call unchanged.
     */
    @Override
    public CCITResultVo HSOF_ReissueCert(ApplyInfo applyInfo, String pin, String algorithm, String caFlag, int keyLen, String certNo, String applyReason) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_ReissueCert", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }
        // The getter is built with the mode flag fixed to true, unlike HSOF_ApplyCert, which
        // forwards backup.
        CertOperWithPin certOperWithPin = mKeyWithPin.getCertOperInstance(userScene, algorithm, caFlag, keyLen, true, "", "");
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        ApplyCertResultVo applyCertResultVo;

        if (certOperWithPin != null) {
            if (applyInfo.isUser()) {
                applyCertResultVo = certOperWithPin.reissueUserCert(BaseUtil.hsofTosofUser(applyInfo), pin, 0, "", certNo, applyReason);
            } else {
                applyCertResultVo = certOperWithPin.reissueEnterpriseCert(BaseUtil.hsofTosofEnterprise(applyInfo), pin, 0, "", certNo, applyReason);
            }

            mCCITResultVo.setResultCode(applyCertResultVo.getResultCode());
            mCCITResultVo.setResultMsg(applyCertResultVo.getResultDesc());

            mCCITResultVo.setSignCert(applyCertResultVo.getSignCert());
            mCCITResultVo.setEncCert(applyCertResultVo.getEncCert());
        }else{
            LogHelper.e("HSOF_ReissueCert", userScene+"    certOperWithoutPin为null" + mCCITResultVo.toString());
        }
        return mCCITResultVo;
    }

    /**
     * Extends the certificate identified by sn. The helper is built for "SM2_1" with key length
     * 256, and deviceName is passed in the position where other operations pass caFlag. priority
     * goes to deferCert together with an empty trailing string.
     */
    @Override
    public CCITResultVo HSOF_DeferCert(String sn, String deviceName, int priority) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_DeferCert", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }
        CertOperWithPin certOperWithPin = mKeyWithPin.getCertOperInstance(userScene, "SM2_1", deviceName, 256, true, "", "");
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        ApplyCertResultVo applyCertResultVo;
        if (certOperWithPin != null) {
            applyCertResultVo = certOperWithPin.deferCert(sn, priority, "");
            mCCITResultVo.setResultCode(applyCertResultVo.getResultCode());
            mCCITResultVo.setResultMsg(applyCertResultVo.getResultDesc());

            mCCITResultVo.setSignCert(applyCertResultVo.getSignCert());
            mCCITResultVo.setEncCert(applyCertResultVo.getEncCert());
        }else{
            LogHelper.e("HSOF_DeferCert", userScene+"    certOperWithoutPin为null" + mCCITResultVo.toString());
        }
        return mCCITResultVo;
    }

    /**
     * Sends action to updateCertStatus on an "SM2_1"/256 helper built with caFlag. This method
     * writes no log line on the not-initialized path.
     */
    @Override
    public CCITResultVo HSOF_UpdateCertStatus(String caFlag, int action) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            return mCCITResultVo;
        }
        // Anything outside the three accepted actions, or a missing caFlag or scene, returns
        // SAR_IN_DATA_ERR without calling the device.
        if(userScene==null||caFlag==null||(action!=1&&action!=2&&action!=3) ){
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            return mCCITResultVo;
        }

        CertOperWithPin certOperWithPin = mKeyWithPin.getCertOperInstance(userScene, "SM2_1", caFlag, 256, true, "", "");
        if(certOperWithPin!=null){
            // Status is taken from the call's MKeyResultVo, not from ProcessCode. Only the
            // no-helper branch reads ProcessCode.
            MKeyResultVo resultVo= certOperWithPin.updateCertStatus(action, "");
            mCCITResultVo.setResultCode(resultVo.getResultCode());
            mCCITResultVo.setResultMsg(resultVo.getResultDesc());
        }else{
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        }
        return mCCITResultVo;
    }


    /**
     * Reads one certificate out of the scene's container. certType 1 exports the signing
     * certificate into signCert, 2 exports the exchange certificate into encCert, and any other
     * value returns SAR_NOT_SUPPORT_YET_ERR. The helper is built for "SM2_1" with 256 and an empty
     * caFlag, with no algorithm taken from the caller.
     */
    @Override
    public CCITResultVo HSOF_ExportUserCert(int certType) {

        mCCITResultVo =new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_ExportUserCert", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }

        CertOperWithPin certOperWithPin = mKeyWithPin.getCertOperInstance(userScene, "SM2_1", "", 256, true, "", "");
        String userCert;
        if(certOperWithPin!=null) {
            if (1 == certType) {
                userCert = certOperWithPin.exportUserCert();
                mCCITResultVo.setSignCert(userCert);
            } else if (2 == certType) {
                userCert = certOperWithPin.exportExChangeUserCert();
                mCCITResultVo.setEncCert(userCert);
            }else{
                LogHelper.e("HSOF_ExportUserCert", "数据错误-"+certType);
                mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_SUPPORT_YET_ERR.getResultCode());
                mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_SUPPORT_YET_ERR.getResultDesc());
                return mCCITResultVo;
            }
        }else{
            LogHelper.e("HSOF_ExportUserCert", "certOperWithoutPin为null "
                    +ProcessCode.resultCode+"  "+ProcessCode.resultDesc);
        }

        // The reported status comes from ProcessCode after the export. The exported string itself
        // is not inspected, so an empty or null export still carries that status.
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        return mCCITResultVo;
    }

    /**
     * Deletes the key through mKeyWithPin without checking isInit, so it can run before
     * HSOF_Initialize. The status is read from ProcessCode afterwards.
     */
    @Override
    public CCITResultVo HSOF_DeleteKey() {
        mCCITResultVo =new CCITResultVo();
        mKeyWithPin.deleteKey();
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        return mCCITResultVo;
    }

    /**
     * Pass-through with no isInit check and no result object: the byte array from decMsg is
     * returned as is.
     */
    @Override
    public byte[] HSOF_DecMsg(String cipher) {
        return mKeyWithPin.decMsg(cipher);
    }

    /**
     * Counterpart of HSOF_DecMsg. plain is handed to encMsg and its string is returned unchanged,
     * again without an isInit check.
     */
    @Override
    public String HSOF_EncMsg(byte[] plain) {
        return mKeyWithPin.encMsg(plain);
    }

    /**
     * Signs with flag set to true; the four-argument overload does the work.
     */
    @Override
    public CCITResultVo HSOF_Signature(byte[] data, String pin, String signAlg) {
        return HSOF_Signature(data, pin, signAlg, true);
    }

    /**
     * Signs data for the current scene. The signature helper is looked up with both the algorithm
     * mapped by AlgorithmUtil.getSOFAlgArithmetic(signAlg) and the raw signAlg. On success, the
     * status, certificate and signature come from the SignResultVo. With no helper, the
     * ProcessCode status preset after the lookup is returned and outData stays unset.
     */
    @Override
    public CCITResultVo HSOF_Signature(byte[] data, String pin, String signAlg, boolean flag) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_Signature", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }
        SignatureWithPin signatureWithPin = mKeyWithPin.getSignatureInstance(userScene, AlgorithmUtil.getSOFAlgArithmetic(signAlg), signAlg);
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        SignResultVo signResultVo;
        if (signatureWithPin != null) {
            signResultVo = signatureWithPin.signData(data, pin, flag);
            mCCITResultVo.setResultCode(signResultVo.getResultCode());
            mCCITResultVo.setResultMsg(signResultVo.getResultDesc());

            mCCITResultVo.setSignCert(signResultVo.getCert());
            mCCITResultVo.setOutData(signResultVo.getSignData());
        }else{
            LogHelper.e("HSOF_Signature", userScene+"    signatureWithoutPin为null" + mCCITResultVo.toString());
        }
        return mCCITResultVo;
    }

    /**
     * Produces a PKCS#7 signature; type must be 0 or 1, otherwise SAR_IN_DATA_ERR is returned.
     * Unlike HSOF_Signature, this method rejects a null data, signAlg or pin before any helper is
     * requested.
     */
    @Override
    public CCITResultVo HSOF_SignatureP7(byte[] data, String pin, String signAlg, int type, boolean flag) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            return mCCITResultVo;
        }
        if(data==null||signAlg==null||pin==null){
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            return mCCITResultVo;
        }
        SignatureWithPin signatureWithPin = mKeyWithPin.getSignatureInstance(userScene, AlgorithmUtil.getSOFAlgArithmetic(signAlg), signAlg);
        // A missing helper returns at once with the ProcessCode status. The type is not checked
        // until a helper exists, so an invalid type with no helper reports ProcessCode's code
        // rather than SAR_IN_DATA_ERR.
        if(signatureWithPin==null){
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            return mCCITResultVo;
        }
        SignResultVo signResultVo;
        if (type == 0) {
            // attached P7 signature
            signResultVo = signatureWithPin.signDataByP7(data, pin, flag);
        } else if (type == 1) {
            // detached P7 signature
            signResultVo = signatureWithPin.signDataByP7De(data, pin, flag);
        }else{
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            return mCCITResultVo;
        }
        // Status here comes from ProcessCode, not from the SignResultVo as in HSOF_Signature. The
        // signature and certificate are still taken from the result object.
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        mCCITResultVo.setOutData(signResultVo.getSignData());
        mCCITResultVo.setSignCert(signResultVo.getCert());
        return mCCITResultVo;
    }

    /**
     * Verifies a P7 signature. data is needed only for type 1 (detached), because type 0 carries
     * the content inside p7SignData.
     */
    @Override
    public CCITResultVo HSOF_VerifyP7(byte[] data, String signAlg, String p7SignData, int type) {
        // Checks run in this order: init flag, null signAlg or p7SignData, helper lookup, then
        // type. data is examined only inside the type 1 branch.
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            return mCCITResultVo;
        }
        if(signAlg==null||p7SignData==null){
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            return mCCITResultVo;
        }
        SignatureWithPin signatureWithPin = mKeyWithPin.getSignatureInstance(userScene, AlgorithmUtil.getSOFAlgArithmetic(signAlg), signAlg);
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        if(signatureWithPin==null){
            return mCCITResultVo;
        }
        if (type == 0) {
            // The return value of verifyDataByP7 is not read, so the verdict is whatever
            // ProcessCode holds after the call.
            signatureWithPin.verifyDataByP7(p7SignData);
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        } else if (type == 1) {
            // a detached signature needs the original data
            if (data == null) {
                mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
                mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            } else {
                // The envelope is passed first and the original data second, the reverse of this
                // method's own parameter order.
                signatureWithPin.verifyDataByP7De(p7SignData, data);
                mCCITResultVo.setResultCode(ProcessCode.resultCode);
                mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            }
        }else{
            // Any type other than 0 or 1 gives SAR_IN_DATA_ERR, but only after the helper lookup
            // has already run.
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
        }
        return mCCITResultVo;
    }

    /**
     * Verifies with needDigest set to true.
     */
    @Override
    public CCITResultVo HSOF_VerSignature(byte[] data, String signAlg, String signData, String signCertificate) {
        return HSOF_VerSignature(data, signAlg, signData, signCertificate,true);
    }

    /**
     * Verifies signData over data against signCertificate. The outcome is reported only through ProcessCode,
     * because the return value of verifyData is not read.
     */
    @Override
    public CCITResultVo HSOF_VerSignature(byte[] data, String signAlg, String signData, String signCertificate, boolean needDigest) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_VerSignature", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }
        // Unlike HSOF_VerifyP7, this method does not null-check signAlg, data or signData; they go
        // straight to the helper lookup and to verifyData.
        SignatureWithPin signatureWithPin = mKeyWithPin.getSignatureInstance(userScene, AlgorithmUtil.getSOFAlgArithmetic(signAlg), signAlg);
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        if (signatureWithPin != null) {
            signatureWithPin.verifyData(signData, data, signCertificate, needDigest);
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        }else{
            LogHelper.e("HSOF_VerSignature", userScene+"    signatureWithoutPin为null" + mCCITResultVo.toString());
        }
        return mCCITResultVo;
    }

    /**
     * Encrypts with the user's own exchange certificate. The key length comes from algorithm
     * through BaseUtil.getKeyLen.
     */
    @Override
    public CCITResultVo HSOF_AsymEncrypt(byte[] plain, String algorithm) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_AsymEncrypt", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }
        // The certificate helper used to read the exchange certificate is built from algorithm,
        // with the mode flag true and an empty caFlag and pins.
        CertOperWithPin certOperWithPin = mKeyWithPin.getCertOperInstance(userScene, algorithm, "", BaseUtil.getKeyLen(algorithm), true, "", "");
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        if (certOperWithPin != null) {
            // encrypt with the user's own encryption certificate
            String pubCert = certOperWithPin.exportExChangeUserCert();
            // A second, asymmetric helper for the same scene and algorithm encrypts with the
            // exported certificate. If that helper is missing, outData stays unset and only the
            // ProcessCode status is returned.
            AsymmetricWithPin asymmetricWithPin = mKeyWithPin.getAsymmetricInstance(userScene, algorithm);
            if (asymmetricWithPin != null) {
                String encData = asymmetricWithPin.pubKeyEncrypt(pubCert, plain);
                mCCITResultVo.setOutData(encData);
            }else{
                LogHelper.e("HSOF_AsymEncrypt", userScene+"    asymmetricWithoutPin为null"+ProcessCode.resultCode+"  "+ProcessCode.resultDesc);
            }
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        }else{
            LogHelper.e("HSOF_AsymEncrypt", userScene+"    certOperWithoutPin为null"+ProcessCode.resultCode+"  "+ProcessCode.resultDesc);
        }
        return mCCITResultVo;
    }

    /**
     * Works like the two-argument form, but encrypts with the caller's cert instead of exporting
     * the container's exchange certificate, so no certificate helper is requested.
     */
    @Override
    public CCITResultVo HSOF_AsymEncrypt(byte[] plain, String algorithm, String cert) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_AsymEncrypt", userScene+"    未初始化     " + isInit+cert);
            return mCCITResultVo;
        }
        AsymmetricWithPin asymmetricWithPin = mKeyWithPin.getAsymmetricInstance(userScene, algorithm);
        if (asymmetricWithPin != null) {
            String encData = asymmetricWithPin.pubKeyEncrypt(cert, plain);
            mCCITResultVo.setOutData(encData);
        }else{
            LogHelper.e("HSOF_AsymEncrypt", userScene+"    asymmetricWithoutPin为null"+ProcessCode.resultCode+"  "+ProcessCode.resultDesc);
        }

        // Status comes from ProcessCode after pubKeyEncrypt, and also when no asymmetric helper
        // was found.
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        return mCCITResultVo;
    }

    /**
     * Encrypts plain with a caller-supplied session key. The helper is looked up with the
     * algorithm from AlgorithmUtil.getSOFSymAlgArithmetic(symAlg) and with the raw symAlg.
     */
    @Override
    public CCITResultVo HSOF_Encrypt(String symAlg, byte[] plain, byte[] sessionKey) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_Encrypt", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }
        SymmetricWithPin symmetricWithPin = mKeyWithPin.getSymmetricInstance(userScene, AlgorithmUtil.getSOFSymAlgArithmetic(symAlg), symAlg);
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        if (symmetricWithPin != null) {
            // The key must be imported before encryptData, which takes only the plaintext. If the
            // import returns false, no encryption is attempted and outData stays unset, while the
            // status still comes from ProcessCode.
            boolean flag = symmetricWithPin.importSessionKeyWithSrc(sessionKey);
            if (flag) {
                String encData = symmetricWithPin.encryptData(plain);
                mCCITResultVo.setOutData(encData);
            }
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        }else{
            LogHelper.e("HSOF_Encrypt", userScene+"    symmetricWithoutPin为null" + mCCITResultVo.toString());
        }
        return mCCITResultVo;
    }

    /**
     * Mirror of HSOF_Encrypt. The session key is imported first, and the decrypted bytes go to
     * outByteData only when the import succeeds. Status comes from ProcessCode in both cases.
     */
    @Override
    public CCITResultVo HSOF_Decrypt(String symAlg, String encData, byte[] sessionKey) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_Decrypt", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }
        SymmetricWithPin symmetricWithPin = mKeyWithPin.getSymmetricInstance(userScene, AlgorithmUtil.getSOFSymAlgArithmetic(symAlg), symAlg);
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        if (symmetricWithPin != null) {
            boolean flag = symmetricWithPin.importSessionKeyWithSrc(sessionKey);
            if (flag) {
                mCCITResultVo.setOutByteData(symmetricWithPin.decryptData(encData));
            }
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        }else{
            LogHelper.e("HSOF_Decrypt", userScene+"    symmetricWithoutPin为null" + mCCITResultVo.toString());
        }
        return mCCITResultVo;
    }

    /**
     * Decrypts encryptedData with the private key, using pin. encKey is passed through unchanged,
     * and the plaintext is returned in outByteData.
     */
    @Override
    public CCITResultVo HSOF_AsymDecrypt(String pin, String cipherAlg, String encryptedData, boolean encKey) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_AsymDecrypt", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }
        // No certificate helper is requested here; the asymmetric helper for cipherAlg is the only
        // lookup.
        AsymmetricWithPin asymmetricWithPin =
                mKeyWithPin.getAsymmetricInstance(userScene, cipherAlg);

        if (asymmetricWithPin != null) {
            mCCITResultVo.setOutByteData(asymmetricWithPin.priKeyDecrypt(pin,
                    encryptedData, encKey));
        }else{
            LogHelper.e("HSOF_AsymDecrypt", userScene+"    asymmetricWithoutPin为null"
                    +ProcessCode.resultCode+"  "+ProcessCode.resultDesc);
        }
        // Status is read from ProcessCode after the decrypt, or after the failed lookup when no
        // helper was returned.
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        return mCCITResultVo;
    }

    /**
     * Wraps plain in a PKCS#7 envelope for the holder of pubCert. All four arguments must be
     * non-null, otherwise SAR_IN_DATA_ERR is returned before any helper lookup.
     */
    @Override
    public CCITResultVo HSOF_EnvData(String pubCert, byte[] plain, String symAlg, String asymAlg) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            return mCCITResultVo;
        }
        if(pubCert==null||plain==null||symAlg==null||asymAlg==null){
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            return mCCITResultVo;
        }
        // The PKCS7 helper is selected by asymAlg, while symAlg is passed on to envData.
        PKCS7WithPin pkcs7WithPin = mKeyWithPin.getPKCS7Instance(userScene, asymAlg);
        if(pkcs7WithPin==null){
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            return mCCITResultVo;
        }
        String encStr_P7 =
                pkcs7WithPin.envData(pubCert, symAlg, plain);
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        // outData is set only for a non-null envelope. A null result leaves outData unset and
        // reports the ProcessCode status.
        if(encStr_P7!=null) {
            mCCITResultVo.setOutData(encStr_P7);
        }
        return mCCITResultVo;
    }

    /**
     * Opens a P7 envelope for algorithm. pin is not null-checked and is passed to disEnvData as
     * it is.
     */
    @Override
    public CCITResultVo HSOF_DisEnvData(String algorithm, String base64Envelope, String pin) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            return mCCITResultVo;
        }
        // The userScene check means HSOF_Initialize must have run with a non-null containerName before
        // this call.
        if(algorithm==null||base64Envelope==null||userScene==null){
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            return mCCITResultVo;
        }
        // Both branches report ProcessCode's status. Only a found helper fills outData, with
        // whatever disEnvData returned, including null.
        PKCS7WithPin pkcs7WithPin = mKeyWithPin.getPKCS7Instance(userScene, algorithm);
        if(pkcs7WithPin!=null){
            String DecStr_P7 = pkcs7WithPin.disEnvData(pin, base64Envelope);
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            mCCITResultVo.setOutData(DecStr_P7);
        }else {
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        }
        return mCCITResultVo;
    }

    /**
     * Deletes files through mKeyWithPin with no isInit check and a local result object. A true
     * return maps to SAR_OK, and false reports ProcessCode's status.
     */
    @Override
    public CCITResultVo HSOF_DeleteFile(boolean type, String appId) {
        CCITResultVo ccitResultVo = new CCITResultVo();
        if(mKeyWithPin.deleteFile(type, appId)){
            ccitResultVo.setResultCode(ResultCodeConstant.SAR_OK.getResultCode());
            ccitResultVo.setResultMsg(ResultCodeConstant.SAR_OK.getResultDesc());

        }else {
            ccitResultVo.setResultCode(ProcessCode.resultCode);
            ccitResultVo.setResultMsg(ProcessCode.resultDesc);
        }
        return ccitResultVo;
    }

    @Override
    public CCITResultVo HSOF_EnumApplication(String userId, String appId, boolean type) {
        CCITResultVo ccitResultVo = new CCITResultVo();
        // Arguments are passed as type, appId, userId, the reverse of this method's order. Only
        // the status and message of the result are copied back.
        MKeyResultVo keyResultVo= mKeyWithPin.enumApplication(type, appId, userId);

        ccitResultVo.setResultCode(keyResultVo.getResultCode());
        ccitResultVo.setResultMsg(keyResultVo.getResultDesc());
        return ccitResultVo;
    }

    /**
     * Hashes plain with SM3 through BaseUtile and the HSKF_DeviceImpl singleton, without needing
     * HSOF_Initialize. An empty input returns SAR_IN_DATA_ERR and an empty hash returns
     * SAR_UNKNOWN_ERR. A non-empty hash returns SAR_OK with the hash in outData.
     */
    @Override
    public CCITResultVo HSOF_Sm3Hash(String plain) {
        CCITResultVo ccitResultVo = new CCITResultVo();
        if(StringUtil.isEmpty(plain)){
            ccitResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            ccitResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            return ccitResultVo;
        }

        String encHash= BaseUtile.sm3Hash(plain, HSKF_DeviceImpl.getInstance());
        if(!StringUtil.isEmpty(encHash)){
            ccitResultVo.setResultCode(ResultCodeConstant.SAR_OK.getResultCode());
            ccitResultVo.setResultMsg(ResultCodeConstant.SAR_OK.getResultDesc());
            ccitResultVo.setOutData(encHash);
        }else {
            ccitResultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
            ccitResultVo.setResultMsg(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
        }

        return ccitResultVo;
    }

    /**
     * Opens a session for containerName. The flag is cleared first, so a failed re-initialization
     * leaves the object uninitialized. containerName becomes the scene even when initialization
     * fails.
     */
    @Override
    public CCITResultVo HSOF_Initialize(String userId, String appId, String containerName, boolean isShield) {
        mCCITResultVo = new CCITResultVo();
        isInit = false;
        userScene = containerName;
        LogHelper.e("sdk_version", "==="+ ConstantPartOfConfig.sdk_version);
        // appId, userId and isShield go to the device initialization; containerName is used only
        // for the certificate check and as the scene.
        MKeyResultVo resultVo = mKeyWithPin.initialize(appId, userId, isShield);
        if (ResultCodeConstant.SAR_OK.getResultCode() == resultVo.getResultCode()) {
            resultVo = mKeyWithPin.checkCert(containerName);
            // Only SAR_UNKNOWN_ERR from checkCert blocks initialization; any other checkCert code,
            // not just SAR_OK, sets isInit. The reported code is checkCert's when initialize
            // returned SAR_OK, and initialize's own otherwise.
            if (resultVo.getResultCode() != ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode()) {
                isInit = true;
            }
        }
        mCCITResultVo.setResultCode(resultVo.getResultCode());
        mCCITResultVo.setResultMsg(resultVo.getResultDesc());
        return mCCITResultVo;
    }

    /**
     * Unlocks the PIN after the init check. The return value of unlockPIN is not read, so the
     * outcome is reported through ProcessCode.
     */
    @Override
    public CCITResultVo HSOF_UnLockPin() {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_UnLockPin", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }

        mKeyWithPin.unlockPIN();
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        return mCCITResultVo;
    }

    /**
     * Changes the PIN from oldPin to newPin. As with unlocking, the status comes from ProcessCode
     * rather than from modifyPIN's return.
     */
    @Override
    public CCITResultVo HSOF_ModifyPin(String oldPin, String newPin) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_ModifyPin", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }

        mKeyWithPin.modifyPIN(oldPin , newPin);
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        return mCCITResultVo;
    }

    /**
     * Generates a CSR for a user or an enterprise, chosen by applyInfo.isUser(), with pin passed
     * through unchanged. The CSR is returned in csr.
     */
    @Override
    public CCITResultVo HSOF_GenCSR(ApplyInfo applyInfo, String pin, String algorithm, int keyLen) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_GenCSR", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }
        // The helper is built with an empty caFlag, the mode flag true and empty pins. Status and
        // csr come from the GenCSRResultVo, or ProcessCode's status is returned when no helper
        // exists.
        CertOperWithPin certOperWithPin = mKeyWithPin.getCertOperInstance(userScene, algorithm, "", keyLen, true, "", "");
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        GenCSRResultVo genCSRResultVo;
        if (certOperWithPin != null) {
            if (applyInfo.isUser()) {
                genCSRResultVo = certOperWithPin.genUserCSR(BaseUtil.hsofTosofUser(applyInfo), pin);
            } else {
                genCSRResultVo = certOperWithPin.genEnterpriseCSR(BaseUtil.hsofTosofEnterprise(applyInfo), pin);
            }
            mCCITResultVo.setResultCode(genCSRResultVo.getResultCode());
            mCCITResultVo.setResultMsg(genCSRResultVo.getResultDesc());
            mCCITResultVo.setCsr(genCSRResultVo.getCsr());
        }else{
            LogHelper.e("HSOF_GenCSR", "certOperWithoutPin为null"+mCCITResultVo.toString());
        }
        return mCCITResultVo;
    }

    /**
     * Returns the certificate details that getCertInfo reads, using an "SM2_1"/256 helper. Status
     * is read from ProcessCode twice, after the lookup and again after getCertInfo, so the later
     * read is the one returned.
     */
    @Override
    public CCITResultVo HSOF_GetCertItemInfo() {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_GetCertItemInfo", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }

        CertOperWithPin certOperWithPin = mKeyWithPin.getCertOperInstance(userScene, "SM2_1", "", 256, true, "", "");
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        CertInfo certInfo;
        if (certOperWithPin != null) {
            certInfo = certOperWithPin.getCertInfo();
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            mCCITResultVo.setCertInfo(certInfo);
        }else{
            LogHelper.e("HSOF_GetCertItemInfo", userScene+"    certOperWithoutPin为null"+mCCITResultVo.toString());
        }

        return mCCITResultVo;
    }

    /**
     * Follows the same flow as HSOF_GetCertItemInfo, but fills certInfo from getEncCertInfo.
     */
    @Override
    public CCITResultVo HSOF_GetEncCertItemInfo() {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_GetCertItemInfo", userScene+"    未初始化     " + isInit);
            return mCCITResultVo;
        }

        CertOperWithPin certOperWithPin = mKeyWithPin.getCertOperInstance(userScene, "SM2_1", "", 256, true, "", "");
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        CertInfo certInfo;
        if (certOperWithPin != null) {
            certInfo = certOperWithPin.getEncCertInfo();
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            mCCITResultVo.setCertInfo(certInfo);
        }else{
            LogHelper.e("HSOF_GetCertItemInfo", userScene+"    certOperWithoutPin为null"+mCCITResultVo.toString());
        }

        return mCCITResultVo;
    }
}
