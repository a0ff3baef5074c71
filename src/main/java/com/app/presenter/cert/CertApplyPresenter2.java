/*
 * Runs the certificate apply, update, download, install and status flows by chaining asynchronous
 * calls, where each CertManager or CertModel callback starts the next step and results or errors
 * go to the attached view. A new certificate follows this path: applyCert generates a CSR, a
 * server request returns CertData, handleCertData splits the keys, installCertificate stores them
 * locally, and confirmInstall sends the stored serial to the server. Status changes pair a server
 * request with a local flag change, in an order set by the action number. In every server
 * callback, error code -1024 ends in onDone instead of a failure message. The certificateGroup set
 * through setCertificateGroup is what the download branch and installCertificate pass on, and it
 * is null if never set.
 */
package com.app.presenter.cert;

import android.text.TextUtils;

import ca.evvavel.CertCallback;
import ca.evvavel.CertManager;
import ca.evvavel.SignAlgorithm;
import cert.UserType;
import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.interfaces.ApplyInfo;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.utils.SystemInfoUtil;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CertApplyInfo;
import com.ixsanix.jshlht.entity.CertificateGroup;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.request.CertHideReqInfo;
import com.ixsanix.jshlht.entity.request.CertInfoReqInfo;
import com.ixsanix.jshlht.entity.request.CertUpdateReqInfo;
import com.ixsanix.jshlht.entity.request.DownloadCertReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.CertData;
import com.ixsanix.jshlht.entity.response.PayInfoResp;
import com.ixsanix.scan.model.CertModel;

import app.cert2.SignType;
import base.BasePresenter2;

public class CertApplyPresenter2 extends BasePresenter2<CertDetailView> {
    /**
     * Performs the server requests; this one instance is shared by every flow of the presenter.
     */
    private final CertModel certModel;
    /**
     * Written only by setCertificateGroup and handed on by the download and install paths.
     */
    private CertificateGroup certificateGroup;
    private int validityPeriod;
    private String containerName;

    public CertApplyPresenter2(){
        certModel = new CertModel();
    }

    public CertificateGroup getCertificateGroup(){
        return certificateGroup;
    }

    /**
     * Turns server CertData into a local install: it picks the user type, splits the encryption
     * key by algorithm, chooses the container and calls installCertificate. A null CertData skips
     * all of this and reports the service_no_data message, so callers can pass a server result on
     * without checking it.
     */
    private void handleCertData(final String password,
                                final CertificateInfo certificate,
                                final String keyId,
                                final String particularContainer,
                                CertData certData){
        if(null != certData){
            UserType userType = null;
            // Only the string "1" gives PERSON; any other value, null included, gives ENTERPRISE.
            if("1".equals(certificate.getUserType())){
                userType = UserType.PERSON;
            }else{
                userType = UserType.ENTERPRISE;
            }
            String encKey = certData.getEncKey();
            String certAlg = certData.getCertAlg();
            // SM2_SM3 is the default, and only a certAlg equal to SignType.RSA's code switches to
            // RSA_SHA256.
            SignAlgorithm algorithm = SignAlgorithm.SM2_SM3;
            String rsaEncKey="";
            String rsaEncKeyIv="";
            String sm2EncKey="";
            if(SignType.RSA.getCode().equals(certAlg)){
                if(TextUtils.isEmpty(encKey)){
                    rsaEncKey = "";
                    rsaEncKeyIv = "";
                }else{
                    // an RSA encKey may carry two parts joined by "-"
                    String[] encKeys = encKey.split("-");
                    // Example: "A-B" gives rsaEncKey "A", rsaEncKeyIv "B" and sm2EncKey "A"; "A"
                    // alone leaves both RSA values empty and sets sm2EncKey to "A"; in "A-B-C" the
                    // part "C" is dropped.
                    if(encKeys.length > 1){
                        rsaEncKey = encKeys[0];
                        rsaEncKeyIv = encKeys[1];
                    }
                    sm2EncKey = encKeys[0];
                }
                algorithm =  SignAlgorithm.RSA_SHA256;
            }else{
                // Any non-RSA algorithm passes encKey through unchanged and leaves the RSA values
                // empty.
                sm2EncKey = encKey;
            }
            String containerName = certificate.getContainerName();
            // The particular container is used only when the certificate has an attachedId and the
            // argument is non-empty. For example, attachedId "x" with particularContainer "C2"
            // installs into "C2", while an empty attachedId keeps the certificate's own container.
            if (!TextUtils.isEmpty(certificate.getAttachedId())){
                if(!TextUtils.isEmpty(particularContainer)){
                    containerName = particularContainer;
                }else{
                    containerName = certificate.getContainerName();
                }
            }else{
                containerName = certificate.getContainerName();
            }
            // sm2EncKey fills the encKey slot and the CertData encKeyType fills the encKeyIV slot,
            // while the RSA parts travel as signKey and signKeyIV.
            installCertificate(password,keyId,containerName,
                    certData.getSignCert(),certData.getEncCert(),sm2EncKey,certData.getEncKeyType(),
                    userType,algorithm,rsaEncKey,rsaEncKeyIv);
        }else{
            mViewReference.get().onFail(false,mAppContext.getString(R.string.service_no_data));
        }
    }

    /**
     * Second step of the update flow that applyCert starts with operationType 1. It packs a P7
     * with the key, the certificate's container and its serial. It then adds the apply id,
     * operation type "7" and that P7 to the request, which already holds the new CSR, and sends
     * it.
     */
    private void signUpdateRequest(final String password, final CertificateInfo certificate,final String keyId,
                                   final CertUpdateReqInfo updateReqInfo){
        CertManager.getInstance().packP7(keyId, certificate.getContainerName(), certificate.getCertSN(), new CertCallback<CCITResultVo>() {
            @Override
            public void onError(int resultCode, String errorMsg) {
                mViewReference.get().onFail(false, errorMsg);
            }

            @Override
            public void onSuccess(CCITResultVo result) {
                // An empty packed result counts as a failure and stops here, so no request goes
                // out without a signature.
                if(TextUtils.isEmpty(result.getOutData())){
                    mViewReference.get().onFail(false,"数字信封封包失败");
                    return;
                }
                updateReqInfo.setApplyId(certificate.getApplyId());
                updateReqInfo.setOperationType("7");
                updateReqInfo.setOperationSign(result.getOutData());
                updateCertInfo(password,keyId,certificate,updateReqInfo);
            }
        });
    }

    /**
     * Sends the update request and installs the returned certificate through handleCertData. It
     * passes getContainerName as the particular container, so the install always targets the
     * certificate's own container.
     */
    private void updateCertInfo(final String password,
                                      final String keyId,
                                final CertificateInfo certificate,
                                      CertUpdateReqInfo updateReqInfo){
        certModel.updateCert(updateReqInfo, null, new BisCallback<CertData>() {
            @Override
            public void onSuccess(CertData data) {
                // A null result fails here with the same message handleCertData would give.
                if(null != data){
                    handleCertData(password,certificate,keyId,certificate.getContainerName(),data);
                }else{
                    mViewReference.get().onFail(false,mAppContext.getString(R.string.service_no_data));
                }
            }

            @Override
            public void onError(boolean expire, int errorCode, String msg) {
                if(-1024 == errorCode){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onFail(expire,msg);
            }
        });
    }

    /**
     * Last step of an install: reports the stored serial to the server and turns the answer into
     * onInstallResult, with the expiry flag passed along on error.
     */
    private void confirmInstall(final String password,CertificateGroup certificateGroup, final String signCert,String certSN){
        certModel.installCert(certSN, null, new BisCallback<BaseResp>(){
            @Override
            public void onSuccess(BaseResp data) {
                mViewReference.get().onInstallResult(true,false,"success");
            }

            @Override
            public void onError(boolean expire, int errorCode, String msg) {
                if(-1024 == errorCode){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onInstallResult(false,expire,msg);
            }
        });
    }

    /**
     * Reached from dispatchCertOperation with operationType 2. It sends operation type "6" with
     * the packed signature and installs the returned certificate into the certificate's own
     * container; handleCertData also covers a null result.
     */
    private void updateCertWithSign(final String password,final String keyId, final CertificateInfo certificate,
                                    String certSign){
        CertUpdateReqInfo updateReqInfo = new CertUpdateReqInfo();
        updateReqInfo.setOperationType("6");
        updateReqInfo.setApplyId(certificate.getApplyId());
        updateReqInfo.setOperationSign(certSign);
        certModel.updateCert(updateReqInfo, null, new BisCallback<CertData>() {
            @Override
            public void onSuccess(CertData data) {
                handleCertData(password,certificate,keyId,certificate.getContainerName(),data);
            }

            @Override
            public void onError(boolean expire, int errorCode, String msg) {
                if(-1024 == errorCode){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onFail(expire,msg);
            }
        });
    }

    /**
     * Asks the server to hide the certificate, identified by apply id, serial and type, and
     * reports onDeleteSuccess when that succeeds.
     */
    public void hideCert(CertificateInfo certificate){
        CertHideReqInfo hideReqInfo = new CertHideReqInfo();
        hideReqInfo.setApplyId(certificate.getApplyId());
        hideReqInfo.setCertSN(certificate.getCertSN());
        hideReqInfo.setType(certificate.getType());
        certModel.hideCert(hideReqInfo, null, new BisCallback<BaseResp>(){
            @Override
            public void onSuccess(BaseResp data) {
                mViewReference.get().onDeleteSuccess();
            }

            @Override
            public void onError(boolean expire, int errorCode, String msg) {
                if(-1024 == errorCode){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onFail(expire,msg);
            }
        });
    }

    /**
     * Fetches certificate data and hands it, with the given group, to the view through
     * onCertDownload without installing it; applyCert's last branch calls this with the
     * certificateGroup field.
     */
    public void downloadCert(DownloadCertReqInfo reqInfo,CertificateGroup certificateGroup){
        certModel.downloadCert(reqInfo, null, new BisCallback<CertData>() {
            @Override
            public void onSuccess(CertData data) {
                mViewReference.get().onCertDownload(data,certificateGroup);
            }

            @Override
            public void onError(boolean expire, int errorCode, String msg) {
                if(-1024 == errorCode){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onFail(expire,msg);
            }
        });
    }

    /**
     * Packs a P7 with the certificate's key and container, then routes on operationType. A value
     * of 2 sends an update with the signature and installs the result. A value of 4 sends server
     * status "3" and then sets local flag 3. For any other value the packed result is dropped and
     * the view hears nothing.
     */
    public void dispatchCertOperation(final String password,final String keyId,
                                      final CertificateInfo certificate,final int operationType){
        CertManager.getInstance().packP7(keyId, certificate.getContainerName(), certificate.getCertSN(),
                new CertCallback<CCITResultVo>() {
                    @Override
                    public void onError(int resultCode, String errorMsg) {
                        mViewReference.get().onFail(false, errorMsg);
                    }

                    @Override
                    public void onSuccess(CCITResultVo result) {
                        if(TextUtils.isEmpty(result.getOutData())){
                            mViewReference.get().onFail(false,"数字信封封包失败");
                        }else{
                            if(2 == operationType){
                                updateCertWithSign(password,keyId,certificate,result.getOutData());
                            }else if(4 == operationType){
                                updateCertStatus(keyId,certificate, "3",result.getOutData(),operationType);
                            }
                        }
                    }
                });
    }

    /**
     * Generates a CSR in the given container and branches on operationType. A value of 0 sends the
     * CSR as a recover request and installs the answer. A value of 1 puts it into an update
     * request that signUpdateRequest signs and sends. Any other value asks for a download, which
     * the view receives without an install. A SAR_OPENAPPLICATION_ERROR from CSR generation shows
     * the unlock tip instead of a failure.
     */
    public void applyCert(final String password,final String keyId,final String containerName,SignAlgorithm signAlgorithm,
                          final CertificateInfo certificate, ApplyInfo applyInfo, final int operationType){
        CertManager.getInstance().generateCsr(keyId, containerName, signAlgorithm, password, applyInfo, new CertCallback<CCITResultVo>() {
            @Override
            public void onError(int resultCode, String errorMsg) {
                if (resultCode == ResultCodeConstant.SAR_OPENAPPLICATION_ERROR.getResultCode()) {
                    mViewReference.get().showUnlockCertTip(errorMsg);
                }else{
                    mViewReference.get().onFail(false, errorMsg);
                }
            }

            @Override
            public void onSuccess(CCITResultVo resultVo) {
                if(operationType == 0){
                    String certCsr = resultVo.getCsr();
                    // The CSR goes where downloadCertData expects certSign, and containerName
                    // becomes the particular container, so a certificate with an attachedId
                    // installs into this container.
                    downloadCertData(password, certificate, keyId, containerName, certCsr);
                }else if(1 == operationType){
                    CertUpdateReqInfo reqInfo = new CertUpdateReqInfo();
                    reqInfo.setCertRequest(resultVo.getCsr());
                    signUpdateRequest(password,certificate,keyId,reqInfo);
                }else{
                    // The download branch needs an attachedId; without one it fails with
                    // service_no_data before any request is made.
                    if(!TextUtils.isEmpty(certificate.getAttachedId())){
                        // The IMEI read through SystemInfoUtil is sent as the terminal id.
                        String terminalId = new SystemInfoUtil(mAppContext.getApplicationContext()).getIMEI();
                        DownloadCertReqInfo reqInfo = new DownloadCertReqInfo();
                        reqInfo.setApplyId(certificate.getApplyId());
                        reqInfo.setContainerName(containerName);
                        reqInfo.setCertRequest(resultVo.getCsr());
                        reqInfo.setTerminalId(terminalId);
                        downloadCert(reqInfo,certificateGroup);
                    }else{
                        mViewReference.get().onFail(false,mAppContext.getString(R.string.service_no_data));
                    }
                }
            }
        });
    }

    /**
     * Fetches basic apply data by serial and returns it to the view together with the unchanged
     * certificate and operationType.
     */
    public void loadApplyInfo(CertificateInfo certificate,int operationType){
        certModel.getBasicApplyInfo(certificate.getCertSN(), null, new BisCallback<CertApplyInfo>() {
            @Override
            public void onSuccess(CertApplyInfo applyInfo) {
                mViewReference.get().onApplyInfoResult(true,"success",applyInfo,certificate,operationType);
            }

            @Override
            public void onError(boolean expire, int errorCode, String msg) {
                if(-1024 == errorCode){
                    mViewReference.get().onDone();
                    return;
                }
                // An expired session sends the user to log in again instead of returning a failed
                // result.
                if(expire){
                    mViewReference.get().reLogin(msg);
                }else{
                    mViewReference.get().onApplyInfoResult(false,null,null,certificate,operationType);
                }
            }
        });
    }

    /**
     * Looks up pay information by apply id and hands it, with the certificate, to onPayInfo.
     */
    public void loadPayInfo(final CertificateInfo certificate){
        CertInfoReqInfo reqInfo = new CertInfoReqInfo();
        reqInfo.setApplyId(certificate.getApplyId());
        certModel.getCertInfo(reqInfo, null, new BisCallback<PayInfoResp.PayInfo>() {
            @Override
            public void onSuccess(PayInfoResp.PayInfo payInfo) {
                mViewReference.get().onPayInfo(payInfo,certificate);
            }

            @Override
            public void onError(boolean expire, int errorCode, String msg) {
                if(-1024 == errorCode){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onFail(expire,msg);
            }
        });
    }

    /**
     * Sends serial, apply id and certSign in the recover request and installs whatever comes back
     * through handleCertData; from applyCert, certSign is the freshly generated CSR.
     */
    public void downloadCertData(final String password, final CertificateInfo certificate,
                                 final String keyId,final String particularContainer, String certSign){
        certModel.recoverCert(certificate.getCertSN(), certificate.getApplyId(),certSign, null, new BisCallback<CertData>(){

            @Override
            public void onSuccess(CertData data) {
                handleCertData(password,certificate,keyId,particularContainer,data);
            }

            @Override
            public void onError(boolean expire, int errorCode, String msg) {
                if(-1024 == errorCode){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onFail(expire,msg);
            }
        });
    }

    /**
     * Sends a status change made of serial, apply id, the server operation type string and an
     * optional signature; actions 5 and 6 arrive from changeCertStatus with a null signature.
     * Example for action 4: dispatchCertOperation sends "3" with its P7, changeCertStatus then
     * sets local flag 3, and the view gets onUpdateCertStatus(4).
     */
    public void updateCertStatus(final String keyId,final CertificateInfo certificate,
                                 String operationType, String certSign,final int operationAction){
        CertUpdateReqInfo updateReqInfo = new CertUpdateReqInfo();
        updateReqInfo.setCertSN(certificate.getCertSN());
        updateReqInfo.setOperationType(operationType);
        updateReqInfo.setOperationSign(certSign);
        updateReqInfo.setApplyId(certificate.getApplyId());
        certModel.updateCertStatus(updateReqInfo, null, new BisCallback<BaseResp>(){
            @Override
            public void onSuccess(BaseResp data) {
                // operationAction 4 updates the server, then the local status, then the view.
                // Actions 5 and 6 arrive here after the local change and finish with
                // onUpdateCertStatus. Any other action ends in onDone.
                if(4 == operationAction){
                    // Local flag 3 is fixed here for action 4, matching the server status "3" sent
                    // before it.
                    changeCertStatus(keyId,certificate,3,operationAction);
                }else if(5 == operationAction || 6 == operationAction){
                    mViewReference.get().onUpdateCertStatus(operationAction);
                }else{
                    mViewReference.get().onDone();
                }
            }

            @Override
            public void onError(boolean expire, int errorCode, String msg) {
                if(-1024 == errorCode){
                    mViewReference.get().onDone();
                    return;
                }
                mViewReference.get().onFail(expire,msg);
            }
        });
    }

    /**
     * Saves both certificates and their keys in the container, with the subject type taken from
     * userType, which must be non-null because toSubjectType is called on it. handleCertData
     * always supplies a non-null value.
     */
    public void installCertificate(String password,String keyId,String containerName,String signCert,
                                   String encCert, String encKey, String encKeyIV,UserType userType,
                                   SignAlgorithm signAlgorithm,String signKey,String signKeyIV){
        CertManager.getInstance().saveCert(keyId,containerName,signCert,encCert,encKey,encKeyIV,
                userType.toSubjectType(),signAlgorithm,signKey,signKeyIV,password,new CertCallback<CCITResultVo>() {
                    @Override
                    public void onError(int resultCode, String errorMsg) {
                        mViewReference.get().onFail(false, errorMsg);
                    }

                    @Override
                    public void onSuccess(CCITResultVo result) {
                        // The serial is read from CertManager only inside the success callback,
                        // after saveCert has finished, and not from the server data.
                        String certSN = CertManager.getInstance().getSerial();
                        confirmInstall(password,certificateGroup,signCert,certSN);
                    }
                });
    }

    public void setCertificateGroup(CertificateGroup group){
        certificateGroup = group;
    }

    public void setValidityPeriod(int validityPeriod){
        this.validityPeriod = validityPeriod;
    }

    public void setContainerName(String containerName){
        this.containerName = containerName;
    }

    /**
     * Sets local flag first, then continues by action. With 4, the view is told. With 5, the
     * server gets "4". With 6, the server gets "5" and the view is told.
     */
    public void changeCertStatus(final String keyId,final CertificateInfo certificate, int flag,final int action){
        // A failed local update reports onFail, and no server request follows.
        CertManager.getInstance().updateCertStatus(keyId,certificate.getContainerName(),flag,new CertCallback<CCITResultVo>() {
            @Override
            public void onError(int resultCode, String errorMsg) {
                mViewReference.get().onFail(false,errorMsg);
            }

            @Override
            public void onSuccess(CCITResultVo result) {
                if(4 == action){
                    mViewReference.get().onUpdateCertStatus(action);
                }else if(5 == action){
                    updateCertStatus(keyId,certificate, "4",null,action);
                }else if(6 == action){
                    updateCertStatus(keyId,certificate, "5",null,action);
                }else{
                    // Any action other than 4, 5 or 6 ends in onDone after the local change.
                    mViewReference.get().onDone();
                }
            }
        });
    }
}
