/*
 * Wraps a PIN-free key store from MKeyFactory behind result-object methods for certificate
 * requests, saving, renewal, signing, verification, digital envelopes, symmetric and asymmetric
 * encryption and status queries. HSOF_Initialize must run first: it stores userScene and sets
 * isInit, and nearly every other method returns SAR_NOT_INITIALIZE until that has happened. Each
 * guarded method replaces the shared mCCITResultVo and most then ask mKeyWithoutPin for a helper
 * for the stored userScene (certificate, signature, asymmetric, symmetric or PKCS7). Results come
 * back either as a return value or through a callback that copies codes and data into
 * mCCITResultVo before calling ResultCallBack.onResult. When a helper is null, the status is read
 * from the static ProcessCode fields, and flags such as isFace and isTips are written to the
 * static BaseUiParams.isCache, so both act as process-wide state.
 */
package com.renlelio.mshield.hsof.sdk.impl;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.renlelio.SecureCredential.CoreComponent.SoftMethods;
import com.renlelio.mshield.hskf.business.HSKF_DeviceImpl;
import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.interfaces.ApplyInfo;
import com.renlelio.mshield.hsof.interfaces.EncKeyInfo;
import com.renlelio.mshield.hsof.interfaces.ResultCallBack;
import com.renlelio.mshield.hsof.sdk.SafeBoxWithOutPin;
import com.renlelio.mshield.hsof.utils.AlgorithmUtil;
import com.renlelio.mshield.hsof.utils.BaseUtil;
import com.renlelio.mshield.sof.asymmetric.AsymmetricWithoutPin;
import com.renlelio.mshield.sof.certoper.CertOperWithoutPin;
import com.renlelio.mshield.sof.constant.ProcessCode;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.entity.ApplyCertResultVo;
import com.renlelio.mshield.sof.entity.AsymdencryptResultVo;
import com.renlelio.mshield.sof.entity.CertInfo;
import com.renlelio.mshield.sof.entity.DisEnvDataResultVo;
import com.renlelio.mshield.sof.entity.GenCSRResultVo;
import com.renlelio.mshield.sof.entity.MKeyResultVo;
import com.renlelio.mshield.sof.entity.SignResultVo;
import com.renlelio.mshield.sof.factory.MKeyFactory;
import com.renlelio.mshield.sof.interfaces.ApplyCertResultVoCallBack;
import com.renlelio.mshield.sof.interfaces.AsymdencryptResultVoCallBack;
import com.renlelio.mshield.sof.interfaces.DisEnvDataCallBack;
import com.renlelio.mshield.sof.interfaces.GenCSRResultVoCallBack;
import com.renlelio.mshield.sof.interfaces.MKeyResultVoCallBack;
import com.renlelio.mshield.sof.interfaces.SignResultVoCallBack;
import com.renlelio.mshield.sof.mkey.MKeyWithoutPin;
import com.renlelio.mshield.sof.mkey.impl.MKeyWithoutPinCacheImpl;
import com.renlelio.mshield.sof.pkcs7.PKCS7WithoutPin;
import com.renlelio.mshield.sof.signature.SignatureWithoutPin;
import com.renlelio.mshield.sof.symmetric.SymmetricWithoutPin;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.renlelio.mshield.sof.utils.BaseUtile;
import com.renlelio.mshield.sof.utils.LogHelper;
import com.renlelio.mshield.sof.utils.StringUtil;

/**
 * @Describe: 无PIN容器实现类
 */
public class SafeBoxWithOutPinImpl implements SafeBoxWithOutPin {
    /**
     * Set only by HSOF_Initialize; every guarded method checks it first and answers
     * SAR_NOT_INITIALIZE when it is false. It is reset to false at the start of each
     * HSOF_Initialize call, so a failed re-initialization locks out an instance that was working
     * before.
     */
    private boolean isInit = false;
    /**
     * Result object shared across calls: most methods assign a fresh instance here, then fill it
     * directly or from a helper callback before returning it or passing it to
     * ResultCallBack.onResult.
     */
    private CCITResultVo mCCITResultVo;
    /**
     * Key store that supplies every helper used below; it comes from the factory's cache instance,
     * and removeUserPin and removeAllPin cast it to MKeyWithoutPinCacheImpl.
     */
    private MKeyWithoutPin mKeyWithoutPin;
    /**
     * Scene value passed to every helper lookup and printed in error logs; it stays null until
     * HSOF_Initialize stores it, and HSOF_DisEnvData and HSOF_UpdateCertStatus treat a null value
     * as bad input.
     */
    private String userScene;

    /**
     * Only obtains the key store; nothing is initialized here, so HSOF_Initialize must still run
     * before the guarded methods do any work.
     */
    public SafeBoxWithOutPinImpl(Context mContext) {
        mKeyWithoutPin = MKeyFactory.getMKeyWithoutPinCacheInstance(mContext);
    }

    /**
     * Runs initialize and then checkCert on the key store and reports the result of the last step
     * that ran. isInit becomes true only when initialize returns SAR_OK and checkCert returns
     * anything except SAR_UNKNOWN_ERR, so a checkCert error of another kind still counts as
     * initialized. Example: initialize gives SAR_OK and checkCert gives SAR_IN_DATA_ERR; isInit
     * ends up true while the caller sees SAR_IN_DATA_ERR.
     */
    @Override
    public CCITResultVo HSOF_Initialize(String userId, String appId, String userScene, boolean
            isArtificialJudgment) {
        mCCITResultVo = new CCITResultVo();
        isInit = false;
        // userScene is stored even when initialization fails; later guarded calls still refuse
        // because isInit stays false.
        this.userScene = userScene;

        // Logs the value from SoftMethods.GetSoVersion; that value plays no part in the outcome.
        LogHelper.i("soversion",SoftMethods.getInstance().GetSoVersion());

        MKeyResultVo mKeyResultVo = mKeyWithoutPin.initialize(appId, userId, isArtificialJudgment);
        // checkCert only runs once initialize succeeded; otherwise initialize's own code and
        // description are what the caller receives.
        if (ResultCodeConstant.SAR_OK.getResultCode() == mKeyResultVo.getResultCode()) {
            mKeyResultVo = mKeyWithoutPin.checkCert(userScene);
            if (mKeyResultVo.getResultCode() != ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode()) {
                isInit = true;
            }
        }

        // mKeyResultVo holds initialize's result when that step failed and checkCert's result
        // otherwise, so the caller sees whichever step ran last.
        mCCITResultVo.setResultCode(mKeyResultVo.getResultCode());
        mCCITResultVo.setResultMsg(mKeyResultVo.getResultDesc());
        return mCCITResultVo;

    }

    /**
     * Builds a certificate signing request through a callback. After the init check, isFace is
     * stored globally, a certificate helper is fetched with an empty container name and
     * createInnerKP set to true, and the CSR is generated as a user or enterprise request
     * according to pApplyInfo.isUser(). pApplyInfo must be non-null, since isUser() is called on
     * it.
     */
    @Override
    public void HSOF_GenCSR(Context context, ApplyInfo pApplyInfo, String algorithm,
                            int keyBit, boolean isFace, ResultCallBack resultInstance) {
        mCCITResultVo = new CCITResultVo();

        // Uninitialized calls still answer through resultInstance, the same channel used for every
        // other outcome of this method.
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_GenCSR", userScene+ "    " + "未初始化     " + isInit);
            return;
        }
        // BaseUiParams.isCache is static, so this value stays set for later calls in the process
        // until another method writes it.
        BaseUiParams.isCache = isFace;


        CertOperWithoutPin certOperWithoutPin = mKeyWithoutPin.getCertOperInstance(userScene,
                algorithm, "", keyBit, true, "", "");

        // Status is copied from the static ProcessCode fields right after the lookup; if the
        // helper is null this is the only status the caller receives and no CSR is set.
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        if(certOperWithoutPin == null){
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_GenCSR", "certOperWithoutPin为null" + mCCITResultVo.toString());
            return ;
        }


        // The CSR is filled only here, from the helper's result, together with its code and
        // description, before the result goes to resultInstance.
        GenCSRResultVoCallBack resultVoCallBack = new GenCSRResultVoCallBack() {
            @Override
            public void resultCallBack(GenCSRResultVo genCSRResultVo) {
                mCCITResultVo.setResultCode(genCSRResultVo.getResultCode());
                mCCITResultVo.setResultMsg(genCSRResultVo.getResultDesc());
                mCCITResultVo.setCsr(genCSRResultVo.getCsr());
                resultInstance.onResult(mCCITResultVo);
            }
        };

        // The branch picks both the converter and the request type; BaseUtil turns the ApplyInfo
        // into the lower layer's user or enterprise form.
        if (pApplyInfo.isUser()) {
            certOperWithoutPin.genUserCSR(context
                    , BaseUtil.hsofTosofUser(pApplyInfo),
                    resultVoCallBack);
        } else {
            certOperWithoutPin.genEnterpriseCSR(context,
                    BaseUtil.hsofTosofEnterprise(pApplyInfo),
                    resultVoCallBack);
        }
    }

    /**
     * Saves a signing certificate and, when present, an encryption certificate with its key
     * material. type 1 selects the user path and 2 the enterprise path; any other value answers
     * SAR_IN_DATA_ERR through the callback.
     */
    @Override
    public void HSOF_SaveCert(Context context, String sCertB64,
                              String eCertB64, String tokenID, String keyPairID, EncKeyInfo pEncKeyInfo,
                              String digitalEnvelope, String algorithm, int type,
                              boolean isFace, ResultCallBack resultInstance) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_SaveCert", userScene+ "    " + "未初始化     " + isInit);
            return;
        }

        boolean isSaveEn=true;
        // Encryption-side saving is enabled only when both an encryption certificate string and
        // pEncKeyInfo are present; an empty eCertB64 or a null pEncKeyInfo turns it off.
        if (StringUtil.isEmpty(eCertB64) || pEncKeyInfo == null) {isSaveEn = false;}

        // Any algorithm other than RSA passes at once. RSA passes when encryption saving is off,
        // when the key type is ENC_P7 or ENC_P7_3DES_CBC, or when tokenID and keyPairID are both
        // non-empty. Example: RSA, a non-empty eCertB64, some other key type and an empty tokenID
        // fails every test and reaches SAR_IN_DATA_ERR. Because !isSaveEn is tested before
        // getEncKeyType(), a null pEncKeyInfo short-circuits to true and is never dereferenced
        // here.
        if ("SM2_1".equals(algorithm) ||
                !"RSA".equals(algorithm)
                || !isSaveEn
                || ("ENC_P7".equals(pEncKeyInfo.getEncKeyType())
                || "ENC_P7_3DES_CBC".equals(pEncKeyInfo.getEncKeyType()))
                || ((tokenID != null && !tokenID.equals(""))
                && (keyPairID != null && !keyPairID.equals("")))) {

            // The flag is stored only once the algorithm checks pass, unlike HSOF_SignatureP7,
            // which stores its flag before validating input.
            BaseUiParams.isCache = isFace;
            // Key length is derived from algorithm through BaseUtil.getKeyLen rather than passed
            // in; isSaveEn goes in the position where HSOF_ApplyCert passes createInnerKP, and
            // tokenID and keyPairID are forwarded as given.
            CertOperWithoutPin certOperWithoutPin = mKeyWithoutPin.getCertOperInstance(userScene, algorithm
                    , "", BaseUtil.getKeyLen(algorithm), isSaveEn, tokenID, keyPairID);

            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

            if(certOperWithoutPin == null){
                resultInstance.onResult(mCCITResultVo);
                LogHelper.e("HSOF_SaveCert", "certOperWithoutPin为null" + mCCITResultVo.toString());
                return ;
            }

            // 1：用户证书，2：企业证书
            if (type == 1) {
                // NOPadding is passed as a fixed string for both certificate types; the callback
                // reports only code and description, with no certificate data.
                certOperWithoutPin.saveUserCert(context, sCertB64, eCertB64,
                        BaseUtil.hsofTosofEncKeyInfo(pEncKeyInfo), digitalEnvelope, "NOPadding"
                        , new MKeyResultVoCallBack() {
                            @Override
                            public void resultCallBack(MKeyResultVo mKeyResultVo) {
                                mCCITResultVo.setResultCode(mKeyResultVo.getResultCode());
                                mCCITResultVo.setResultMsg(mKeyResultVo.getResultDesc());
                                resultInstance.onResult(mCCITResultVo);
                            }
                        });
            } else if (type == 2) {
                certOperWithoutPin.saveEntCert(context, sCertB64, eCertB64,
                        BaseUtil.hsofTosofEncKeyInfo(pEncKeyInfo),
                        digitalEnvelope, "NOPadding", new MKeyResultVoCallBack() {
                            @Override
                            public void resultCallBack(MKeyResultVo mKeyResultVo) {
                                mCCITResultVo.setResultCode(mKeyResultVo.getResultCode());
                                mCCITResultVo.setResultMsg(mKeyResultVo.getResultDesc());
                                resultInstance.onResult(mCCITResultVo);
                            }
                        });
            } else {
                LogHelper.e("HSOF_SaveCert", "数据错误-" + type);
                mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
                mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
                resultInstance.onResult(mCCITResultVo);
            }

        }else {
            // Reached only for RSA when every check above fails; no helper is created in this
            // case.
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
        }
    }

    /**
     * Requests new certificates through a callback with a caller-chosen container name, key length
     * and createInnerKP; the callback returns both the signing and encryption certificates. User
     * or enterprise requests are chosen from pApplyInfo.isUser() as in HSOF_GenCSR, and the fixed
     * 0 and empty string are passed to the helper unchanged.
     */
    @Override
    public void HSOF_ApplyCert(Context context, ApplyInfo pApplyInfo, String algorithm,
                               String ContainerName, int keyLength, boolean createInnerKP, boolean isFace, ResultCallBack resultInstance) {

        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_ApplyCert", userScene+ "    " + "未初始化     " + isInit);
            return;
        }
        BaseUiParams.isCache = isFace;

        CertOperWithoutPin certOperWithoutPin = mKeyWithoutPin.getCertOperInstance(userScene,
                algorithm, ContainerName, keyLength, createInnerKP, "", "");

        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        if(certOperWithoutPin == null){
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_ApplyCert",userScene+"    " +"certOperWithoutPin为null"+mCCITResultVo.toString());
            return ;
        }

        ApplyCertResultVoCallBack resultVoCallBack = new ApplyCertResultVoCallBack() {
            @Override
            public void resultCallBack(ApplyCertResultVo applyCertResultVo) {
                mCCITResultVo.setResultCode(applyCertResultVo.getResultCode());
                mCCITResultVo.setResultMsg(applyCertResultVo.getResultDesc());
                mCCITResultVo.setSignCert(applyCertResultVo.getSignCert());
                mCCITResultVo.setEncCert(applyCertResultVo.getEncCert());
                resultInstance.onResult(mCCITResultVo);
            }
        };

        if (pApplyInfo.isUser()) {
            certOperWithoutPin.applyUserCert(context, BaseUtil
                    .hsofTosofUser(pApplyInfo), 0, "", resultVoCallBack);
        } else {
            certOperWithoutPin.applyEnterpriseCert(context
                    , BaseUtil
                            .hsofTosofEnterprise(pApplyInfo), 0, "", resultVoCallBack);
        }


    }

    /**
     * Same flow as HSOF_ApplyCert but calls the reissue methods and forwards the old signing and
     * encryption certificates; createInnerKP is fixed to true rather than taken from the caller.
     */
    @Override
    public void HSOF_ReissueCert(Context context, ApplyInfo pApplyInfo,
                                 String algorithm, String ContainerName, int keyLength, boolean isFace,
                                 String oldSCertB64, String oldECertB64, ResultCallBack resultInstance) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_ReissueCert", userScene+ "    " + "未初始化     " + isInit);
            return;
        }

        BaseUiParams.isCache = isFace;

        CertOperWithoutPin certOperWithoutPin = mKeyWithoutPin.getCertOperInstance(userScene,
                algorithm, ContainerName, keyLength, true, "", "");

        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        if(certOperWithoutPin == null){
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_ReissueCert",userScene+"    " +"certOperWithoutPin为null"+mCCITResultVo.toString());
            return ;
        }


        ApplyCertResultVoCallBack resultVoCallBack = new ApplyCertResultVoCallBack() {
            @Override
            public void resultCallBack(ApplyCertResultVo applyCertResultVo) {
                mCCITResultVo.setResultCode(applyCertResultVo.getResultCode());
                mCCITResultVo.setResultMsg(applyCertResultVo.getResultDesc());
                mCCITResultVo.setSignCert(applyCertResultVo.getSignCert());
                mCCITResultVo.setEncCert(applyCertResultVo.getEncCert());
                resultInstance.onResult(mCCITResultVo);
            }
        };

        if (pApplyInfo.isUser()) {
            certOperWithoutPin.reissueUserCert(context
                    , BaseUtil
                            .hsofTosofUser(pApplyInfo), 0, ""
                    , oldSCertB64
                    , oldECertB64
                    , resultVoCallBack);
        } else {
            certOperWithoutPin.reissueEnterpriseCert(context
                    , BaseUtil
                            .hsofTosofEnterprise(pApplyInfo)
                    , 0, "", oldSCertB64, oldECertB64, resultVoCallBack);
        }


    }

    /**
     * Updates the certificate for the given container with no ApplyInfo, so there is no user or
     * enterprise branch; createInnerKP is fixed to true and the callback returns the new signing
     * and encryption certificates.
     */
    @Override
    public void HSOF_UpdateCert(Context context, String algorithm,
                                int keyLength, String ContainerName, boolean isFace,
                                ResultCallBack resultInstance) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_UpdateCert", userScene+ "    " + "未初始化     " + isInit);
            return;
        }
        BaseUiParams.isCache = isFace;

        CertOperWithoutPin certOperWithoutPin = mKeyWithoutPin.getCertOperInstance(userScene,
                algorithm, ContainerName, keyLength, true, "", "");

        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        if(certOperWithoutPin == null){
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_UpdateCert",userScene+"    " +"certOperWithoutPin为null"+mCCITResultVo.toString());
            return ;
        }

        ApplyCertResultVoCallBack resultVoCallBack = new ApplyCertResultVoCallBack() {
            @Override
            public void resultCallBack(ApplyCertResultVo applyCertResultVo) {
                mCCITResultVo.setResultCode(applyCertResultVo.getResultCode());
                mCCITResultVo.setResultMsg(applyCertResultVo.getResultDesc());
                mCCITResultVo.setSignCert(applyCertResultVo.getSignCert());
                mCCITResultVo.setEncCert(applyCertResultVo.getEncCert());
                resultInstance.onResult(mCCITResultVo);
            }
        };

        certOperWithoutPin.updateCert(context, 0, "", resultVoCallBack);

    }

    /**
     * Decrypts dataEnvelope with the private key behind the scene's asymmetric helper and returns
     * the bytes through outByteData. isTips is the value written to BaseUiParams.isCache, and
     * isEncryption is passed to priKeyDecrypt unchanged.
     */
    @Override
    public void HSOF_AsymDecrypt(Context context, String algorithm,
                                 String dataEnvelope, boolean isTips
            , boolean isEncryption, ResultCallBack resultInstance) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_AsymDecrypt", userScene+ "    " + "未初始化     " + isInit);
            return;
        }

        BaseUiParams.isCache = isTips;

        // No ProcessCode copy happens before this lookup; ProcessCode is read only inside the null
        // branch below.
        AsymmetricWithoutPin asymmetricWithoutPin = mKeyWithoutPin.getAsymmetricInstance(userScene, algorithm);
        if(asymmetricWithoutPin == null){
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_AsymDecrypt", userScene+"    " +"asymmetricWithoutPin为null"
                    + ProcessCode.resultCode + "  " + ProcessCode.resultDesc);
            return ;
        }

        asymmetricWithoutPin.priKeyDecrypt(context, dataEnvelope, isEncryption, new AsymdencryptResultVoCallBack() {
            @Override
            public void resultCallBack(AsymdencryptResultVo deResult) {
                mCCITResultVo.setResultCode(deResult.getResultCode());
                mCCITResultVo.setResultMsg(deResult.getResultDesc());
                // getOutDate on the decrypt result supplies the bytes placed in outByteData.
                mCCITResultVo.setOutByteData(deResult.getOutDate());
                resultInstance.onResult(mCCITResultVo);
            }
        });
    }

    /**
     * Keeps the shorter signature by defaulting isCert to true.
     */
    @Override
    public void HSOF_Signature(Context context, byte[] plainText, String algorithm, boolean isTips,
                               ResultCallBack resultInstance) {
        HSOF_Signature(context, plainText, algorithm, isTips, true, resultInstance);
    }

    /**
     * Signs plainText with the helper chosen from the mapped algorithm plus the raw algorithm
     * name; the callback returns the signature in outData and the certificate in signCert. isCert
     * is forwarded to signData unchanged.
     */
    @Override
    public void HSOF_Signature(Context context, byte[] plainText
            , String algorithm, boolean isTips, boolean isCert, ResultCallBack resultInstance) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_Signature", userScene+ "    " + "未初始化     " + isInit);
            return;
        }
        BaseUiParams.isCache = isTips;

        // getSOFAlgArithmetic maps the caller's algorithm name for the lookup, and the original
        // name is passed as well.
        SignatureWithoutPin signatureWithoutPin = mKeyWithoutPin.getSignatureInstance(userScene,
                AlgorithmUtil.getSOFAlgArithmetic(algorithm), algorithm);

        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        if(signatureWithoutPin == null){
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_Signature", userScene+"    " +"signatureWithoutPin为null"+mCCITResultVo.toString());
            return ;
        }

        signatureWithoutPin.signData(context, plainText, isCert, new SignResultVoCallBack() {
            @Override
            public void resultCallBack(SignResultVo signResult) {
                mCCITResultVo.setResultCode(signResult.getResultCode());
                mCCITResultVo.setResultMsg(signResult.getResultDesc());
                mCCITResultVo.setSignCert(signResult.getCert());
                mCCITResultVo.setOutData(signResult.getSignData());
                resultInstance.onResult(mCCITResultVo);
            }
        });
    }

    /**
     * Defaults needDigest to true.
     */
    @Override
    public CCITResultVo HSOF_VerSignature(byte[] plainData, String algorithm,
                                          String signature, String signCert) {

        return HSOF_VerSignature(plainData, algorithm, signature, signCert, true);

    }

    /**
     * Verifies synchronously and forwards needDigest to verifyData. Nothing verifyData returns is
     * used; the result code is read from ProcessCode after the call, so success or failure is
     * visible only through that shared status. A null helper leaves the status copied just after
     * the lookup.
     */
    @Override
    public CCITResultVo HSOF_VerSignature(byte[] plainData, String algorithm,
                                          String signature, String signCert, boolean needDigest) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_VerSignature", userScene+ "    " + "未初始化     " + isInit);
            return mCCITResultVo;
        }

        SignatureWithoutPin signatureWithoutPin = mKeyWithoutPin.getSignatureInstance(userScene,
                AlgorithmUtil.getSOFAlgArithmetic(algorithm), algorithm);

        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        if(signatureWithoutPin != null){
            signatureWithoutPin.verifyData(signature, plainData, signCert, needDigest);
            // Re-copied so the result reflects ProcessCode as it stands after verifyData, not as
            // it stood after the lookup.
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        }else{
            LogHelper.e("HSOF_VerSignature", userScene+"    " +"signatureWithoutPin为null"+mCCITResultVo.toString());

        }

        return mCCITResultVo;
    }


    /**
     * Opens a digital envelope through a callback: after the init check, a null algorithm,
     * context, envData or userScene gives SAR_IN_DATA_ERR; otherwise the PKCS7 helper for
     * algorithm processes envData and the callback puts the data into outData. algorithm comes
     * first in the parameter list here, ahead of context.
     */
    @Override
    public void HSOF_DisEnvData(String algorithm, Context context, String envData, ResultCallBack resultInstance) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_DisEnvData", userScene + "未初始化---" + isInit);
            return;
        }

        // userScene is checked even though isInit passed, because HSOF_Initialize stores whatever
        // scene it was given, null included.
        if (null == algorithm || null == context
                || null == envData || null == userScene) {
            LogHelper.e("HSOF_DisEnvData", "数据错误-" + algorithm + "," + envData);
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            return;
        }

        PKCS7WithoutPin pkcs7WithoutPin = mKeyWithoutPin.getPKCS7Instance(userScene, algorithm);

        if (null != pkcs7WithoutPin) {
            pkcs7WithoutPin.disEnvData(context, envData, new DisEnvDataCallBack() {
                @Override
                public void resultCallBack(DisEnvDataResultVo disEnvDataResultVo) {
                    mCCITResultVo.setResultCode(disEnvDataResultVo.getResultCode());
                    mCCITResultVo.setResultMsg(disEnvDataResultVo.getResultDesc());
                    mCCITResultVo.setOutData(disEnvDataResultVo.getData());
                    resultInstance.onResult(mCCITResultVo);
                }
            });
        } else {
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            LogHelper.e("HSOF_DisEnvData", "pkcs7Instance为null---" + mCCITResultVo.toString());
            resultInstance.onResult(mCCITResultVo);
        }

    }

    /**
     * Creates a digital envelope synchronously for the certificate in certB64 and returns
     * envData's string in outData; all four arguments must be non-null. When envData returns null,
     * outData stays unset and the status is whatever ProcessCode holds, so callers should check
     * outData as well as the code.
     */
    @Override
    public CCITResultVo HSOF_EnvData(String certB64, byte[] plainText, String symAlg, String projectAlgorithm) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_EnvData", userScene+ "    " + "未初始化     " + isInit);
            return mCCITResultVo;
        }

        if (null == certB64 || null == plainText
                || null == symAlg || null == projectAlgorithm) {
            LogHelper.e("HSOF_EnvData", "数据错误-" + certB64 + "," + symAlg + "," + projectAlgorithm);
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            return mCCITResultVo;
        }

        // The instance is chosen by projectAlgorithm, while symAlg is passed separately to
        // envData.
        PKCS7WithoutPin pkcs7WithoutPin = mKeyWithoutPin.getPKCS7Instance(userScene, projectAlgorithm);

        if (null != pkcs7WithoutPin) {
            String string = pkcs7WithoutPin.envData(certB64, symAlg, plainText);
            if (null != string) {
                mCCITResultVo.setResultCode(ProcessCode.resultCode);
                mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
                mCCITResultVo.setOutData(string);
            } else {
                mCCITResultVo.setResultCode(ProcessCode.resultCode);
                mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
                LogHelper.e("HSOF_EnvData", "envData为null---" + mCCITResultVo.toString());
            }
        } else {
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            LogHelper.e("HSOF_EnvData", "pkcs7Instance为null---" + mCCITResultVo.toString());
        }

        return mCCITResultVo;

    }


    /**
     * Produces a PKCS#7 signature through a callback: pP7Type 0 calls signDataByP7, 1 calls
     * signDataByP7De, and any other value answers SAR_IN_DATA_ERR. isTips is written to
     * BaseUiParams.isCache before the input checks, so it stays set even when validation fails.
     */
    @Override
    public void HSOF_SignatureP7(Context context, byte[] plainText, String algorithm
            , boolean isTips, int pP7Type, boolean isCert, ResultCallBack resultInstance) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_SignatureP7", userScene + "未初始化---" + isInit);
            return;
        }

        BaseUiParams.isCache = isTips;

        // A null plainText, algorithm or context fails here, before any helper lookup.
        if (null == plainText || null == algorithm || null == context) {
            LogHelper.e("HSOF_SignatureP7", "输入数据错误---" + algorithm);
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            return;
        }

        SignatureWithoutPin signatureWithoutPin = mKeyWithoutPin.getSignatureInstance(userScene,
                AlgorithmUtil.getSOFAlgArithmetic(algorithm), algorithm);
        // A null helper skips both signing paths and reports the ProcessCode status in the else
        // branch.
        if (null != signatureWithoutPin) {
            if (pP7Type == 0) {
                signatureWithoutPin.signDataByP7(context, plainText, isCert, new SignResultVoCallBack() {
                    @Override
                    public void resultCallBack(SignResultVo signResultVo) {
                        // Unlike HSOF_Signature, these callbacks take the status from ProcessCode
                        // rather than from signResultVo, while signature data and certificate
                        // still come from signResultVo.
                        mCCITResultVo.setResultCode(ProcessCode.resultCode);
                        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
                        mCCITResultVo.setOutData(signResultVo.getSignData());
                        mCCITResultVo.setSignCert(signResultVo.getCert());
                        resultInstance.onResult(mCCITResultVo);
                    }
                });
            } else if (pP7Type == 1) {
                signatureWithoutPin.signDataByP7De(context, plainText, isCert, new SignResultVoCallBack() {
                    @Override
                    public void resultCallBack(SignResultVo signResultVo) {
                        mCCITResultVo.setResultCode(ProcessCode.resultCode);
                        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
                        mCCITResultVo.setOutData(signResultVo.getSignData());
                        mCCITResultVo.setSignCert(signResultVo.getCert());
                        resultInstance.onResult(mCCITResultVo);
                    }
                });
            } else {
                LogHelper.e("HSOF_SignatureP7", "输入数据错误---" + pP7Type);
                mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
                mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
                resultInstance.onResult(mCCITResultVo);
            }

        } else {
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            LogHelper.e("HSOF_SignatureP7", "signatureWithoutPin为null---" + mCCITResultVo.toString());
            resultInstance.onResult(mCCITResultVo);
        }
    }


    /**
     * Verifies a PKCS#7 signature synchronously. pP7Type 0 checks innerData alone through
     * verifyDataByP7 and ignores p7; type 1 needs a non-null p7 and passes both to
     * verifyDataByP7De; other types answer SAR_IN_DATA_ERR. As in HSOF_VerSignature, the outcome
     * is read from ProcessCode after the call, and nothing the verify call returns is used.
     */
    @Override
    public CCITResultVo HSOF_VerifyP7(byte[] p7, String algorithm, String innerData, int pP7Type) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_VerifyP7", userScene + "未初始化---" + isInit);
            return mCCITResultVo;
        }

        // p7 is not checked here because only type 1 needs it; that check happens in its branch
        // below.
        if (null == algorithm || null == innerData) {
            LogHelper.e("HSOF_VerifyP7", "数据错误---" + algorithm + "," + innerData);
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            return mCCITResultVo;
        }

        SignatureWithoutPin signatureWithoutPin = mKeyWithoutPin.getSignatureInstance
                (userScene, AlgorithmUtil.getSOFAlgArithmetic(algorithm), algorithm);
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        // A null helper falls through with the ProcessCode status copied just above.
        if (null != signatureWithoutPin) {
            if (pP7Type == 0) {
                signatureWithoutPin.verifyDataByP7(innerData);

                mCCITResultVo.setResultCode(ProcessCode.resultCode);
                mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            } else if (pP7Type == 1) {
                if (null != p7) {
                    signatureWithoutPin.verifyDataByP7De(innerData, p7);

                    mCCITResultVo.setResultCode(ProcessCode.resultCode);
                    mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
                } else {
                    mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
                    mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
                }

            } else {
                mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
                mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            }
        }

        return mCCITResultVo;
    }

    /**
     * Delegates PIN modification to the key store after storing isFace in BaseUiParams.isCache; no
     * helper lookup or algorithm is involved, and the callback reports only code and description.
     */
    @Override
    public void HSOF_ModifyPin(Context context, boolean isFace, ResultCallBack resultInstance) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_ModifyPin", userScene+ "    " + "未初始化     " + isInit);
            return;
        }

        BaseUiParams.isCache = isFace;

        mKeyWithoutPin.modifyPIN(context, new MKeyResultVoCallBack() {
            @Override
            public void resultCallBack(MKeyResultVo mKeyResultVo) {
                mCCITResultVo.setResultCode(mKeyResultVo.getResultCode());
                mCCITResultVo.setResultMsg(mKeyResultVo.getResultDesc());
                resultInstance.onResult(mCCITResultVo);
            }
        });
    }


    /**
     * Passes straight through to the key store without checking isInit and without touching
     * mCCITResultVo.
     */
    @Override
    public byte[] HSOF_DecMsg(String SymKeyAncStr) {
        return mKeyWithoutPin.decMsg(SymKeyAncStr);
    }

    /**
     * Like HSOF_DecMsg, this delegates directly with no isInit check and no result object.
     */
    @Override
    public String HSOF_EncMsg(byte[] plainText) {
        return mKeyWithoutPin.encMsg(plainText);
    }

    /**
     * Encrypts plainDate using the certificate from exportExChangeUserCert: a certificate helper
     * is fetched with the key length derived from projectAlgorithm, and the asymmetric helper
     * encrypts with that certificate, placing the string in outData. After the init check, the
     * status is ProcessCode as read after these calls, whether or not encryption ran.
     */
    @Override
    public CCITResultVo HSOF_AsymEncrypt(byte[] plainDate, String projectAlgorithm) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_AsymEncrypt", userScene + "    " + "未初始化     " + isInit);
            return mCCITResultVo;
        }

        CertOperWithoutPin certOperWithoutPin = mKeyWithoutPin.getCertOperInstance(userScene,
                projectAlgorithm
                , "", BaseUtil.getKeyLen(projectAlgorithm), true, "", "");

        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        if (certOperWithoutPin != null) {
            String exchangeCert = certOperWithoutPin.exportExChangeUserCert();
            AsymmetricWithoutPin asymmetricWithoutPin = mKeyWithoutPin.getAsymmetricInstance(userScene,
                    projectAlgorithm);
            if(asymmetricWithoutPin != null){
                String sss = asymmetricWithoutPin.pubKeyEncrypt(exchangeCert, plainDate);
                mCCITResultVo.setOutData(sss);
            }else{
                LogHelper.e("HSOF_AsymEncrypt", userScene+"    " +"asymmetricWithoutPin为null"
                        + ProcessCode.resultCode + "  " + ProcessCode.resultDesc);
            }
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        }else {
            LogHelper.e("HSOF_AsymEncrypt", userScene+"    " +"certOperWithoutPin为null"
                    + ProcessCode.resultCode + "  " + ProcessCode.resultDesc);
        }

        return mCCITResultVo;
    }

    @JavascriptInterface
    @Override
    public void HSOF_DeferCert(Context context, String containerName, boolean isFace, int deferType,
                               ResultCallBack resultInstance) {

        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_DeferCert", userScene+ "    " + "未初始化     " + isInit);
            return;
        }
        BaseUiParams.isCache = isFace;

        CertOperWithoutPin certOperWithoutPin = mKeyWithoutPin.getCertOperInstance(userScene, "SM2_1",
                containerName, 256, true, "", "");

        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        if(certOperWithoutPin == null){
            resultInstance.onResult(mCCITResultVo);
            LogHelper.e("HSOF_DeferCert", userScene+"    " +"certOperWithoutPin为null"+mCCITResultVo.toString());
            return ;
        }


        ApplyCertResultVoCallBack resultVoCallBack = new ApplyCertResultVoCallBack() {
            @Override
            public void resultCallBack(ApplyCertResultVo applyCertResultVo) {
                mCCITResultVo.setResultCode(applyCertResultVo.getResultCode());
                mCCITResultVo.setResultMsg(applyCertResultVo.getResultDesc());
                mCCITResultVo.setSignCert(applyCertResultVo.getSignCert());
                mCCITResultVo.setEncCert(applyCertResultVo.getEncCert());
                resultInstance.onResult(mCCITResultVo);
            }
        };

        certOperWithoutPin.deferCert(context, deferType, "", resultVoCallBack);

    }

    /**
     * Reads certificate details from getCertInfo synchronously through a helper fixed to SM2_1,
     * 256 bits and an empty container name, so the caller cannot choose algorithm or container. A
     * null helper leaves certInfo unset with the ProcessCode status.
     */
    @Override
    public CCITResultVo HSOF_GetCertItemInfo() {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_GetCertItemInfo", userScene+ "    " + "未初始化     " + isInit);
            return mCCITResultVo;
        }

        CertOperWithoutPin certOperWithoutPin = mKeyWithoutPin.getCertOperInstance(userScene, "SM2_1",
                "", 256, true, "", "");

        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        if(certOperWithoutPin != null){
            CertInfo certInfo = certOperWithoutPin.getCertInfo();
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            mCCITResultVo.setCertInfo(certInfo);
        }else {
            LogHelper.e("HSOF_GetCertItemInfo", userScene+"    " +"certOperWithoutPin为null"+mCCITResultVo.toString());
        }

        return mCCITResultVo;
    }

    /**
     * Same as HSOF_GetCertItemInfo but reads getEncCertInfo; its log lines reuse the
     * HSOF_GetCertItemInfo tag, so logs from both methods look alike.
     */
    @Override
    public CCITResultVo HSOF_GetEncCertItemInfo() {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_GetCertItemInfo", userScene+ "    " + "未初始化     " + isInit);
            return mCCITResultVo;
        }

        CertOperWithoutPin certOperWithoutPin = mKeyWithoutPin.getCertOperInstance(userScene, "SM2_1",
                "", 256, true, "", "");

        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        if(certOperWithoutPin != null){
            CertInfo certInfo = certOperWithoutPin.getEncCertInfo();
            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
            mCCITResultVo.setCertInfo(certInfo);
        }else {
            LogHelper.e("HSOF_GetCertItemInfo", userScene+"    " +"certOperWithoutPin为null"+mCCITResultVo.toString());
        }

        return mCCITResultVo;
    }


    /**
     * Decrypts cipherBase64 with a symmetric session key imported from the third argument.
     * Decryption runs only when importSessionKeyWithSrc returns true; otherwise outByteData stays
     * unset while the status still comes from ProcessCode, so a failed import shows only through
     * that shared status.
     */
    @Override
    public CCITResultVo HSOF_Decrypt(String algorithm, String cipherBase64, byte[] plainText) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_Decrypt", userScene+ "    " + "未初始化     " + isInit);
            return mCCITResultVo;
        }

        // getSOFSymAlgArithmetic maps algorithm for the symmetric lookup, and the raw name is
        // passed along too.
        SymmetricWithoutPin symmetricWithoutPin = mKeyWithoutPin.getSymmetricInstance(userScene,
                AlgorithmUtil.getSOFSymAlgArithmetic(algorithm), algorithm);

        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        if(symmetricWithoutPin != null){

            boolean importKey = symmetricWithoutPin.importSessionKeyWithSrc(plainText);
            if (importKey) {
                byte[] decString = symmetricWithoutPin.decryptData(cipherBase64);
                mCCITResultVo.setOutByteData(decString);
            }

            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        }else{
            LogHelper.e("HSOF_Decrypt", userScene+"    " +"symmetricWithoutPin为null"+mCCITResultVo.toString());
        }

        return mCCITResultVo;
    }

    /**
     * Mirrors HSOF_Decrypt: signKey is imported as the session key and, when the import succeeds,
     * encryptData turns plainText into the string placed in outData.
     */
    @Override
    public CCITResultVo HSOF_Encrypt(String algorithm, byte[] plainText, byte[] signKey) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_Encrypt", userScene+ "    " + "未初始化     " + isInit);
            return mCCITResultVo;
        }

        SymmetricWithoutPin symmetricWithoutPin = mKeyWithoutPin.getSymmetricInstance(userScene,
                AlgorithmUtil.getSOFSymAlgArithmetic(algorithm), algorithm);

        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        if(symmetricWithoutPin != null){

            boolean importKey = symmetricWithoutPin.importSessionKeyWithSrc(signKey);
            if (importKey) {
                String encString = symmetricWithoutPin.encryptData(plainText);
                mCCITResultVo.setOutData(encString);

            }

            mCCITResultVo.setResultCode(ProcessCode.resultCode);
            mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
        }else{
            LogHelper.e("HSOF_Encrypt", userScene+"    " +"symmetricWithoutPin为null"+mCCITResultVo.toString());
        }

        return mCCITResultVo;
    }

    /**
     * Deletes the key through the key store and reports ProcessCode; nothing deleteKey returns is
     * read, and isInit stays true afterwards.
     */
    @Override
    public CCITResultVo HSOF_DeleteKey() {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_DeleteKey", userScene+ "    " + "未初始化     " + isInit);
            return mCCITResultVo;
        }
        mKeyWithoutPin.deleteKey();
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        return mCCITResultVo;
    }


    /**
     * Exports a certificate by type: 1 puts exportUserCert into signCert, 2 puts
     * exportExChangeUserCert into encCert, and any other value returns SAR_NOT_SUPPORT_YET_ERR at
     * once. The helper is fixed to SM2_1 with 256 bits. Example: type 2 with a helper available
     * sets encCert and then the ProcessCode status.
     */
    @Override
    public CCITResultVo HSOF_ExportUserCert(int type) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_ExportUserCert", userScene+ "    " + "未初始化     " + isInit);
            return mCCITResultVo;
        }

        CertOperWithoutPin certOperWithoutPin = mKeyWithoutPin.getCertOperInstance(userScene,
                "SM2_1",
                "", 256, true, "", "");

        if (certOperWithoutPin != null) {
            String retCert = null;
            if (1 == type) {
                retCert = certOperWithoutPin.exportUserCert();
                mCCITResultVo.setSignCert(retCert);

            } else if (2 == type) {
                retCert = certOperWithoutPin.exportExChangeUserCert();
                mCCITResultVo.setEncCert(retCert);
            } else {
                LogHelper.e("HSOF_ExportUserCert", "数据错误-" + type);
                mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_SUPPORT_YET_ERR.getResultCode());
                mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_SUPPORT_YET_ERR.getResultDesc());
                return mCCITResultVo;
            }

        }else {
            LogHelper.e("HSOF_ExportUserCert", "certOperWithoutPin为null " + ProcessCode.resultCode + "  " +
                    ProcessCode.resultDesc);

        }
        // Copied after the branches so both a successful export and the null-helper case report
        // the current ProcessCode.
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        return mCCITResultVo;
    }


    /**
     * Calls unlockPIN on the key store and reports ProcessCode, the same way HSOF_DeleteKey
     * reports.
     */
    @Override
    public CCITResultVo HSOF_UnLockPin() {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_UnLockPin", userScene+ "    " + "未初始化     " + isInit);
            return mCCITResultVo;
        }
        mKeyWithoutPin.unlockPIN();
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        return mCCITResultVo;
    }

    /**
     * Changes a certificate's status for the named container. Only types 1, 2 and 3 are accepted,
     * and userScene and containerName must be non-null, else SAR_IN_DATA_ERR. On success the
     * helper's own MKeyResultVo code is returned rather than ProcessCode. Example: type 4 fails
     * the range test and returns SAR_IN_DATA_ERR without creating a helper.
     */
    @Override
    public CCITResultVo HSOF_UpdateCertStatus(String containerName, int type) {
        mCCITResultVo = new CCITResultVo();

        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_UpdateCertStatus", userScene + "未初始化---" + isInit);
            return mCCITResultVo;
        }

        if (null != userScene && null != containerName
                && (1 == type || 2 == type || 3 == type)) {
            CertOperWithoutPin certOperWithoutPin = mKeyWithoutPin.getCertOperInstance(userScene,
                    "SM2_1", containerName, 256, true, "", "");
            if (null != certOperWithoutPin) {
                MKeyResultVo mKeyResultVo = certOperWithoutPin.updateCertStatus(type, "");
                mCCITResultVo.setResultCode(mKeyResultVo.getResultCode());
                mCCITResultVo.setResultMsg(mKeyResultVo.getResultDesc());
                return mCCITResultVo;
            } else {
                mCCITResultVo.setResultCode(ProcessCode.resultCode);
                mCCITResultVo.setResultMsg(ProcessCode.resultDesc);
                LogHelper.e("HSOF_UpdateCertStatus", "certoper为null---" + mCCITResultVo.toString());
            }
        } else {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            LogHelper.e("HSOF_UpdateCertStatus", "数据错误---" + containerName + "," + type);
        }
        return mCCITResultVo;
    }

    /**
     * Computes an SM3 hash without the isInit check, using a local result object so mCCITResultVo
     * is left untouched. Input that StringUtil.isEmpty reports as empty gives SAR_IN_DATA_ERR, an
     * empty hash gives SAR_UNKNOWN_ERR, and otherwise SAR_OK with the hash in outData.
     */
    @Override
    public CCITResultVo HSOF_Sm3Hash(String plainText) {
        CCITResultVo resultVo = new CCITResultVo();

        if (StringUtil.isEmpty(plainText)) {
            resultVo.setResultCode(ResultCodeConstant.SAR_IN_DATA_ERR.getResultCode());
            resultVo.setResultMsg(ResultCodeConstant.SAR_IN_DATA_ERR.getResultDesc());
            return resultVo;
        }

        // The hash comes from BaseUtile with HSKF_DeviceImpl.getInstance(), not through
        // mKeyWithoutPin.
        String hash = BaseUtile.sm3Hash(plainText, HSKF_DeviceImpl.getInstance());
        if (!StringUtil.isEmpty(hash)) {
            resultVo.setResultCode(ResultCodeConstant.SAR_OK.getResultCode());
            resultVo.setResultMsg(ResultCodeConstant.SAR_OK.getResultDesc());
            resultVo.setOutData(hash);
        } else {
            resultVo.setResultCode(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode());
            resultVo.setResultMsg(ResultCodeConstant.SAR_UNKNOWN_ERR.getResultDesc());
        }

        return resultVo;
    }

    /**
     * The cast throws ClassCastException if mKeyWithoutPin is not a MKeyWithoutPinCacheImpl; there
     * is no isInit check.
     */
    @Override
    public boolean removeUserPin() {
        return ((MKeyWithoutPinCacheImpl) mKeyWithoutPin).removeUserPin();

    }

    /**
     * Same cast and same absence of an init check as removeUserPin.
     */
    @Override
    public boolean removeAllPin() {
        return ((MKeyWithoutPinCacheImpl) mKeyWithoutPin).removeAllPin();

    }

    /**
     * Encrypts plainDate with the caller-supplied pubKey instead of the scene's exported
     * certificate, so no certificate helper is fetched. If the asymmetric helper is null, outData
     * stays unset; either way the status is ProcessCode as read after the lookup.
     */
    @Override
    public CCITResultVo HSOF_AsymEncrypt(byte[] plainDate, String projectAlgorithm, String pubKey) {
        mCCITResultVo = new CCITResultVo();
        if (!isInit) {
            mCCITResultVo.setResultCode(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultCode());
            mCCITResultVo.setResultMsg(ResultCodeConstant.SAR_NOT_INITIALIZE.getResultDesc());
            LogHelper.e("HSOF_AsymEncrypt", userScene + "    " + "未初始化     " + isInit+pubKey);
            return mCCITResultVo;
        }

        AsymmetricWithoutPin asymmetricWithoutPin = mKeyWithoutPin.getAsymmetricInstance(userScene,
                projectAlgorithm);
        if (asymmetricWithoutPin != null) {
            String sss = asymmetricWithoutPin.pubKeyEncrypt(pubKey, plainDate);
            mCCITResultVo.setOutData(sss);
        } else {
            LogHelper.e("HSOF_AsymEncrypt", userScene + "    " + "asymmetricWithoutPin为null"
                    + ProcessCode.resultCode + "  " + ProcessCode.resultDesc);
        }
        mCCITResultVo.setResultCode(ProcessCode.resultCode);
        mCCITResultVo.setResultMsg(ProcessCode.resultDesc);

        return mCCITResultVo;
    }

}
