/*
 * Lets the user choose a device certificate and run one certificate operation with it, either for
 * a scanned QR code (qrCodeInfo present, dispatched by QR code type) or for a scan-based request
 * whose kind comes from the certOperate extra. onCreate filters the incoming list by the usage the
 * operation needs and by any requested serial numbers, labels the operation and starts a pre-fetch
 * where one is needed. The confirm button then calls MShield to sign, verify, encrypt, decrypt or
 * export a key, and MShield and presenter callbacks carry the flow on from there. QR flows report
 * their outcome through reportScanHistory, while the scan-based flow pushes a ScanResultBean built
 * from scanResult. Electronic seal signing and decryption-key fetching poll the server once a
 * second through the shared pollTimer, pollReady gate and pollStartTime and give up after 180
 * seconds; pollCancelled and isSigning steer the signature loop and pollFinished steers the
 * decryption loop.
 */
package com.ixsanix.mobile.activity.certificate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.sdk.impl.SafeBoxWithOutPinImpl;
import com.renlelio.mshield.sof.ui.base.BaseUiParams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.certificate.adapter.CertificateSelectorAdapter;
import com.ixsanix.mobile.activity.seal.StampEditorActivity;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.ca_sharee_scan.CAShareScanHistoryRequest;
import com.ixsanix.mobile.bean.ca_sharee_scan.DecryptKeyData;
import com.ixsanix.mobile.bean.ca_sharee_scan.DecryptMessageInfo;
import com.ixsanix.mobile.bean.ca_sharee_scan.DecryptedKeyData;
import com.ixsanix.mobile.bean.ca_sharee_scan.QrCodeInfo;
import com.ixsanix.mobile.bean.ca_sharee_scan.QrDecryptUserInfoRequest;
import com.ixsanix.mobile.bean.ca_sharee_scan.QrDecryptedDataRequest;
import com.ixsanix.mobile.bean.ca_sharee_scan.QrMessageSignatureRequest;
import com.ixsanix.mobile.bean.ca_sharee_scan.QrSignatureCertSnRequest;
import com.ixsanix.mobile.bean.ca_sharee_scan.QrUserSignatureCertRequest;
import com.ixsanix.mobile.bean.ca_sharee_scan.SignatureCertSnInfo;
import com.ixsanix.mobile.bean.ca_sharee_scan.SignatureMessageInfo;
import com.ixsanix.mobile.bean.ca_sharee_scan.SignatureOriginalTextData;
import com.ixsanix.mobile.bean.ca_sharee_scan.SignatureOriginalTextInfo;
import com.ixsanix.mobile.bean.ca_sharee_scan.SignatureOriginalTextResult;
import com.ixsanix.mobile.bean.ca_sharee_scan.SignatureOriginalTextValueData;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.certificate.CertificateInfo;
import com.ixsanix.mobile.bean.certificate.CertificateInfoRequest;
import com.ixsanix.mobile.bean.company.ScanCodeResponseExtend;
import com.ixsanix.mobile.bean.scan.ScanCodeResponse;
import com.ixsanix.mobile.bean.scan.ScanResultBean;
import com.ixsanix.mobile.bean.seal.CertSealBean;
import com.ixsanix.mobile.constant.CertificateSourceType;
import com.ixsanix.mobile.constant.CertificateType;
import com.ixsanix.mobile.constant.P7SignType;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.util.filter.CertificateFilter;
import com.ixsanix.mobile.util.mshield.MShield;

import c1.EncryptByCertTask;
import c1.VerifyByCertTask;

import d1.ApiConfig;

import f0.DecryptCallback;
import f0.ExportUSUKCallback;
import f0.LocalEncryptCallback;
import f0.PinInputCallback;
import f0.PollSignRunnable;
import f0.PollTimeoutRunnable;
import f0.SignAfterMessageCallback;
import f0.SignCallback;
import f0.SignCertPlainCallback;
import f0.SignEncryptCallback;
import f0.SignStepCallback;
import f0.SignVerifyCertCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import o0.ApiClient;
import o0.QrCodeApi;

import p0.DialogDismissListener;
import p0.DismissDialogListener;

import q0.CertificateSelectorView;

import x0.CertificateInfoCallback;
import x0.CertificateSelectorPresenter;
import x0.DecryptUserInfoCallback;
import x0.DecryptedDataCallback;
import x0.MessageSignatureCallback;
import x0.ScanHistoryCallback;
import x0.ScanResultCallback;
import x0.SignatureCertCallback;
import x0.SignatureCertSnCallback;

public class CertificateSelectorActivity extends BaseActivity<CertificateSelectorPresenter> implements CertificateSelectorView, View.OnClickListener {
    /**
     * Time in milliseconds of the last click that onClick accepted, used to drop clicks that
     * follow within 500 ms; being static, it is shared by every instance of this activity.
     */
    public static long pressTime;
    public static final int RESULT = 0;
    public TextView bizTypeView;
    public RecyclerView certListView;
    //用户名
    public String loginName;
    /**
     * Certificates offered to the user after the usage and serial-number filters;
     * filterAndShowCerts narrows it further in place and decryptNextKey searches it by serial
     * number.
     */
    public ArrayList<CertificateBean> certList;
    /**
     * Starts as the first certificate of the list and is replaced whenever the adapter reports a
     * tap; the confirm branch of onClick and onSignItemDone read it.
     */
    public CertificateBean selectedCert;
    //证书操作类型
    public int certOperateType = 0;
    /**
     * Set by handleScanResponse and read by the confirm branch for types 11 to 14, which take the
     * input data, hash flag, certificate and cipher text from it.
     */
    public ScanCodeResponse scanResponse;
    /**
     * Scan bean from the gmcscanbean extra; buildScanResultBean copies its key, scan type and app
     * id, so every push in the scan-based flow depends on it being set.
     */
    public ScanResultBean scanResult;
    /**
     * LOCAL when the list comes from the device, NETWORK when handleScanResponse found a
     * certificate in the response; the verify (12) and encrypt (13) branches pick the local or the
     * remote path from it.
     */
    public CertificateSourceType certSource;
    /**
     * Certificate details shown by showCertificateList; its serial number is what the remote
     * verify and encrypt paths report.
     */
    public CertificateInfo certInfo;
    /**
     * From the localOperation extra; when true, success paths set ApiConfig.operation to
     * isLocalOperation while onError sets it to pushScanCode.
     */
    public boolean localOperation;
    /**
     * Scan response passed in by the caller; when present, onCreate handles it directly instead of
     * pushing the scan result first.
     */
    public ScanCodeResponseExtend scanResponseExtend;
    /**
     * Optional whitelist of serial numbers; null or empty leaves the list as the usage filter
     * produced it.
     */
    public List<String> certSnList;
    //扫码信息
    public QrCodeInfo qrCodeInfo;
    /**
     * JSON of the last request built in a QR flow; the success callbacks report it as the scan
     * history result, and onClick clears it before each new QR operation.
     */
    public String requestJson;
    /**
     * Message to sign for QR type 20; onCreate clears it before requesting the message and
     * setSignMessageInfo stores the reply, which the type 20 confirm branch signs.
     */
    public SignatureMessageInfo signMessageInfo;

    /**
     * One Timer shared by the signature and the decryption polling loops; volatile because timer
     * threads read and clear it, and every stop path cancels it and sets it to null so the next
     * start creates a fresh one.
     */
    public volatile Timer pollTimer;
    /**
     * Gate for the polling ticks: a tick clears it before posting a query and the result handlers
     * set it again, so queries do not overlap.
     */
    public volatile boolean pollReady;
    //待解密信息轮询结束标志
    public boolean pollFinished;
    /**
     * Queue of encrypted keys still to decrypt; index 0 is the key being processed and is removed
     * once its outcome is recorded.
     */
    public ArrayList<DecryptKeyData> decryptKeys;
    /**
     * Outcomes in the order the keys were taken from decryptKeys; submitted in one request when
     * the queue is empty.
     */
    public ArrayList<DecryptedKeyData> decryptedKeys;
    //轮询签名信息处理中不再进行轮询
    public volatile boolean isSigning;
    //待签名信息轮询结束标志
    public volatile boolean pollCancelled;
    /**
     * Original texts of the entry currently being signed; this list and signTextValueList are both
     * recreated for each entry.
     */
    public ArrayList<SignatureOriginalTextData> signTextList;
    public ArrayList<SignatureOriginalTextValueData> signTextValueList;
    /**
     * Cleared when type 13 signing starts; sent as the scan history result when the server's exit
     * flag ends the signature polling.
     */
    public String lastResult;
    /**
     * tid of the signing entry currently being processed, taken from the head of signResult's
     * list.
     */
    public String signTid;
    /**
     * Latest batch with pending texts; onSignItemDone removes its head entry after each one is
     * signed and moves to the next.
     */
    public SignatureOriginalTextResult signResult;
    /**
     * Start of the current timeout window in seconds since the epoch; 0 means the next tick starts
     * a new 180-second window.
     */
    public volatile long pollStartTime;
    //是否已开始待签名信息轮询
    public boolean certRequested;
    //印章列表
    public ArrayList<CertSealBean> sealList;
    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    /**
     * 更新处理结果并推送
     *
     * @param status 处理结果
     */
    public static void updateScanStatus(CertificateSelectorActivity activity, String status) {
        // Starts from a fresh bean holding only key, scan type, app id and login name, so only the
        // status is added before the push; the remote verify and encrypt error paths pass 1.
        final ScanResultBean gmcbean = activity.buildScanResultBean();
        gmcbean.setAppHandleStatus(status);
        //扫码结果推送
        activity.presenter.scanCodePush(gmcbean);
    }

    /**
     * 提交解密后的密钥
     */
    public static void submitDecryptedKeys(CertificateSelectorActivity activity, QrCodeInfo qrCodeInfo) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        QrDecryptedDataRequest request = new QrDecryptedDataRequest();
        request.setTid(qrCodeInfo.getTid());
        request.setPid(qrCodeInfo.getPid());
        request.setQrCodeType(qrCodeInfo.getQrCodeType());
        request.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
        ArrayList<DecryptedKeyData> list = new ArrayList<>();
        // The request gets its own list holding every outcome collected so far.
        list.addAll(activity.decryptedKeys);
        request.setDecryptInfoList(list);
        // Kept so the success callbacks that report requestJson send this request to the scan
        // history.
        activity.requestJson = gson.toJson(request);
        CertificateSelectorPresenter presenter = activity.presenter;
        // The server reply comes back through DecryptedDataCallback on the presenter.
        presenter.subscribe(QrCodeApi.getInstance().submitDecryptedData(request, presenter.requestContext.getToken()), new DecryptedDataCallback(presenter), null);
    }

    @Override
    public void onScanHistoryReported(final String message) {
        // Shown on the UI thread; an empty message counts as success and picks a completion text
        // by QR type, otherwise the message itself is shown, and both dialogs use the same dismiss
        // listener built with -1.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressCancelable = false;
                progressText = null;
                if (localOperation) {
                    ApiConfig.operation = "isLocalOperation";
                }
                if (StringUtils.isEmpty(message)) {
                    String tipText = null;
                    // Types outside the listed six leave tipText null, so the success dialog gets
                    // no text.
                    switch (qrCodeInfo.getQrCodeType()) {
                        case "06":
                            tipText = "扫码注册登录完成";
                            break;
                        case "10":
                            tipText = "撤销电子签章完成";
                            break;
                        case "13":
                            tipText = "电子签章完成";
                            break;
                        case "14":
                            tipText = "消息解密完成";
                            break;
                        case "16":
                            tipText = "消息加密完成";
                            break;
                        case "20":
                            tipText = "消息签名完成";
                            break;
                        default:
                            break;
                    }
                    showDialog(CertificateSelectorActivity.this, tipText, true, new DialogDismissListener(CertificateSelectorActivity.this, -1));
                } else {
                    showDialog(CertificateSelectorActivity.this, message, true, new DialogDismissListener(CertificateSelectorActivity.this, -1));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setupStatusBar();
        setContentView(R.layout.activity_certificate_selector);
        // The presenter is created and bound to this view here, before any subscribe call further
        // down uses it.
        this.presenter = new CertificateSelectorPresenter();
        presenter.view = this;
        //初始化标题栏
        //返回按钮
        final ImageView iconImageView = findViewById(R.id.iv_bar_icon);
        iconImageView.setOnClickListener(this);
        //标题
        final TextView titleTextView = findViewById(R.id.tv_bar_title);
        ImageView iconRight = findViewById(R.id.iv_bar_picture);
        iconRight.setVisibility(View.GONE);
        titleTextView.setTextColor(getResources().getColor(R.color.black));
        iconImageView.setImageResource(R.mipmap.ico_arrow_hd);
        titleTextView.setText("证书操作");
        //确认按钮
        final Button confirmButton = findViewById(R.id.bt_confirm);
        confirmButton.setOnClickListener(this);
        bizTypeView = findViewById(R.id.tv_biz_type);
        certListView = findViewById(R.id.rv_cert_list);

        //获取用户名
        loginName = getUsername();

        //接收传参
        final Intent intent = getIntent();
        //是否本地化操作
        this.localOperation = intent.getBooleanExtra("localOperation", false);
        // Defaults to 0 when the extra is missing, which selects the NORMAL_SYMBOL filter and
        // later the system-error label.
        this.certOperateType = intent.getIntExtra("certOperate", 0);
        this.certSnList = intent.getStringArrayListExtra("certSnList");
        sealList = intent.getParcelableArrayListExtra("sealList");
        this.qrCodeInfo = intent.getParcelableExtra("QrCodeInfo");
        // Full certificate list from the caller; the switches below keep only the certificates
        // whose usage fits the operation.
        final ArrayList<CertificateBean> allCerts = intent.getParcelableArrayListExtra("certList");

        if (qrCodeInfo != null) {
            // Reset so that the first confirm for type 13 pushes the signature certificate before
            // polling starts.
            certRequested = false;
            switch (qrCodeInfo.getQrCodeType()) {
                //06：扫码注册登录（需要签名证书）
                //10：扫码撤销电子签章（需要签名证书）
                //13：扫码电子签章（需要签名证书）
                case "06":
                case "10":
                case "13":
                    certList = CertificateFilter.filterCertificates(allCerts, CertificateFilter.Filter.SIGN_NORMAL, null);
                    break;
                //14：扫码解密（需要加密证书）
                //16：扫码加密（需要加密证书）
                case "14":
                case "16":
                    certList = CertificateFilter.filterCertificates(allCerts, CertificateFilter.Filter.ENC_NORMAL, null);
                    break;
                //20：扫码签名（需要签名证书）
                case "20":
                    certList = CertificateFilter.filterCertificates(allCerts, CertificateFilter.Filter.SIGN_NORMAL, null);
                    break;
                default:
                    certList = CertificateFilter.filterCertificates(allCerts, CertificateFilter.Filter.NORMAL_SYMBOL, null);
                    break;
            }
        } else {
            // Without QR info, certOperateType picks the filter: 10, 11, 12 and 21 need signing
            // certificates, 13 and 14 encryption certificates.
            switch (certOperateType) {
                case 10:
                case 11:
                case 12:
                    certList = CertificateFilter.filterCertificates(allCerts, CertificateFilter.Filter.SIGN_NORMAL, null);
                    break;
                case 13:
                case 14:
                    certList = CertificateFilter.filterCertificates(allCerts, CertificateFilter.Filter.ENC_NORMAL, null);
                    break;
                case 21: //印章制作
                    certList = CertificateFilter.filterCertificates(allCerts, CertificateFilter.Filter.SIGN_NORMAL, null);
                    break;
                default:
                    certList = CertificateFilter.filterCertificates(allCerts, CertificateFilter.Filter.NORMAL_SYMBOL, null);
                    break;
            }
        }

        //过滤指定序列号证书
        if (this.certSnList != null && this.certSnList.size() > 0) {
            ArrayList<CertificateBean> snFilterCerts = new ArrayList<>();
            for (CertificateBean certItem : certList) {
                if (this.certSnList.contains(certItem.getCertSN())) {
                    snFilterCerts.add(certItem);
                }
            }
            certList = snFilterCerts;
        }

        // An empty list ends the flow: QR flows record the reason in the scan history, the others
        // show a dialog asking the user to apply for a certificate.
        if (certList.size() == 0) {
            if(qrCodeInfo != null){
                reportScanHistory(qrCodeInfo, null, "本设备上没有可用证书");
            }else{
                showDialog(this, "本设备上没有可用证书,请申请证书", true, new DialogDismissListener(this, -1));
            }
        } else {
            // The scan-based flow needs scanResult for every push, and a missing scan bean ends it
            // with an error dialog; seal making (21) skips reading it.
            if (qrCodeInfo == null && certOperateType != 21) {
                scanResult = intent.getParcelableExtra("gmcscanbean");
                if (scanResult == null) {
                    showDialog(this, "扫码数据错误", true, new DialogDismissListener(this, -1));
                    return;
                }
                scanResponseExtend = intent.getParcelableExtra("scanCodeResponse");
            }
            // Preselects the first certificate so confirm works without a tap.
            selectedCert = certList.get(0);
            //保持屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (qrCodeInfo != null) {
                switch (qrCodeInfo.getQrCodeType()) {
                    //06：扫码注册登录（需要签名证书）
                    case "06":
                        bizTypeView.setText("登录");
                        break;
                    //10：扫码撤销电子签章（需要签名证书）
                    case "10":
                        bizTypeView.setText("撤销电子签章");
                        break;
                    //13：扫码电子签章（需要签名证书）
                    case "13":
                        bizTypeView.setText("电子签章");
                        break;
                    //14：扫码解密（需要加密证书）
                    case "14":
                        bizTypeView.setText("解密");
                        break;
                    //16：扫码加密（需要加密证书）
                    case "16":
                        bizTypeView.setText("加密");
                        break;
                    //20：扫码签名（需要签名证书）
                    case "20":
                        bizTypeView.setText("签名");
                        break;
                    default:
                        showDialog(this, "系统异常", true, new DialogDismissListener(this, -1));
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;
                }
            } else {
                switch (certOperateType) {
                    case 10: //扫码登录时选证书
                        bizTypeView.setText("扫码登录");
                        break;
                    case 11: //扫码签名时选证书
                        bizTypeView.setText("扫码签名");
                        break;
                    case 12: //扫码验签时选证书
                        bizTypeView.setText("扫码验签");
                        break;
                    case 13: //扫码加密时选证书
                        bizTypeView.setText("扫码加密");
                        break;
                    case 14: //扫码解密时选证书
                        bizTypeView.setText("扫码解密");
                        break;
                    case 21://印章制作时选证书
                        bizTypeView.setText("印章制作");
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;
                    default:
                        showDialog(this, "系统异常", true, new DialogDismissListener(this, -1));
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;
                }
            }
            // Types 06, 13, 14 and 16 only show the local list; 20 also fetches the message to
            // sign, and 10 first asks the server for the signature certificate serial and shows
            // the list in onSignatureCertSnReceived.
            if (qrCodeInfo != null) {
                if("06".equals(qrCodeInfo.getQrCodeType())){
                    //06：扫码注册登录（需要签名证书）
                    certSource = CertificateSourceType.LOCAL;
                    filterAndShowCerts(null, null);
                } else if ("20".equals(qrCodeInfo.getQrCodeType())) {
                    //20：扫码签名（需要签名证书）
                    certSource = CertificateSourceType.LOCAL;
                    filterAndShowCerts(null, null);
                    //请求待签名的原文
                    signMessageInfo = null;
                    // signMessageInfo was cleared just above, so it stays null until
                    // setSignMessageInfo stores the reply to this request.
                    showProgress(CertificateSelectorActivity.this);
                    QrMessageSignatureRequest req = new QrMessageSignatureRequest();
                    req.setTid(qrCodeInfo.getTid());
                    req.setPid(qrCodeInfo.getPid());
                    req.setQrCodeType(qrCodeInfo.getQrCodeType());
                    req.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
                    presenter.subscribe(QrCodeApi.getInstance().getMessageSignature(req, presenter.requestContext.getToken()), new MessageSignatureCallback(presenter), null);
                }else if( "16".equals(qrCodeInfo.getQrCodeType()) //16：扫码加密（需要加密证书）
                ){
                    certSource = CertificateSourceType.LOCAL;
                    filterAndShowCerts(null, null);
                }else if("14".equals(qrCodeInfo.getQrCodeType())     //14：扫码解密（需要加密证书）
                ){
                    certSource = CertificateSourceType.LOCAL;
                    filterAndShowCerts(null, null);
                } else if("13".equals(qrCodeInfo.getQrCodeType()) //13：扫码电子签章（需要签名证书）
                ) {
                    certSource = CertificateSourceType.LOCAL;
                    filterAndShowCerts(null, null);
                } else if("10".equals(qrCodeInfo.getQrCodeType()) //10：扫码撤销电子签章（需要签名证书）
                ) {
                    //查询签名证书序列号
                    showProgress(CertificateSelectorActivity.this);
                    QrSignatureCertSnRequest req = new QrSignatureCertSnRequest();
                    req.setTid(qrCodeInfo.getTid());
                    req.setPid(qrCodeInfo.getPid());
                    req.setQrCodeType(qrCodeInfo.getQrCodeType());
                    req.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
                    presenter.subscribe(QrCodeApi.getInstance().getSignatureCertSn(req, presenter.requestContext.getToken()), new SignatureCertSnCallback(presenter), null);
                }
            } else {
                // Login (10) and seal making (21) use the device list directly; the other
                // operation types need the server's scan response before a list is shown.
                if (10 == certOperateType || 21 == certOperateType) {
                    certSource = CertificateSourceType.LOCAL;
                    filterAndShowCerts(null, null);

                } else {
                    final ScanResultBean gmcbean = buildScanResultBean();
                    // A response passed in by the caller is handled at once; otherwise the scan
                    // result is pushed first and ScanResultCallback receives the reply.
                    if (scanResponseExtend != null) {
                        handleScanResponse(scanResponseExtend);
                    } else {
                        presenter.subscribe(presenter.requestContext.pushScanResult(gmcbean), new ScanResultCallback(presenter), null);
                    }
                }
            }

        }
    }

    @Override
    public void onCreateCertFailed(String msg) {
        // Failure callbacks like this one write a scan history record with a null result and the
        // error text as its message.
        reportScanHistory(qrCodeInfo, null, msg);
    }

    @Override
    public void onCertQueryFailed(String code) {
        reportScanHistory(qrCodeInfo, null, code);
    }

    //查询待解密信息失败
    @Override
    public void onPollQueryFailed(String code) {
        // Set before the timer is cancelled so a tick that still runs sees the decryption loop as
        // finished.
        pollFinished = true;
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
            Log.d("轮询待解密信息", "查询失败导致轮询结束");
        }
        reportScanHistory(qrCodeInfo, null, code);
    }

    @Override
    public void onRetryRequest() {
        // Retry and success callbacks report the last request JSON as the result with no message.
        reportScanHistory(qrCodeInfo, requestJson, null);
    }

    @Override
    public void onSignQueryFailed(String code) {
        reportScanHistory(qrCodeInfo, null, code);
    }

    //启动待签名信息轮询任务
    @Override
    public void startCertPolling(final CertificateBean certificate, final QrCodeInfo qrCodeInfo) {
        // Marks the signature certificate as pushed, so a later confirm for type 13 comes straight
        // back here.
        certRequested = true;

        progressCancelable = true;
        progressText = "查询待签名信息";
        showProgress(CertificateSelectorActivity.this);

        // Opening the gate lets the first tick query, and clearing pollCancelled reopens a loop
        // that confirmExit or a failure had closed.
        pollReady = true;
        pollCancelled = false;
        ((CertificateSelectorAdapter) certListView.getAdapter()).checked = true;
        // Sets the adapter's checked flag; both list builders in this class install a
        // CertificateSelectorAdapter. An existing timer is kept, so a second call while polling
        // resets only the flags and adds no second task.
        if (pollTimer == null) {
            pollStartTime = 0L;
            pollTimer = new Timer();
            TimerTask contentTask = new TimerTask() {
                @Override
                public void run() {
                    // A tick does nothing while a query is in flight (pollReady false) or texts
                    // are being signed (isSigning true).
                    if (pollReady && !isSigning) {
                        //防止重复执行
                        pollReady = false;

                        //轮询流程已结束
                        if (pollCancelled) {
                            final Timer timer = pollTimer;
                            if (null != timer) {
                                timer.cancel();
                                pollTimer = null;
                                return;
                            }
                        }

                        //初次调用直接调用
                        if (pollStartTime == 0) {
                            // pollStartTime of 0 marks a new window; onSignPollResult and
                            // onSignItemDone set it back to 0 whenever signing starts or finishes.
                            pollStartTime = (new Date()).getTime() / 1000;
                        } else {
                            //超时处理，3分钟关闭
                            if ((new Date()).getTime() / 1000 - pollStartTime > 180) {
                                // Example: with the window started at 1000 s, a tick at 1181 s
                                // gives 181 > 180, so PollTimeoutRunnable runs and no query is
                                // sent; the gate stays closed.
                                runOnUiThread(new PollTimeoutRunnable(CertificateSelectorActivity.this));
                                return;
                            }
                        }

                        // The query is posted to the UI thread, and pollReady stays false until a
                        // result handler sets it again.
                        runOnUiThread(new PollSignRunnable(CertificateSelectorActivity.this, qrCodeInfo, certificate));
                    }
                }
            };
            Log.d("轮询电子签章待签名信息", "轮询开始");
            // First tick after one second, then one tick per second.
            pollTimer.schedule(contentTask, 1000, 1000);
        }
    }

    @Override
    public void onScanSuccess(ScanCodeResponse response) {
        // Success in the scan-based flow closes the progress dialog and shows a dialog instead of
        // writing scan history.
        hideProgressDialog();
        if (localOperation) {
            ApiConfig.operation = "isLocalOperation";
        }
        showDialog(CertificateSelectorActivity.this, "扫码处理成功", true, new DialogDismissListener(CertificateSelectorActivity.this, -1));
    }

    @Override
    public void showCertificateList(final CertificateInfo certificateInfo) {
        // Shows a NETWORK list built from the fetched CertificateInfo instead of the local
        // certList; taps still update selectedCert.
        hideProgressDialog();
        certInfo = certificateInfo;
        certListView.setLayoutManager(new LinearLayoutManager(this));
        CertificateSelectorAdapter certAdapter = new CertificateSelectorAdapter(this, null, certSource, certificateInfo);
        certListView.setAdapter(certAdapter);
        certAdapter.listener = new CertificateSelectorAdapter.CertificateClickListener() {
            @Override
            public void onCertificateClick(CertificateBean certificate, View container) {
                selectedCert = certificate;
            }
        };
    }

    @Override
    public void onCertApplyFailed(String code) {
        reportScanHistory(qrCodeInfo, null, code);
    }

    @Override
    public void setSignMessageInfo(SignatureMessageInfo signatureMessageInfo) {
        this.signMessageInfo = signatureMessageInfo;
    }

    @Override
    public void onSignItemDone() {
        //移除最近处理的原文信息
        signResult.getSignList().remove(0);
        // With more entries left, the next one is signed after a new PIN entry using selectedCert;
        // with none left, the timeout window is reset and isSigning is cleared so the ticks resume
        // querying.
        if (signResult.getSignList().size() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("轮询电子签章待签名信息", "继续签名待签名原文");
                    //继续签名
                    progressCancelable = true;
                    progressText = "签名处理";
                    showProgress(CertificateSelectorActivity.this);
                    //原文信息初始化
                    signTextList = new ArrayList<>();
                    signTextValueList = new ArrayList<>();
                    final SignatureOriginalTextResult signatureOriginalTextResult = signResult;
                    SignatureOriginalTextInfo signatureOriginalTextInfo = signatureOriginalTextResult.getSignList().get(0);
                    signTid = signatureOriginalTextInfo.getTid();
                    signTextList.addAll(signatureOriginalTextInfo.getSignatureOriginalTextList());

                    //输入口令后签名
                    BaseUiParams.showInputPinDialog(CertificateSelectorActivity.this, new PinInputCallback(CertificateSelectorActivity.this, selectedCert, qrCodeInfo));
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressCancelable = true;
                    progressText = "查询待签名信息";
                    showProgress(CertificateSelectorActivity.this);
                    // Resetting to 0 gives the resumed polling a fresh 180-second window.
                    pollStartTime = 0;
                    Log.d("轮询电子签章待签名信息", "待签名信息签名完成,开始继续轮询");
                    isSigning = false;
                }
            });
        }
    }

    @Override
    public void onSignTimeoutRetry() {
        reportScanHistory(qrCodeInfo, requestJson, null);
    }

    /**
     * Starts the decryption-key polling with only the QR info, ignoring the certificate;
     * StartPollingTask runs on the UI thread because it shows a progress dialog before starting
     * the timer.
     */
    @Override
    public void onCertPendingSign(CertificateBean certificate, QrCodeInfo info) {
        //开始轮询待解密信息
        runOnUiThread(new StartPollingTask(this, info));
    }

    @Override
    public void onLoginRetry() {
        reportScanHistory(qrCodeInfo, requestJson, null);
    }

    @Override
    public void onCertPollFailed(String code) {
        // Setting pollCancelled first makes late signature results get dropped as well.
        pollCancelled = true;
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
            Log.d("轮询电子签章待签名信息", "查询失败导致轮询结束");
        }
        reportScanHistory(qrCodeInfo, null, code);
    }

    @Override
    public void onDecryptInfoReceived(DecryptMessageInfo decryptMessageInfo, QrCodeInfo qrCodeInfo) {
        //查询到待解密密钥信息后需要停止轮询
        if (decryptMessageInfo.getDataList() != null && decryptMessageInfo.getDataList().size() > 0) {
            // A non-empty list stops polling for good and starts decrypting the keys one at a
            // time; a null or empty list only reopens the gate so the next tick queries again.
            if (null != pollTimer) {
                pollTimer.cancel();
                pollTimer = null;
                Log.d("轮询待解密信息", "轮询结束");
            }
            pollReady = true;
            pollFinished = true;
            progressCancelable = true;
            progressText = "解密信息";
            showProgress(CertificateSelectorActivity.this);
            // Both lists are recreated, so outcomes from an earlier round are not submitted again.
            decryptKeys = new ArrayList<>();
            decryptedKeys = new ArrayList<>();
            decryptKeys.addAll(decryptMessageInfo.getDataList());
            decryptNextKey(qrCodeInfo);
            return;
        }
        pollReady = true;
        Log.d("轮询待解密信息", "未查询到待解密信息,继续轮询");
    }

    /**
     * 处理扫码推送后的返回结果
     *
     * @param response 扫码后的返回结果
     */
    @Override
    public void handleScanResponse(ScanCodeResponse response) {
        scanResponse = response;
        // Login (10) signs the response's inData with PKCS#1 right away, using the preselected
        // certificate and the algorithm from the response, and returns without changing the list.
        if (10 == certOperateType) {
            final CertificateBean certificateBean = selectedCert;
            MShield.getInstance().CCIT_PKCS1Signature(CertificateSelectorActivity.this, parseAlgorithmType(response), loginName, certificateBean.getContainerName(), response.getData().getInData(), true, false, new SignCallback(CertificateSelectorActivity.this, certificateBean));
            return;
        }
        //证书操作，证书信息在response中
        String certCN = response.getData().getCert();
        // A certificate in the response is fetched and shown as a NETWORK list; without one, the
        // local list is narrowed to the response's serial number and algorithm.
        if (StringUtils.isEmpty(certCN)) {
            //直接使用本地证书
            certSource = CertificateSourceType.LOCAL;
            hideProgressDialog();
            //查找序列号匹配的证书
            filterAndShowCerts(response.getData().getCertSN(), response.getData().getAlgorithmType());
        } else {
            //查询证书信息
            certSource = CertificateSourceType.NETWORK;
            CertificateInfoRequest request = new CertificateInfoRequest();
            request.setCert(certCN);
            presenter.subscribe(ApiClient.getInstance().getCertificateInfo(request, presenter.requestContext.getToken()), new CertificateInfoCallback(presenter), null);
        }
    }

    @Override
    public void onOperationPushed() {
        reportScanHistory(qrCodeInfo, requestJson, null);
    }

    @Override
    public void onSignPollResult(SignatureOriginalTextResult result, CertificateBean certificate, QrCodeInfo qrCodeInfo) {
        //轮询流程已结束
        if (pollCancelled) {
            return;
        }
        // Exit flag 1 from the server ends the session: the timer is stopped and lastResult is
        // reported as the scan history result.
        if ("1".equals(result.getExitFlg())) {
            //停止轮询
            pollCancelled = true;
            if (null != pollTimer) {
                pollTimer.cancel();
                pollTimer = null;
                Log.d("轮询电子签章待签名信息", "轮询结束");
            }

            progressCancelable = false;
            progressText = "";
            showProgress(CertificateSelectorActivity.this);
            reportScanHistory(this.qrCodeInfo, lastResult, null);
            return;
        }
        // No pending texts: reopen the gate and let the next tick query again.
        if (result.getSignList() == null || result.getSignList().size() < 1) {
            pollReady = true;
            Log.d("轮询电子签章待签名信息", "未查询到待签名信息,继续轮询");
            return;
        }
        Log.d("轮询电子签章待签名信息", "查询到待签名信息,开始签名处理,暂停轮询");
        // The gate is reopened, but isSigning true keeps the ticks idle until onSignItemDone
        // clears it.
        pollReady = true;
        isSigning = true;
        pollStartTime = 0;

        progressCancelable = true;
        progressText = "签名处理";
        showProgress(CertificateSelectorActivity.this);
        //原文信息初始化
        signTextList = new ArrayList<>();
        signTextValueList = new ArrayList<>();
        // The whole batch is kept so onSignItemDone can drop the head entry and move on to the
        // next.
        signResult = result;
        SignatureOriginalTextInfo signatureOriginalTextInfo = signResult.getSignList().get(0);
        signTid = signatureOriginalTextInfo.getTid();
        signTextList.addAll(signatureOriginalTextInfo.getSignatureOriginalTextList());

        //输入口令后签名
        BaseUiParams.showInputPinDialog(CertificateSelectorActivity.this, new PinInputCallback(CertificateSelectorActivity.this, certificate, qrCodeInfo));
    }

    @Override
    public void onBackPressed() {
        // In a QR flow, back reports a user exit through confirmExit instead of finishing the
        // activity.
        if (qrCodeInfo != null) {
            confirmExit();
            return;
        }
        super.onBackPressed();
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        //防止重复点击
        if (0 == pressTime) {
            pressTime = System.currentTimeMillis();
        } else {
            long newTime = System.currentTimeMillis();
            // Clicks within 500 ms of the last accepted one are dropped; for example presses at
            // 1000 and 1300 ms drop the second, and a press at 1600 ms passes and becomes the new
            // reference.
            if (500L > newTime - pressTime) {
                return;
            }
            pressTime = newTime;
        }
        switch (v.getId()) {
            case R.id.iv_bar_icon:
                if (qrCodeInfo != null) {
                    confirmExit();
                } else {
                    finish();
                }
                break;
            case R.id.bt_confirm:
                // QR flows dispatch by QR type and return here; the rest of the method handles the
                // certOperateType flow.
                if (qrCodeInfo != null) {
                    final CertificateBean cert = selectedCert;
                    if (cert == null) {
                        return;
                    }
                    final QrCodeInfo qrCodeInfo = this.qrCodeInfo;
                    progressCancelable = false;
                    progressText = null;
                    // Cleared so a history report after this operation does not reuse the JSON of
                    // an earlier request.
                    requestJson = null;
                    switch (qrCodeInfo.getQrCodeType()) {
                        //06：扫码注册登录（需要签名证书）
                        case "06":
                            showProgress(CertificateSelectorActivity.this);
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            // Login signs the tid bytes as attached PKCS#7, and SignStepCallback
                            // takes the signature from there.
                            MShield.getInstance().CCIT_PKCS7Signature(CertificateSelectorActivity.this, null, loginName, cert.getContainerName(), qrCodeInfo.getTid().getBytes(), P7SignType.P7_ATTACHED.getCode(), true, false, new SignStepCallback(CertificateSelectorActivity.this, cert, gson));
                            break;
                        //10：扫码撤销电子签章（需要签名证书）
                        case "10":
                            showProgress(CertificateSelectorActivity.this);
                            Gson gsonRevoke = new GsonBuilder().disableHtmlEscaping().create();
                            // Revocation signs the same tid bytes as login; only the callback
                            // differs.
                            MShield.getInstance().CCIT_PKCS7Signature(CertificateSelectorActivity.this, null, loginName, cert.getContainerName(), qrCodeInfo.getTid().getBytes(), P7SignType.P7_ATTACHED.getCode(), true, false, new SignEncryptCallback(CertificateSelectorActivity.this, qrCodeInfo, cert, gsonRevoke));
                            break;
                        //13：扫码电子签章（需要签名证书）
                        case "13":
                            lastResult = null;
                            // After the first push, certRequested is true and confirm only
                            // restarts polling for texts to sign.
                            if (certRequested) {
                                startCertPolling(cert, qrCodeInfo);
                            } else {
                                //推送签名证书
                                progressCancelable = true;
                                progressText = "推送签名证书";
                                showProgress(CertificateSelectorActivity.this);
                                QrUserSignatureCertRequest certRequest = new QrUserSignatureCertRequest();
                                certRequest.setTid(qrCodeInfo.getTid());
                                certRequest.setPid(qrCodeInfo.getPid());
                                certRequest.setQrCodeType(qrCodeInfo.getQrCodeType());
                                certRequest.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
                                certRequest.setSignatureCertSn(cert.getCertSN());
                                presenter.subscribe(QrCodeApi.getInstance().pushSignatureCert(certRequest, presenter.requestContext.getToken()), new SignatureCertCallback(presenter, cert, qrCodeInfo), null);
                            }
                            break;
                        //14：扫码解密（需要加密证书）
                        case "14":
                            //推送解密用户信息
                            progressCancelable = true;
                            progressText = "推送解密用户信息";
                            showProgress(CertificateSelectorActivity.this);
                            // Tells the server the serial number of the encryption certificate
                            // that will decrypt.
                            QrDecryptUserInfoRequest request = new QrDecryptUserInfoRequest();
                            request.setTid(qrCodeInfo.getTid());
                            request.setPid(qrCodeInfo.getPid());
                            request.setQrCodeType(qrCodeInfo.getQrCodeType());
                            request.setCaShareComponentsCode(qrCodeInfo.getCaShareComponentsCode());
                            request.setEncryptionCertSn(cert.getCertSN());
                            presenter.subscribe(QrCodeApi.getInstance().pushDecryptUserInfo(request, presenter.requestContext.getToken()), new DecryptUserInfoCallback(presenter, cert, qrCodeInfo), null);
                            break;
                        //16：扫码加密（需要加密证书）
                        case "16":
                            showProgress(CertificateSelectorActivity.this);
                            // Exports a symmetric key from the chosen container through
                            // CCIT_ExportUSUKSymmetric and hands the result to ExportUSUKCallback.
                            MShield.getInstance().CCIT_ExportUSUKSymmetric(CertificateSelectorActivity.this, loginName, cert.getContainerName(), true, new ExportUSUKCallback(CertificateSelectorActivity.this, cert, qrCodeInfo));
                            break;
                        //20：扫码签名（需要签名证书）
                        case "20":
                            final SignatureMessageInfo signatureMessageInfo = signMessageInfo;

                            showProgress(CertificateSelectorActivity.this);
                            final Gson gson20 = new GsonBuilder().disableHtmlEscaping().create();
                            // Signs the UTF-8 bytes of the fetched message as attached PKCS#7,
                            // which requires signMessageInfo to have been stored beforehand.
                            MShield.getInstance().CCIT_PKCS7Signature(CertificateSelectorActivity.this, null, loginName, cert.getContainerName(), signatureMessageInfo.getSignatureMessage().getBytes(StandardCharsets.UTF_8), P7SignType.P7_ATTACHED.getCode(), true, false, new SignAfterMessageCallback(CertificateSelectorActivity.this, signatureMessageInfo, qrCodeInfo, cert, gson20));
                            break;
                        default:
                            break;
                    }
                    return;
                }

                final CertificateBean cert = selectedCert;
                final ScanCodeResponse response = scanResponse;
                progressCancelable = false;
                progressText = null;
                switch (certOperateType) {
                    //扫码登录
                    case 10:
                        // Login pushes a fresh scan bean whose body carries the key and the chosen
                        // serial number.
                        final ScanResultBean scanResultBean = buildScanResultBean();
                        //获取body中data
                        final ScanResultBean.BodyBean body = scanResultBean.getBody();
                        //设置证书序列号
                        body.setCertSN(cert.getCertSN());
                        presenter.subscribe(presenter.requestContext.pushScanResult(scanResultBean), new ScanResultCallback(presenter), null);
                        break;
                    //扫码签名
                    case 11:
                        String hashed = response.getData().getHashed();
                        // An empty hashed field makes origin true, and that flag is passed along
                        // with inData to the PKCS#1 signature.
                        boolean origin = StringUtils.isEmpty(hashed);
                        MShield.getInstance().CCIT_PKCS1Signature(CertificateSelectorActivity.this, parseAlgorithmType(response), loginName, cert.getContainerName(), response.getData().getInData(), origin, false, new SignCertPlainCallback(CertificateSelectorActivity.this, cert));
                        break;
                    //验签
                    case 12:
                        // LOCAL imports the chosen certificate into its container first and
                        // verifies in SignVerifyCertCallback; NETWORK verifies with the
                        // certificate text from the response and the serial number from certInfo.
                        if (certSource == CertificateSourceType.LOCAL) {
                            final String certContainName = cert.getContainerName();// 证书容器名称
                            final String certSN = cert.getCertSN();// 证书SN号
                            MShield.getInstance().CCIT_ImportCertificate(CertificateSelectorActivity.this, loginName, certContainName, toMShieldCertType(cert.getCertType()), MShield.CertificateUses.SIGN, new SignVerifyCertCallback(CertificateSelectorActivity.this, certContainName, certSN, response));
                        } else {
                            //使用扫码返回的证书
                            final String remoteCert = response.getData().getCert();// 证书
                            final String remoteSN = certInfo.getSerialNumber();// 证书序列号
                            verifyWithRemoteCert(cert.getContainerName(), remoteCert, remoteSN, response);
                        }

                        break;
                    //加密
                    case 13:
                        // Same split as verification, but the certificate is imported for
                        // encryption use and LocalEncryptCallback continues.
                        if (certSource == CertificateSourceType.LOCAL) {
                            final String certContainName = cert.getContainerName();// 证书容器名称
                            final String certSN = cert.getCertSN();// 证书SN号
                            final MShield.CertificateType certType = toMShieldCertType(cert.getCertType());
                            MShield.getInstance().CCIT_ImportCertificate(CertificateSelectorActivity.this, loginName, certContainName, certType, MShield.CertificateUses.ENC, new LocalEncryptCallback(CertificateSelectorActivity.this, certType, certContainName, certSN, response));
                        } else {
                            //使用扫码返回的证书
                            final String remoteCert = response.getData().getCert();// 证书
                            final String remoteSN = certInfo.getSerialNumber();// 证书序列号
                            decryptWithRemoteCert(cert.getContainerName(), remoteCert, remoteSN, response);
                        }
                        break;
                    //解密
                    case 14:
                        // Decrypts the response's cipherText in the chosen container, and
                        // DecryptCallback takes the result.
                        MShield.getInstance().CCIT_Decrypt(CertificateSelectorActivity.this, loginName, cert.getContainerName(), response.getData().getCipherText(), false, toMShieldCertType(cert.getCertType()), new DecryptCallback(CertificateSelectorActivity.this, cert));
                        break;
                    //印章制作
                    case 21:
                        final Intent loginIntent2 = new Intent(this, StampEditorActivity.class);
                        loginIntent2.putExtra("cer", cert);
                        loginIntent2.putExtra("GMCusername", loginName);
                        // The supplier is looked up twice and passed only when above 0, so the -1
                        // not-found value and 0 are left out.
                        if(findSealSupplier(cert.getCertSN()) > 0){
                            loginIntent2.putExtra("supplier", findSealSupplier(cert.getCertSN()));
                        }
                        startActivity(loginIntent2);
                        // The activity finishes once the stamp editor has been started.
                        finish();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels whichever polling loop is running so no tick keeps posting work for this
        // activity.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        // Local operations switch ApiConfig.operation to pushScanCode when an error is shown.
        if (localOperation) {
            ApiConfig.operation = "pushScanCode";
        }
        showDialog(CertificateSelectorActivity.this, msg, true, new DialogDismissListener(CertificateSelectorActivity.this, -1));
    }

    @Override
    public void onSignOriginalFailed(String msg) {
        reportScanHistory(qrCodeInfo, null, msg);
    }

    /**
     * 使用扫码返回的证书加密数据
     *
     * @param response 扫码返回结果
     */
    public final void decryptWithRemoteCert(final String containerName, String cert, final String certNo, final ScanCodeResponse response) {
        // Works on the certificate text from the scan response rather than a local one and hands
        // the work to an EncryptByCertTask on MShield.executor.
        MShield shield = MShield.getInstance();
        String loginName = this.loginName;
        // inData arrives as Base64 without line breaks and is decoded to raw bytes before being
        // handed to the task.
        byte[] dealData = Base64.decode(response.getData().getInData(), Base64.NO_WRAP);
        MShield.AlgorithmType algorithmType = parseAlgorithmType(response);
        // Both callbacks post to the UI thread: errors show a dialog and push status 1, and
        // results push status 0 with the serial number and the output data as cipher text.
        MShield.ResultCallback callback = new MShield.ResultCallback() {
            @Override
            public void onError(int i, final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(CertificateSelectorActivity.this, s, true, new DismissDialogListener(CertificateSelectorActivity.this));
                        updateScanStatus(CertificateSelectorActivity.this, "1");
                    }
                });
            }

            @Override
            public void onResult(final CCITResultVo data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final ScanResultBean gmcbean = buildScanResultBean();
                        //结果成功
                        gmcbean.setAppHandleStatus("0");
                        final ScanResultBean.BodyBean body = gmcbean.getBody();
                        body.setCertSN(certNo);
                        body.setCipherText(data.getOutData());
                        //扫码结果推送
                        presenter.scanCodePush(gmcbean);
                    }
                });
            }
        };
        // Creates a safeBox without PIN for the shared MShield instance when it has none yet,
        // before the task that uses it is queued.
        if (shield.safeBox == null) {
            shield.safeBox = new SafeBoxWithOutPinImpl(this);
        }
        MShield.executor.execute(new EncryptByCertTask(shield, loginName, containerName, callback, algorithmType, dealData, cert));
    }

    /**
     * 使用扫码返回的证书验签
     *
     * @param response 扫码结果
     */
    public final void verifyWithRemoteCert(final String containerName, String cert, final String certNo, final ScanCodeResponse response) {
        // origin is true when hashed is empty and decides below whether inData is sent as its own
        // bytes or Base64-decoded.
        final boolean origin = StringUtils.isEmpty(response.getData().getHashed());
        MShield shield = MShield.getInstance();
        String loginName = this.loginName;
        String inData = response.getData().getInData();
        String signData = response.getData().getSignData();
        MShield.AlgorithmType algorithmType = parseAlgorithmType(response);
        // On success the library's result code is pushed as text, for example 0 becomes "0",
        // together with status 0 and the serial number.
        MShield.ResultCallback callback = new MShield.ResultCallback() {
            @Override
            public void onError(int i, final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(CertificateSelectorActivity.this, s, true, new DismissDialogListener(CertificateSelectorActivity.this));
                        updateScanStatus(CertificateSelectorActivity.this, "1");
                    }
                });
            }

            @Override
            public void onResult(final CCITResultVo data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final ScanResultBean gmcbean = buildScanResultBean();
                        //结果成功
                        gmcbean.setAppHandleStatus("0");
                        final ScanResultBean.BodyBean body = gmcbean.getBody();
                        body.setCertSN(certNo);
                        //设置验签结果
                        body.setVerifyResult(Integer.toString(data.getResultCode()));
                        //扫码结果推送
                        presenter.scanCodePush(gmcbean);

                    }
                });
            }
        };
        byte[] bytes = inData.getBytes();
        // Original text is sent as the string's bytes; otherwise inData is Base64-decoded, so for
        // example a hash sent as Base64 reaches the task as raw bytes.
        byte[] param = !origin ? Base64.decode(inData, Base64.NO_WRAP) : bytes;
        if (shield.safeBox == null) {
            shield.safeBox = new SafeBoxWithOutPinImpl(this);
        }
        MShield.executor.execute(new VerifyByCertTask(shield, loginName, containerName, callback, algorithmType, param, signData, cert, origin));
    }

    /**
     * 收到解密信息处理解密请求
     */
    public final void decryptNextKey(final QrCodeInfo qrCodeInfo) {
        //启动密钥解密处理
        final DecryptKeyData key = decryptKeys.get(0);
        //使用本地证书解密，需要查询本地证书
        CertificateBean bean = null;
        // Requires a non-empty decryptKeys; the first certificate in certList whose serial number
        // equals the key's is used.
        final String certHss = key.getCertSn();
        for (CertificateBean item : certList) {
            if (item.getCertSN().equals(certHss)) {
                bean = item;
                break;
            }
        }
        // With a matching certificate, the key is decrypted in its container and
        // KeyDecryptCallback records the outcome and continues; without one, status -2 is recorded
        // for the envelope and the queue moves on.
        if (bean != null) {
            MShield.getInstance().CCIT_Decrypt(CertificateSelectorActivity.this, loginName, bean.getContainerName(), key.getEncryptedData(), false, toMShieldCertType(bean.getCertType()), new KeyDecryptCallback(CertificateSelectorActivity.this, key, qrCodeInfo));
        } else {
            final DecryptKeyData finKey = key;
            // Posted to the UI thread, where DecryptSuccessTask and DecryptFailureTask also update
            // the same lists.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //未找到对应证书
                    DecryptedKeyData decryptKeyData = new DecryptedKeyData();
                    decryptKeyData.setEncryptedKeyDataEnvelopeId(finKey.getEncryptedKeyDataEnvelopeId());
                    decryptKeyData.setDecryptedKey(null);
                    decryptKeyData.setDecryptStatus("-2");
                    decryptedKeys.add(decryptKeyData);

                    // Each pass removes the head, so the recursion ends when the queue is empty
                    // and the results are submitted once.
                    decryptKeys.remove(0);
                    if (decryptKeys.size() > 0) {
                        //处理下一个解密密钥
                        decryptNextKey(qrCodeInfo);
                    } else {
                        //提交解密密钥
                        submitDecryptedKeys(CertificateSelectorActivity.this, qrCodeInfo);
                    }
                }
            });
        }
    }

    /**
     * 构建扫码结果推送信息
     */
    public final ScanResultBean buildScanResultBean() {
        // Requires scanResult; only key, scan type, app id and login name are copied, and callers
        // add the rest of the body.
        ScanResultBean.BodyBean gmcBody = new ScanResultBean.BodyBean();
        gmcBody.setKey(scanResult.getBody().getKey());
        final ScanResultBean gmcbean = new ScanResultBean();
        gmcbean.setScanCodeType(scanResult.getScanCodeType());
        gmcbean.setAppId(scanResult.getAppId());
        gmcbean.setLoginName(loginName);
        //body为结果信息域
        gmcbean.setBody(gmcBody);
        return gmcbean;
    }

    @Override
    public void onResultPushed() {
        reportScanHistory(qrCodeInfo, requestJson, null);
    }

    /**
     * 获取签名算法
     *
     * @param response 扫码结果
     */
    public final MShield.AlgorithmType parseAlgorithmType(ScanCodeResponse response) {
        // Maps 1 to RSA_SHA1, 2 to RSA_SHA256 and 3 to SM2_SM3; any other value, or a missing
        // response or data, gives null.
        MShield.AlgorithmType algorithmType = null;
        if (response != null && response.getData() != null) {
            String type = response.getData().getAlgorithmType();
            if ("1".equals(type)) {
                algorithmType = MShield.AlgorithmType.RSA_SHA1;

            } else if ("2".equals(type)) {
                algorithmType = MShield.AlgorithmType.RSA_SHA256;

            } else if ("3".equals(type)) {
                algorithmType = MShield.AlgorithmType.SM2_SM3;
            }
        }
        return algorithmType;
    }

    @Override
    public void onDecryptQueryFailed(String err) {
        reportScanHistory(qrCodeInfo, null, err);
    }

    @Override
    public void onDecryptAfterKeyFailed(String err) {
        reportScanHistory(qrCodeInfo, null, err);
    }

    /**
     * 获取CertificateType
     *
     * @param certType 证书类型
     */
    public final MShield.CertificateType toMShieldCertType(String certType) {
        // Unknown codes give null; SINGLE maps to SINGLE and every other known type to DOUBLE.
        CertificateType typ = CertificateType.getByCode(certType);
        if (typ == null) {
            return null;
        }
        return (CertificateType.SINGLE == typ) ? MShield.CertificateType.SINGLE : MShield.CertificateType.DOUBLE;
    }

    //推送签名值失败
    @Override
    public void onPushSignValueFailed(String code) {
        // Ends the signature loop the same way as a failed poll before writing the error to the
        // scan history.
        pollCancelled = true;
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
            Log.d("轮询电子签章待签名信息", "推送签名值失败导致轮询结束");
        }
        reportScanHistory(qrCodeInfo, null, code);
    }

    /**
     * 查找证书对应的印章供应商
     *
     * @param certSn 证书序列号
     * @return 印章供应商，未找到时为-1
     */
    public final Integer findSealSupplier(String certSn){
        // Calls equals on certSn, so it must be non-null; the first seal with the same serial
        // number wins, and -1 is returned when none matches or the list is missing.
        Integer supplier = -1;
        if(sealList != null && sealList.size() > 0){
            for(CertSealBean bean : sealList){
                if(certSn.equals(bean.getCertSN())){
                    supplier = bean.getSealSupplier();
                    break;
                }
            }
        }
        return supplier;
    }

    public void confirmExit() {
        // Stops either polling loop first; pollCancelled also makes late signature results get
        // dropped.
        pollCancelled = true;
        if (null != pollTimer) {
            pollTimer.cancel();
            pollTimer = null;
        }
        // Reports the exit with the fixed user-exit result and a message chosen by QR type; types
        // outside the six listed send a null message.
        if (qrCodeInfo != null) {
            progressCancelable = false;
            progressText = "";
            showProgress(CertificateSelectorActivity.this);
            String key = null;
            switch (qrCodeInfo.getQrCodeType()) {
                //06：扫码注册登录（需要签名证书）
                case "06":
                    key = "退出注册登录";
                    break;
                //10：扫码撤销电子签章（需要签名证书）
                case "10":
                    key = "退出撤章";
                    break;
                //13：扫码电子签章（需要签名证书）
                case "13":
                    key = "退出签章";
                    break;
                case "14": //14：扫码解密
                    key = "退出解密";
                    break;
                case "16": //16：扫码加密
                    key = "退出加密";
                    break;
                case "20": //20：扫码签名
                    key = "退出签名";
                    break;
                default:
                    break;
            }
            reportScanHistory(qrCodeInfo, "用户主动退出", key);
        }
    }

    @Override
    public void onDecryptFailed(String err) {
        reportScanHistory(qrCodeInfo, null, err);
    }

    /**
     * operationCode goes into the request's result and operationContent into its message;
     * ScanHistoryCallback receives the request as well.
     */
    public final void reportScanHistory(QrCodeInfo vo, String operationCode, String operationContent) {
        CAShareScanHistoryRequest request = new CAShareScanHistoryRequest();
        request.setQrCode(vo);
        request.setResult(operationCode);
        request.setMessage(operationContent);
        presenter.subscribe(QrCodeApi.getInstance().saveScanHistory(request, presenter.requestContext.getToken()), new ScanHistoryCallback(presenter, request), null);
    }

    public final void filterAndShowCerts(String sn, String algorithmType) {
        //根据序列号过滤
        if (!StringUtils.isEmpty(sn)) {
            // certList is narrowed in place, so these filters also limit later lookups such as
            // decryptNextKey.
            certList = CertificateFilter.filterCertificates(certList, CertificateFilter.Filter.SERIAL_NUMBER, sn);
        }

        //根据算法类型过滤
        if (!StringUtils.isEmpty(algorithmType)) {
            certList = CertificateFilter.filterCertificates(certList, CertificateFilter.Filter.ALGORITHM, algorithmType);
        }

        //空列表的提示
        if (certList.size() == 0) {
            // An empty list ends the flow: QR flows log the reason and name the serial number when
            // one was asked for, while the scan-based flow pushes status 2 and shows a dialog.
            final String tipText;
            if(qrCodeInfo != null){
                tipText = StringUtils.isEmpty(sn)?"本设备上没有可用证书":"本设备上没有指定证书:" + sn;
                reportScanHistory(qrCodeInfo, null, tipText);
            }else{
                tipText = "本设备上没有可用证书";
                ScanResultBean scanResultBean = buildScanResultBean();
                scanResultBean.setAppHandleStatus("2");
                presenter.scanCodePush(scanResultBean);
                showDialog(CertificateSelectorActivity.this, tipText, true, new DialogDismissListener(this, -1));
            }

            return;
        }

        //刷新列表
        selectedCert = certList.get(0);
        // Preselects the first remaining certificate and installs a new adapter for the narrowed
        // local list.
        certListView.setLayoutManager(new LinearLayoutManager(CertificateSelectorActivity.this));
        CertificateSelectorAdapter certAdapter = new CertificateSelectorAdapter(this, certList, certSource, null);
        certListView.setAdapter(certAdapter);
        certAdapter.listener = new CertificateSelectorAdapter.CertificateClickListener() {
            @Override
            public void onCertificateClick(CertificateBean certificate, View container) {
                selectedCert = certificate;
            }
        };
    }

    @Override
    public void onSealQueryFailed(String code) {
        reportScanHistory(qrCodeInfo, null, code);
    }

    @Override
    public void onSignatureCertSnReceived(final SignatureCertSnInfo signatureCertSnInfo) {
        // Runs on the UI thread and narrows the local list to the serial number the server
        // returned for the revocation flow.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                certSource = CertificateSourceType.LOCAL;
                filterAndShowCerts(signatureCertSnInfo.getSignatureCertSn(), null);
            }
        });
    }
}
