/*
 * Shows the certificate groups of one kind (personal when the type argument is "1", enterprise
 * otherwise) inside CertManagerActivity and turns each card action into a presenter request. Each
 * adapter callback drops fast repeat clicks, checks the network, stores the group with
 * presenter.setCertificateGroup, takes the group's apply info or falls back to its sign
 * certificate, and starts a request. Results come back through the CertDetailView callbacks below.
 * Apply, update and attached downloads go from onApplyInfoResult to a PIN dialog and
 * presenter.applyCert. Downloads go from onCertDownload to a PIN dialog and installCertificate.
 * Reloading the list is left to the host activity's getCertData.
 */
package com.ixsanix.jshlht.view.fragment;

import logging.Logger;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlelio.mshield.hsof.entity.EnterpriseInfo;
import com.renlelio.mshield.hsof.entity.UserInfo;
import com.renlelio.mshield.hsof.interfaces.ApplyInfo;
import com.ixsanix.jshlht.R;
import com.app.presenter.cert.CertApplyPresenter2;
import com.app.presenter.cert.CertDetailView;
import com.ixsanix.jshlht.adapter.CertAdapter;
import com.ixsanix.jshlht.databinding.FragmentCertBinding;
import com.ixsanix.jshlht.entity.CertApplyInfo;
import com.ixsanix.jshlht.entity.CertificateGroup;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.SealSignData;
import com.ixsanix.jshlht.entity.request.DownloadCertReqInfo;
import com.ixsanix.jshlht.entity.response.CertData;
import com.ixsanix.jshlht.entity.response.PayInfoResp;
import com.valnotia.helper.AppSettings;
import com.ixsanix.jshlht.recycler.SpacesItemDecoration;
import com.ixsanix.jshlht.view.activity.CertDetailActivity;
import com.ixsanix.jshlht.view.activity.CertManagerActivity;
import com.ixsanix.jshlht.view.activity.MotionDetectActivity;
import com.ixsanix.jshlht.view.activity.PayInfoActivity;
import com.ixsanix.jshlht.view.base.AppBaseFragment;
import com.ixsanix.jshlht.widget.PaymentInfoConfirmDialog;
import com.ixsanix.jshlht.widget.SheetPinDialog;
import com.ixsanix.mvp.BaseApplication;
import com.ixsanix.mvp.receiver.NetworkStateHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.cert2.CertStatus;
import app.cert2.SignType;

import ca.evvavel.CertManager;
import ca.evvavel.CertType;
import ca.evvavel.SignAlgorithm;
import cert.UserType;

import util.ClickUtils;

/**
 * 证书列表界面
 */
public class CertFragment extends AppBaseFragment<CertApplyPresenter2, FragmentCertBinding> implements CertDetailView, View.OnClickListener, CertAdapter.OnCertActionListener {

    /**
     * Bundle key under which newInstance stores the certificate type that initViews reads back.
     */
    private static final String TYPE_KEY = "TYPE_KEY";
    // 操作码
    public static final int ACTION_RESTORE_CERT = 0;
    /**
     * Action codes are passed to the presenter and come back unchanged in onApplyInfoResult and
     * onUpdateCertStatus. ACTION_DELAY_CERT takes the PIN-only dispatch path, and
     * ACTION_CERT_FROZEN and ACTION_CERT_REVOKE choose the success toast.
     */
    public static final int ACTION_UPDATE_CERT = 1;
    public static final int ACTION_DELAY_CERT = 2;
    public static final int ACTION_CERT_DOWNLOAD = 3;
    public static final int ACTION_CERT_REVOKE = 4;
    public static final int ACTION_CERT_FROZEN = 5;
    public static final int ACTION_CERT_UNFROZEN = 6;

    /**
     * Read from AppSettings in lazyLoadData. Until then it is null, yet it is sent with every
     * presenter request and forms the start of generated container names.
     */
    private String account;
    /**
     * Set by the last refreshCert call and passed to CertDetailActivity from onDetail.
     */
    private boolean existNeedAudit;
    /**
     * Container name chosen in the last non-delay onApplyInfoResult. onCertDownload reuses it for
     * certificates that have an attachedId, so the install goes into the container that was
     * generated when applying.
     */
    private String finalContainerName;

    private PaymentInfoConfirmDialog paymentInfoConfirmDialog;
    /**
     * "1" selects the personal texts and anything else the enterprise texts. Stays "1" when no
     * arguments are set.
     */
    private String certType = "1";
    private CertAdapter certAdapter;

    /**
     * The only way the type reaches the fragment is the arguments bundle, so it survives the
     * fragment being recreated.
     */
    public static CertFragment newInstance(String type) {
        CertFragment certFragment = new CertFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        certFragment.setArguments(args);
        return certFragment;
    }

    @NonNull
    @Override
    public String getName() {
        return "certificate";
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    public void initViewBinding(@NonNull LayoutInflater inflater) {
        mVBinding = FragmentCertBinding.inflate(inflater);
    }

    @Override
    public void bindPresenter() {
        // The presenter gets this fragment as its view before any callback can call it.
        presenter = new CertApplyPresenter2();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        Bundle arguments = getArguments();
        // With no arguments the field default "1" is kept. A bundle that lacks the key also gives
        // "1".
        if (arguments != null) {
            certType = arguments.getString(TYPE_KEY, "1");
        }
        // The presenter receives the raw type string as its container name setting.
        presenter.setContainerName(certType);
        // Both the list and the empty view start hidden, and refreshCert decides which one to show
        // once data arrives.
        mVBinding.certList.setVisibility(View.GONE);
        mVBinding.noDataView.noDataView.setVisibility(View.GONE);
        mVBinding.noDataView.btnSubmit.setText(R.string.apply_cert);
        // These texts invite the user to apply. refreshCert replaces them with different texts
        // when the server returns an empty list.
        if ("1".equals(certType)) {
            mVBinding.noDataView.tvErrorTitle.setText(R.string.no_personal_cert_title);
            mVBinding.noDataView.tvErrorDesc.setText(R.string.no_personal_cert_desc);
        } else {
            mVBinding.noDataView.tvErrorTitle.setText(R.string.no_enterprise_cert_title);
            mVBinding.noDataView.tvErrorDesc.setText(R.string.no_enterprise_cert_desc);
        }
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mVBinding.certList.setLayoutManager(mLayoutManager);
        // The second and fourth spacing arguments are 12 dp converted to pixels, truncated by the
        // int cast: at density 2.75 this gives (int) 33.0 = 33 px, and the other two arguments are
        // 0.
        mVBinding.certList.addItemDecoration(new SpacesItemDecoration(0, (int) (12 * getResources().getDisplayMetrics().density), 0, (int) (12 * getResources().getDisplayMetrics().density)));
        certAdapter = new CertAdapter(this);
        mVBinding.certList.setAdapter(certAdapter);
        // Fixed size tells RecyclerView that adapter content changes do not resize the list view
        // itself.
        mVBinding.certList.setHasFixedSize(true);
    }

    @Override
    public void lazyLoadData() {
        // The account is loaded on lazy load, not in initViews, so the PIN flows use whatever
        // account is current when the page first loads.
        account = AppSettings.getInstance().getAccount();
    }

    @Override
    public void setListeners() {
        mVBinding.noDataView.btnSubmit.setOnClickListener(this);
    }

    /**
     * Marks the activity's certificates as changed before asking it to reload, and passes reget on
     * unchanged. When the fragment is detached, getActivity is null and nothing is reloaded,
     * although setCertChanged also sees null and does nothing.
     */
    public void refreshData(boolean reget) {
        setCertChanged();
        CertManagerActivity mActivity = ((CertManagerActivity) getActivity());
        if (mActivity != null) {
            mActivity.getCertData(reget);
        }
    }

    /**
     * Receives the CertificateInfo posted on the bus after showCertOperationTip registers for
     * events on the restore path. MAIN delivery makes showLoading run on the UI thread. A null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CertificateInfo info) {
        if (info != null) {
            showLoading(null);
            presenter.hideCert(info);
        }
    }

    @Override
    public void onDestroyView() {
        // The payment dialog is tied to this view's context, so it is dismissed and released
        // before the view goes away.
        if (paymentInfoConfirmDialog != null && paymentInfoConfirmDialog.isShowing()) {
            paymentInfoConfirmDialog.dismiss();
        }
        paymentInfoConfirmDialog = null;
        super.onDestroyView();
    }

    /**
     * 申请证书
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Repeat taps within ClickUtils' window are dropped before any network check or request.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(BaseApplication.getInstance())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        // Only the empty view's submit button has this listener, so btn_submit is the one id
        // handled.
        switch (v.getId()) {
            case R.id.btn_submit:
                applyCert();
                break;
        }
    }

    /**
     * The host must be a CertManagerActivity. A failed cast, or requireActivity on a detached
     * fragment, is caught and only logged.
     */
    private void applyCert() {
        try {
            ((CertManagerActivity) requireActivity()).checkCertExist(certType);
        } catch (Exception e) {
            Logger.logError(e, "apply cert");
        }
    }

    /**
     * Sets the activity flag that tells it certificates changed. Does nothing when detached.
     */
    private void setCertChanged() {
        CertManagerActivity mActivity = ((CertManagerActivity) getActivity());
        if (mActivity != null) {
            mActivity.setCertChanged(true);
        }
    }

    /**
     * When the SDK already holds an application for the account, the title switches to the
     * plugin-init text and the third dialog flag becomes true. Otherwise the pin title is used and
     * the flag is false. The confirmation PIN is ignored here; only pin goes to the presenter.
     */
    private void showPinDialog(String containerName, SignAlgorithm sdkCertAlg, CertificateInfo certApplyInfo, ApplyInfo sdkApplyInfo, int action) {
        String title = getString(R.string.pin_input);
        boolean needsNewPin = true;
        if (CertManager.getInstance().hasApplication(account)) {
            needsNewPin = false;
            title = getString(R.string.init_security_plugin);
        }
        new SheetPinDialog(getContext(), title, new SheetPinDialog.PinListener() {
            @Override
            public void onConfirm(String pin, String confirmPin) {
                showLoading(null);
                // The presenter receives the container name and algorithm chosen in
                // onApplyInfoResult, along with the SDK user or enterprise info.
                presenter.applyCert(pin, account, containerName, sdkCertAlg, certApplyInfo, sdkApplyInfo, action);
            }

            @Override
            public void onCancel() {
            }
        }, !needsNewPin, true).show();
    }

    public void onSealUpdate(boolean exist, boolean hasUpdate, String extraSignUrl, String customSealUrl, List<SealSignData> stampPictureList,
                             String certAlg, String userType, String targetCertId) {

    }

    /**
     * Used only for ACTION_DELAY_CERT. It always shows the plugin-init title with the flag true,
     * and sends the PIN straight to dispatchCertOperation without a container or algorithm.
     */
    private void showPinDialogForP7(CertificateInfo certApplyInfo, int action) {
        String title = getString(R.string.init_security_plugin);
        new SheetPinDialog(getContext(), title, new SheetPinDialog.PinListener() {
            @Override
            public void onConfirm(String pin, String confirmPin) {
                showLoading(null);
                presenter.dispatchCertOperation(pin, account, certApplyInfo, action);
            }

            @Override
            public void onCancel() {
            }
        }, true, true).show();
    }

    /**
     * Callers pass the split encKey pieces in this order: resignSignData as sdkSignedData, the
     * first dash part as enSignData, and the second dash part as enCert. These are forwarded in
     * the same positions to installCertificate.
     */
    private void showPinDialogForSaveCert(String containerName, CertData certRespInfo, String sdkSignedData,
                                          UserType sdkUserType, SignAlgorithm sdkSignAlg, String enSignData,
                                          String enCert) {
        String title = getString(R.string.pin_input);
        boolean needsNewPin = true;
        if (CertManager.getInstance().hasApplication(account)) {
            needsNewPin = false;
            title = getString(R.string.init_security_plugin);
        }
        new SheetPinDialog(getContext(), title, new SheetPinDialog.PinListener() {
            @Override
            public void onConfirm(String pin, String confirmPin) {
                showLoading(null);
                // The sign and encryption certificates and the encryption key type come from the
                // download response, not from the caller's arguments.
                presenter.installCertificate(pin, account, containerName, certRespInfo.getSignCert(), certRespInfo.getEncCert(), sdkSignedData,
                        certRespInfo.getEncKeyType(), sdkUserType, sdkSignAlg, enSignData, enCert);
            }

            @Override
            public void onCancel() {
            }
        }, !needsNewPin, true).show();
    }

    // 请求响应
    public void refreshCert(List<CertificateGroup> certList, int certValidityPeriod, boolean existNeedAudit, boolean keyLocked) {
        // Loading is hidden and the validity period is handed to the presenter before the list is
        // examined, so both happen for empty results too.
        hideLoading();
        this.existNeedAudit = existNeedAudit;
        presenter.setValidityPeriod(certValidityPeriod);
        // A null list is treated like an empty one.
        if (certList == null || certList.isEmpty()) {
            mVBinding.certList.setVisibility(View.GONE);
            mVBinding.noDataView.noDataView.setVisibility(View.VISIBLE);

            if ("1".equals(certType)) {
                mVBinding.noDataView.tvErrorTitle.setText(R.string.no_cert_title_per);
                mVBinding.noDataView.tvErrorDesc.setText(R.string.no_cert_desc_per);
            } else {
                mVBinding.noDataView.tvErrorTitle.setText(R.string.no_cert_title);
                mVBinding.noDataView.tvErrorDesc.setText(R.string.no_cert_desc);
            }
        } else {
            mVBinding.certList.setVisibility(View.VISIBLE);
            mVBinding.noDataView.noDataView.setVisibility(View.GONE);
            // keyLocked is passed on to the adapter together with the groups.
            certAdapter.setData(certList, keyLocked);
        }
    }

    @Override
    public void onApplyInfoResult(boolean success, String errMsg, CertApplyInfo certApplyInfo, CertificateInfo certApplyBean, int action) {
        // Loading is hidden first, so every branch, including the error toast, ends the spinner.
        hideLoading();
        if (success) {
            // Success with either object missing is treated as a data error and stops before any
            // SDK info is built.
            if (certApplyBean == null || certApplyInfo == null) {
                toastError("数据异常");
                return;
            }

            String containerName;
            SignAlgorithm sdkCertAlg;
            ApplyInfo sdkApplyInfo;

            // User type "1" builds personal SDK info. Any other value, including null, builds
            // enterprise info.
            if ("1".equals(certApplyBean.getUserType())) {
                UserInfo userInfo = new UserInfo();
                userInfo.setUserName(certApplyInfo.getName());
                userInfo.setCardType(Integer.parseInt(certApplyInfo.getCardType()));
                userInfo.setCardNo(certApplyInfo.getCardNum());
                userInfo.setMobile(certApplyInfo.getPhone());
                sdkApplyInfo = userInfo;
            } else {
                EnterpriseInfo entInfo = new EnterpriseInfo();
                entInfo.setEntName(certApplyInfo.getUnitName());
                try {
                    // In the enterprise branch, a card type that is not an integer is logged and
                    // the contact card type is left unset, and the flow carries on.
                    entInfo.setContactCardType(Integer.parseInt(certApplyInfo.getCardType()));
                } catch (Exception excep) {
                    Logger.logError(excep, "onApplyInfoResult(),");
                }
                entInfo.setContactCardNo(certApplyInfo.getCardNum());
                entInfo.setContactMoblie(certApplyInfo.getPhone());
                sdkApplyInfo = entInfo;
            }

            // Delay skips container and algorithm selection entirely and goes to the PIN-only
            // dispatch dialog.
            if (ACTION_DELAY_CERT == action) {
                showPinDialogForP7(certApplyBean, action);
            } else {
                // 区分SDK绑定的容器名称，有attachedId时使用实时生成的容器名称
                if (TextUtils.isEmpty(certApplyBean.getAttachedId())) {
                    containerName = certApplyBean.getContainerName();
                } else {
                    containerName = account + System.currentTimeMillis();
                }
                // Remembered so onCertDownload can install into this same generated container.
                finalContainerName = containerName;
                // Only the RSA code selects RSA_SHA256. Every other value, including null, falls
                // to SM2_SM3.
                if (SignType.RSA.getCode().equals(certApplyInfo.getCertAlg())) {
                    sdkCertAlg = SignAlgorithm.RSA_SHA256;
                } else {
                    sdkCertAlg = SignAlgorithm.SM2_SM3;
                }

                showPinDialog(containerName, sdkCertAlg, certApplyBean, sdkApplyInfo, action);
            }
        } else {
            toastError(errMsg);
        }
    }

    @Override
    public void onCertDownload(CertData certRespInfo, CertificateGroup certApplyBean) {
        // The certificate-changed flag is set even when the download data is rejected below.
        hideLoading();
        setCertChanged();
        // A missing sign certificate or a group without apply info is reported as a system error.
        // onCertDownload reads getApplyInfo and does not fall back to the sign certificate.
        if (certRespInfo == null || TextUtils.isEmpty(certRespInfo.getSignCert()) || certApplyBean.getApplyInfo() == null) {
            Logger.log("系统错误，下载证书数据异常，系统异常");
            toastError(getString(R.string.system_error));
            return;
        }

        CertificateInfo applyBean = certApplyBean.getApplyInfo();
        // User type "1" maps to PERSON and anything else to ENTERPRISE, the same split as
        // onApplyInfoResult.
        UserType sdkUserType = "1".equals(applyBean.getUserType()) ? UserType.PERSON : UserType.ENTERPRISE;
        String enSignDataOrSignData = certRespInfo.getEncKey();
        String certAlg = certRespInfo.getCertAlg();
        String sdkSignedData = "";
        String resignSignData = "";
        String hasEnSignData = "";
        SignAlgorithm sdkSignAlg;

        if (SignType.RSA.getCode().equals(certAlg)) {
            if (!TextUtils.isEmpty(enSignDataOrSignData)) {
                // For RSA the key is split on "-". For example, "abc-def" gives sdkSignedData
                // "abc", hasEnSignData "def" and resignSignData "abc". "abc" with no dash gives
                // resignSignData "abc" and leaves the other two empty.
                String[] splitData = enSignDataOrSignData.split("-");
                if (splitData.length > 1) {
                    sdkSignedData = splitData[0];
                    hasEnSignData = splitData[1];
                }
                resignSignData = splitData[0];
            }
            sdkSignAlg = SignAlgorithm.RSA_SHA256;
        } else {
            // For SM2 the whole encKey is used as the resign data, and the other two values stay
            // empty strings.
            sdkSignAlg = SignAlgorithm.SM2_SM3;
            resignSignData = enSignDataOrSignData;
        }

        // 有attachedId时使用申请时生成的finalContainerName
        String cName;
        // Both conditions must hold: a certificate without an attachedId, or one with no earlier
        // apply in this fragment, falls back to its stored container name.
        if (!TextUtils.isEmpty(applyBean.getAttachedId())
                && !TextUtils.isEmpty(finalContainerName)) {
            cName = finalContainerName;
        } else {
            cName = applyBean.getContainerName();
        }

        showPinDialogForSaveCert(cName, certRespInfo, resignSignData, sdkUserType, sdkSignAlg, sdkSignedData, hasEnSignData);
    }

    // 更新证书状态
    @Override
    public void onUpdateCertStatus(int certOperAction) {
        hideLoading();
        // Only freeze and revoke get a toast. Other actions, such as unfreeze, refresh silently.
        if (ACTION_CERT_FROZEN == certOperAction) {
            toastSuccess(getString(R.string.cert_freeze_success));
        } else if (ACTION_CERT_REVOKE == certOperAction) {
            toastSuccess(getString(R.string.cert_revoke_success));
        }
        // The list is always reloaded after a status change so the cards show the new state.
        refreshData(true);
    }

    // 删除证书
    @Override
    public void onDeleteSuccess() {
        hideLoading();
        toastSuccess(getString(R.string.delete_cert_success));
        refreshData(true);
    }

    @Override
    public void onInstallResult(boolean success, boolean needLogin, String errMsg) {
        // The change flag is set whatever the result. On success loading is not hidden here; the
        // refresh is started while the spinner stays up.
        setCertChanged();
        if (success) {
            toastSuccess(getString(R.string.cert_install_done));
            refreshData(true);
        } else if (needLogin) {
            hideLoading();
            reLogin(errMsg);
        } else {
            hideLoading();
            toastError(errMsg);
        }
    }

    @Override
    public void reLogin(String message) {
        hideLoading();
        super.reLogin(message);
    }

    @Override
    public void onFail(boolean needLogin, String errMsg) {
        hideLoading();
        if (needLogin) {
            reLogin(errMsg);
        } else {
            // A failure that does not need login still reloads the list, then shows the error.
            refreshData(true);
            toastError(errMsg);
        }
    }

    /**
     * On confirm, a restore registers for bus events and opens motion detection in "hide" mode,
     * which lets onMessageEvent later call hideCert. A plain hide calls hideCert at once. Cancel
     * does nothing.
     */
    private void showCertOperationTip(CertificateInfo certBeen, String tip, boolean isRestore) {
        showCenterDialog(
                getString(R.string.system_tip),
                tip, getString(R.string.cancel), getString(R.string.ok),
                () -> {
                    if (isRestore) {
                        // 恢复，需要活体检测
                        registerEventBus();
                        MotionDetectActivity.start(getActivity(), "hide", certBeen);
                    } else {
                        showLoading(null);
                        presenter.hideCert(certBeen);
                    }
                }, null);
    }

    // ===============     操作证书      ===============

    @Override
    public void onPay(CertificateGroup certBeenGroup) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(BaseApplication.getInstance())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        presenter.setCertificateGroup(certBeenGroup);
        CertificateInfo applyBean = certBeenGroup.getApplyInfo();
        if (applyBean == null) {
            applyBean = certBeenGroup.getSignCertificate();
        }
        showLoading(null);
        presenter.loadPayInfo(applyBean);
    }

    @Override
    public void onRevoke(CertificateGroup certBeenGroup) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(BaseApplication.getInstance())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        presenter.setCertificateGroup(certBeenGroup);
        CertificateInfo applyBean = certBeenGroup.getApplyInfo();
        if (applyBean == null) {
            applyBean = certBeenGroup.getSignCertificate();
        }
        showLoading(null);
        presenter.dispatchCertOperation(null, account, applyBean, ACTION_CERT_REVOKE);
    }

    @Override
    public void onFrozen(CertificateGroup certBeenGroup) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Unlike most handlers, freeze and unfreeze check the network with the fragment context,
        // which is null when detached.
        if (!NetworkStateHelper.getInstance().isAvailable(getContext())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        presenter.setCertificateGroup(certBeenGroup);
        CertificateInfo applyBean = certBeenGroup.getApplyInfo();
        if (applyBean == null) {
            applyBean = certBeenGroup.getSignCertificate();
        }
        showLoading(null);
        // The status value 2 is sent for freeze and 1 for unfreeze. The action code is what
        // onUpdateCertStatus uses to choose the toast.
        presenter.changeCertStatus(account, applyBean, 2, ACTION_CERT_FROZEN);
    }

    @Override
    public void onUnfrozen(CertificateGroup certBeenGroup) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(getContext())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        presenter.setCertificateGroup(certBeenGroup);
        CertificateInfo applyBean = certBeenGroup.getApplyInfo();
        if (applyBean == null) {
            applyBean = certBeenGroup.getSignCertificate();
        }
        showLoading(null);
        presenter.changeCertStatus(account, applyBean, 1, ACTION_CERT_UNFROZEN);
    }

    @Override
    public void onDownload(CertificateGroup certBeenGroup) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(BaseApplication.getInstance())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        presenter.setCertificateGroup(certBeenGroup);
        CertificateInfo applyBean;
        if (certBeenGroup.getApplyInfo() != null) {
            applyBean = certBeenGroup.getApplyInfo();
        } else {
            applyBean = certBeenGroup.getSignCertificate();
        }
        // With an attachedId, apply info is loaded first, which leads through onApplyInfoResult
        // and a PIN to applyCert. Without one, the certificate is downloaded by applyId and
        // handled in onCertDownload. The first path shows no loading here.
        if (!TextUtils.isEmpty(applyBean.getAttachedId())) {
            presenter.loadApplyInfo(applyBean, ACTION_CERT_DOWNLOAD);
        } else {
            DownloadCertReqInfo certReqInfo = new DownloadCertReqInfo();
            certReqInfo.setApplyId(applyBean.getApplyId());
            showLoading(null);
            presenter.downloadCert(certReqInfo, certBeenGroup);
        }
    }

    @Override
    public void onDelay(CertificateGroup certBeenGroup) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(BaseApplication.getInstance())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        presenter.setCertificateGroup(certBeenGroup);
        CertificateInfo applyBean = certBeenGroup.getApplyInfo();
        if (applyBean == null) {
            applyBean = certBeenGroup.getSignCertificate();
        }
        showLoading(null);
        presenter.loadApplyInfo(applyBean, ACTION_DELAY_CERT);
    }

    @Override
    public void onRestore(CertificateGroup certBeenGroup) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(BaseApplication.getInstance())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        presenter.setCertificateGroup(certBeenGroup);
        CertificateInfo applyBean = certBeenGroup.getApplyInfo();
        if (applyBean == null) {
            applyBean = certBeenGroup.getSignCertificate();
        }
        // Only a WAIT_RECOVER apply status starts the restore flow. Any other status makes the tap
        // do nothing.
        if (CertStatus.WAIT_RECOVER.getCode().equals(applyBean.getApplyStatus())) {
            showLoading(null);
            presenter.loadApplyInfo(applyBean, ACTION_RESTORE_CERT);
        }
    }

    @Override
    public void onApplyRestore(CertificateGroup certBeenGroup) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(BaseApplication.getInstance())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        presenter.setCertificateGroup(certBeenGroup);
        // Reads only the sign certificate, with no apply-info fallback, and returns quietly when
        // it is missing.
        CertificateInfo signCertificate = certBeenGroup.getSignCertificate();
        if (signCertificate == null) {
            return;
        }
        // Motion detection in "restore" mode starts only for APPLY_RECOVER. The bus is not
        // registered on this path.
        if (CertStatus.APPLY_RECOVER.getCode().equals(signCertificate.getCertStatus())) {
            MotionDetectActivity.start(getActivity(), "restore", signCertificate);
        }
    }

    @Override
    public void onInstall(CertificateGroup certBeenGroup) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(BaseApplication.getInstance())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        presenter.setCertificateGroup(certBeenGroup);
        CertificateInfo applyBean = certBeenGroup.getApplyInfo();
        if (applyBean == null) {
            applyBean = certBeenGroup.getSignCertificate();
        }
        // Install always downloads directly by applyId, without the attachedId check that
        // onDownload makes.
        DownloadCertReqInfo certReqInfo = new DownloadCertReqInfo();
        certReqInfo.setApplyId(applyBean.getApplyId());
        showLoading(null);
        presenter.downloadCert(certReqInfo, certBeenGroup);
    }

    @Override
    public void onUpdate(CertificateGroup certBeenGroup) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(BaseApplication.getInstance())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        presenter.setCertificateGroup(certBeenGroup);
        // Update always goes through the apply info lookup, so it ends in onApplyInfoResult and
        // the container and algorithm choice there.
        CertificateInfo applyBean = certBeenGroup.getApplyInfo() != null ? certBeenGroup.getApplyInfo() : certBeenGroup.getSignCertificate();
        showLoading(null);
        presenter.loadApplyInfo(applyBean, ACTION_UPDATE_CERT);
    }

    @Override
    public void onDelete(CertificateGroup certBeenGroup) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(BaseApplication.getInstance())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        presenter.setCertificateGroup(certBeenGroup);

        CertificateInfo applyBean = certBeenGroup.getApplyInfo();
        if (applyBean == null) {
            applyBean = certBeenGroup.getSignCertificate();
        }

        // This local certType hides the fragment's field of the same name; it is the certificate's
        // own type code.
        String certType = applyBean.getCertType();
        String certStatus = applyBean.getCertStatus();

        boolean isRestore = false;
        String tipInfo;
        // APPLY_RECOVER needs liveness review. A SINGLE certificate that is NORMAL or DELAY gets
        // the expiry warning, and every other case gets the plain hide text.
        if (CertStatus.APPLY_RECOVER.getCode().equals(certStatus)) {
            tipInfo = getString(R.string.hide_cert_need_review_tip);
            isRestore = true;
        } else {
            if (CertType.SINGLE.getCode().equals(certType) &&
                    (CertStatus.NORMAL.getCode().equals(certStatus) || CertStatus.DELAY.getCode().equals(certStatus))) {
                tipInfo = getString(R.string.hide_cert_expire_tip);
            } else {
                tipInfo = getString(R.string.hide_cert_tip);
            }
        }
        showCertOperationTip(applyBean, tipInfo, isRestore);
    }

    @Override
    public void onDetail(CertificateGroup certBeenGroup) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!NetworkStateHelper.getInstance().isAvailable(BaseApplication.getInstance())) {
            showToast(getString(R.string.network_error_tip));
            return;
        }
        presenter.setCertificateGroup(certBeenGroup);
        // Opens the detail page with the audit flag from the last refreshCert.
        CertDetailActivity.start(getActivity(), certBeenGroup, existNeedAudit);
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onPayInfo(PayInfoResp.PayInfo payInfo, CertificateInfo certBeen) {
        hideLoading();
        // A missing pay info is shown as a system error and no dialog is created.
        if (payInfo == null) {
            toastError(getString(R.string.system_error));
            return;
        }
        // Any open payment dialog is closed first so at most one is showing.
        if (paymentInfoConfirmDialog != null && paymentInfoConfirmDialog.isShowing()) {
            paymentInfoConfirmDialog.dismiss();
        }
        paymentInfoConfirmDialog = new PaymentInfoConfirmDialog(getContext(),
                payInfo.getPayMoney(), certBeen, new PaymentInfoConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The pay page gets the order number, email, amount and pay modes from the loaded
                // info, plus the certificate.
                PayInfoActivity.start(getActivity(), payInfo.getReqsn(), payInfo.getEmail(),
                        payInfo.getPayMoney(), payInfo.getPayModeModels(), certBeen);
            }

            @Override
            public void onCancel() {

            }
        });
        paymentInfoConfirmDialog.show();
    }

    @Override
    public void showUnlockCertTip(String tip) {
        // The tip is formatted into the unlock text, and the presenter's current group, set by the
        // last card action, is passed to the activity's dialog. Nothing is shown when the fragment
        // is detached.
        CertManagerActivity certManagerActivity = (CertManagerActivity) getActivity();
        if (certManagerActivity != null) {
            certManagerActivity.showInitFailDialog(null,
                    String.format(getString(R.string.hide_unlock_cert_tip), tip), true, true, presenter.getCertificateGroup());
        }
    }
}
