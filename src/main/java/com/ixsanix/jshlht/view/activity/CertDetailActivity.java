/*
 * Shows the details of one certificate group received through the intent and offers update, delay,
 * unlock and revoke actions on it. initData fills the signature certificate's fields at once and
 * asks CertFetchPresenter for the rest. That answer arrives in onCertGot and fills the version and
 * issuer fields. Update, delay and revoke open MotionDetectActivity with an operation name and the
 * signature certificate, while unlock sends its container name after a confirmation dialog. Every
 * tap first passes a fast-click guard and a network check.
 */
package com.ixsanix.jshlht.view.activity;

import logging.Logger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renlelio.mshield.sof.entity.CertInfo;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityCertDetailBinding;
import com.ixsanix.jshlht.entity.CertificateGroup;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.valnotia.helper.AppSettings;
import com.app.presenter.cert.CertFetchPresenter;
import com.app.presenter.cert.CertGotView;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.widget.CenterConfirmDialog;
import com.ixsanix.mvp.receiver.NetworkStateHelper;

import java.util.List;

import app.cert2.CertStatus;
import app.cert2.SignType;

import ca.evvavel.CertNameParser;

import util.ClickUtils;

/**
 * 证书详情页
 */

public class CertDetailActivity extends AppBaseActivity<CertFetchPresenter,
        ActivityCertDetailBinding> implements CertGotView, View.OnClickListener {

    /**
     * Intent keys written by start and read back in initData.
     */
    private static final String CERT = "cert";
    private static final String EXIST_NEED_AUDIT = "exist_need_audit";

    private CertificateGroup certificateGroup;
    /**
     * True when some request is already waiting for audit; unlock then only shows a notice and
     * does not go ahead.
     */
    private boolean existNeedAudit;
    private String[] operationMenus;
    private String certType;
    /**
     * Kept so a dialog still showing can be dismissed before a new one replaces it and when the
     * activity is destroyed.
     */
    private CenterConfirmDialog confirmDialog;

    /**
     * 注销证书
     */
    private void abolishCert() {
        // Revocation, like update and delay, goes through MotionDetectActivity with the signature
        // certificate, and this screen stays open.
        MotionDetectActivity.start(this, "revoke",
                certificateGroup.getSignCertificate());
    }

    /**
     * 延期申请
     */
    private void delayCert() {
        MotionDetectActivity.start(this, "delay", certificateGroup.getSignCertificate());
    }

    /**
     * 去除时间
     */
    private String removeTime(String input) {

        // Keeps the part before the first space, for example "day time" gives "day", and null or
        // empty gives "". A leading space makes the first piece empty, so " x" gives "". A lone
        // space splits into an empty array because trailing empty strings are dropped, so the
        // space itself is returned.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            String[] splits = input.split(" ");
            if (splits.length > 0) {
                return splits[0];
            } else {
                return input;
            }
        } catch (Exception e) {
            Logger.logError(e, "remove time exception,");
            return "";
        }
    }

    public static void start(Activity activity, CertificateGroup group, boolean existNeedAudit) {

        // A null activity is ignored. The group travels as a Parcelable extra that initData reads
        // back.
        if (activity == null) return;
        Intent intent = new Intent(activity, CertDetailActivity.class);
        intent.putExtra(CERT, group);
        intent.putExtra(EXIST_NEED_AUDIT, existNeedAudit);
        activity.startActivity(intent);
    }

    /**
     * 解锁证书
     */
    private void unlockCert() {
        // Unlock sends only the container name, and this screen closes once the next one is
        // started.
        MotionDetectActivity.startForContainer(this, "unlock", certificateGroup.getSignCertificate().getContainerName());
        finish();
    }

    private void unlockCertTip() {

        // With a pending audit, unlock is refused and an information dialog is all that shows.
        if (existNeedAudit) {
            showConfirmDialog(getString(R.string.prompt), getString(R.string.exit_wait_for_audit_tip),
                    getString(R.string.got_it), null);
        } else {

            // A dialog still open from an earlier tap is dismissed first so two never stack.
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog = new CenterConfirmDialog(this,
                    getString(R.string.re_unlock_cert_tip),
                    getString(R.string.confirm), true, 5,
                    new CenterConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            unlockCert();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            confirmDialog.show();
        }
    }

    /**
     * 证书更新
     */
    private void updateCert() {
        MotionDetectActivity.start(this, "update",
                certificateGroup.getSignCertificate());
    }

    @Override
    public void bindPresenter() {
        presenter = new CertFetchPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(R.string.cert_details);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // From API 33 the typed getter is used, and older versions use the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            certificateGroup = getIntent().getParcelableExtra(CERT, CertificateGroup.class);
        } else {
            certificateGroup = getIntent().getParcelableExtra(CERT);
        }
        // Without a group or a signature certificate nothing can be shown, so the screen closes.
        if (certificateGroup == null || certificateGroup.getSignCertificate() == null) {
            toastError("Invalid parameter");
            finish();
            return;
        }
        existNeedAudit = getIntent().getBooleanExtra(EXIST_NEED_AUDIT, false);
        CertificateInfo signInfo = certificateGroup.getSignCertificate();
        CertificateInfo encInfo = certificateGroup.getEncCertificate();
        boolean fetchSignCert = false;
        // With no encryption certificate, its section is hidden, the signature serial gets the
        // short title, and fetchSignCert is passed to the presenter as true.
        if (encInfo == null) {
            fetchSignCert = true;
            mVBinding.encCertLayout.setVisibility(View.GONE);
            mVBinding.tvSignCertSnTitle.setText(R.string.serial_short);
        } else {
            mVBinding.tvEncCertSerial.setText(encInfo.getCertSN());
        }
        // 签名证书
        mVBinding.tvProjectName.setText(signInfo.getTemplateName());
        mVBinding.tvProjectNum.setText(TextUtils.isEmpty(signInfo.getProjectCode()) ?
                getString(R.string.none) : signInfo.getProjectCode());
        mVBinding.tvCertName.setText(CertNameParser.formatName(signInfo.getCertDN()));
        mVBinding.tvCertOut.setText(TextUtils.isEmpty(signInfo.getCertOU()) ?
                getString(R.string.none) : signInfo.getCertOU());
        mVBinding.tvSignCertSerial.setText(signInfo.getCertSN());
        // The algorithm code is matched against the SignType codes, and any other value shows
        // "--".
        if (SignType.RSA.getCode().equals(signInfo.getCertAlg())) {
            mVBinding.tvCertAlgorithm.setText("RSA");
        } else if (SignType.SM2.getCode().equals(signInfo.getCertAlg())) {
            mVBinding.tvCertAlgorithm.setText("SM2");
        } else {
            mVBinding.tvCertAlgorithm.setText("--");
        }

        // Validity reads as the notBefore date, the "to" string, then the notAfter date, each with
        // its time part removed.
        String time = removeTime(signInfo.getNotBefore()) + getString(R.string.to) +
                removeTime(signInfo.getNotAfter());
        mVBinding.tvCertDate.setText(time);

        String account = AppSettings.getInstance().getAccount();
        // 获取证书版本号等
        String containerName = signInfo.getContainerName();
        // The loading indicator stays up until onCertGot hides it.
        showLoading(null);
        presenter.fetchCerts(account, containerName, fetchSignCert);

        // 更新 延期 注销 有效证书
        certType = signInfo.getUserType();
        String signStatus = signInfo.getCertStatus();
        // Update, delay and revoke are hidden unless the status equals the NORMAL code or "01";
        // unlock stays visible in every status.
        if (!CertStatus.NORMAL.getCode().equals(signStatus) && !"01".equals(signStatus)) {
            mVBinding.tvCertUpdate.setVisibility(View.GONE);
            mVBinding.tvCertDelay.setVisibility(View.GONE);
            mVBinding.tvCertAbolish.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityCertDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void onCertGot(boolean success, List<CertInfo> certInfos, String errorMsg) {
        // Only the first returned entry is shown, and a successful but empty list leaves version
        // and issuer as they were.
        hideLoading();

        if (success) {
            if (certInfos != null && !certInfos.isEmpty()) {
                CertInfo certInfo = certInfos.get(0);
                mVBinding.tvCertNum.setText(certInfo.getVersion());
                mVBinding.tvCertIssuer.setText(certInfo.getIssuerCN());
            }
        } else {
            toastError(errorMsg);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Repeated taps inside the fast-click window are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // All four actions need the network, so even the unlock tip is blocked when offline.
        if (!NetworkStateHelper.getInstance().isAvailable(this)) {
            showToast(getString(R.string.check_network_available));
            return;
        }
        switch (v.getId()) {
            case R.id.tvCertUpdate: { // 更新
                updateCert();
                break;
            }
            case R.id.tvCertDelay: { // 延期
                delayCert();
                break;
            }
            case R.id.tvCertUnlock: { // 解锁
                unlockCertTip();
                break;
            }
            case R.id.tvCertAbolish: { // 注销
                abolishCert();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity's window.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setListeners() {

        // One click handler serves all four actions and tells them apart by view id.
        mVBinding.tvCertUpdate.setOnClickListener(this);
        mVBinding.tvCertDelay.setOnClickListener(this);
        mVBinding.tvCertUnlock.setOnClickListener(this);
        mVBinding.tvCertAbolish.setOnClickListener(this);
    }
}
