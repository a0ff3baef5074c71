/*
 * Lets the signed-in user switch biometric login on or off for the stored account. Turning the
 * switch on first asks for the login password, which presenter.login checks and reports through
 * onVerifyResult. On success the biometric prompt is shown, and onAuthenticationSucceeded uses the
 * prompt's cipher to store the encrypted password under a key name built from the account, then
 * saves the enabled flag in AppSettings. Turning it off only saves the flag as false, and every
 * failure path unchecks the switch, which through the attached listener also saves false. The
 * password stays in its field after a successful check, so a later toggle on this screen goes
 * straight to the prompt.
 */
package com.ixsanix.jshlht.view.activity;

import app.auth.LoginPresenter;
import app.auth.VerifyView;
import biometric.BiometricHelper;
import app.cert2.CipherKeyUtil;
import logging.Logger;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityBiometricBinding;
import com.valnotia.helper.AppSettings;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.xpopup.XPopup;
import com.ixsanix.ui.xpopup.util.XPopupUtils;

import javax.crypto.Cipher;

/**
 * 生物识别登录
 */
public class BiometricActivity extends AppBaseActivity<LoginPresenter, ActivityBiometricBinding>
        implements VerifyView, CompoundButton.OnCheckedChangeListener {

    /**
     * Set from the password dialog and cleared after a failed check; whether it is empty decides
     * if toggling on shows the prompt or the dialog.
     */
    private String account;
    private String password;
    private BiometricHelper biometricHelper;

    /**
     * needVerify true means the password was already checked, so the prompt is shown; false means
     * it is still missing, so the dialog comes first. Every availability result except success
     * unchecks the switch.
     */
    private void authenticate(boolean needVerify) {

        // Below API 23 no availability check is made and the feature is reported as unsupported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = biometricHelper.checkAvailability();
            switch (result) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    if (needVerify) {
                        // 认证
                        biometricHelper.showPrompt(getString(R.string.biometric_authentication),
                                getString(R.string.fingerprint_verification), getString(R.string.biometric_auth_failed));
                    } else {
                        showInputPwdDialog();
                    }
                    break;
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    // Unchecking fires onCheckedChanged, which saves the flag as false; the user
                    // is then offered the system settings to enrol a biometric.
                    mVBinding.switchBtn.setChecked(false);
                    enterBiometricData();
                    break;
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    mVBinding.switchBtn.setChecked(false);
                    toastError(getString(R.string.unsupported_biometric_authentication));
                    break;
                // Every other availability code ends with the message asking for a system update.
                default:
                    mVBinding.switchBtn.setChecked(false);
                    toastError(getString(R.string.update_system_version));
                    break;
            }
        } else {
            toastError(getString(R.string.unsupported_biometric_authentication));
            mVBinding.switchBtn.setChecked(false);
        }
    }

    private void enterBiometricData() {
        showCenterDialog(getString(R.string.prompt),
                getString(R.string.biometric_no_touch_id_tip), getString(R.string.goto_set),
                getString(R.string.cancel), () -> {
                    try {
                        // Opens the general settings screen; a failure to launch it is only
                        // logged.
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    } catch (Exception e) {
                        Logger.logError(e, "打开设置页面失败，" + e.getMessage());
                    }
                }, null);
    }

    private void showInputPwdDialog() {

        // The dialog can be closed only by its buttons, and cancelling it unchecks the switch. Its
        // width is capped at three quarters of the app width, for example 810 px when the app is
        // 1080 px wide.
        new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .maxWidth((int) (XPopupUtils.getAppWidth(getApplicationContext()) * 0.75))
                .asInputConfirm(getString(R.string.verify_identity),
                        getString(R.string.input_login_pwd_tip), null,
                        getString(R.string.input_pwd_please), text -> {
                            // An empty entry only shows a toast and sends nothing to the
                            // presenter.
                            if (TextUtils.isEmpty(text)) {
                                showToast(getString(R.string.input_pwd_please));
                                return;
                            }
                            password = text;
                            showLoading(null);
                            // The answer comes back in onVerifyResult, which also hides this
                            // loading indicator.
                            presenter.login(account, password);
                        }, () -> mVBinding.switchBtn.setChecked(false), R.layout.layout_custom_input_confirm_popup).show();
    }

    @Override
    public void bindPresenter() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(R.string.biometric_login);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Without a stored account the user is sent to log in again and the listener is never
        // attached, so toggling the switch does nothing.
        account = AppSettings.getInstance().getAccount();
        if (TextUtils.isEmpty(account)) {
            reLogin(getString(R.string.user_account_null_error));
            return;
        }
        boolean biometricEnabled = AppSettings.getInstance().isBiometricLoginEnabled(account);
        // The saved state is applied before the listener is attached, so restoring it neither
        // starts authentication nor rewrites the flag.
        mVBinding.switchBtn.setChecked(biometricEnabled);
        mVBinding.switchBtn.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityBiometricBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // authenticate calls this helper, so it must exist before the switch can be toggled.
        biometricHelper = new BiometricHelper(this, new BiometricPrompt.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);

                // Any prompt error turns the switch off. The negative button counts as a plain
                // cancel with no message, and an empty error text falls back to a generic message.
                mVBinding.switchBtn.setChecked(false);
                if (BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode) {
                    return;
                } else if (TextUtils.isEmpty(errString)) {
                    toastError(getString(R.string.auth_failed_may_cancel));
                } else {
                    toastError(errString.toString());
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                // Any exception in this block is logged and unchecks the switch, which also saves
                // the flag as false.
                try {
                    // Without a verified password there is nothing to encrypt, so enabling is
                    // abandoned.
                    if (TextUtils.isEmpty(password)) {
                        mVBinding.switchBtn.setChecked(false);
                        return;
                    }
                    // The ciphertext is stored under the account plus a cipher suffix, so each
                    // account has its own entry.
                    String keyName = CipherKeyUtil.appendCipherSuffix(account);

                    Cipher cipher = result.getCryptoObject().getCipher();
                    // 使用密文加密密码
                    if (biometricHelper.saveEncryptedPassword(cipher, keyName, password)) {
                        toastSuccess(getString(R.string.opening_complete));
                        AppSettings.getInstance().saveBiometricLogin(account, true);
                    } else {
                        mVBinding.switchBtn.setChecked(false);
                        toastError(getString(R.string.open_biometric_login_failed));
                    }
                } catch (Exception e) {
                    mVBinding.switchBtn.setChecked(false);
                    Logger.logError(e, "密文存储异常，" + e.getMessage());
                }
            }
        });
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking starts the prompt when a password is already held, otherwise the password
        // dialog; unchecking only saves the flag as false.
        if (isChecked) {
            // 开启
            authenticate(!TextUtils.isEmpty(password));
        } else {
            // 关闭
            AppSettings.getInstance().saveBiometricLogin(account, false);
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onVerifyResult(boolean success, String msg) {

        // On success the prompt follows at once; on failure the password is dropped so the next
        // toggle asks for it again.
        hideLoading();
        if (success) {
            authenticate(true);
        } else {
            password = null;
            mVBinding.switchBtn.setChecked(false);
            toastError(msg);
        }
    }

    @Override
    public void setListeners() {

    }
}
