/*
 * Settings screen that shows the cache size and, when log files exist, a log row. It also offers
 * password change, cache clearing, biometric setup, logout and account revocation. initData starts
 * two presenter requests under one loading indicator, and the presenter answers through the
 * ISettingView callbacks, each of which hides the loading and updates the view. Clearing the
 * cache, logout and revocation each go through a confirmation dialog first, and a successful or
 * session-expired logout clears the activity stack and opens login.
 */
package com.ixsanix.jshlht.view.activity;

import setting.SettingPresenter;
import setting.ISettingView;

import util.ClickUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivitySettingBinding;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.widget.CenterConfirmDialog;
import com.ixsanix.ui.xpopup.interfaces.OnConfirmListener;
import com.ixsanix.utils.utilcode.util.ActivityUtils;

public class SettingActivity extends AppBaseActivity<SettingPresenter, ActivitySettingBinding> implements ISettingView, View.OnClickListener {
    /**
     * Only one revoke dialog is kept at a time; it is dismissed and replaced on each request and
     * dismissed again in onDestroy.
     */
    private CenterConfirmDialog confirmDialog;

    @Override
    public void bindPresenter() {
        presenter = new SettingPresenter();
        presenter.attachView(this);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public String getName() {
        return getString(R.string.setting);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // One loading indicator covers both requests, and whichever callback arrives first hides
        // it.
        showLoading(null);
        presenter.loadCacheSize();
        presenter.checkLogFiles();
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void setListeners() {
        mVBinding.cacheLayout.setOnClickListener(this);
        mVBinding.tvModifyPwd.setOnClickListener(this);
        mVBinding.tvExit.setOnClickListener(this);
        mVBinding.tvBiometric.setOnClickListener(this);
        mVBinding.tvRevokeAccount.setOnClickListener(this);
        mVBinding.tvLog.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every row tap is debounced before it is dispatched.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvModifyPwd:
                ChangePwdActivity.start(this, "modify_password");
                break;
            case R.id.cacheLayout:
                showClearCacheTip();
                break;
            case R.id.tvExit:
                showLogoutTip();
                break;
            case R.id.tvBiometric:
                startActivity(BiometricActivity.class);
                break;
            case R.id.tvRevokeAccount:
                revokeAccountTip();
                break;
            case R.id.tvLog:
                startActivity(new Intent(this, LogActivity.class));
                break;
        }
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void logoutResult(boolean success, boolean sessionExpired, String errorMsg) {
        hideLoading();
        // An expired session is handled like a successful logout, since either way the user must
        // log in again.
        if (success || sessionExpired) {
            reLogin();
        } else {
            toastError(errorMsg);
        }
    }

    @Override
    public void setCache(String formattedSize) {
        hideLoading();
        mVBinding.tvCache.setText(formattedSize);
    }

    @Override
    public void clearFail(String errorMsg) {
        hideLoading();
        toastError(errorMsg);
    }

    @Override
    public void existLogFiles(boolean exist) {
        hideLoading();
        // The log row is hidden when no log files exist, so LogActivity cannot be reached then.
        mVBinding.tvLog.setVisibility(exist ? View.VISIBLE : View.GONE);
    }

    //清除缓存的提示
    private void showClearCacheTip() {
        // Only the first action starts the clear; the second is null. The presenter reports back
        // through the view callbacks, which hide the loading.
        showCenterDialog(getString(R.string.dialog_hint), getString(R.string.clear_cache_tip1), getString(R.string.cancel), getString(R.string.confirm),()->{
            showLoading(null);
            presenter.clearCache();
        },null);
    }

    //注销的提示
    private void showLogoutTip() {
        // Logout is requested only from the confirm listener, and logoutResult handles the
        // outcome.
        showCenterDialog(getString(R.string.dialog_hint), getString(R.string.logout_tip), getString(R.string.remain), getString(R.string.logout), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                showLoading(null);
                presenter.logout();
            }
        }, null);
    }

    /**
     * Runs ActivityUtils.finishAllActivities(), then opens login and finishes this screen.
     */
    private void reLogin() {
        ActivityUtils.finishAllActivities();
        startActivity(LoginActivity.class);
        finish();
    }

    //撤销账号的提示
    private void revokeAccountTip() {
        // Dismisses any open dialog before a new one is built, so two revoke dialogs never stack.
        if(null!=confirmDialog&&confirmDialog.isShowing())confirmDialog.dismiss();
        confirmDialog=null;
        String emcyRsn=getString(R.string.revoke_account_tip);
        // The true and 5 arguments are passed straight to CenterConfirmDialog; confirming opens
        // RevokeAccountActivity and cancelling does nothing.
        confirmDialog=new CenterConfirmDialog(this, getString(R.string.revoke_account), emcyRsn, true,5, new CenterConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                startActivity(RevokeAccountActivity.class);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog here so it does not outlive the activity's window.
        if(null!=confirmDialog&&confirmDialog.isShowing())confirmDialog.dismiss();
        confirmDialog=null;
        super.onDestroy();
    }
}
