/*
 * Shows the user's personal page and routes its menu actions. On lazy load it asks MinePresenter
 * for the stored account's user info, and onUserInfo fills in the name, a masked phone number and
 * an avatar chosen from the ID number. onClick sends each tapped row, by view id, to navigation,
 * the PIN change flow or the certificate unlock flow. Both flows read certificate state from the
 * hosting MainActivity. Unlocking registers the fragment on the event bus before motion detection
 * starts, and onMessageEvent unregisters it once the matching result arrives.
 */
package com.ixsanix.jshlht.view.fragment;

import mine.MinePresenter;
import mine.MineView;

import app.util.ValidationUtils;

import util.ClickUtils;

import logging.Logger;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.FragmentMineBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.eventbus.CertOperationEvent;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.CertificateUtils;
import com.ixsanix.jshlht.view.activity.AboutUsActivity;
import com.ixsanix.jshlht.view.activity.CertManagerActivity;
import com.ixsanix.jshlht.view.activity.MainActivity;
import com.ixsanix.jshlht.view.activity.MotionDetectActivity;
import com.ixsanix.jshlht.view.activity.ProfileActivity;
import com.ixsanix.jshlht.view.activity.ServiceProtocolActivity;
import com.ixsanix.jshlht.view.activity.SettingActivity;
import com.ixsanix.jshlht.view.activity.WebActivity;
import com.ixsanix.jshlht.view.base.AppBaseFragment;
import com.ixsanix.jshlht.widget.CenterConfirmDialog;
import com.ixsanix.jshlht.widget.SheetModifyPinDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ca.evvavel.CertManager;

public class MineFragment extends AppBaseFragment<MinePresenter, FragmentMineBinding> implements MineView, View.OnClickListener {

    /**
     * Built on the first PIN change, then reused and reset before each later show; onDestroyView
     * cancels it and drops the reference.
     */
    private SheetModifyPinDialog pinDialog;
    /**
     * Holds the open unlock risk dialog; its own callbacks, a new unlock attempt and onDestroyView
     * each clear it.
     */
    private CenterConfirmDialog confirmDialog;

    /**
     * A null bundle leaves the fragment without arguments.
     */
    public static MineFragment newInstance(Bundle args) {
        MineFragment fragment = new MineFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    public void initViewBinding(@NonNull LayoutInflater inflater) {
        mVBinding = FragmentMineBinding.inflate(inflater);
    }

    @Override
    public void lazyLoadData() {
        mVBinding.tvVersion.setText("v2.0.4");
        // The result comes back through onUserInfo on success or onFail on error.
        presenter.loadUserInfo(AppSettings.getInstance().getAccount());
    }

    /**
     * 检查版本更新
     */
    private void checkVersionUpgrade() {
        // getActivity is null once the fragment is detached; the cast assumes the host is
        // MainActivity.
        final MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.checkUpgrade(false, false);
        }
    }

    @Override
    public void initViews() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Rapid repeated taps return early, so a double tap cannot open two screens or dialogs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_modify_pin:
                modifyPin();
                break;
            case R.id.tv_unlock_cert:
                unlockCert();
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_help:
                // Opens a help page bundled in the app's assets inside WebActivity.
                WebActivity.start(getActivity(), getString(R.string.using_help), "file:///android_asset/app_help_seal.html", 0);
                break;
            case R.id.tv_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.tv_protocol:
                startActivity(new Intent(getActivity(), ServiceProtocolActivity.class));
                break;
            case R.id.tv_profile:
                startActivity(new Intent(getActivity(), ProfileActivity.class));
                break;
            case R.id.version_check:
                checkVersionUpgrade();
                break;
        }
    }

    /**
     * 修改签章密码
     */
    private void modifyPin() {
        // The checks run in this order: a locked certificate, then a missing application for the
        // account, then no usable signing certificate. Each failed check prompts the user to go to
        // certificate management and stops before the dialog is shown.
        final MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }

        //判断证书是否解锁
        if (mainActivity.isNeedUnlockCert()) {
            //提示到证书管理页面操作
            promptToCertManagerPage(getString(R.string.go_to_certmanager_unlock_cert), getString(R.string.go_now));
            return;
        }

        //检测账号是否有CCIT账号
        try {
            // If this lookup throws, the error is only logged and the flow goes on to the
            // certificate check, so a failed lookup does not block a PIN change.
            boolean result = CertManager.getInstance().hasApplication(AppSettings.getInstance().getAccount());
            if (!result) {
                promptToCertManagerPage(getString(R.string.no_cert_in_current_device), getString(R.string.apply_now));
                return;
            }
        } catch (Exception ex) {
            Logger.logWarn("check ccit account failure %1$s", ex.getMessage());
        }

        //查询证书
        final List<CertificateInfo> certs = CertificateUtils.filterCertificates(mainActivity.getCerts(), CertificateUtils.CertFilterMode.SIGN_NORMAL, null);
        if (certs == null || certs.isEmpty()) {
            //提示到证书管理页面申请证书
            promptToCertManagerPage(getString(R.string.no_cert_tip_to_apply), getString(R.string.apply_now));
            return;
        }
        if (pinDialog == null) {
            pinDialog = new SheetModifyPinDialog(getActivity(), getString(R.string.modify_pin), new SheetModifyPinDialog.ModifyPinListener() {

                @Override
                public void onConfirm(String oldPin, String newPin) {
                    // The loading indicator shown here is hidden by onPinModified, onDone or
                    // onFail.
                    showLoading(null);
                    String account = AppSettings.getInstance().getAccount();
                    presenter.modifyPin(account, oldPin, newPin);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            // A tap while the dialog is already open does nothing, so half-entered PINs are not
            // wiped by reset.
            if (pinDialog.isShowing()) {
                return;
            }
            pinDialog.reset();
        }
        pinDialog.show();
    }

    /**
     * 弹出提示框，提示到证书管理页面操作
     */
    public void promptToCertManagerPage(String promptMsg, String confirmButton) {
        // The lambda after the two button labels opens CertManagerActivity.
        showCenterDialog(
                getString(R.string.string_sweet_tip),
                promptMsg,
                getString(R.string.i_know),
                confirmButton,
                () -> startActivity(CertManagerActivity.class),
                null);
    }

    /**
     * 解锁证书
     */
    private void unlockCert() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }
        //判断证书是否需要审核
        if (mainActivity.existNeedAuditCert()) {
            showConfirmDialog(getString(R.string.string_sweet_tip), getString(R.string.not_allow_unlock_cert_tip), getString(R.string.string_confirm), null);
            return;
        }
        //判断是否有证书
        List<CertificateInfo> certs = mainActivity.getCerts();
        if (certs == null || certs.isEmpty()) {
            //提示到证书管理页面申请证书
            showCenterDialog(
                    getString(R.string.string_sweet_tip),
                    getString(R.string.local_no_cert),
                    getString(R.string.i_know),
                    getString(R.string.apply_now),
                    () -> startActivity(CertManagerActivity.class),
                    null);
            return;
        }
        //判断证书是否需要解锁
        if (mainActivity.isNeedUnlockCert()) {
            unlockCert(certs.get(0).getContainerName());
            return;
        }

        // Any earlier dialog is cancelled first, so only one risk dialog exists at a time.
        if (confirmDialog != null) {
            confirmDialog.cancel();
            confirmDialog = null;
        }
        // Confirming starts the unlock on the first certificate in the list; both callbacks clear
        // the field so the next attempt builds a new dialog.
        confirmDialog = new CenterConfirmDialog(getActivity(), getString(R.string.risk_tip), getString(R.string.unlock_cert_warning), true, 5, new CenterConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                confirmDialog = null;
            }

            @Override
            public void onConfirm() {
                unlockCert(certs.get(0).getContainerName());
                confirmDialog = null;
            }
        });
        confirmDialog.show();
    }

    /**
     * 解锁证书
     */
    public void unlockCert(String containerName) {
        // Registration must happen before motion detection starts, or onMessageEvent cannot
        // receive the CertOperationEvent with the result.
        registerEventBus();
        MotionDetectActivity.startForContainer(getActivity(), "unlock", containerName);
    }

    @Override
    public void setListeners() {
        mVBinding.tvModifyPin.setOnClickListener(this);
        mVBinding.tvUnlockCert.setOnClickListener(this);
        mVBinding.tvSetting.setOnClickListener(this);
        mVBinding.tvHelp.setOnClickListener(this);
        mVBinding.tvAboutUs.setOnClickListener(this);
        mVBinding.tvProtocol.setOnClickListener(this);
        mVBinding.versionCheck.setOnClickListener(this);
        mVBinding.tvProfile.setOnClickListener(this);
    }

    @Override
    public void bindPresenter() {
        presenter = new MinePresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        // Open dialogs are cancelled here so they do not outlive the fragment's view.
        if (pinDialog != null && pinDialog.isShowing()) {
            pinDialog.cancel();
        }
        pinDialog = null;

        if (confirmDialog != null) {
            confirmDialog.cancel();
        }
        confirmDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering here covers the case where registration happened but no matching event
        // ever arrived.
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        hideLoading();

        // A null result only hides the loader and leaves the current name, phone and avatar
        // unchanged.
        if (userInfo == null) {
            return;
        }
        mVBinding.tvName.setText(userInfo.getUserName());
        mVBinding.tvPhone.setText(ValidationUtils.maskPhone(userInfo.getMobilePhone()));
        //根据性别显示对应的头像
        try {
            boolean isMale = ValidationUtils.isMaleIdCard(userInfo.getIdentityNum());
            if (isMale) {
                mVBinding.ivAvatar.setImageResource(R.mipmap.ic_avatar_male);
            } else {
                mVBinding.ivAvatar.setImageResource(R.mipmap.ic_avatar_female);
            }
        } catch (Exception ex) {
            Logger.logError(ex, "check gender by id num exception");
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onFail(boolean needLogin, String msg) {
        hideLoading();
        // An expired session is handed to MainActivity.reLogin; a null or other host makes the
        // cast or call throw, which is logged. Other failures show a toast.
        if (needLogin) {
            try {
                ((MainActivity) getActivity()).reLogin(msg);
            } catch (Exception ex) {
                Logger.logError(ex, "MineFragment onFail reLogin %1$s", msg);
            }
        } else {
            toastError(msg);
        }
    }

    @Override
    public void onPinModified() {
        hideLoading();
        toastSuccess(getString(R.string.pin_modified));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CertOperationEvent event) {
        // Only events whose account field equals the restore marker are handled; any other event
        // leaves the subscription in place.
        if ("restore_cert_event".equals(event.getAccount())) {
            if (event.isSuccess()) {
                MainActivity mainActivity = (MainActivity) getActivity();
                // The success dialog appears only if this fragment is MainActivity's current page.
                if (mainActivity != null && mainActivity.getCurrentFragment() instanceof MineFragment) {
                    showUnlockCertSuccess(mainActivity);
                }
            }
            // The fragment unregisters after a matching event whether it succeeded or failed, so
            // each registration handles one unlock result.
            unregisterEventBus();
        }
    }

    /**
     * 解锁证书成功
     */
    private void showUnlockCertSuccess(final MainActivity mainActivity) {
        showCenterDialog(
                getString(R.string.string_sweet_tip),
                getString(R.string.mine_page_unlock_cert_success_tip),
                getString(R.string.not_now),
                getString(R.string.go_now),
                () -> {
                    Intent intent = new Intent(getActivity(), CertManagerActivity.class);
                    intent.putExtra("CERT_CHANGED", true);
                    startActivity(intent);
                },
                () -> {
                    if (mainActivity != null) {
                        mainActivity.refreshCert();
                    }
                });
    }
}
