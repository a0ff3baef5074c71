/*
 * Runs the certificate work that follows a scanned QR code: signing, seal signing, encryption,
 * decryption and seal revocation with a certificate held by CertManager, plus the separate jsgx
 * sign, verify, encrypt and decrypt operations. Each flow is a chain of asynchronous callbacks,
 * where one step's success path starts the next step. Most CaShare flows end by uploading a scan
 * record through sendScanHistory with either the pushed request as JSON or an error message, and
 * the view is told the outcome through mViewReference. The seal and decrypt flows poll the server
 * through a main-looper Handler every 500 ms, up to 90 attempts, until cancelAll() drops the
 * handler and cancels requests tagged "repeat_request_tag". Fields hold state across calls:
 * accumulated seal results, cached jsgx content, the certificate list and the loaded seal groups.
 */
package com.app.presenter.cert;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.callback.BisCallback;
import com.ixsanix.jshlht.entity.CaShareSignatureMessageInfo;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.DecryptMessageInfo;
import com.ixsanix.jshlht.entity.DecryptedKeyData;
import com.ixsanix.jshlht.entity.QrCodeInfo;
import com.ixsanix.jshlht.entity.SealGroup;
import com.ixsanix.jshlht.entity.SealInfo;
import com.ixsanix.jshlht.entity.SignatureOriginalText;
import com.ixsanix.jshlht.entity.SignatureOriginalTextData;
import com.ixsanix.jshlht.entity.SignatureOriginalTextInfo;
import com.ixsanix.jshlht.entity.SignatureOriginalTextValueData;
import com.ixsanix.jshlht.entity.SignatureOriginalTextValueResult;
import com.ixsanix.jshlht.entity.request.CaShareBase;
import com.ixsanix.jshlht.entity.request.CaShareDecryptReqInfo;
import com.ixsanix.jshlht.entity.request.CaShareHisReqInfo;
import com.ixsanix.jshlht.entity.request.CaSharePushDecryptReqInfo;
import com.ixsanix.jshlht.entity.request.CaSharePushRevokeSealSignatureReqInfo;
import com.ixsanix.jshlht.entity.request.CaShareSealSignatureReqInfo;
import com.ixsanix.jshlht.entity.request.PushSignatureCertReqInfo;
import com.ixsanix.jshlht.entity.request.QrMsgSignatureValueReqInfo;
import com.ixsanix.jshlht.entity.request.ScanEncryptReqInfo;
import com.ixsanix.jshlht.entity.request.ScanPushSignatureReqInfo;
import com.ixsanix.jshlht.entity.request.SealListReqInfo;
import com.ixsanix.jshlht.entity.response.BaseResp;
import com.ixsanix.jshlht.entity.response.CaShareSignatureCertSnResp;
import com.ixsanix.jshlht.entity.response.JsgxCodeContent;
import com.ixsanix.scan.model.ScanCodeModel;
import com.ixsanix.scan.model.ScanCodeModel2;
import com.ixsanix.scan.model.SealModel;
import com.ixsanix.jshlht.qrcode.JsgxQrCode;
import com.ixsanix.utils.utilcode.util.GsonUtils;

import ca.evvavel.CertCallback;
import ca.evvavel.CertManager;
import ca.evvavel.CertType;
import ca.evvavel.SignAlgorithm;
import logging.Logger;
import app.cert2.SignatureFormat;
import app.util.TaskRunner;
import app.util.ValidationUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import base.BasePresenter2;

/**
 * Presenter bound to a CertSignatureView through mViewReference from BasePresenter2; repository,
 * CertManager, TaskRunner and handler callbacks call back into the view through that reference.
 */
public class CertSelectionPresenter extends BasePresenter2<CertSignatureView> {
    /**
     * Source of seal groups for loadSeals; its request carries the tag "request_seal_tag", which
     * cancelAll does not cancel.
     */
    private final SealModel sealRepository = new SealModel();
    /**
     * Carries every CaShare call: pushes, the two polling queries and the scan-history upload.
     * Only the polling queries pass "repeat_request_tag", so they are the only ones cancelAll can
     * cancel in flight.
     */
    private final ScanCodeModel caShareRepository;
    /**
     * Fetches jsgx QR content in loadJsgxContent and pushes the finished jsgx QR code in
     * notifyJsgxFinished.
     */
    private final ScanCodeModel2 jsgxQrRepository;
    /**
     * Grows by one JSON object per pushed seal batch and is only ever set in sealSignature's
     * success path. querySignatureInfo sends it as the history result when the server's exit flag
     * is "1".
     */
    private String signResults;
    /**
     * Cache for loadJsgxContent: once it holds a response, later calls hand it to the view without
     * a request.
     */
    private JsgxCodeContent jsgxCodeContent;
    /**
     * Searched by findCertificate when a key in decryptKeys names a certificate other than the
     * chosen one; stays null until setCertList is called.
     */
    private List certList;
    /**
     * Seal groups returned by the server, each group checked by its first seal's certSN. It stays
     * null until loadSeals gets a response, after which loadSeals checks a given certificate
     * locally instead of requesting again.
     */
    private List sealGroups;
    /**
     * Posts the delayed poll retries. clearHandler sets it to null and only the constructor
     * creates it, so after cancelAll the schedule methods post nothing for the life of this
     * presenter.
     */
    private Handler handler;

    public CertSelectionPresenter() {
        caShareRepository = new ScanCodeModel();
        jsgxQrRepository = new ScanCodeModel2();
        // Bound to the main looper, so the delayed retries and the queries they start are issued
        // on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds one per-envelope entry for pushDecryptResult. decryptKeys uses status "0" with the
     * Base64 key on success, "-1" with a null key when decryption fails, and "-2" with a null key
     * when no certificate matches.
     */
    private DecryptedKeyData createDecryptedKey(
            String envelopeId,
            String decryptedKey,
            String status) {
        DecryptedKeyData info = new DecryptedKeyData();
        info.setEncryptedKeyDataEnvelopeId(envelopeId);
        info.setDecryptedKey(decryptedKey);
        info.setDecryptStatus(status);
        return info;
    }

    /**
     * Tells the view whether the certificate is bound to a seal. A group matches when its seal
     * list is non-empty and its first seal's certSN equals the certificate's SN; later seals in a
     * group are not compared. For example, groups [[seal of A], []] and certificate A give true,
     * and certificate B gives false. sealGroups must already be loaded.
     */
    private void checkSealBound(CertificateInfo cert) {
        for (SealGroup group : (List<SealGroup>) sealGroups) {
            List sealInfos = group.getSeals();
            if (sealInfos != null
                    && !sealInfos.isEmpty()
                    && cert.getCertSN().equals(((SealInfo) sealInfos.get(0)).getCertSN())) {
                this.mViewReference.get().onSealChecked(true);
                return;
            }
        }
        this.mViewReference.get().onSealChecked(false);
    }

    /**
     * Linear search returning the first certificate whose SN equals certSn. A null or empty list
     * and a missing SN both give null. The do-while fetches the next item before testing its SN,
     * and it returns null as soon as the iterator runs out.
     */
    private CertificateInfo findCertificate(String certSn) {
        if (this.certList != null && !this.certList.isEmpty()) {
            Iterator iterator = this.certList.iterator();
            CertificateInfo cert;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                cert = (CertificateInfo) iterator.next();
            } while(!cert.getCertSN().equals(certSn));

            return cert;
        } else {
            return null;
        }
    }

    /**
     * Maps the content's algorithmType "1" to RSA_SHA1, "2" to RSA_SHA256 and "3" to SM2_SM3. Any
     * other value, null content or null data gives null, which the jsgx methods pass to
     * CertManager unchanged.
     */
    private SignAlgorithm toSignAlgorithm(JsgxCodeContent codeContent) {
        if (codeContent != null && codeContent.getData() != null) {
            String type = codeContent.getData().getAlgorithmType();
            if ("1".equals(type)) {
                return SignAlgorithm.RSA_SHA1;
            } else if ("2".equals(type)) {
                return SignAlgorithm.RSA_SHA256;
            } else {
                return "3".equals(type) ? SignAlgorithm.SM2_SM3 : null;
            }
        } else {
            return null;
        }
    }

    /**
     * Runs as the delayed task posted by scheduleDecryptQuery and re-enters queryDecryptInfo with
     * the attempt count it was given.
     */
    private void retryQueryDecrypt(QrCodeInfo qrCodeInfo, CertificateInfo certificateInfo, int count) {
        this.queryDecryptInfo(qrCodeInfo, certificateInfo, count);
    }

    /**
     * Runs as the delayed task posted by scheduleSignatureQuery and re-enters querySignatureInfo
     * with the attempt count it was given.
     */
    private void retryQuerySignature(QrCodeInfo qrCodeInfo, int count) {
        this.querySignatureInfo(qrCodeInfo, count);
    }

    /**
     * Last server step of the plain signing flow started by signScanTid. It pushes the P7
     * signature over the tid together with the signing certificate's SN. signatureData is the tid
     * string itself, which matches the bytes that were signed. On success the request's JSON
     * becomes the scan-history result.
     */
    private void pushSignature(final String result, final QrCodeInfo qrCodeInfo, final CertificateInfo certificateInfo) {
        ScanPushSignatureReqInfo info = new ScanPushSignatureReqInfo();
        info.setTid(qrCodeInfo.getTid());
        info.setPid(qrCodeInfo.getPid());
        info.setQrCodeType(qrCodeInfo.getQrCodeType());
        info.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        info.setSignatureCertSn(certificateInfo.getCertSN());
        info.setSignatureData(qrCodeInfo.getTid());
        info.setDataSignatureValue(result);
        this.caShareRepository.pushSignature(info, null, new BisCallback<BaseResp>() {
            public void onResponse(BaseResp response) {
                CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, GsonUtils.toJson(info), null);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                // Error code -1024 closes the flow through onDone instead of reporting a failure.
                // This rule recurs in most callbacks below.
                if (-1024 == errorCode) {
                    CertSelectionPresenter.this.mViewReference.get().onDone();
                } else {
                    CertSelectionPresenter.this.mViewReference.get().onFail(expire, errorMessage);
                }

            }

            @Override
            public void onSuccess(BaseResp response) {
                // onSuccess forwards to onResponse, so both entry points share one handler; the
                // other callbacks in this class follow the same pattern.
                onResponse(response);
            }
        });
    }

    /**
     * Pushes the per-envelope results that decryptKeys collected, one entry per key item with
     * status "0", "-1" or "-2". On success the request JSON is recorded as history.
     */
    private void pushDecryptResult(final QrCodeInfo qrCodeInfo, List decryptInfoList) {
        CaSharePushDecryptReqInfo info = new CaSharePushDecryptReqInfo();
        info.setDecryptInfoList(decryptInfoList);
        info.setTid(qrCodeInfo.getTid());
        info.setPid(qrCodeInfo.getPid());
        info.setQrCodeType(qrCodeInfo.getQrCodeType());
        info.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        this.caShareRepository.pushDecryptedData(info, null, new BisCallback<BaseResp>() {
            public void onResponse(BaseResp response) {
                CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, GsonUtils.toJson(info), null);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                // Only an expired session reaches the view. Any other error is recorded through the
                // scan history with its message.
                if (expire) {
                    CertSelectionPresenter.this.mViewReference.get().onFail(true, errorMessage);
                } else {
                    CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, null, errorMessage);
                }

            }

            @Override
            public void onSuccess(BaseResp response) {
                onResponse(response);
            }
        });
    }

    /**
     * Pushes a message signature from signScanMessage. The tid comes from messageInfo rather than
     * the QR code. signatureData is the message string as received, even when the signed bytes
     * were its Base64-decoded form.
     */
    private void pushSignatureValue(
            final String result,
            final QrCodeInfo qrCodeInfo,
            final CertificateInfo certInfo,
            final CaShareSignatureMessageInfo messageInfo) {
        QrMsgSignatureValueReqInfo info = new QrMsgSignatureValueReqInfo();
        info.setTid(messageInfo.getTid());
        info.setPid(qrCodeInfo.getPid());
        info.setQrCodeType(qrCodeInfo.getQrCodeType());
        info.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        info.setSignatureCertSn(certInfo.getCertSN());
        info.setSignatureData(messageInfo.getSignatureMessage());
        info.setDataSignatureValue(result);
        this.caShareRepository.pushMessageSignatureValue(info, null, new BisCallback<BaseResp>() {
            public void onResponse(BaseResp response) {
                CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, GsonUtils.toJson(info), null);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                if (-1024 == errorCode) {
                    CertSelectionPresenter.this.mViewReference.get().onDone();
                } else {
                    CertSelectionPresenter.this.mViewReference.get().onFail(expire, errorMessage);
                }

            }

            @Override
            public void onSuccess(BaseResp response) {
                onResponse(response);
            }
        });
    }

    /**
     * Pushes one signed batch as a one-element signList. On success it drops the batch just
     * signed, which is the head of signatureOriginalTextInfos because signOriginalTexts signs
     * index 0, and appends the request JSON to signResults. It then signs the next batch, or
     * resumes polling at count 1 once the queue is empty. The shared list is mutated in place.
     */
    private void sealSignature(
            final String account,
            final String pin,
            final CertificateInfo certificateInfo,
            final QrCodeInfo qrCodeInfo,
            final List signatureOriginalTextInfos,
            final SignatureOriginalTextValueResult valueResult) {
        CaShareSealSignatureReqInfo info = new CaShareSealSignatureReqInfo();
        info.setTid(qrCodeInfo.getTid());
        info.setPid(qrCodeInfo.getPid());
        info.setQrCodeType(qrCodeInfo.getQrCodeType());
        info.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        List<SignatureOriginalTextValueResult> valueResultList = new ArrayList<>();
        valueResultList.add(valueResult);
        info.setSignList(valueResultList);
        this.caShareRepository.pushSealSignature(info, null, new BisCallback<BaseResp>() {
            public void onResponse(BaseResp response) {
                // Removing index 0 advances the queue to the next batch; the emptiness check keeps
                // remove(0) from running on an empty list.
                if (!signatureOriginalTextInfos.isEmpty()) {
                    signatureOriginalTextInfos.remove(0);
                }

                // Results of all signed batches are collected as a comma-separated list
                if (TextUtils.isEmpty(CertSelectionPresenter.this.signResults)) {
                    CertSelectionPresenter.this.signResults = GsonUtils.toJson(info);
                } else {
                    String previousResults = CertSelectionPresenter.this.signResults;
                    String currentResult = GsonUtils.toJson(info);
                    // Example: after two batches signResults reads "{first},{second}", two JSON
                    // objects joined by a comma with no enclosing brackets.
                    CertSelectionPresenter.this.signResults = String.format("%s,%s", previousResults, currentResult);
                }

                if (!signatureOriginalTextInfos.isEmpty()) {
                    CertSelectionPresenter.this.signOriginalTexts(account, pin, qrCodeInfo, certificateInfo, signatureOriginalTextInfos);
                } else {
                    // Once the last batch is pushed, polling restarts from count 1, so the server
                    // can hand out more batches or set its exit flag.
                    CertSelectionPresenter.this.scheduleSignatureQuery(qrCodeInfo, 1);
                }

            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                // Any push failure ends the seal flow with a history record carrying the message.
                // The queue is not advanced and nothing is retried.
                CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, null, errorMessage);
            }

            @Override
            public void onSuccess(BaseResp response) {
                onResponse(response);
            }
        });
    }

    /**
     * One poll for data to decrypt. A non-empty dataList asks the view for the PIN. An empty or
     * null response schedules another poll with count + 1 while count is below 90, and the view
     * hears repeatQueryDecryptInfoLimit on attempt 90. Starting from 1, that makes at most 90
     * queries, 500 ms apart, so about 45 s of waiting plus request time.
     */
    private void queryDecryptInfo(final QrCodeInfo qrCodeInfo, final CertificateInfo certificateInfo, final int count) {
        CaShareBase caShareBase = new CaShareBase();
        caShareBase.setTid(qrCodeInfo.getTid());
        caShareBase.setPid(qrCodeInfo.getPid());
        caShareBase.setQrCodeType(qrCodeInfo.getQrCodeType());
        caShareBase.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        this.caShareRepository.getDecTargetData(caShareBase, "repeat_request_tag", new BisCallback<DecryptMessageInfo>() {
            public void onResponse(DecryptMessageInfo response) {
                // A null response or null list counts as "nothing yet" and leads to the retry
                // branch.
                if (response != null && response.getDataList() != null && !response.getDataList().isEmpty()) {
                    CertSelectionPresenter.this.mViewReference.get().inputPinForDecrypt(response);
                } else if (count < 90) {
                    // Nothing to decrypt yet, poll again
                    CertSelectionPresenter.this.scheduleDecryptQuery(qrCodeInfo, certificateInfo, count + 1);
                } else {
                    CertSelectionPresenter.this.mViewReference.get().repeatQueryDecryptInfoLimit(qrCodeInfo);
                }

            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                // -1024 ends the flow quietly, an expired session goes to onFail, and any other
                // error ends the flow with a history record. Errors never schedule another poll.
                if (-1024 == errorCode) {
                    CertSelectionPresenter.this.mViewReference.get().onDone();
                } else if (expire) {
                    CertSelectionPresenter.this.mViewReference.get().onFail(true, errorMessage);
                } else {
                    CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, null, "查询待解密信息失败：" + errorMessage);
                }

            }

            @Override
            public void onSuccess(DecryptMessageInfo response) {
                onResponse(response);
            }
        });
    }

    /**
     * One poll for texts awaiting a seal signature. The server's exit flag is checked first: "1"
     * ends the flow by recording signResults as the history result. Otherwise a non-empty signList
     * asks the view for the PIN, and an empty one retries while count is below 90, reporting
     * repeatQuerySignatureInfoLimit on attempt 90. Errors follow the same three-way split as
     * queryDecryptInfo.
     */
    private void querySignatureInfo(final QrCodeInfo qrCodeInfo, final int count) {
        CaShareBase caShareBase = new CaShareBase();
        caShareBase.setTid(qrCodeInfo.getTid());
        caShareBase.setPid(qrCodeInfo.getPid());
        caShareBase.setQrCodeType(qrCodeInfo.getQrCodeType());
        caShareBase.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        this.caShareRepository.getSealSignOriginalText(caShareBase, "repeat_request_tag", new BisCallback<SignatureOriginalText>() {
            public void onResponse(SignatureOriginalText response) {
                if ("1".equals(response.getExitFlg())) {
                    CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, CertSelectionPresenter.this.signResults, null);
                } else {
                    if (response.getSignList() != null && !response.getSignList().isEmpty()) {
                        CertSelectionPresenter.this.mViewReference.get().inputPinForSignature(response.getSignList());
                    } else if (count < 90) {
                        // Nothing to sign yet, poll again
                        CertSelectionPresenter.this.scheduleSignatureQuery(qrCodeInfo, count + 1);
                    } else {
                        CertSelectionPresenter.this.mViewReference.get().repeatQuerySignatureInfoLimit(qrCodeInfo);
                    }

                }
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                if (-1024 == errorCode) {
                    CertSelectionPresenter.this.mViewReference.get().onDone();
                } else if (expire) {
                    CertSelectionPresenter.this.mViewReference.get().onFail(true, errorMessage);
                } else {
                    CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, null, "查询签章待签名信息失败：" + errorMessage);
                }

            }

            @Override
            public void onSuccess(SignatureOriginalText response) {
                onResponse(response);
            }
        });
    }

    /**
     * Drops every pending retry and discards the handler. Any exception from removing callbacks is
     * ignored, so the handler is set to null regardless.
     */
    private void clearHandler() {
        if (this.handler != null) {
            try {
                this.handler.removeCallbacksAndMessages(null);
            } catch (Exception exception) {
            }

            this.handler = null;
        }
    }


    /**
     * Final step of most CaShare flows: it uploads the QR code with either a result (request JSON
     * or signResults) or an error message. After a successful upload the view gets true with the
     * message that was recorded, which is null for a successful flow. An upload failure passes the
     * upload's own error instead.
     */
    public void sendScanHistory(QrCodeInfo qrCodeInfo, String result, String message) {
        CaShareHisReqInfo info = new CaShareHisReqInfo();
        info.setMessage(message);
        info.setQrCode(qrCodeInfo);
        info.setResult(result);
        this.caShareRepository.uploadScanRecord(info, null, new BisCallback<BaseResp>() {
            public void onResponse(BaseResp response) {
                CertSelectionPresenter.this.mViewReference.get().onSendCaShareScanHis(true, message);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                if (-1024 == errorCode) {
                    CertSelectionPresenter.this.mViewReference.get().onDone();
                } else if (expire) {
                    CertSelectionPresenter.this.mViewReference.get().onFail(true, errorMessage);
                } else {
                    CertSelectionPresenter.this.mViewReference.get().onSendCaShareScanHis(false, errorMessage);
                }

            }

            @Override
            public void onSuccess(BaseResp response) {
                onResponse(response);
            }

        });
    }

    /**
     * Must be set before decryptKeys whenever keys can name other certificates; with a null list
     * those keys get status "-2".
     */
    public void setCertList(List certList) {
        this.certList = certList;
    }

    /**
     * Second step of the encryption flow, after querySignatureCert. It makes an attached P7
     * signature over the tid's bytes in the platform default charset. It then pushes with
     * userSignCertSn as the signing certificate and certInfo's SN as the encryption certificate. A
     * null QR code or an empty tid ends the flow with a history message.
     */
    public void signAndEncryptScan(String account, String pin, CertificateInfo certInfo, QrCodeInfo qrCodeInfo, String userSignCertSn) {
        if (qrCodeInfo != null && !TextUtils.isEmpty(qrCodeInfo.getTid())) {
            byte[] inData = qrCodeInfo.getTid().getBytes();
            CertManager.getInstance().signP7(
                    null,
                    account,
                    certInfo.getContainerName(),
                    inData,
                    SignatureFormat.P7_ATTACHED.getCode(),
                    true,
                    pin,
                    new CertCallback<CCITResultVo>() {
                        @Override
                        public void onError(int resultCode, String message) {
                            Logger.log("扫码加密，p7签名失败，code = " + resultCode + ", message = " + message);
                            CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, null, message);
                        }

                        public void onCcitSuccess(CCITResultVo result) {
                            CertSelectionPresenter.this.pushEncryptedData(qrCodeInfo, userSignCertSn, certInfo.getCertSN(), result.getOutData());
                        }

                        @Override
                        public void onSuccess(CCITResultVo result) {
                            onCcitSuccess(result);
                        }
                    });
        } else {
            this.sendScanHistory(qrCodeInfo, null, "二维码 tid信息为空");
        }
    }

    /**
     * Seal revocation: an attached P7 signature over the tid's bytes, then pushRevokeSeal with the
     * signed data. A null QR code or an empty tid ends the flow with a history message.
     */
    public void signAndRevokeScan(String account, String pin, QrCodeInfo qrCodeInfo, CertificateInfo certInfo) {
        if (qrCodeInfo != null && !TextUtils.isEmpty(qrCodeInfo.getTid())) {
            byte[] inData = qrCodeInfo.getTid().getBytes();
            CertManager.getInstance().signP7(
                    null,
                    account,
                    certInfo.getContainerName(),
                    inData,
                    SignatureFormat.P7_ATTACHED.getCode(),
                    true,
                    pin,
                    new CertCallback<CCITResultVo>() {
                        @Override
                        public void onError(int resultCode, String message) {
                            Logger.log("扫码撤章，p7签名失败，code = " + resultCode + ", message = " + message);
                            CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, null, message);
                        }

                        public void onCcitSuccess(CCITResultVo data) {
                            CertSelectionPresenter.this.pushRevokeSeal(qrCodeInfo, certInfo, data.getOutData());
                        }

                        @Override
                        public void onSuccess(CCITResultVo result) {
                            onCcitSuccess(result);
                        }
                    });
        } else {
            this.sendScanHistory(qrCodeInfo, null, "二维码 tid信息为空");
        }
    }

    /**
     * Signs the content's inData as given with the algorithm from toSignAlgorithm.
     * JsgxResultCallback stores the output in signData and pushes the QR code.
     */
    public void signJsgxContent(String account, String pin, CertificateInfo certInfo, JsgxQrCode qrCode, JsgxCodeContent codeContent) {
        CertManager.getInstance().signData(
                this.toSignAlgorithm(codeContent),
                account,
                certInfo.getContainerName(),
                codeContent.getData().getInData(),
                true,
                pin,
                new JsgxResultCallback(certInfo, qrCode) {
                    @Override
                    void fill(JsgxQrCode.Body body, CCITResultVo result) {
                        body.setSignData(result.getOutData());
                    }
                });
    }

    /**
     * Verifies the content's signData over its inData (Base64-decoded when hashed is set, else the
     * text's bytes) with the certificate the content carries, and pushes the result code.
     */
    public void verifyJsgxContent(String devicePath, CertificateInfo certInfo, JsgxQrCode qrCode, JsgxCodeContent codeContent) {
        // Validates against the certificate and signature carried in the content, not the chosen
        // certificate; the chosen certificate's container name and SN are still passed and
        // recorded.
        JsgxCodeContent.DataBean data = codeContent.getData();
        // An empty or null hashed field means inData is plain text and its default-charset bytes
        // are verified. Any other value means inData is Base64 and is decoded first. For example,
        // hashed "" with inData "abc" verifies the three bytes of "abc".
        byte[] inData = TextUtils.isEmpty(data.getHashed())
                ? data.getInData().getBytes() : Base64.decode(data.getInData(), Base64.NO_WRAP);
        CertManager.getInstance().verifySignature(this.toSignAlgorithm(codeContent), devicePath, certInfo.getContainerName(),
                inData, data.getSignData(), data.getCert(), new JsgxResultCallback(certInfo, qrCode) {
                    @Override
                    void fill(JsgxQrCode.Body body, CCITResultVo result) {
                        // The body records the numeric result code as text, for example 0 becomes
                        // "0".
                        body.setVerifyResult(String.valueOf(result.getResultCode()));
                    }
                });
    }

    /**
     * Encrypts the content's inData (Base64) with the certificate the content carries, and pushes
     * the cipher text.
     */
    public void encryptJsgxContent(String devicePath, CertificateInfo certInfo, JsgxQrCode qrCode, JsgxCodeContent codeContent) {
        JsgxCodeContent.DataBean data = codeContent.getData();
        // Android's Base64.decode throws IllegalArgumentException on malformed input, which
        // happens here before CertManager is reached.
        CertManager.getInstance().asymEncrypt(this.toSignAlgorithm(codeContent), devicePath, certInfo.getContainerName(),
                Base64.decode(data.getInData(), Base64.NO_WRAP), data.getCert(), new JsgxResultCallback(certInfo, qrCode) {
                    @Override
                    void fill(JsgxQrCode.Body body, CCITResultVo result) {
                        body.setCipherText(result.getOutData());
                    }
                });
    }

    /**
     * Decrypts the content's cipherText with the chosen certificate's encryption key (a single
     * certificate's one key) under the PIN, and pushes the plain text in inData (Base64).
     */
    public void decryptJsgxContent(String devicePath, String pin, CertificateInfo certInfo, JsgxQrCode qrCode, JsgxCodeContent codeContent) {
        // Tells asymDecrypt whether the certificate type equals CertType.SINGLE, the same test
        // decryptKeys uses.
        boolean isSingleCert = CertType.SINGLE.getValue().equals(certInfo.getCertType());
        CertManager.getInstance().asymDecrypt(devicePath, certInfo.getContainerName(), codeContent.getData().getCipherText(), pin, isSingleCert,
                new JsgxResultCallback(certInfo, qrCode) {
                    @Override
                    void fill(JsgxQrCode.Body body, CCITResultVo result) {
                        // The decrypted bytes go back into the body's inData as Base64 without
                        // line breaks.
                        body.setInData(Base64.encodeToString(result.getOutByteData(), Base64.NO_WRAP));
                    }
                });
    }

    /**
     * Ends a jsgx operation: status "1" and onSignatureFail on failure, or status "0", the
     * certificate's SN and the result in the body, then the push.
     */
    private abstract class JsgxResultCallback extends CertCallback<CCITResultVo> {
        /**
         * The chosen certificate, whose SN is written into the body on success.
         */
        private final CertificateInfo certInfo;
        /**
         * The QR code object that is updated in place and then pushed whole by notifyJsgxFinished.
         */
        private final JsgxQrCode qrCode;

        JsgxResultCallback(CertificateInfo certInfo, JsgxQrCode qrCode) {
            this.certInfo = certInfo;
            this.qrCode = qrCode;
        }

        /**
         * Each subclass writes its one result field into the body. It runs after the status and SN
         * are set and before the push.
         */
        abstract void fill(JsgxQrCode.Body body, CCITResultVo result);

        @Override
        public void onError(int resultCode, String message) {
            // A failed operation marks the QR code "1" and reports to the view; nothing is pushed
            // to the server.
            qrCode.setAppHandleStatus("1");
            CertSelectionPresenter.this.mViewReference.get().onSignatureFail(qrCode, message);
        }

        @Override
        public void onSuccess(CCITResultVo result) {
            // The order matters: status "0", certificate SN and the operation's result all go into
            // the QR code before notifyJsgxFinished serialises it for the push.
            qrCode.setAppHandleStatus("0");
            qrCode.getBody().setCertSN(certInfo.getCertSN());
            fill(qrCode.getBody(), result);
            CertSelectionPresenter.this.notifyJsgxFinished(qrCode);
        }
    }

    /**
     * Signs the head batch, index 0 of signatureOriginalTextInfos, on TaskRunner's background
     * path. Every text is signed synchronously with signSync, and success hands the batch result
     * to sealSignature, which removes the head and calls back here for the next batch. Example:
     * two batches of three texts give six signSync calls and two pushes, then polling resumes. A
     * thrown failure ends in onError.
     */
    public void signOriginalTexts(final String account, final String pin, final QrCodeInfo qrCodeInfo, final CertificateInfo certInfo, final List signatureOriginalTextInfos) {
        TaskRunner.TaskCallback<SignatureOriginalTextValueResult> callback = new TaskRunner.TaskCallback<SignatureOriginalTextValueResult>() {
            @Override
            public void onSuccess(SignatureOriginalTextValueResult result) {
                handleResult(result);
            }

            @Override
            public SignatureOriginalTextValueResult doInBackground() throws Exception {
                SignatureOriginalTextInfo info =
                        (SignatureOriginalTextInfo) signatureOriginalTextInfos.get(0);
                List<SignatureOriginalTextData> originalTextDataList =
                        info.getSignatureOriginalTextList();
                SignatureOriginalTextValueResult result = new SignatureOriginalTextValueResult();
                result.setTid(info.getTid());
                List<SignatureOriginalTextValueData> valueDataList = new ArrayList<>();

                // Texts are signed in list order, and the value list keeps that order with each
                // signature paired to its text ID.
                for (SignatureOriginalTextData textDatum : originalTextDataList) {
                    String originText = textDatum.getSignatureOriginalText();
                    // Sign the decoded bytes when the original text is Base64, else its raw bytes
                    byte[] inData =
                            ValidationUtils.decodeBase64(originText);
                    // When decodeBase64 gives null, the text's default-charset bytes are signed
                    // instead.
                    if (inData == null) {
                        inData = originText.getBytes();
                    }

                    CCITResultVo ccitResult = CertManager.getInstance().signSync(
                            null,
                            account,
                            certInfo.getContainerName(),
                            inData,
                            true,
                            pin);
                    // Any result code other than SAR_OK aborts the whole batch: signatures already
                    // made for it are discarded and nothing from this batch is pushed.
                    if (ResultCodeConstant.SAR_OK.getResultCode() != ccitResult.getResultCode()) {
                        Logger.log(
                                "签署失败，待签数据："
                                        + GsonUtils.toJson(info)
                                        + "，resultCode = "
                                        + ccitResult.getResultCode()
                                        + ", resultMsg = "
                                        + ccitResult.getResultMsg()
                                );
                        String message = String.format(
                                "签名处理失败。原文ID：%s;错误信息：%s",
                                textDatum.getSignatureOriginalTextId(),
                                ccitResult.getResultMsg()
                        );
                        // This message reaches onError and becomes the history message.
                        throw new Exception(message);
                    }

                    SignatureOriginalTextValueData valueData = new SignatureOriginalTextValueData();
                    valueData.setSignatureOriginalTextId(textDatum.getSignatureOriginalTextId());
                    // The original text is echoed as received, possibly Base64, not the bytes that
                    // were signed.
                    valueData.setSignatureOriginalText(textDatum.getSignatureOriginalText());
                    valueData.setOriginalTextSignatureValue(ccitResult.getOutData());
                    valueDataList.add(valueData);

                    try {
                        // Pauses 200 ms after each signature and ignores interruption, so a
                        // ten-text batch takes at least 2 s.
                        Thread.sleep(200L);
                    } catch (Exception exception) {
                    }
                }

                result.setSignatureOriginalTextList(valueDataList);
                return result;
            }

            public void handleResult(SignatureOriginalTextValueResult result) {
                CertSelectionPresenter.this.sealSignature(
                        account,
                        pin,
                        certInfo,
                        qrCodeInfo,
                        signatureOriginalTextInfos,
                        result
                );
            }

            @Override
            public void onError(Throwable e) {
                // Any failure, including a thrown signing error, ends the seal flow with a history
                // record carrying the exception message.
                CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, null, e.getMessage());
            }
        };
        TaskRunner.getInstance().execute(callback);
    }

    /**
     * Stops polling by dropping pending retries and cancelling in-flight requests tagged
     * "repeat_request_tag". Requests made with a null tag and the seal request tag are left
     * running.
     */
    public void cancelAll() {
        this.clearHandler();
        this.caShareRepository.cancelRequest("repeat_request_tag");
    }

    /**
     * Decrypts key envelopes one at a time through recursion. Each step takes the head of
     * keyDataList, appends one DecryptedKeyData to decryptedKeys, removes the head, and either
     * recurses or pushes every result once when the list is empty. Example: keys for the chosen
     * certificate, an unknown SN, and a failing decryption yield statuses "0", "-2", "-1" and one
     * push with three entries. Both lists are mutated in place.
     */
    public void decryptKeys(
            final String account,
            final String pin,
            final QrCodeInfo qrCodeInfo,
            final CertificateInfo certInfo,
            final List keyDataList,
            final List decryptedKeys) {
        // The recursion checks emptiness before each call, so this branch runs only when the
        // caller passes an empty list; in that case nothing is pushed.
        if (keyDataList.isEmpty()) {
            this.mViewReference.get().onDone();
        } else {
            final DecryptMessageInfo.DecryptKeyData keyData =
                    (DecryptMessageInfo.DecryptKeyData) keyDataList.get(0);
            // The chosen certificate wins when its SN matches. Otherwise certList is searched, and
            // every recursive call passes the original certInfo so each key is rechecked against
            // it.
            CertificateInfo curCertInfo =
                    certInfo.getCertSN().equals(keyData.getCertSn())
                            ? certInfo
                            : this.findCertificate(keyData.getCertSn());
            if (curCertInfo == null) {
                // No matching certificate means status "-2" with no decryption attempt, and
                // processing moves on to the next key.
                DecryptedKeyData info =
                        createDecryptedKey(keyData.getEncryptedKeyDataEnvelopeId(), null, "-2");
                decryptedKeys.add(info);
                keyDataList.remove(0);
                if (!keyDataList.isEmpty()) {
                    this.decryptKeys(
                            account,
                            pin,
                            qrCodeInfo,
                            certInfo,
                            keyDataList,
                            decryptedKeys
                    );
                } else {
                    this.pushDecryptResult(qrCodeInfo, decryptedKeys);
                }

            } else {
                String certType = curCertInfo.getCertType();
                boolean isSingleCert = CertType.SINGLE.getValue().equals(certType);
                CertManager.getInstance().asymDecrypt(
                        account,
                        curCertInfo.getContainerName(),
                        keyData.getEncryptedData(),
                        pin,
                        isSingleCert,
                        new CertCallback<CCITResultVo>() {
                            @Override
                            public void onError(int resultCode, String message) {
                                Logger.log(
                                        "扫码解密，CERT SN = "
                                                + keyData.getCertSn()
                                                + ", ccit解密失败，code = "
                                                + resultCode
                                                + ", message = "
                                                + message
                                );
                                // A failed decryption is recorded as "-1" rather than stopping the
                                // batch, so the remaining keys are still tried.
                                DecryptedKeyData info =
                                        CertSelectionPresenter.this.createDecryptedKey(
                                                keyData.getEncryptedKeyDataEnvelopeId(),
                                                null,
                                                "-1"
                                        );
                                decryptedKeys.add(info);
                                keyDataList.remove(0);
                                if (!keyDataList.isEmpty()) {
                                    CertSelectionPresenter.this.decryptKeys(
                                            account,
                                            pin,
                                            qrCodeInfo,
                                            certInfo,
                                            keyDataList,
                                            decryptedKeys
                                    );
                                } else {
                                    CertSelectionPresenter.this.pushDecryptResult(qrCodeInfo, decryptedKeys);
                                }

                            }

                            public void onCcitSuccess(CCITResultVo data) {
                                // The decrypted key bytes are sent as Base64 without line breaks,
                                // with status "0".
                                DecryptedKeyData info =
                                        CertSelectionPresenter.this.createDecryptedKey(
                                                keyData.getEncryptedKeyDataEnvelopeId(),
                                                Base64.encodeToString(
                                                        data.getOutByteData(),
                                                        Base64.NO_WRAP
                                                ),
                                                "0"
                                        );
                                decryptedKeys.add(info);
                                keyDataList.remove(0);
                                if (!keyDataList.isEmpty()) {
                                    CertSelectionPresenter.this.decryptKeys(
                                            account,
                                            pin,
                                            qrCodeInfo,
                                            certInfo,
                                            keyDataList,
                                            decryptedKeys
                                    );
                                } else {
                                    CertSelectionPresenter.this.pushDecryptResult(qrCodeInfo, decryptedKeys);
                                }

                            }

                            @Override
                            public void onSuccess(CCITResultVo result) {
                                onCcitSuccess(result);
                            }
                        });
            }
        }
    }

    /**
     * Returns the cached content when present, ignoring qrCode in that case. Otherwise it fetches,
     * caches and forwards the response. A null response leaves the cache null, so the next call
     * requests again.
     */
    public void loadJsgxContent(JsgxQrCode qrCode) {
        if (this.jsgxCodeContent != null) {
            this.mViewReference.get().
                    onJsgxQrContent(this.jsgxCodeContent);
        }        else {
            this.jsgxQrRepository.getScanValue(qrCode, null, new BisCallback<JsgxCodeContent>() {
                public void onResponse(JsgxCodeContent response) {
                    CertSelectionPresenter.this.jsgxCodeContent = response;
                    CertSelectionPresenter.this.mViewReference.get()
                            .onJsgxQrContent(response);
                }

                @Override
                public void onError(boolean expire, int errorCode, String errorMessage) {
                    CertSelectionPresenter.this.mViewReference.get()
                            .onFail(expire, errorMessage);
                }

                @Override
                public void onSuccess(JsgxCodeContent response) {
                    onResponse(response);
                }
            });
        }
    }

    /**
     * Only delegates to the base class. Pending poll retries and requests keep running unless
     * cancelAll is called.
     */
    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * With seal groups already loaded and a certificate given, it checks the binding locally.
     * Otherwise it requests seal groups for the SNs of all certificates in certs, stores them, and
     * then checks the binding, or calls onDone when no certificate was given. A null certificate
     * therefore always triggers a new request.
     */
    public void loadSeals(final List certs, final CertificateInfo certificateInfo) {
        if (sealGroups != null && certificateInfo != null) {
            this.checkSealBound(certificateInfo);
        } else {
            List certSnList = new ArrayList<>(certs.size());

            String cert;
            // The loop body reads the SN and the update clause appends it, so each certificate
            // contributes its SN once, in list order.
            for (Iterator iterator = certs.iterator(); iterator.hasNext(); certSnList.
                    add(cert)) {
                CertificateInfo certInfo = (CertificateInfo) iterator.next();
                cert = certInfo.getCertSN();
            }

            SealListReqInfo info = new SealListReqInfo();
            // toArray with a zero-length String array returns a String[] sized to the list, so the
            // cast holds.
            info.setCertSNs((String[]) certSnList.toArray(new String[0]));
            this.sealRepository.selectSeals(info, "request_seal_tag", new BisCallback<List>() {
                public void onResponse(List response) {
                    CertSelectionPresenter.this.sealGroups = response;
                    if (certificateInfo != null) {
                        CertSelectionPresenter.this.checkSealBound(certificateInfo);
                    } else {
                        CertSelectionPresenter.this.mViewReference.get().
                                onDone();
                    }

                }

                @Override
                public void onError(boolean expire, int errorCode, String errorMessage) {
                    if (-1024 == errorCode) {
                        CertSelectionPresenter.this.mViewReference.get().onDone();
                    } else {
                        CertSelectionPresenter.this.mViewReference.get().
                                onFail(expire, errorMessage);
                    }

                }

                @Override
                public void onSuccess(List response) {
                    onResponse(response);
                }
            });
        }
    }

    /**
     * First step of the decryption flow: it tells the server which encryption certificate was
     * chosen. On success the view shows the waiting state and polling starts at count 1. Errors
     * other than -1024 end the flow with a history record.
     */
    public void requestDecrypt(final QrCodeInfo qrCodeInfo, final CertificateInfo certificateInfo) {
        CaShareDecryptReqInfo info = new CaShareDecryptReqInfo();
        info.setTid(qrCodeInfo.getTid());
        info.setPid(qrCodeInfo.getPid());
        info.setQrCodeType(qrCodeInfo.getQrCodeType());
        info.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        info.setEncryptionCertSn(certificateInfo.getCertSN());

        this.caShareRepository.pushDecryptUserInfo(info, null, new BisCallback<BaseResp>() {
            public void onResponse(BaseResp response) {
                CertSelectionPresenter.this.mViewReference.get().showWaitingView();
                CertSelectionPresenter.this.scheduleDecryptQuery(qrCodeInfo, certificateInfo, 1);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                if (-1024 == errorCode) {
                    CertSelectionPresenter.this.mViewReference.get().onDone();
                } else {
                    sendScanHistory(qrCodeInfo, null, errorMessage);
                }

            }

            @Override
            public void onSuccess(BaseResp response) {
                onResponse(response);
            }
        });
    }

    /**
     * Pushes the encryption choice: the signing certificate SN, the encryption certificate SN, and
     * the attached P7 signature over the tid. signatureData is the tid string, which matches the
     * bytes signAndEncryptScan signed.
     */
    public void pushEncryptedData(
            final QrCodeInfo qrCodeInfo,
            String signCertSn,
            String encryptionCertSn,
            String signData) {
        ScanEncryptReqInfo reqInfo = new ScanEncryptReqInfo();
        reqInfo.setTid(qrCodeInfo.getTid());
        reqInfo.setPid(qrCodeInfo.getPid());
        reqInfo.setQrCodeType(qrCodeInfo.getQrCodeType());
        reqInfo.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        reqInfo.setSignatureCertSn(signCertSn);
        reqInfo.setSignatureData(qrCodeInfo.getTid());
        reqInfo.setDataSignatureValue(signData);
        reqInfo.setEncryptionCertSn(encryptionCertSn);
        this.caShareRepository.pushEncryptionCert(reqInfo, null, new BisCallback<BaseResp>() {
            public void onResponse(BaseResp response) {
                CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, GsonUtils.toJson(reqInfo), null);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                if (-1024 == errorCode) {
                    CertSelectionPresenter.this.mViewReference.get().onDone();
                } else {
                    sendScanHistory(qrCodeInfo, null, errorMessage);
                }

            }

            @Override
            public void onSuccess(BaseResp response) {
                onResponse(response);
            }
        });
    }

    /**
     * Pushes the completed jsgx QR code and reports onJsgxFinished(true, false, "success") or
     * (false, expire, message). The response body is not used.
     */
    public void notifyJsgxFinished(JsgxQrCode qrCode) {
        this.jsgxQrRepository.pushScanResult(qrCode, null, new BisCallback<JsgxCodeContent>() {
            public void onResponse(JsgxCodeContent data) {
                CertSelectionPresenter.this.mViewReference.get()
                        .onJsgxFinished(true, false, "success");
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                CertSelectionPresenter.this.mViewReference.get()
                        .onJsgxFinished(false, expire, errorMessage);
            }

            @Override
            public void onSuccess(JsgxCodeContent data) {
                onResponse(data);
            }
        });
    }

    /**
     * Pushes the P7 revocation signature over the tid. Success records the request JSON, and every
     * error, expired or not, is recorded as a history message.
     */
    public void pushRevokeSeal(
            final QrCodeInfo qrCodeInfo,
            final CertificateInfo certificateInfo,
            String signData) {
        CaSharePushRevokeSealSignatureReqInfo pushReqInfo =
                new CaSharePushRevokeSealSignatureReqInfo();
        pushReqInfo.setTid(qrCodeInfo.getTid());
        pushReqInfo.setPid(qrCodeInfo.getPid());
        pushReqInfo.setQrCodeType(qrCodeInfo.getQrCodeType());
        pushReqInfo.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        pushReqInfo.setSignatureCertSn(certificateInfo.getCertSN());
        pushReqInfo.setSignatureData(qrCodeInfo.getTid());
        pushReqInfo.setDataSignatureValue(signData);
        this.caShareRepository.pushRevokeSealSignature(pushReqInfo, null, new BisCallback<BaseResp>() {
            public void onResponse(BaseResp response) {
                CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, GsonUtils.toJson(pushReqInfo), null);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, null, errorMessage);
            }

            @Override
            public void onSuccess(BaseResp response) {
                onResponse(response);
            }
        });
    }

    /**
     * First step of the seal flow: it pushes the chosen signing certificate. Success shows the
     * waiting state and starts signature polling at count 1. A failure is logged, then goes to
     * onFail when the session expired, otherwise to history.
     */
    public void pushSignatureCert(final QrCodeInfo qrCodeInfo, final CertificateInfo certificateInfo) {
        PushSignatureCertReqInfo info = new PushSignatureCertReqInfo();
        info.setTid(qrCodeInfo.getTid());
        info.setPid(qrCodeInfo.getPid());
        info.setQrCodeType(qrCodeInfo.getQrCodeType());
        info.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        info.setSignatureCertSn(certificateInfo.getCertSN());

        this.caShareRepository.pushSelectedCert(info, null, new BisCallback<BaseResp>() {
            public void onResponse(BaseResp response) {
                CertSelectionPresenter.this.mViewReference.get().showWaitingView();
                CertSelectionPresenter.this.scheduleSignatureQuery(qrCodeInfo, 1);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                Logger.log("扫码签章，推送签名证书失败，" + errorMessage);
                if (expire) {
                    CertSelectionPresenter.this.mViewReference.get().
                            onFail(true, errorMessage);
                } else {
                    sendScanHistory(qrCodeInfo, null, errorMessage);
                }

            }

            @Override
            public void onSuccess(BaseResp response) {
                onResponse(response);
            }
        });
    }

    /**
     * Fetches the message to be signed for this QR code and hands it to the view. -1024 calls
     * onDone; other errors go to getSignatureMsgFail.
     */
    public void getSignatureMessage(QrCodeInfo qrCodeInfo) {
        CaShareBase caShareBase = new CaShareBase();
        caShareBase.setPid(qrCodeInfo.getPid());
        caShareBase.setTid(qrCodeInfo.getTid());
        caShareBase.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        caShareBase.setQrCodeType(qrCodeInfo.getQrCodeType());
        this.caShareRepository.queryMessageSignature(caShareBase, null, new BisCallback<CaShareSignatureMessageInfo>() {
            public void onResponse(CaShareSignatureMessageInfo response) {
                CertSelectionPresenter.this.mViewReference.get().
                        getSignatureSuccess(response);
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                if (-1024 == errorCode) {
                    CertSelectionPresenter.this.mViewReference.get().onDone();
                } else {
                    CertSelectionPresenter.this.mViewReference.get().
                            getSignatureMsgFail(expire, errorMessage);
                }

            }

            @Override
            public void onSuccess(CaShareSignatureMessageInfo response) {
                onResponse(response);
            }
        });
    }

    /**
     * Fetches the most recently used signing certificate SN for this QR code and hands it to the
     * view; every error goes to onQuerySignatureCertSnFail.
     */
    public void getSignatureCertSn(QrCodeInfo qrCodeInfo) {
        CaShareBase caShareBase = new CaShareBase();
        caShareBase.setTid(qrCodeInfo.getTid());
        caShareBase.setPid(qrCodeInfo.getPid());
        caShareBase.setQrCodeType(qrCodeInfo.getQrCodeType());
        caShareBase.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        this.caShareRepository.queryLatestSignatureCertSn(caShareBase, null,

                new BisCallback<CaShareSignatureCertSnResp.SignatureCertSn >() {
            public void onResponse(CaShareSignatureCertSnResp.SignatureCertSn data) {
                CertSelectionPresenter.this.mViewReference.get().
                        onSignatureCertSn(data.getSignatureCertSn());
            }

            @Override
            public void onError(boolean expire, int errorCode, String errorMessage) {
                CertSelectionPresenter.this.mViewReference.get().
                        onQuerySignatureCertSnFail(expire, errorMessage);
            }

            @Override
            public void onSuccess(CaShareSignatureCertSnResp.SignatureCertSn data) {
                onResponse(data);
            }
        });
    }

    public void scheduleDecryptQuery(final QrCodeInfo qrCodeInfo, final CertificateInfo certInfo, final int count) {
        // The handler is gone once cancelAll() ran, which stops the polling
        if (this.handler != null) {
            // The count is passed on unchanged; queryDecryptInfo decides whether to continue.
            this.handler.postDelayed(
                    () -> CertSelectionPresenter.this.retryQueryDecrypt(qrCodeInfo, certInfo, count),
                    500L);
        }

    }

    /**
     * Same mechanism as scheduleDecryptQuery for seal-signature polling; nothing is posted once
     * the handler is gone.
     */
    public void scheduleSignatureQuery(final QrCodeInfo qrCodeInfo, final int count) {
        if (this.handler != null) {
            this.handler.postDelayed(
                    () -> CertSelectionPresenter.this.retryQuerySignature(qrCodeInfo, count)
                    , 500L);
        }

    }

    /**
     * First step of the encryption flow. It reads certificate details from the chosen container
     * and passes their serial to signAndEncryptScan as the signing certificate SN, so the same
     * container signs and supplies the encryption certificate. Missing details or an error end the
     * flow with a history message.
     */
    public void querySignatureCert(
            final String account,
            final String pin,
            final QrCodeInfo qrCodeInfo,
            final CertificateInfo certInfo) {
        CertManager.getInstance().getCertInfo(
                account,
                certInfo.getContainerName(),
                true,
                new CertCallback<CCITResultVo>() {
                    public void onCcitSuccess(CCITResultVo result) {
                        if (result.getCertInfo() != null) {
                            CertSelectionPresenter.this.signAndEncryptScan(
                                    account,
                                    pin,
                                    certInfo,
                                    qrCodeInfo,
                                    result.getCertInfo().getSerial()
                            );
                        } else {
                            CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, null, "未查询到签名证书");
                        }

                    }

                    @Override
                    public void onError(int resultCode, String message) {
                        Logger.log("扫码加密失败，获取签名证书失败，code = " + resultCode + ", message = " + message);
                        CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, null, message);
                    }

                    @Override
                    public void onSuccess(CCITResultVo result) {
                        onCcitSuccess(result);
                    }
                });
    }

    /**
     * Plain signing flow: an attached P7 signature over the tid's default-charset bytes, then
     * pushSignature. Only a null tid is rejected here, so an empty tid is passed to signP7 as an
     * empty byte array.
     */
    public void signScanTid(String account, String pin, final QrCodeInfo qrCodeInfo, final CertificateInfo certificateInfo) {
        if (qrCodeInfo.getTid() != null) {
            byte[] inData = qrCodeInfo.getTid().getBytes();
            CertManager.getInstance().signP7(
                    null,
                    account,
                    certificateInfo.getContainerName(),
                    inData,
                    SignatureFormat.P7_ATTACHED.getCode(),
                    true,
                    pin,
                    new CertCallback<CCITResultVo>() {
                        @Override
                        public void onError(int resultCode, String message) {
                            Logger.tag("CertSelectionPresenter").log(
                                    "p7签名失败，code=" + resultCode + ", errorMessage = " + message
                            );
                            CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, null, message);
                        }

                        public void onCcitSuccess(CCITResultVo result) {
                            CertSelectionPresenter.this.pushSignature(result.getOutData(), qrCodeInfo, certificateInfo);
                        }

                        @Override
                        public void onSuccess(CCITResultVo result) {
                            onCcitSuccess(result);
                        }
                    });
        } else {
            Logger.log("qr code tid = null");
            // A null tid reports the generic server-error string through onFail and writes no scan
            // history.
            this.mViewReference.get()
                    .onFail(false, this.mAppContext.getString(R.string.server_error_));
        }
    }

    /**
     * Signs the server-supplied message with an attached P7 signature and pushes it through
     * pushSignatureValue. A null or empty message reports the generic server-error string through
     * onFail with no history record.
     */
    public void signScanMessage(
            String account,
            String pin,
            final QrCodeInfo qrCodeInfo,
            final CertificateInfo certificateInfo,
            final CaShareSignatureMessageInfo messageInfo
    ) {
        if (messageInfo == null || TextUtils.isEmpty(messageInfo.getSignatureMessage())) {
            Logger.log("qr code tid = null");
            this.mViewReference.get().onFail(false, this.mAppContext.getString(R.string.server_error_));
            return;

        }

        String signData = messageInfo.getSignatureMessage();
        // A message that decodes as Base64 is signed as the decoded bytes; otherwise its UTF-8
        // bytes are signed. Unlike the tid paths, this fallback names the charset explicitly.
        byte[] inDataBytes = ValidationUtils.decodeBase64(signData);
        if (inDataBytes == null) {
            inDataBytes = signData.getBytes(StandardCharsets.UTF_8);
        }

        CertManager.getInstance().signP7(
                null,
                account,
                certificateInfo.getContainerName(),
                inDataBytes,
                SignatureFormat.P7_ATTACHED.getCode(),
                true,
                pin,
                new CertCallback<CCITResultVo>() {

                    @Override
                    public void onError(int resultCode, String message) {
                        Logger.tag("CertSelectionPresenter")
                                .log(
                                        "扫码签名，p7签名失败，code=" + resultCode + ", errorMessage = " + message
                                );
                        CertSelectionPresenter.this.sendScanHistory(qrCodeInfo, null, message);
                    }

                    public void onCcitSuccess(CCITResultVo result) {
                        CertSelectionPresenter.this.pushSignatureValue(result.getOutData(), qrCodeInfo, certificateInfo, messageInfo);
                    }
                    @Override
                    public void onSuccess(CCITResultVo result) {
                        onCcitSuccess(result);
                    }
                }
        );
    }
}
