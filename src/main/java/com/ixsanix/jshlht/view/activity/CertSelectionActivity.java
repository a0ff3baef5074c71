/*
 * Lets the user pick one certificate and then runs one of three flows with it: preparing a seal
 * application, handling a scanned CA-share QR code, or handling a scanned jsgx QR code. The start
 * helpers pack an operation key, the certificate list and the flow's payload into the Intent.
 * initViews reads them, narrows the list by key usage and builds the list view. The confirm button
 * then hands the selected certificate to the presenter. Presenter callbacks open the PIN dialog,
 * show retry or stop dialogs, and end the flow through a history report whose confirm tip finishes
 * the screen.
 */
package com.ixsanix.jshlht.view.activity;

import static com.valnotia.helper.CertificateUtils.CertUsage.ENC_NORMAL;
import static com.valnotia.helper.CertificateUtils.CertUsage.SIGN_NORMAL;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.adapter.CertSelectionAdapter;
import com.ixsanix.jshlht.databinding.ActivityCertSelectionBinding;
import com.ixsanix.jshlht.entity.CaShareSignatureMessageInfo;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.DecryptMessageInfo;
import com.ixsanix.jshlht.entity.DecryptedKeyData;
import com.ixsanix.jshlht.entity.QrCodeInfo;
import com.ixsanix.jshlht.entity.SealMap;
import com.ixsanix.jshlht.entity.SealParam;
import com.ixsanix.jshlht.entity.SignatureOriginalTextInfo;
import com.ixsanix.jshlht.entity.response.JsgxCodeContent;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.CertificateUtils;
import com.app.presenter.cert.CertSelectionPresenter;
import com.app.presenter.cert.CertSignatureView;
import com.ixsanix.jshlht.qrcode.JsgxQrCode;
import com.ixsanix.jshlht.qrcode.JsgxScanAction;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.widget.LoadingDialog;
import com.ixsanix.jshlht.widget.SheetPinDialog;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.ui.xpopup.interfaces.OnConfirmListener;
import com.ixsanix.utils.utilcode.util.GsonUtils;

import util.ClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CertSelectionActivity extends
        AppBaseActivity<CertSelectionPresenter, ActivityCertSelectionBinding> implements
        CertSignatureView, CertSelectionAdapter.OnSelectListener, View.OnClickListener {

    /**
     * Intent extra keys and the three operation values stored under OPERATION_KEY; the certificate
     * list itself travels under the literal "cert_key", which the start helpers and initViews must
     * keep in step.
     */
    public static final String CA_SHARE_QR_CODE_INFO_KEY = "cashare_qr_code_key";
    public static final String USER_CERT_KEY = "user_cert_key";
    public static final String SEAL_MAP_KEY = "sealMap_key";
    public static final String OPERATION_KEY = "operation_key";
    public static final String JSGX_QR_CODE_INFO_KEY = "jsgx_qr_code_key";
    public static final String APPLY_SEAL_OPERATION = "apply_seal_operation";
    public static final String CA_SHARE = "scan_share";
    public static final String JSGX_SCAN = "jsgx_scan";
    public static final String JSGX_SCAN_ACTION_KEY = "jsgx_scan_action_key";
    /**
     * Current account name from AppSettings; passed to every sign, decrypt and jsgx call and set
     * as the jsgx QR code's login name before its content is loaded.
     */
    private String account;
    /**
     * Replaced rather than mutated: initCaShareView and initJsgxScanView swap in a usage-filtered
     * list, and onSignatureCertSn can narrow it to the single certificate whose SN matches.
     */
    private List<CertificateInfo> certs;
    private String certUserType;
    private String operationType;
    private Map<String, SealParam> sealSupplierMap;
    private CertSelectionAdapter selectionAdapter;
    /**
     * Stays null until the user taps an item through onSelect, unless initCertView finds exactly
     * one certificate and preselects it; onClick refuses to continue while it is null.
     */
    private CertificateInfo selectedCert;
    /**
     * Set only on the CA-share route and the jsgx QR code only on the jsgx route, so onClick, back
     * handling and the exit dialogs tell the routes apart by which of the two is non-null.
     */
    private QrCodeInfo mCaShareQrCode;
    /**
     * Cancellable waiting dialog separate from the base class's showLoading indicator; at most one
     * is held, and callbacks usually hide both.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * -1 means the extra was absent, so initJsgxScanView rejects it; real action values must
     * therefore differ from -1.
     */
    private int mJsgxAction;
    private JsgxQrCode mJsgxQrCode;

    /**
     * Does nothing when activity is null. The seal map is only put in the Intent when non-null, so
     * initViews may find no map and toMakeSeal then passes a null SealParam.
     */
    public static void startForSeal(Activity activity, String certType, ArrayList<CertificateInfo> certList, SealMap sealMap) {
        if (activity != null) {
            Intent intent = new Intent(activity, CertSelectionActivity.class);
            intent.putExtra(OPERATION_KEY, APPLY_SEAL_OPERATION);
            intent.putExtra(USER_CERT_KEY, certType);
            if (sealMap != null) {
                intent.putExtra(SEAL_MAP_KEY, sealMap);
            }
            intent.putParcelableArrayListExtra("cert_key", certList);
            activity.startActivity(intent);
        }
    }

    /**
     * The QR code info is required: initCaShareView finishes the screen when it is missing or has
     * an empty type.
     */
    public static void startForCaShareScan(Activity activity, ArrayList<CertificateInfo> certList, QrCodeInfo qrCodeInfo) {
        if (activity != null) {
            Intent intent = new Intent(activity, CertSelectionActivity.class);
            intent.putExtra(OPERATION_KEY, CA_SHARE);
            intent.putExtra(CA_SHARE_QR_CODE_INFO_KEY, qrCodeInfo);
            intent.putParcelableArrayListExtra("cert_key", certList);
            activity.startActivity(intent);
        }
    }

    /**
     * jsgxAction picks the branch in initJsgxScanView and in the jsgx PIN dialog; passing -1 makes
     * the screen close as invalid.
     */
    public static void startForJsgxScan(Activity activity, ArrayList<CertificateInfo> certList, JsgxQrCode jsgxQrCode, int jsgxAction) {
        if (activity != null) {
            Intent intent = new Intent(activity, CertSelectionActivity.class);
            intent.putExtra(OPERATION_KEY, JSGX_SCAN);
            intent.putExtra(JSGX_QR_CODE_INFO_KEY, jsgxQrCode);
            intent.putExtra(JSGX_SCAN_ACTION_KEY, jsgxAction);
            intent.putParcelableArrayListExtra("cert_key", certList);
            activity.startActivity(intent);
        }
    }

    /**
     * The dialog's single button finishes the activity, so any path ending here closes the screen
     * once the user acknowledges the message.
     */
    private void showConfirmTip(String msg) {
        showConfirmDialog(
                getString(R.string.msg_tip_title),
                msg,
                getString(R.string.msg_known), this::finish);
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void bindPresenter() {
        presenter = new CertSelectionPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCertSelectionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViews() {

        // Reads the common extras first, then branches on the operation; each branch either
        // finishes on bad input or falls through to initCertView.
        AppSettings appSettings = AppSettings.getInstance();
        account = appSettings.getAccount();
        Intent intent = getIntent();
        certUserType = intent.getStringExtra(USER_CERT_KEY);
        operationType = intent.getStringExtra(OPERATION_KEY);
        // From Android 13 (TIRAMISU) the typed getParcelableArrayListExtra overload is used; older
        // releases only have the untyped form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            certs = intent.getParcelableArrayListExtra("cert_key", CertificateInfo.class);
        } else {
            certs = intent.getParcelableArrayListExtra("cert_key");
        }

        if (APPLY_SEAL_OPERATION.equals(operationType)) {//申请印章

            SealMap sealMap;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                sealMap = intent.getParcelableExtra(SEAL_MAP_KEY, SealMap.class);
            } else {
                sealMap = intent.getParcelableExtra(SEAL_MAP_KEY);
            }
            if (sealMap != null) {
                this.sealSupplierMap = sealMap.getSealMap();
            }
            // Validated after the seal map is read because the map is optional while the
            // certificate type and a non-empty certificate list are required.
            if (TextUtils.isEmpty(certUserType) ||
                    TextUtils.isEmpty(operationType) ||
                    certs == null ||
                    certs.isEmpty()) {
                toastError("Invalid parameter");
                finish();
                return;
            }
            mVBinding.tvOperationType.setText(R.string.sm_scan_seal_association);
        } else if (CA_SHARE.equals(operationType)) {//CA共享二维码操作
            // On failure initCaShareView has already shown its error toast (except for an unknown
            // type), so only finish is needed here.
            boolean result = initCaShareView(intent);
            if (!result) {
                finish();
                return;
            }
            // Code "10" skips initCertView here: the list is built in onSignatureCertSn after the
            // server returns the SN of the certificate to use.
            if ("10".equals(mCaShareQrCode.getQrCodeType())) {
                return;
            }
        } else if (JSGX_SCAN.equals(operationType)) {//jsgx二维码操作
            boolean result = initJsgxScanView(intent);
            if (!result) {
                finish();
                return;
            }
        } else {
            // Unlike the other branches this shows a toast and returns without finishing, leaving
            // an empty screen with no list.
            toastError("Invalid Type");
            return;
        }
        initCertView();
    }

    /**
     * Sets the operation label and filters certs by key usage for the scanned code type. Codes
     * "14" and "16" need encryption certificates and report sm_no_enc_cert on an empty result; the
     * others keep signing certificates and fall to the shared empty check, which reports
     * sm_no_sign_cert. An unknown type returns false without a toast.
     */
    private boolean initCaShareView(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mCaShareQrCode = intent.getParcelableExtra(CA_SHARE_QR_CODE_INFO_KEY, QrCodeInfo.class);
        } else {
            mCaShareQrCode = intent.getParcelableExtra(CA_SHARE_QR_CODE_INFO_KEY);
        }
        if (mCaShareQrCode == null || TextUtils.isEmpty(mCaShareQrCode.getQrCodeType())) {
            toastError("Invalid qr info");
            return false;
        }
        switch (mCaShareQrCode.getQrCodeType()) {
            case "06":
                mVBinding.tvOperationType.setText(R.string.sm_scan_tid_binding);
                certs = CertificateUtils.filterCertificates(certs, SIGN_NORMAL, null);
                break;
            case "10":
                mVBinding.tvOperationType.setText(R.string.sm_scan_sign_and_revoke);
                certs = CertificateUtils.filterCertificates(certs, SIGN_NORMAL, null);
                // Shows the loading indicator because the SN lookup is asynchronous;
                // onSignatureCertSn or onQuerySignatureCertSnFail hides it.
                showLoading(null);
                presenter.getSignatureCertSn(mCaShareQrCode);
                break;
            case "13":
                mVBinding.tvOperationType.setText(R.string.sm_scan_doc_sign_stamp);
                certs = CertificateUtils.filterCertificates(certs, SIGN_NORMAL, null);
                // Starts a seal load with no certificate chosen yet; onClick repeats the load for
                // code "13" with the selected certificate before going on.
                presenter.loadSeals(certs, null);
                break;
            case "14":
                mVBinding.tvOperationType.setText(R.string.sm_scan_doc_decrypt);
                certs = CertificateUtils.filterCertificates(certs, ENC_NORMAL, null);
                // Checked inside the case so the encryption-specific message is shown; the shared
                // check below would otherwise report a missing signing certificate.
                if (certs.isEmpty()) {
                    toastError(getString(R.string.sm_no_enc_cert));
                    return false;
                }
                break;
            case "16":
                mVBinding.tvOperationType.setText(R.string.sm_scan_sign_info);
                certs = CertificateUtils.filterCertificates(certs, ENC_NORMAL, null);
                if (certs.isEmpty()) {
                    toastError(getString(R.string.sm_no_enc_cert));
                    return false;
                }
                break;
            case "20":
                mVBinding.tvOperationType.setText(R.string.sm_scan_message_sign_login);
                certs = CertificateUtils.filterCertificates(certs, SIGN_NORMAL, null);
                break;
            default:
                return false;
        }
        // Shared check for the signing cases; for "14" and "16" it can't fire, since their empty
        // lists already returned false.
        if (certs.isEmpty()) {
            toastError(getString(R.string.sm_no_sign_cert));
            return false;
        }
        return true;
    }

    /**
     * Mirrors initCaShareView for the jsgx route, keyed by the action int instead of a code
     * string. Encrypt and decrypt filter to ENC_NORMAL certificates, the others to SIGN_NORMAL,
     * with the same two empty-list messages.
     */
    private boolean initJsgxScanView(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mJsgxQrCode = intent.getParcelableExtra(JSGX_QR_CODE_INFO_KEY, JsgxQrCode.class);
        } else {
            mJsgxQrCode = intent.getParcelableExtra(JSGX_QR_CODE_INFO_KEY);
        }
        mJsgxAction = intent.getIntExtra(JSGX_SCAN_ACTION_KEY, -1);
        if (mJsgxQrCode == null || mJsgxAction == -1) {
            toastError("Invalid jsgx qr info");
            return false;
        }
        switch (mJsgxAction) {
            case JsgxScanAction.SCAN_OPERATE_LOGIN:
                mVBinding.tvOperationType.setText(R.string.sm_scan_tid_binding);
                certs = CertificateUtils.filterCertificates(certs, SIGN_NORMAL, null);
                break;
            case JsgxScanAction.SCAN_OPERATE_SIGN:
                mVBinding.tvOperationType.setText(R.string.sm_scan_message_sign_login);
                certs = CertificateUtils.filterCertificates(certs, SIGN_NORMAL, null);
                break;
            case JsgxScanAction.SCAN_OPERATE_VERIFICATION:
                mVBinding.tvOperationType.setText(R.string.sm_scan_sign_validation);
                certs = CertificateUtils.filterCertificates(certs, SIGN_NORMAL, null);
                break;
            case JsgxScanAction.SCAN_OPERATE_ENCRYPT:
                mVBinding.tvOperationType.setText(R.string.sm_scan_sign_info);
                certs = CertificateUtils.filterCertificates(certs, ENC_NORMAL, null);
                if (certs.isEmpty()) {
                    toastError(getString(R.string.sm_no_enc_cert));
                    return false;
                }
                break;
            case JsgxScanAction.SCAN_OPERATE_DECRYPT:
                mVBinding.tvOperationType.setText(R.string.sm_scan_doc_decrypt);
                certs = CertificateUtils.filterCertificates(certs, ENC_NORMAL, null);
                if (certs.isEmpty()) {
                    toastError(getString(R.string.sm_no_enc_cert));
                    return false;
                }
                break;
            default:
                // Unknown action values, not only -1, reject the code and close the screen.
                toastError("二维码类型错误");
                return false;
        }
        if (certs.isEmpty()) {
            toastError(getString(R.string.sm_no_sign_cert));
            return false;
        }
        return true;
    }

    private void initCertView() {

        // Item spacing is 12 dp converted to pixels with the display density and truncated by the
        // int cast; at density 2.75 that is 33 px.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mVBinding.rvData.setLayoutManager(layoutManager);
        mVBinding.rvData.addItemDecoration(
                new SpacesItemDecoration(0,
                        (int) (getResources().getDisplayMetrics().density * 12),
                        0,
                        (int) (getResources().getDisplayMetrics().density * 12)));
        // With exactly one certificate it is preselected, so the user can confirm without tapping;
        // with several, selectedCert keeps its current value until onSelect. Example:
        // onSignatureCertSn leaves a one-item list, so that certificate is selected at once.
        int certCount = certs.size();
        if (certCount == 1) {
            selectedCert = certs.get(0);
            selectionAdapter = new CertSelectionAdapter(selectedCert, this);
        } else {
            selectionAdapter = new CertSelectionAdapter(certs, this);
        }
        mVBinding.rvData.setAdapter(selectionAdapter);
        mVBinding.rvData.setHasFixedSize(true);
        mVBinding.rvData.setItemAnimator(null);
        // The presenter gets the same filtered list the adapter shows.
        presenter.setCertList(certs);
    }

    @Override
    public void setListeners() {
        mVBinding.btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onSelect(CertificateInfo item) {
        selectedCert = item;
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public String getName() {
        return getString(R.string.app_cert_selection);
    }

    @Override
    public void onClick(View view) {
        // Fast-click guard keeps a double tap from starting two presenter requests.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (selectedCert == null) {
            showToast(getString(R.string.no_cert_selected));
            return;
        }
        if (R.id.btn_confirm == view.getId()) {
            switch (operationType) {
                case APPLY_SEAL_OPERATION:
                    toMakeSeal();
                    break;
                case CA_SHARE:
                case JSGX_SCAN:
                    // CA_SHARE and JSGX_SCAN share this case; which QR field is non-null decides
                    // the route.
                    if (mCaShareQrCode != null) {
                        // Code "13" first checks seals for the selected certificate; onSealChecked
                        // then runs executeCaShareScanOperation or offers to create a seal.
                        if ("13".equals(mCaShareQrCode.getQrCodeType())) {
                            showLoading(null);
                            presenter.loadSeals(certs, selectedCert);
                        } else {
                            executeCaShareScanOperation();
                        }
                    } else if (mJsgxQrCode != null) {
                        showLoading(null);
                        // The login name must be set on the QR code before its content is loaded;
                        // onJsgxQrContent then opens the PIN dialog.
                        mJsgxQrCode.setLoginName(account);
                        presenter.loadJsgxContent(mJsgxQrCode);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Codes "06", "10" and "16" ask for the PIN at once. "13", "14" and "20" first fetch more
     * data; inputPinForSignature, inputPinForDecrypt and getSignatureSuccess then open the PIN
     * dialog with what they receive.
     */
    private void executeCaShareScanOperation() {
        if (selectedCert == null) {
            showToast(getString(R.string.no_cert_selected));
            return;
        }
        switch (mCaShareQrCode.getQrCodeType()) {
            case "06":
            case "10":
            case "16"://需要Pin码
                showPinDialog(mCaShareQrCode, selectedCert, null, null, null);
                break;
            case "13"://业务文档签章
                showLoading(null);
                presenter.pushSignatureCert(mCaShareQrCode, selectedCert);
                break;
            case "14"://业务文档解密
                showLoading(null);
                presenter.requestDecrypt(mCaShareQrCode, selectedCert);
                break;
            case "20":
                showLoading(null);
                presenter.getSignatureMessage(mCaShareQrCode);
                break;
            default:
                hideLoading();
                break;
        }
    }

    @Override
    public void onSealChecked(boolean isSealExist) {
        hideLoading();
        if (isSealExist) {
            executeCaShareScanOperation();
        } else {
            showCenterDialog(
                    getString(R.string.msg_tip_title),
                    getString(R.string.sm_seal_doc_sign_add_seal), getString(R.string.ca_case_empty_set_seal), getString(R.string.ca_case_empty_cancel_set_seal),
                    () -> {
                        // The cast relies on certs being an ArrayList, which the filtering and the
                        // ArrayList built in onSignatureCertSn are expected to keep true.
                        SealManagerActivity.start(this, (ArrayList<CertificateInfo>) certs);
                        finish();
                    },
                    null);
        }
    }

    @Override
    public void onSignatureCertSn(String sn) {
        hideLoading();
        if (sn == null) {
            presenter.sendScanHistory(mCaShareQrCode, null, "未获取到签章对应证书的SN，接口返回的证书SN为空");
            return;
        }
        List<CertificateInfo> targetCertList = new ArrayList<>(1);
        for (CertificateInfo cert :
                certs) {
            // Only the first certificate with an equal SN is kept; the loop returns as soon as it
            // finds one.
            if (sn.equals(cert.getCertSN())) {
                targetCertList.add(cert);
                this.certs = targetCertList;
                initCertView();
                return;
            }
        }
        showLoading(null);
        presenter.sendScanHistory(mCaShareQrCode, null, "本设备没有与之匹配的签名证书，SN:" + sn);
    }

    @Override
    public void onSendCaShareScanHis(boolean isSuccess, String msg) {
        hideLoading();
        hideLoadingView();
        if (msg == null) {
            switch (mCaShareQrCode.getQrCodeType()) {
                case "06":
                    msg = getString(R.string.sm_capture_success_bind);
                    break;
                case "10":
                    msg = getString(R.string.sm_capture_success_revoke);
                    break;
                case "13":
                    msg = getString(R.string.sm_capture_success_doc_sign);
                    break;
                case "14":
                    msg = getString(R.string.sm_capture_success_decrypt);
                    break;
                case "16":
                    msg = getString(R.string.sm_capture_success_sign_info);
                    break;
                case "20":
                    msg = getString(R.string.sm_capture_success_login);
                    break;
                default:
                    msg = getString(R.string.sm_capture_success);
                    break;
            }
        }
        showConfirmTip(msg);
    }

    @Override
    public void onFail(boolean isLoginInvalid, String errInfo) {
        hideLoading();
        hideLoadingView();
        if (isLoginInvalid) {
            reLogin(errInfo);
        } else {
            showConfirmDialog(getString(R.string.msg_tip_title), errInfo, getString(R.string.msg_confirm), null);
        }
    }

    @Override
    public void onQuerySignatureCertSnFail(boolean isLoginInvalid, String errInfo) {
        hideLoading();
        hideLoadingView();
        if (isLoginInvalid) {
            reLogin(errInfo);
        } else {
            showCenterDialog(getString(R.string.msg_tip_title), errInfo, getString(R.string.msg_retry),
                    getString(R.string.msg_cancel),
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            showLoading(null);
                            presenter.getSignatureCertSn(mCaShareQrCode);
                        }
                    },
                    () -> {
                        showLoading(null);
                        presenter.sendScanHistory(mCaShareQrCode, null, errInfo);
                    });

        }
    }


    @Override
    public void showWaitingView() {
        hideLoading();
        showLoadingView(getString(R.string.sm_waiting_decrypt_key_notify));
    }

    @Override
    public void onDone() {
        hideLoading();
        hideLoadingView();
    }

    @Override
    public void inputPinForDecrypt(DecryptMessageInfo decryptInfo) {
        hideLoading();
        hideLoadingView();
        showPinDialog(mCaShareQrCode, selectedCert, null, decryptInfo, null);
    }

    @Override
    public void repeatQueryDecryptInfoLimit(QrCodeInfo qrCodeInfo) {
        hideLoadingView();
        showCenterDialog(
                getString(R.string.msg_tip_title),
                getString(R.string.sm_continue_wait_notify),
                getString(R.string.msg_ok),//continue wait
                getString(R.string.sm_stop_wait_notify),
                () -> {
                    showLoadingView(getString(R.string.sm_waiting_decrypt_key_notify));
                    presenter.scheduleDecryptQuery(qrCodeInfo, selectedCert, 1);
                },
                () -> {
                    presenter.cancelAll();
                    showLoading(null);
                    presenter.sendScanHistory(qrCodeInfo, getString(R.string.sm_user_cancel_decrypt),
                            getString(R.string.sm_capture_doc_decrypt_stop));
                });
    }


    @Override
    public void repeatQuerySignatureInfoLimit(QrCodeInfo qrCodeInfo) {
        hideLoadingView();
        showCenterDialog(
                getString(R.string.msg_tip_title),
                getString(R.string.sm_continue_wait_notify),
                getString(R.string.msg_ok),//continue wait
                getString(R.string.sm_stop_wait_notify),
                () -> {
                    showLoadingView(getString(R.string.sm_waiting_decrypt_key_notify));
                    presenter.scheduleSignatureQuery(qrCodeInfo, 1);
                },
                () -> {
                    presenter.cancelAll();
                    showLoading(null);
                    presenter.sendScanHistory(qrCodeInfo, getString(R.string.sm_user_cancel_decrypt),
                            getString(R.string.sm_capture_sign_info_stop));
                });
    }

    @Override
    public void handleOnBackPressed() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (mCaShareQrCode != null) {
            outTipDialog();
        } else {
            super.handleOnBackPressed();
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (mCaShareQrCode != null) {
            outTipDialog();
        } else {
            finish();
        }
    }

    @Override
    public void inputPinForSignature(List<SignatureOriginalTextInfo> originalTxtList) {
        hideLoading();
        hideLoadingView();
        showPinDialog(mCaShareQrCode, selectedCert, null, null, originalTxtList);
    }

    @Override
    public void getSignatureMsgFail(boolean isLoginInvalid, String errInfo) {
        hideLoading();
        if (isLoginInvalid) {
            reLogin(errInfo);
        } else {
            //重试，取消
            showCenterDialog(
                    getString(R.string.msg_tip_title),
                    errInfo,
                    getString(R.string.msg_retry),//重试
                    getString(R.string.msg_cancel),//取消
                    () -> {
                        showLoading(null);
                        presenter.getSignatureMessage(mCaShareQrCode);
                    },
                    () -> {
                        showLoading(null);
                        presenter.sendScanHistory(mCaShareQrCode, null, errInfo);
                    });
        }
    }

    @Override
    public void getSignatureSuccess(CaShareSignatureMessageInfo signatureMessageInfo) {
        hideLoading();
        showPinDialog(mCaShareQrCode, selectedCert, signatureMessageInfo, null, null);
    }

    @Override
    public void onJsgxQrContent(JsgxCodeContent jsgxCodeContent) {
        hideLoading();
        showPinDialog(jsgxCodeContent);
    }

    @Override
    public void onJsgxFinished(boolean isSuccess, boolean isLoginInvalid, String msg) {
        hideLoading();
        if (isLoginInvalid) {
            reLogin(msg);
        } else {
            showConfirmTip(msg);
        }
    }

    @Override
    public void onSignatureFail(JsgxQrCode jsgxQrCode, String error) {
        hideLoading();
        showConfirmDialog(
                getString(R.string.msg_tip_title),
                error,
                getString(R.string.msg_retry),
                () -> {
                    showLoading(null);
                    presenter.loadJsgxContent(jsgxQrCode);
                });
    }

    /**
     * An existing dialog is dismissed first so only one LoadingDialog is held; replacing the field
     * without it would leave the old one showing.
     */
    private void showLoadingView(String msg) {
        if (mLoadingDialog != null) {
            hideLoadingView();
        }
        mLoadingDialog = new LoadingDialog(this, msg, () -> outTipDialog());
        mLoadingDialog.show();
    }

    /**
     * Clearing the field makes repeated calls harmless, which the callbacks rely on by calling it
     * whether or not a dialog is shown.
     */
    private void hideLoadingView() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            mLoadingDialog.restartLoading();
            mLoadingDialog = null;
        }
    }

    /**
     * Asks whether to keep waiting or quit. Keeping waiting only brings the waiting view back for
     * code "14"; quitting cancels pending presenter work and reports the cancellation with the
     * operation text.
     */
    private void outTipDialog() {
        ExitOperationTip exitOperationTip = buildExitOperationTip();
        String tip = exitOperationTip.tip;
        String operation = exitOperationTip.operation;
        showCenterDialog(
                getString(R.string.msg_tip_title),
                tip,
                getString(R.string.msg_ok), getString(R.string.cancel),
                () -> {//继续等待
                    if ("14".equals(mCaShareQrCode.getQrCodeType())) {
                        showLoadingView(getString(R.string.sm_waiting_decrypt_key_notify));
                    }
                },
                () -> {//退出操作
                    showLoading(null);
                    presenter.cancelAll();
                    presenter.sendScanHistory(mCaShareQrCode, getString(R.string.sm_user_cancel_decrypt), operation);
                });
    }

    /**
     * Both strings are format templates filled with the name of the operation for the QR code
     * type. Example: code "16" fills both with sm_sign_info; an unknown code uses the generic
     * sm_capture_operation.
     */
    private ExitOperationTip buildExitOperationTip() {
        String tip = getString(R.string.sm_msg_exit_operation);
        String operation = getString(R.string.sm_capture_operation_cancel);
        String qrCodeType = mCaShareQrCode.getQrCodeType();
        switch (qrCodeType) {
            case "06":
                tip = String.format(tip, getString(R.string.sm_tid_binding));
                operation = String.format(operation, getString(R.string.sm_tid_binding));
                break;
            case "10":
                tip = String.format(tip, getString(R.string.sm_sign_and_revoke));
                operation = String.format(operation, getString(R.string.sm_sign_and_revoke));
                break;
            case "13":
                tip = String.format(tip, getString(R.string.sm_doc_sign_stamp));
                operation = String.format(operation, getString(R.string.sm_doc_sign_stamp));
                break;
            case "14":
                tip = String.format(tip, getString(R.string.sm_doc_decrypt));
                operation = String.format(operation, getString(R.string.sm_doc_decrypt));
                break;
            case "16":
                tip = String.format(tip, getString(R.string.sm_sign_info));
                operation = String.format(operation, getString(R.string.sm_sign_info));
                break;
            case "20":
                tip = String.format(tip, getString(R.string.sm_message_sign_login));
                operation = String.format(operation, getString(R.string.sm_message_sign_login));
                break;
            default:
                tip = String.format(tip, getString(R.string.sm_capture_operation));
                operation = String.format(operation, getString(R.string.sm_capture_operation));
                break;
        }
        return new ExitOperationTip(operation, tip);
    }

    /**
     * Each confirm runs executeOperation with the entered PIN and the same arguments, so retries
     * keep the signature message, decrypt data or texts from the earlier fetch.
     */
    public void showPinDialog(QrCodeInfo qrCodeInfo, CertificateInfo certificateInfo, CaShareSignatureMessageInfo signatureMessageInfo,
                              DecryptMessageInfo decryptMessageInfo, List<SignatureOriginalTextInfo> originalTxtList) {
        hideLoading();
        SheetPinDialog pinDialog = new SheetPinDialog(this, getString(R.string.sm_pin_input_notify),
                new SheetPinDialog.PinListener() {
                    @Override
                    public void onConfirm(String pin, String confirmPin) {
                        executeOperation(qrCodeInfo, certificateInfo, signatureMessageInfo, decryptMessageInfo, originalTxtList, pin);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling does not leave directly; cancelInputDialog asks first and may
                        // reopen this dialog with the same arguments.
                        cancelInputDialog(qrCodeInfo, certificateInfo, signatureMessageInfo, decryptMessageInfo, originalTxtList);
                    }
                }, true, true);
        pinDialog.show();
    }

    /**
     * Confirming reopens the PIN dialog. Quitting reports to the history; for code "14" with
     * decrypt data it sends a JSON array of one DecryptedKeyData, carrying the first entry's
     * envelope id, a null key and status "-4", in place of the generic cancel text.
     */
    private void cancelInputDialog(QrCodeInfo qrCodeInfo, CertificateInfo certificateInfo, CaShareSignatureMessageInfo signatureMessageInfo, DecryptMessageInfo decryptMessageInfo, List<SignatureOriginalTextInfo> originalTxtList) {
        ExitOperationTip exitOperationTip = buildExitOperationTip();
        String tip = exitOperationTip.tip;
        String operation = exitOperationTip.operation;

        //继续输入，取消
        showCenterDialog(
                getString(R.string.msg_tip_title),
                tip,
                getString(R.string.msg_ok), getString(R.string.cancel),
                () -> showPinDialog(qrCodeInfo, certificateInfo, signatureMessageInfo, decryptMessageInfo, originalTxtList),
                () -> {
                    showLoading(null);
                    if ("14".equals(qrCodeInfo.getQrCodeType())) {
                        if (decryptMessageInfo != null) {
                            List<DecryptMessageInfo.DecryptKeyData> dataList = decryptMessageInfo.getDataList();
                            if (dataList != null && !dataList.isEmpty()) {
                                DecryptedKeyData data = new DecryptedKeyData();
                                data.setEncryptedKeyDataEnvelopeId(dataList.get(0).getEncryptedKeyDataEnvelopeId());
                                data.setDecryptedKey(null);
                                data.setDecryptStatus("-4");
                                List<DecryptedKeyData> dataEntityList = new ArrayList<>(1);
                                dataEntityList.add(data);
                                presenter.sendScanHistory(mCaShareQrCode, GsonUtils.toJson(dataEntityList),
                                        "用户取消加密");
                                return;
                            }
                        }
                    }
                    presenter.sendScanHistory(mCaShareQrCode, getString(R.string.sm_user_cancel_decrypt), operation);
                });
    }

    /**
     * Used for the jsgx route; which presenter call runs depends on mJsgxAction, read when the
     * user confirms.
     */
    public void showPinDialog(JsgxCodeContent jsgxCodeContent) {
        hideLoading();
        SheetPinDialog pinDialog = new SheetPinDialog(this, getString(R.string.sm_pin_input_notify),
                new SheetPinDialog.PinListener() {
                    @Override
                    public void onConfirm(String pin, String confirmPin) {
                        showLoading(null);
                        // Login (10) and sign (11) both sign the content's inData; 12 verifies,
                        // 13 encrypts and 14 decrypts it.
                        if (mJsgxAction == JsgxScanAction.SCAN_OPERATE_LOGIN || mJsgxAction == JsgxScanAction.SCAN_OPERATE_SIGN) {
                            // Only signing and decryption pass the PIN on; the verify and encrypt
                            // calls below take no PIN.
                            presenter.signJsgxContent(account, pin, selectedCert, mJsgxQrCode, jsgxCodeContent);
                        } else if (mJsgxAction == JsgxScanAction.SCAN_OPERATE_VERIFICATION) {
                            presenter.verifyJsgxContent(account, selectedCert, mJsgxQrCode, jsgxCodeContent);
                        } else if (mJsgxAction == JsgxScanAction.SCAN_OPERATE_ENCRYPT) {
                            presenter.encryptJsgxContent(account, selectedCert, mJsgxQrCode, jsgxCodeContent);
                        } else if (mJsgxAction == JsgxScanAction.SCAN_OPERATE_DECRYPT) {
                            presenter.decryptJsgxContent(account, pin, selectedCert, mJsgxQrCode, jsgxCodeContent);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }, true, true);
        // 默认直接弹出输入
        pinDialog.show();
    }

    /**
     * Shows the loading indicator and dispatches on the QR code type; an unknown type hides it
     * again. Codes "13" and "14" need data fetched before the PIN step and report a failure to the
     * history when that data is missing or empty.
     */
    private void executeOperation(QrCodeInfo qrCodeInfo, CertificateInfo certificateInfo, CaShareSignatureMessageInfo signatureMessageInfo,
                                  DecryptMessageInfo decryptMessageInfo, List<SignatureOriginalTextInfo> originalTxtList, String pin) {
        showLoading(null);
        switch (qrCodeInfo.getQrCodeType()) {
            case "06":
                presenter.signScanTid(account, pin, qrCodeInfo, certificateInfo);
                break;
            case "10":
                // Uses the fields instead of the parameters; showPinDialog for this code is called
                // with those same fields.
                presenter.signAndRevokeScan(account, pin, mCaShareQrCode, selectedCert);
                break;
            case "13"://业务文档签章
                if (originalTxtList != null && !originalTxtList.isEmpty()) {
                    presenter.signOriginalTexts(account, pin, qrCodeInfo, certificateInfo, originalTxtList);
                } else {
                    presenter.sendScanHistory(qrCodeInfo, null, getString(R.string.sm_scan_sign_seal_failed));
                }
                break;
            case "14"://业务文档解密
                if (decryptMessageInfo != null && decryptMessageInfo.getDataList() != null && !decryptMessageInfo.getDataList().isEmpty()) {
                    // The result list starts empty with capacity for one entry per encrypted key;
                    // with 3 entries in the data list it is sized for 3.
                    ArrayList<DecryptedKeyData> dataList = new ArrayList<>(decryptMessageInfo.getDataList().size());
                    presenter.decryptKeys(account, pin, qrCodeInfo, certificateInfo, decryptMessageInfo.getDataList(), dataList);
                } else {
                    presenter.sendScanHistory(qrCodeInfo, null, getString(R.string.sm_decrypt_key_failed));
                }
                break;
            case "16":
                presenter.querySignatureCert(account, pin, qrCodeInfo, certificateInfo);
                break;
            case "20":
                presenter.signScanMessage(account, pin, qrCodeInfo, certificateInfo, signatureMessageInfo);
                break;
            default:
                hideLoading();
                break;
        }
    }

    /**
     * The seal parameters are looked up by the selected certificate's SN; an absent or empty map,
     * or no entry for that SN, gives null. This screen finishes after starting
     * SealSupplierTypeActivity.
     */
    private void toMakeSeal() {
        SealParam sealParam = null;
        if (sealSupplierMap != null && !sealSupplierMap.isEmpty()) {
            String certSN = selectedCert.getCertSN();
            sealParam = sealSupplierMap.get(certSN);
        }
        SealSupplierTypeActivity.start(this, selectedCert, sealParam);
        finish();
    }

    /**
     * Pairs the dialog text (tip) with the text sent to the scan history (operation); the
     * constructor takes operation first, and swapping the two Strings compiles but mixes them up.
     */
    private static class ExitOperationTip {
        private String operation;
        private String tip;

        public ExitOperationTip(String operation, String tip) {
            this.operation = operation;
            this.tip = tip;
        }
    }
}
