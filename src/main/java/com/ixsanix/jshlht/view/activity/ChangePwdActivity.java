/*
 * Lets a user either recover a forgotten password or change the current one, chosen by the
 * operation_type extra that start() sets. The phone, SMS code and two password fields are
 * validated locally. SMS codes and the reset go through ResetPwdPresenter, which answers via
 * sendSmsCodeResult, showTimeCount and resetPwdResult. The smsCountDowning flag links these
 * callbacks to the phone text watcher, so the send button stays disabled while a countdown runs. A
 * successful change turns off biometric login for that phone and returns to the login screen with
 * the session cleared.
 */
package com.ixsanix.jshlht.view.activity;

import app.auth.ResetPwdPresenter;

import app.auth.ResetPwdView;

import app.util.ValidationUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityChangePasswordBinding;
import com.ixsanix.jshlht.entity.request.SmsReqInfo;
import com.valnotia.helper.AppSettings;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.utils.utilcode.util.ActivityUtils;

/**
 * @Description: 修改密码页面
 */
public class ChangePwdActivity extends AppBaseActivity<ResetPwdPresenter, ActivityChangePasswordBinding> implements ResetPwdView, View.OnClickListener {
    private static final String OPERATION_TYPE = "operation_type";

    /**
     * Values callers pass to start(); anything else, including a missing extra, makes initViews
     * close the screen.
     */
    public static final String RESET_PASSWORD = "reset_password";
    public static final String MODIFY_PASSWORD = "modify_password";
    private String operationType;

    /**
     * While true, phone edits cannot re-enable the send button. It is set by a successful send and
     * cleared by a failed send or when showTimeCount reports the countdown finished.
     */
    private boolean smsCountDowning = false; //验证码正在倒计时

    @Override
    public void bindPresenter() {
        presenter = new ResetPwdPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        // Empty because the title is set from the operation type in initViews instead.
        return "";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityChangePasswordBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        // A stored account pre-fills the phone and enables sending straight away, without the
        // 11-character check the text watcher applies.
        String savedPhone = AppSettings.getInstance().getAccount();
        if (!TextUtils.isEmpty(savedPhone)) {
            mVBinding.etPhone.setText(savedPhone);
            smsEnabled(true);
        } else {
            smsEnabled(false);
        }

        operationType = getIntent().getStringExtra(OPERATION_TYPE);
        if(RESET_PASSWORD.equals(operationType)) { // 忘记密码
            titleBar.setTitle(getString(R.string.txt_forget_password));
        }else if(MODIFY_PASSWORD.equals(operationType)){ // 修改密码
            titleBar.setTitle(R.string.txt_change_password);
            // In modify mode the phone is locked to the pre-filled account, so the code goes to
            // that number.
            mVBinding.etPhone.setEnabled(false);
        }else{
            // An unknown or missing operation type closes the screen.
            finish();
        }
    }

    @Override
    public void setListeners() {
        mVBinding.btnSubmit.setOnClickListener(this);
        mVBinding.tvSendSms.setOnClickListener(this);
        mVBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();
                // Returns before recomputing, so typing during a countdown cannot switch the
                // button back on.
                if (smsCountDowning) return;
                // Only an 11-character entry enables the button, so a 10-digit entry leaves it
                // disabled. The full format check is left to sendSmsCode.
                smsEnabled(!TextUtils.isEmpty(phone) && (phone.length() == 11));
            }
        });
    }

    //发送验证码
    private void sendSmsCode() {
        // The trimmed phone is checked with ValidationUtils before anything is sent; an invalid
        // number only shows a toast.
        String phone = mVBinding.etPhone.getText().toString().trim();

        // 手机号格式校验
        if (!ValidationUtils.isValidMobile(phone)) {
            showToast(getString(R.string.txt_invalid_mobile_number_format));
            return;
        }

        // The request carries the phone and a fixed SMS type string. The loading indicator stays
        // up until sendSmsCodeResult or onDone hides it.
        SmsReqInfo smsReqInfo = new SmsReqInfo();
        smsReqInfo.setPhone(phone);
        smsReqInfo.setSmsType("7");
        showLoading("");
        presenter.sendSmsCode(smsReqInfo);
    }

    @Override
    public void showTimeCount(String tips, boolean isFinished) {
        // Intermediate ticks only show the presenter's tip text. The final tick restores the
        // label, clears the flag and recomputes the button from the current phone text with the
        // watcher's 11-character rule.
        if (!isFinished) {
            mVBinding.tvSendSms.setText(tips);
        } else {
            mVBinding.tvSendSms.setText(getString(R.string.txt_get_verification_code));
            smsCountDowning = false;
            String phone = mVBinding.etPhone.getText().toString().trim();
            smsEnabled(!TextUtils.isEmpty(phone) && (11 == phone.length()));
        }
    }

    /**
     * Enabled state and text color change together, so the button looks tappable only when it is.
     */
    public void smsEnabled(boolean enabled) {
        if (enabled) {
            mVBinding.tvSendSms.setEnabled(true);
            mVBinding.tvSendSms.setTextColor(getResources().getColor(R.color.color_primary));
        } else {
            mVBinding.tvSendSms.setEnabled(false);
            mVBinding.tvSendSms.setTextColor(getResources().getColor(R.color.color_c2c2c2));
        }
    }

    @Override
    public void sendSmsCodeResult(boolean isSuccess, String message) {
        hideLoading();
        if (isSuccess) {
            toastSuccess(getString(R.string.txt_the_verification_code_sent_successfully));
            // The flag is set before disabling, so a phone edit during the countdown cannot
            // re-enable the button.
            smsCountDowning = true;
            smsEnabled(false);
        } else {
            toastError(message);
            // On failure the button is enabled right away so the user can retry.
            smsCountDowning = false;
            smsEnabled(true);
        }
    }

    @Override
    public void resetPwdResult(boolean isSuccess, String message) {
        hideLoading();
        if (isSuccess) {
            String phone = mVBinding.etPhone.getText().toString().trim();
            // Biometric login for this phone is switched off before the dialog appears, so it is
            // already cleared while the user reads the warning. Confirming then runs reLogin.
            if(AppSettings.getInstance().isBiometricLoginEnabled(phone)) {
                AppSettings.getInstance().saveBiometricLogin(phone, false);
                String content = getString(R.string.txt_your_biometric_authentication_information_will_be_clear_which_my_affect_the_next_login_are_you_sure_you_to_reset);
                showConfirmDialog(getString(R.string.txt_please_note), content, getString(R.string.txt_confirm), this::reLogin);
            } else {
                toastSuccess(getString(R.string.txt_password_recovery_is_successful));
                reLogin();
            }
        } else {
            toastError(message);
        }
    }

    /**
     * Follows the same flow as resetPwdResult, differing only in the success message.
     */
    public void modifyPwdResult(boolean isSuccess, String message) {
        hideLoading();
        if (isSuccess) {
            String phone = mVBinding.etPhone.getText().toString().trim();
            if(AppSettings.getInstance().isBiometricLoginEnabled(phone)) {
                AppSettings.getInstance().saveBiometricLogin(phone, false);
                String content = getString(R.string.txt_your_biometric_authentication_information_will_be_clear_which_my_affect_the_next_login_are_you_sure_you_to_reset);
                showConfirmDialog(getString(R.string.txt_please_note), content, getString(R.string.txt_confirm), this::reLogin);
            } else {
                toastSuccess(getString(R.string.txt_password_changed_successfully));
                reLogin();
            }
        } else {
            toastError(message);
        }
    }

    /**
     * Checks run in order and stop at the first failure: phone format, non-empty code, non-empty
     * password, password strength, then a present and equal confirmation. Both operation types
     * then go through presenter.resetPassword with the phone, code and new password.
     */
    private void submit() {
        String phone = mVBinding.etPhone.getText().toString().trim();
        String verifyCode = mVBinding.etSmscode.getText().toString().trim();
        String pwd = mVBinding.etPassword2.getText().toString().trim();
        String pwd2 = mVBinding.etPassword3.getText().toString().trim();
        // 手机号格式校验
        if (!ValidationUtils.isValidMobile(phone)) {
            showToast(getString(R.string.txt_invalid_mobile_number_format));
            return;
        }
        if(TextUtils.isEmpty(verifyCode)) {
            showToast(getString(R.string.txt_invalid_sms_code));
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.txt_inpt_new_pwd));
            return;
        }
        if (!ValidationUtils.isStrongPassword(pwd)) {
            String firstContent = getString(R.string.txt_please_note);
            String secondContent = getString(R.string.txt_please_high_requirement);
            // A weak password gets a dialog with no action rather than a toast; the user stays on
            // the form.
            showConfirmDialog(firstContent, secondContent, getString(R.string.txt_confirm), null);
            return;
        }

        if (TextUtils.isEmpty(pwd2)) {
            showToast(getString(R.string.txt_input_confrim_pwd));
            return;
        } else if (!pwd.equals(pwd2)) {
            showToast(getString(R.string.txt_input_passwords_different));
            return;
        }
        showLoading(null);
        presenter.resetPassword(phone, verifyCode, pwd);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvSendSms) {
            sendSmsCode();
        } else if (id == R.id.btnSubmit) {
            submit();
        }
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void reLogin(String message) {
        // The loading indicator is hidden before the base class handles the forced re-login.
        hideLoading();
        super.reLogin(message);
    }

    private void reLogin() {
        // Clears both the stored and the in-memory token. It then finishes every existing activity
        // before starting LoginActivity, so the login screen is not closed with them; the last
        // finish() covers this activity too.
        AppSettings.getInstance().clearToken();
        App.setAuthToken(null);
        ActivityUtils.finishAllActivities();
        startActivity(LoginActivity.class);
        finish();
    }

    public static void start(Activity activity, String operationType) {
        Intent intent = new Intent(activity, ChangePwdActivity.class);
        // Passes the operation type through unchanged; initViews decides the mode from it.
        intent.putExtra(OPERATION_TYPE, operationType);
        activity.startActivity(intent);
    }
}
