/*
 * Fronts the mshield SDK's safe box with one shared instance. Every operation except
 * hasApplication lazily creates a SafeBoxWithOutPinImpl in safeBox and queues a task object on a
 * static single-thread executor, so queued operations run one at a time in submission order, off
 * the caller's thread. Each task is handed this object, which also carries the algorithm fields
 * set by generateKeyPair and setAlgorithmByOid, along with the caller's ResultCallback or
 * ListCallback. hasApplication instead queries a fresh SafeBoxWithPinImpl directly.
 */
package com.ixsanix.mobile.util.mshield;

import android.content.Context;
import android.util.Base64;

import task.ApplyCertificateTask;
import task.CertificateSignTask;
import task.DeleteCertificateTask;
import task.EncryptDataTask;
import task.FetchListTask;
import task.GenerateKeyPairTask;
import task.ImportCertificateTask;
import task.RequestCertificateTask;
import task.ShieldInitTask;
import task.SignDataTask;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.interfaces.ApplyInfo;
import com.renlelio.mshield.hsof.interfaces.EncKeyInfo;
import com.renlelio.mshield.hsof.sdk.impl.SafeBoxWithOutPinImpl;
import com.renlelio.mshield.hsof.sdk.impl.SafeBoxWithPinImpl;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.ixsanix.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MShield {
    /**
     * Created with the Context of whichever call first finds it null, on the caller's thread
     * before that call queues its task, and reused by later calls.
     */
    public SafeBoxWithOutPinImpl safeBox;

    public EncKeyInfo encKeyInfo;

    /**
     * certAlgorithm and keyLength are written by generateKeyPair and setAlgorithmByOid,
     * signAlgorithm only by setAlgorithmByOid.
     */
    public String certAlgorithm;

    public String signAlgorithm;

    public int keyLength;

    /**
     * It is static, so every MShield instance shares one queue. It is volatile so that the
     * double-checked creation in the constructor publishes a fully built executor.
     */
    public static volatile ExecutorService executor;

    /**
     * getInstance fills this with double-checked locking. The public constructor can still make
     * other instances, and those share the same executor.
     */
    public static volatile MShield instance;

    public MShield(){
        if(executor == null){
            synchronized(MShield.class){
                if(executor == null){
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }
    }

    public static MShield getInstance(){
        if(instance == null){
            synchronized(MShield.class){
                if(instance == null){
                    instance = new MShield();
                }
            }
        }
        return instance;
    }

    public void requestCertificate(Context context, String appId, String userId, String cert, boolean isOrSpecify, CertificateType certificateType, ResultCallback callback){
        if(safeBox == null){
            safeBox = new SafeBoxWithOutPinImpl(context);
        }
        executor.execute(new RequestCertificateTask(this,appId,userId, certificateType, callback, context, cert, isOrSpecify));
    }

    /**
     * Runs synchronously with a new SafeBoxWithPinImpl on each call instead of the shared field,
     * and returns true only when the SDK reports result code -1.
     */
    public boolean hasApplication(Context context ,String appId){
        SafeBoxWithPinImpl safeBox = new SafeBoxWithPinImpl(context);
        return safeBox.HSOF_EnumApplication(appId,"100000002",true).getResultCode() == -1;
    }

    //根据结果码回调对应的错误信息
    public final void handleError(CCITResultVo resultVo, String message, ResultCallback callback){
        // Several codes collapse into one reported code: 8009 and 8010 become 184549454, 8007 and
        // 8008 become 8006, and 184549472 becomes 8003, each with a fixed message that ignores the
        // message argument. Other codes keep their own value, with message when it is non-empty
        // and the SDK's result message otherwise; resultVo must be non-null.
        int code = resultVo.getResultCode();
        if(code == 167772196){
            callback.onError(167772196, "\u7528\u6237pin\u9a8c\u8bc1\u5931\u8d25");
        }else if(code == 184549448){
            callback.onError(184549448, "\u64cd\u4f5c\u53d6\u6d88");
        }else if(code == 184549454 || code == 8009 || code == 8010){
            callback.onError(184549454, "\u68c0\u6d4b\u65e0\u7f51\u6216\u8005\u670d\u52a1\u5f02\u5e38");
        }else if(code == 8006 || code == 8007 || code == 8008){
            callback.onError(8006, "\u8bf7\u6c42\u8d85\u65f6");
        }else if(code == 8003 || code == 184549472){
            callback.onError(8003, "\u7f51\u7edc\u8bf7\u6c42\u51fa\u9519");
        }else if(StringUtils.isEmpty(message)){
            callback.onError(resultVo.getResultCode(), resultVo.getResultMsg());
        }else{
            callback.onError(resultVo.getResultCode(), message);
        }
    }

    public void queryCertificate(Context context, String appId, String userId, String pin, ResultCallback callback){
        if(safeBox == null){
            safeBox = new SafeBoxWithOutPinImpl(context);
        }
        executor.execute(new CertificateSignTask(this, appId, userId, callback, pin));
    }

    public void generateKeyPair(Context context, String appId, String userId, AlgorithmType algorithm, boolean result, ApplyInfo applyInfo ,ResultCallback callback){
        if (safeBox == null) {
            safeBox = new SafeBoxWithOutPinImpl(context);
        }
        // RSA_SHA1 and RSA_SHA256 both take RSA_SHA256's values, "RSA" and 2048, while SM2_SM3
        // gives "SM2_1" and 256. signAlgorithm is left unchanged, and these fields are set on the
        // caller's thread before the task is queued.
        switch (algorithm) {
            case RSA_SHA256:
            case RSA_SHA1:
                this.certAlgorithm = AlgorithmType.RSA_SHA256.getCertAlgorithm();
                this.keyLength = AlgorithmType.RSA_SHA256.getLen();
                break;
            case SM2_SM3:
                this.certAlgorithm = AlgorithmType.SM2_SM3.getCertAlgorithm();
                this.keyLength = AlgorithmType.SM2_SM3.getLen();
                break;
            // No current constant reaches this branch, and a null algorithm throws
            // NullPointerException at the switch. The branch reports SAR_ALGO_TYPE_ERR
            // synchronously and queues nothing.
            default:
                callback.onError(ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultCode(), ResultCodeConstant.SAR_ALGO_TYPE_ERR.getResultDesc());
                return;
        }
        executor.execute(new GenerateKeyPairTask(this, appId, userId, context, applyInfo, result, callback));
    }

    /**
     * Example: "1.2.156.10197.1.301.1" sets "SM2_1", "SM3_SM2" and 256, while any unlisted string
     * sets "RSA", "SHA256_RSA" and 2048.
     */
    public final void setAlgorithmByOid(String oid){
        AlgorithmType type = algorithmFromOid(oid);
        certAlgorithm = type.getCertAlgorithm();
        signAlgorithm = type.getSignAlgorithm();
        keyLength = type.getLen();

    }
    public final AlgorithmType algorithmFromOid(String oid){
        // Only exact matches of the eight listed strings give SM2_SM3, so a prefix such as
        // "1.2.156.10197.1.30" falls back to RSA_SHA256. A null oid throws NullPointerException.
        if(oid.equals("1.2.156.10197.1.501")||oid.equals("1.2.840.10045.2.1")||oid.equals("1.2.156.10197.1.301")||oid.equals("1.2.156.10197.1.502")||oid.equals("1.2.156.10197.1.503")||oid.equals("1.2.156.10197.1.301.1")||oid.equals("1.2.156.10197.1.301.2")||oid.equals("1.2.156.10197.1.301.3")){
            return AlgorithmType.SM2_SM3;
        }
        return AlgorithmType.RSA_SHA256;
    }
    public void importCertificate(Context context, String appId, String userId, boolean certIndex, ResultCallback callback){
        if(safeBox == null){
            safeBox = new SafeBoxWithOutPinImpl(context);
        }
        executor.execute(new ImportCertificateTask(this,appId,userId,certIndex,callback));
    }


    public void applyCertificate(Context context, String appId, String userId, CertificateType certificateType, CertificateUses certificateUse, ResultCallback callback) {
        // A null type or use is reported on the caller's thread before any safe box is created or
        // task queued.
        if ((certificateType == null) || (certificateUse == null)) {
            callback.onError(ResultCodeConstant.SAR_NOT_SUPPORT_YET_ERR.getResultCode(), ResultCodeConstant.SAR_NOT_SUPPORT_YET_ERR.getResultDesc());
            return;
        } else {
            if (this.safeBox == null) {
                this.safeBox = new SafeBoxWithOutPinImpl(context);
            }
            executor.execute(new ApplyCertificateTask(this, appId, userId, certificateType, certificateUse, callback));
        }
    }

    public void downloadCertificate(Context context, String appId, String userId, ResultCallback callback){
        if(safeBox == null){
            safeBox = new SafeBoxWithOutPinImpl(context);
        }
        executor.execute(new ShieldInitTask(this,appId,userId,callback,1));
    }

    public void fetchCertificateList(Context context, String appId, ArrayList<String> serialNumberList, boolean ignoreFrozen, ListCallback listCallback){
        if(safeBox == null){
            safeBox = new SafeBoxWithOutPinImpl(context);
        }
        // Each call gets a fresh empty list, and the caller keeps no reference to it.
        ArrayList<String> certificateInfoList = new ArrayList<>();
        executor.execute(new FetchListTask(this ,serialNumberList, appId, certificateInfoList, ignoreFrozen, listCallback));
    }

    public void signData(Context context, AlgorithmType algorithmType, String appId, String userId, String orgData, boolean originalDataFlag, boolean originalSignedFlag, ResultCallback callback) {
        // getBytes() uses the platform default charset, which is UTF-8 on Android. When
        // originalDataFlag is false, orgData is read as NO_WRAP Base64 instead, so "aGk=" becomes
        // two bytes. Malformed Base64 throws IllegalArgumentException to the caller before
        // anything is queued.
        byte[] bytes = orgData.getBytes();
        if (!originalDataFlag) {
            bytes = Base64.decode(orgData, Base64.NO_WRAP);
        }
        if (safeBox == null) {
            safeBox = new SafeBoxWithOutPinImpl(context);
        }
        executor.execute(new SignDataTask(this, appId, userId, callback, algorithmType, context, bytes, originalSignedFlag, originalDataFlag));
    }

    public void encryptData(Context context, AlgorithmType algorithmType, String appId, String userId, byte[] orgData, int encryptionType, boolean originalDataFlag, boolean originalSignedFlag, ResultCallback callback){

        if(safeBox == null){
            safeBox = new SafeBoxWithOutPinImpl(context);
        }
        executor.execute(new EncryptDataTask(this,appId,userId,callback,null,context,orgData,originalSignedFlag,encryptionType,originalDataFlag));
    }

    public void deleteCertificate(Context context, String appId, String userId, int keyIndex, ResultCallback callback) {
        if (safeBox == null) {
            safeBox = new SafeBoxWithOutPinImpl(context);
        }
        //开启线程
        executor.execute(new DeleteCertificateTask(this, appId, userId, keyIndex, callback));
    }

    public interface ListCallback{
        void onList(List<String> serialNumberList);
    }
    /**
     * onError is also called directly on the caller's thread by generateKeyPair and
     * applyCertificate, before any task exists.
     */
    public interface ResultCallback{
        void onResult(CCITResultVo resultVo);
        void onError(int code, String message);
    }

    public enum UserType{
        PERSON, //个人证书
        ENTERPRISE  //企业证书
    }
    public enum CertificateUses{
        SIGN,//签名证书
        ENC  //加密证书
    }
    /**
     * Inside MShield the simple name CertificateType means this nested enum, not the
     * constant-package type that CertificateFilter uses.
     */
    public enum CertificateType{
        SINGLE,//单证书
        DOUBLE //双证书
    }
    public enum AlgorithmType{
        RSA_SHA1("RSA","SHA1_RSA",256),//RSA_SHA1
        RSA_SHA256("RSA","SHA256_RSA",2048),//RSA_SHA256
        SM2_SM3("SM2_1","SM3_SM2",256);//SM2_SM3算法

        private String certAlgorithm;
        private String signAlgorithm;
        private int len;

        AlgorithmType(String certAlgorithm, String signAlgorithm, int len) {
            this.certAlgorithm = certAlgorithm;
            this.signAlgorithm = signAlgorithm;
            this.len = len;
        }

        public String getCertAlgorithm() {
            return certAlgorithm;
        }

        public int getLen() {
            return len;
        }

        public String getSignAlgorithm() {
            return signAlgorithm;
        }

        /**
         * Enum constants are single shared objects, so these setters change the values for the
         * whole process, including later generateKeyPair and setAlgorithmByOid calls.
         */
        public void setCertAlgorithm(String certAlgorithm) {
            this.certAlgorithm = certAlgorithm;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public void setSignAlgorithm(String signAlgorithm) {
            this.signAlgorithm = signAlgorithm;
        }
    }

}
