/*
 * Launch screen that opens either LoginActivity or MainActivity through the SplashView callbacks,
 * finishing itself in both cases. It marks the splash as started in BaseApplication before the
 * base activity's onCreate runs. Pressing back cancels the presenter's work before the default
 * back handling. onDeviceNotSafety offers only an exit that wipes stored settings and the auth
 * token first.
 */
package com.ixsanix.jshlht.view.activity;

import splash.SplashPresenter;
import splash.SplashView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivitySplashBinding;
import com.valnotia.helper.AppSettings;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.mvp.BaseApplication;
import com.ixsanix.mvp.receiver.NetworkStateReceiver;
import com.ixsanix.utils.utilcode.util.AppUtils;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppBaseActivity<SplashPresenter, ActivitySplashBinding> implements SplashView {

  @Override
  public void bindPresenter() {
    presenter = new SplashPresenter();
    presenter.attachView(this);
  }

  @Override
  public String getName() {
    return "Splash";
  }

  @Override
  public void handleOnBackPressed() {
    // Presenter work is cancelled before the default back handling closes the screen.
    presenter.cancel();
    super.handleOnBackPressed();
  }

  @Override
  public void initViewBinding() {
    mVBinding = ActivitySplashBinding.inflate(LayoutInflater.from(this));
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The flag is set before super.onCreate, so it is already true when the base class setup runs.
    BaseApplication.setSplashStarted(true);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  public void onDeviceNotSafety() {
    // On confirm, all stored settings are cleared and the auth token is nulled before the app
    // exits.
    showConfirmDialog(getString(R.string.device_not_safety), getString(R.string.exit),
        getString(R.string.confirm), () -> {
          AppSettings.getInstance().clearAll();
          App.setAuthToken(null);
          AppUtils.exitApp();
        });
  }

  @Override
  public void skipToLogin() {
    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  public void skipToMain() {
    // The three launch flags are copied onto MainActivity's intent, each defaulting to false. With
    // no incoming intent, no extras are added at all.
    Intent intent = new Intent();
    if (getIntent() != null) {
      boolean openScan = getIntent().getBooleanExtra("open_scan", false);
      boolean openNotice = getIntent().getBooleanExtra("open_notice", false);
      boolean openCertManager = getIntent().getBooleanExtra("open_cert_manager", false);
      intent.putExtra("open_scan", openScan);
      intent.putExtra("open_notice", openNotice);
      intent.putExtra("open_cert_manager", openCertManager);
    }
    intent.setClass(SplashActivity.this, MainActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
  }

  @Override
  protected void initTitleBar() {
  }

  @Override
  public void initViews() {
  }

  @Override
  public boolean isFragmentActivity() {
    return false;
  }

  @Override
  public void onNotify(NetworkStateReceiver.NetState state) {
  }

  @Override
  public void setListeners() {
  }
}
