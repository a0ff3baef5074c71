/*
 * Runs the login screen, which has three routes: phone and password, a certificate unlocked by a
 * PIN, and fingerprint, which decrypts a stored password and then takes the password route.
 * initViews builds two tabs and shows either the full login form or the fingerprint panel, based
 * on the saved account and its biometric flag. Clicks, tab changes and the biometric callback lead
 * to accountLogin, certLogin or fingerprintLogin, which pass the work to CertLoginPresenter. The
 * presenter answers through onCertLoginInfo, loginResult and onDone, which hide the loading
 * indicator shown before each request. When biometric data is missing, the stored password cannot
 * be decrypted or the device cannot authenticate, the code turns off biometric login for the saved
 * account and falls back to the full form.
 */
package com.ixsanix.jshlht.view.activity;

import app.auth.CertLoginPresenter;
import app.auth.LoginView;

import util.ClickUtils;
import logging.Logger;
import app.util.ValidationUtils;

import biometric.BiometricData;
import biometric.BiometricDataStore;
import biometric.BiometricHelper;

import com.valnotia.helper.AppSettings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityLoginBinding;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.jshlht.widget.SheetPinDialog;
import com.ixsanix.jshlht.widget.UserAgreementDialog;
import com.ixsanix.mvp.flyco.tablayout.listener.CustomTabEntity;
import com.ixsanix.mvp.flyco.tablayout.listener.OnTabSelectListener;
import com.ixsanix.utils.utilcode.util.AppExitUtils;

import java.util.ArrayList;

import javax.crypto.Cipher;

import app.cert2.CipherKeyUtil;

/**
 * 用户登录页面
 */
public class LoginActivity extends AppBaseActivity<CertLoginPresenter, ActivityLoginBinding> implements LoginView,
        OnTabSelectListener, View.OnClickListener {

    /**
     * Tab positions match the order in which initViews adds entries to tabEntities: account login
     * at 0, certificate login at 1.
     */
    private static final int ACCOUNT_LOGIN = 0;
    private static final int CERT_LOGIN = 1;
    /**
     * Decides which form the login button submits; onTabSelect and onCertLoginInfo keep it in step
     * with the tab layout.
     */
    private int currentTab;
    /**
     * Created only when the saved account has biometric login enabled and stays null otherwise;
     * fingerprintLogin checks for null before using it.
     */
    private BiometricHelper biometricHelper;
    /**
     * Created lazily in showPinDialog, reused for later PIN prompts and released in onDestroy.
     */
    private SheetPinDialog pinDialog;
    /**
     * Saved account read in initViews. The biometric paths use it both to name the stored
     * encrypted data and as the login account, separate from the phone number typed into the form.
     */
    private String account;
    private ArrayList<CustomTabEntity> tabEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getName() {
        return "登录";
    }

    @Override
    public void bindPresenter() {
        // The presenter is attached here because every login action later calls into it, and its
        // results come back through this view.
        presenter = new CertLoginPresenter();
        presenter.attachView(this);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    public void initViewBinding() {
        // Every other method reaches views through this binding.
        mVBinding = ActivityLoginBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stored and in-memory tokens are cleared on each entry, so a previous session is not
        // carried over while the user logs in again.
        AppSettings.getInstance().clearToken();
        App.setAuthToken(null);

        // The agreement dialog appears until the user accepts once; the flag saved in
        // showUserAgreementAndPrivacyPolicy suppresses it afterwards.
        if (!AppSettings.getInstance().isPrivacyAgreed()) {
            showUserAgreementAndPrivacyPolicy();
        }
    }

    @Override
    public void setListeners() {
        // Every click goes to onClick, which dispatches on the view id.
        mVBinding.btnLogin.setOnClickListener(this);
        mVBinding.tvRegister.setOnClickListener(this);
        mVBinding.tvUserLicense.setOnClickListener(this);
        mVBinding.tvUserPrivacy.setOnClickListener(this);
        mVBinding.tvUserPrivacy.setOnClickListener(this);
        mVBinding.accountLoginLayout.tvForgetPwd.setOnClickListener(this);
        mVBinding.biometricLayout.tvMoreLoginMethod.setOnClickListener(this);
        mVBinding.biometricLayout.ivFingerprint.setOnClickListener(this);
        mVBinding.biometricLayout.ivLoginMethod.setOnClickListener(this);
        mVBinding.biometricLayout.rbLicense.setOnClickListener(this);
        mVBinding.biometricLayout.tvFUserLicense.setOnClickListener(this);
        mVBinding.biometricLayout.tvFUserPrivacy.setOnClickListener(this);
        mVBinding.biometricLayout.tvLogin.setOnClickListener(this);
        mVBinding.tvFingerprintLogin.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        // Both panels start hidden; the biometric check below then makes exactly one of
        // loginLayout and fingerprintLayout visible.
        mVBinding.biometricLayout.fingerprintLayout.setVisibility(View.GONE);
        mVBinding.loginLayout.setVisibility(View.GONE);

        //默认显示账号登录
        mVBinding.certLoginLayout.viewCertLoginLayout.setVisibility(View.GONE);
        mVBinding.accountLoginLayout.viewAccountLoginLayout.setVisibility(View.VISIBLE);
        currentTab = ACCOUNT_LOGIN;

        // The order of adding sets the tab positions that ACCOUNT_LOGIN and CERT_LOGIN refer to.
        tabEntities = new ArrayList<>(2);
        tabEntities.add(new TabEntity(getString(R.string.string_title_account_login)));
        tabEntities.add(new TabEntity(getString(R.string.string_title_cert_login)));
        mVBinding.tabLayout.setTabData(tabEntities);
        mVBinding.tabLayout.setCurrentTab(currentTab);
        mVBinding.tabLayout.setOnTabSelectListener(this);

        //指纹登录
        account = AppSettings.getInstance().getAccount();
        // The fingerprint panel is used only when an account was saved and its biometric flag is
        // on; otherwise the full form shows and the link back to fingerprint login is hidden.
        if (TextUtils.isEmpty(account) || !AppSettings.getInstance().isBiometricLoginEnabled(account)) {
            mVBinding.loginLayout.setVisibility(View.VISIBLE);
            mVBinding.biometricLayout.fingerprintLayout.setVisibility(View.GONE);
            mVBinding.tvFingerprintLogin.setVisibility(View.GONE);
        } else {
            mVBinding.loginLayout.setVisibility(View.GONE);
            mVBinding.biometricLayout.fingerprintLayout.setVisibility(View.VISIBLE);
            mVBinding.biometricLayout.tvAccount.setText(ValidationUtils.maskPhone(account));

            String pattern = getString(R.string.string_hint_x_verify);
            String des = String.format(pattern, getString(R.string.string_hint_fingerprint));
            mVBinding.biometricLayout.tvTitle.setText(des);

            // This callback receives the result of the prompt started in fingerprintLogin.
            biometricHelper = new BiometricHelper(this, new BiometricPrompt.AuthenticationCallback() {

                @Override
                public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);

                    //点击取消按钮，不提示
                    if (BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode) {
                        return;
                    }
                    if (TextUtils.isEmpty(errString)) {
                        toastError(getString(R.string.string_hint_fingerprint_verify_failed));
                    } else {
                        toastError(errString.toString());
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                }

                @Override
                public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult authenticationResult) {
                    super.onAuthenticationSucceeded(authenticationResult);
                    try {
                        // The stored data is looked up under the account name with the cipher
                        // suffix, the same key fingerprintLogin reads the IV from.
                        String keyCipherName = CipherKeyUtil.appendCipherSuffix(account);
                        BiometricDataStore dataStore = new BiometricDataStore();
                        BiometricData data = dataStore.read(keyCipherName);
                        // The cipher comes from the crypto object returned by the prompt, and
                        // BiometricHelper.decrypt applies it to the Base64-decoded stored
                        // password.
                        Cipher cipher = authenticationResult.getCryptoObject().getCipher();
                        // Missing data or an empty encrypted password leads to the reset dialog
                        // instead of a login attempt.
                        if (data == null || TextUtils.isEmpty(data.getEncryptedPassword())) {
                            //正常情况，这个位置是非空
                            resetFingerprintLogin();
                        } else {
                            String password = biometricHelper.decrypt(cipher,
                                    Base64.decode(data.getEncryptedPassword(), Base64.NO_WRAP));
                            // The decrypted password goes through the same checks as typed input;
                            // the agreement check inside is skipped because loginLayout is hidden
                            // here and fingerprintLogin already checked its own box.
                            accountLogin(account, password);
                        }
                    } catch (Exception e) {
                        // Any failure, such as a decode or decrypt error or a missing crypto
                        // object, disables biometric login for the account and restores the full
                        // form, so the user is not left retrying.
                        Logger.logError(e, "异常，" + e.getMessage());
                        toastError(getString(R.string.string_error_decrypt));
                        AppSettings.getInstance().saveBiometricLogin(account, false);
                        mVBinding.biometricLayout.fingerprintLayout.setVisibility(View.GONE);
                        mVBinding.loginLayout.setVisibility(View.VISIBLE);
                        mVBinding.tvFingerprintLogin.setVisibility(View.GONE);
                    }
                }
            });
            // If the device cannot authenticate, the flag is switched off persistently, so later
            // launches go straight to the full form.
            if (!biometricHelper.canAuthenticate()) {
                //关闭指纹登录功能
                AppSettings.getInstance().saveBiometricLogin(account, false);

                mVBinding.loginLayout.setVisibility(View.VISIBLE);
                mVBinding.biometricLayout.fingerprintLayout.setVisibility(View.GONE);
                mVBinding.tvFingerprintLogin.setVisibility(View.GONE);
            }
        }
    }

    private void showUserAgreementAndPrivacyPolicy() {
        UserAgreementDialog dialog = new UserAgreementDialog(LoginActivity.this, new UserAgreementDialog.AgreementListener() {
            @Override
            public void agree(boolean agree) {
                // Declining exits the app, so the login screen cannot be used without accepting.
                if (agree) {
                    AppSettings.getInstance().savePrivacyAgreed(true);
                } else {
                    AppExitUtils.exitApp();
                }
            }

            @Override
            public void checkUserAgreement() {
                WebActivity.start(LoginActivity.this, getString(R.string.string_title_user_agreement),
                        "https://www.sample-vendor.example/App/用户协议.html", 75);
            }

            @Override
            public void checkPrivacyPolicy() {
                WebActivity.start(LoginActivity.this, getString(R.string.string_title_user_privacy),
                        "https://www.sample-vendor.example/App/隐私协议.html", 75);
            }
        });
        // The dialog cannot be dismissed by touch or back, which forces an explicit agree or
        // decline.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        if (dialog.getWindow() != null) {
            // Removes the window's default background so only the dialog's own layout is drawn.
            dialog.getWindow().getDecorView().setBackground(null);
        }
    }

    //触发密码登录
    private void accountLogin(String account, String password) {
        // Checks run in order and the first failure shows its message and returns; for example, a
        // valid phone with an empty password shows the password-required hint and sends no
        // request.
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.string_hint_verify_account_required));
            return;
        }
        if (!ValidationUtils.isValidMobile(account)) {
            showToast(getString(R.string.string_hint_verify_account));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.string_hint_verify_password_required));
            return;
        }
        // The agreement box in the full form is enforced only while that form is visible.
        if (!mVBinding.rbApplyLicense.isChecked() && mVBinding.loginLayout.getVisibility() == View.VISIBLE) {
            showBottomToast(getString(R.string.string_hint_user_license_and_privacy));
            return;
        }
        // Loading shown here is hidden by loginResult or onDone when the presenter answers.
        showLoading("");
        presenter.accountLogin(account, password);
    }

    //触发证书登录
    public void certLogin() {
        // Certificate login requires the same agreement box, then asks for the PIN before
        // contacting the presenter.
        if (!mVBinding.rbApplyLicense.isChecked()) {
            showToast(getString(R.string.string_hint_user_license_and_privacy));
            return;
        }
        showPinDialog();
    }

    //触发指纹登录
    private void fingerprintLogin() {
        // The fingerprint panel has its own agreement box, which is checked before the prompt
        // opens.
        if (!mVBinding.biometricLayout.rbLicense.isChecked()) {
            showBottomToast(getString(R.string.string_hint_user_license_and_privacy));
            return;
        }
        // Without a helper or below API level 23 the tap does nothing.
        if (biometricHelper != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String keyCipherName = CipherKeyUtil.appendCipherSuffix(account);
            BiometricData data = new BiometricDataStore().read(keyCipherName);
            byte[] array = null;
            // The IV is optional and passed as null when it was not stored; if no data exists at
            // all, biometric login is disabled and the full form is shown.
            if (data != null) {
                if (data.getIv() != null) {
                    array = Base64.decode(data.getIv(), Base64.NO_WRAP);
                }
                // 发起指纹验证
                biometricHelper.authenticate(getString(R.string.string_hint_fingerprint_login),
                        getString(R.string.string_hint_place_finger_enroll_id),
                        getString(R.string.string_action_exit), array);
            } else {
                AppSettings.getInstance().saveBiometricLogin(account, false);
                mVBinding.biometricLayout.fingerprintLayout.setVisibility(View.GONE);
                mVBinding.loginLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void resetFingerprintLogin() {
        // Biometric login is turned off only when the user confirms this dialog.
        showConfirmDialog(getString(R.string.string_hint_login_fingerprint_invalid),
                getString(R.string.string_hint_got_it), null, () -> {
                    AppSettings.getInstance().saveBiometricLogin(account, false);
                    mVBinding.biometricLayout.fingerprintLayout.setVisibility(View.GONE);
                    mVBinding.loginLayout.setVisibility(View.VISIBLE);
                    mVBinding.tvFingerprintLogin.setVisibility(View.GONE);

                });
    }

    private void showPinDialog() {
        // One dialog is reused: a second request while it is showing is ignored; otherwise reset
        // is called before it is shown again.
        if (pinDialog == null) {
            pinDialog = new SheetPinDialog(LoginActivity.this, getString(R.string.string_hint_enter_pin_gesture), new SheetPinDialog.PinListener() {
                @Override
                public void onConfirm(String pin, String confirmPin) {
                    showLoading(null);
                    // The PIN goes to the presenter, and the outcome arrives through loginResult
                    // or onDone.
                    presenter.signLogin(pin);
                }

                @Override
                public void onCancel() {

                }
            }, true, true);
        } else {
            if (pinDialog.isShowing()) {
                return;
            }
            pinDialog.reset();
        }
        pinDialog.show();
    }

    @Override
    public void onTabSelect(int position) {
        // The certificate form is shown at once while its info loads; onCertLoginInfo switches
        // back to the account tab if loading fails.
        currentTab = position;
        switchLoginMethod(currentTab);

        //当切换到证书登录时，获取证书用户信息
        if (CERT_LOGIN == position) {
            showLoading(null);
            presenter.loadCertInfo();
        }
    }

    private void switchLoginMethod(int loginMethod) {
        if (ACCOUNT_LOGIN == loginMethod) {
            mVBinding.accountLoginLayout.viewAccountLoginLayout.setVisibility(View.VISIBLE);
            mVBinding.certLoginLayout.viewCertLoginLayout.setVisibility(View.GONE);
        } else if (CERT_LOGIN == loginMethod) {
            mVBinding.accountLoginLayout.viewAccountLoginLayout.setVisibility(View.GONE);
            mVBinding.certLoginLayout.viewCertLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Rapid repeat clicks are dropped before dispatch.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnLogin:
                // The button submits whichever form currentTab selects; phone and password are
                // trimmed before validation.
                if (currentTab == ACCOUNT_LOGIN) {
                    String account = mVBinding.accountLoginLayout.etPhone.getText().toString().trim();
                    String password = mVBinding.accountLoginLayout.etPassword.getText().toString().trim();
                    accountLogin(account, password);
                } else {
                    certLogin();
                }
                break;
            case R.id.tvFUserLicense:
            case R.id.tvUserLicense:
                WebActivity.start(this, getString(R.string.string_title_user_agreement),
                        "https://www.sample-vendor.example/App/用户协议.html", 75);
                break;
            case R.id.tvFUserPrivacy:
            case R.id.tvUserPrivacy:
                WebActivity.start(this, getString(R.string.string_title_user_privacy),
                        "https://www.sample-vendor.example/App/隐私协议.html", 75);
                break;
            case R.id.ivLoginMethod:
            case R.id.tvMoreLoginMethod:
                // Moves from the fingerprint panel to the full form and shows the link for
                // switching back.
                mVBinding.biometricLayout.fingerprintLayout.setVisibility(View.GONE);
                mVBinding.loginLayout.setVisibility(View.VISIBLE);
                mVBinding.tvFingerprintLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.ivFingerprint:
            case R.id.tvLogin:
                fingerprintLogin();
                break;
            case R.id.tv_forget_pwd:
                ChangePwdActivity.start(this, "reset_password");
                break;
            case R.id.tvFingerprintLogin:
                // Reverses the switch above, returning to the fingerprint panel.
                mVBinding.biometricLayout.fingerprintLayout.setVisibility(View.VISIBLE);
                mVBinding.loginLayout.setVisibility(View.GONE);
                mVBinding.tvFingerprintLogin.setVisibility(View.GONE);
                break;
            case R.id.tvRegister:
                startActivity(RegisterActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCertLoginInfo(boolean isSuccess, String msg) {
        // On failure the tab indicator is also moved back, because the user had selected the
        // certificate tab; on success the tab is already selected.
        hideLoading();
        if (isSuccess) {
            currentTab = CERT_LOGIN;
            switchLoginMethod(CERT_LOGIN);
        } else {
            showToast(msg);

            currentTab = ACCOUNT_LOGIN;
            switchLoginMethod(ACCOUNT_LOGIN);
            mVBinding.tabLayout.setCurrentTab(currentTab);
        }
    }

    @Override
    public void loginResult(boolean isSuccess, String msg) {
        hideLoading();

        // On success the app opens MainActivity and finishes this screen, so back navigation does
        // not return to login.
        if (isSuccess) {
            toastSuccess(getString(R.string.string_hint_login_success));

            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            toastError(msg);
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    /**
     * Tab entry carrying only a title; both icon getters return 0.
     */
    static class TabEntity implements CustomTabEntity {
        public String title;

        public TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the phone field with the saved account on every resume, replacing any text typed
        // before the screen was left.
        String account = AppSettings.getInstance().getAccount();
        mVBinding.accountLoginLayout.etPhone.setText(account);
    }

    @Override
    protected void onDestroy() {
        // Cancels a PIN dialog that is still showing before the activity goes away, then drops the
        // reference so a new one is built next time.
        if (pinDialog != null && pinDialog.isShowing()) {
            pinDialog.cancel();
        }
        pinDialog = null;
        super.onDestroy();
    }
}
