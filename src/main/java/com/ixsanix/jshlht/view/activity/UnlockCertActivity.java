/*
 * Screen that verifies an SMS code for the logged-in account and then asks the presenter to open
 * the certificate container named in the intent. initData fills a read-only phone field from the
 * stored account. The send button asks the presenter for a code. sendSmsCodeResult and
 * showTimeCount drive the button through the smsCountDowning flag. submit checks the code,
 * checkSmsCodeResult chains openCert, and unlockCertResult reports the outcome. Leaving by back,
 * by the title bar, or after a successful unlock posts a CertOperationEvent on EventBus and
 * finishes the screen.
 */
package com.ixsanix.jshlht.view.activity;

import app.util.ValidationUtils;
import util.ClickUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityUnlockCertBinding;
import com.ixsanix.jshlht.entity.request.SmsReqInfo;
import com.ixsanix.jshlht.eventbus.CertOperationEvent;
import com.valnotia.helper.AppSettings;
import com.app.presenter.cert.CertPresenter;
import com.app.presenter.cert.SmsUnlockView;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.titlebar.TitleBar;
import com.ixsanix.utils.utilcode.util.ActivityUtils;

import org.greenrobot.eventbus.EventBus;

public class UnlockCertActivity extends AppBaseActivity<CertPresenter, ActivityUnlockCertBinding> implements SmsUnlockView, View.OnClickListener {
    /**
     * Taken from the "containerName" intent extra and passed unchanged to openCert once the SMS
     * code is accepted.
     */
    private String containerName;
    /**
     * True from a successful send until showTimeCount reports done. While it is set, the text
     * watcher leaves the send button disabled.
     */
    private boolean smsCountDowning = false;

    /**
     * The account field carries the fixed tag "restore_cert_event" rather than a real account, and
     * listeners read the success flag. Because this calls finish, every caller also closes the
     * screen.
     */
    private void postEvent(boolean restoreResult) {
        CertOperationEvent event = new CertOperationEvent();
        event.setAccount("restore_cert_event");
        event.setSuccess(restoreResult);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityUnlockCertBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        // The number cannot be edited, so sends and checks always use the stored account set in
        // initData.
        mVBinding.etPhone.setEnabled(false);
    }

    @Override
    public void initData(Bundle extras) {
        containerName = getIntent().getStringExtra("containerName");
        String phone = AppSettings.getInstance().getAccount();
        // With no stored account, the whole stack is cleared and login is opened instead.
        if (TextUtils.isEmpty(phone)) {
            ActivityUtils.finishAllActivities();
            startActivity(LoginActivity.class);
            finish();
        }

        mVBinding.etPhone.setText(phone);
        // The field is already filled, so the send button starts enabled.
        smsEnabled(true);

    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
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
                // During a countdown, edits must not re-enable the button early.
                if (smsCountDowning) return;
                // Only a trimmed length of exactly 11 enables sending. For example, a 10-character
                // value disables the button.
                if (TextUtils.isEmpty(phone) || 11 != phone.length()) {
                    smsEnabled(false);
                } else {
                    smsEnabled(true);
                }
            }
        });
    }

    @Override
    public void bindPresenter() {
        presenter = new CertPresenter();
        presenter.attachView(this);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_send_sms:
                // 发送短信验证码
                sendSmsCode();
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        String phone = mVBinding.etPhone.getText().toString().trim();
        // The format check runs first, then a match against the stored account. The request built
        // in between is discarded if the match fails.
        if (!ValidationUtils.isValidMobile(phone)) {
            showToast(getString(R.string.label_login_phone_invalid));
            return;
        }

        SmsReqInfo smsReqInfo = new SmsReqInfo();
        smsReqInfo.setPhone(phone);
        smsReqInfo.setSmsType("5");
        final String loginName = AppSettings.getInstance().getAccount();
        if (!phone.equals(loginName)) {
            toastError(getString(R.string.label_phone_invalid));
            return;
        }

        // Loading stays visible until sendSmsCodeResult or onDone hides it.
        showLoading("");

        presenter.sendSmsCode(smsReqInfo);
    }

    private void submit() {
        String phone = mVBinding.etPhone.getText().toString().trim();
        String smscode = mVBinding.etSmscode.getText().toString().trim();
        if (!ValidationUtils.isValidMobile(phone)) {
            showToast(getString(R.string.label_login_phone_invalid));
            return;
        }

        if (TextUtils.isEmpty(smscode)) {
            showToast(getString(R.string.label_login_smscode_invalid));
            return;
        }
        // Loading spans two calls, the code check and then openCert. It is hidden only when the
        // check fails or in unlockCertResult, onDone or reLogin.
        showLoading(null);
        SmsReqInfo smsReqInfo = new SmsReqInfo();
        smsReqInfo.setPhone(phone);
        smsReqInfo.setCode(smscode);
        // The phone field is disabled and prefilled with the stored account, so the login name
        // normally equals that account.
        smsReqInfo.setLoginName(phone);
        smsReqInfo.setSmsType("5");
        presenter.checkSmsCode(smsReqInfo);
    }



    /**
     * Enabled state and text color always change together, so the button never looks clickable
     * while disabled.
     */
    public void smsEnabled(boolean enable) {
        if (enable) {
            mVBinding.tvSendSms.setEnabled(true);
            mVBinding.tvSendSms.setTextColor(getResources().getColor(R.color.btn_enabled));
        } else {
            mVBinding.tvSendSms.setEnabled(false);
            mVBinding.tvSendSms.setTextColor(getResources().getColor(R.color.btn_uneable));
        }
    }


    @Override
    public void sendSmsCodeResult(boolean success, String message) {
        hideLoading();
        if (success) {
            toastSuccess(getString(R.string.text_send_sms_success));
            // 启动计时器
            smsCountDowning = true;
            smsEnabled(false);
        } else {
            toastError(message);
            smsCountDowning = false;
            smsEnabled(true);
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void showTimeCount(String second, boolean done) {

        // Each tick puts the remaining-time text on the button. When done, the label is restored,
        // the flag is cleared, and the same 11-character rule as the text watcher is applied
        // again.
        if (!done) {
            mVBinding.tvSendSms.setText(second);

        } else {
            mVBinding.tvSendSms.setText(getString(R.string.text_send_sms));

            smsCountDowning = false;

            String phone = mVBinding.etPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(phone) && 11 == phone.length()) {
                smsEnabled(true);
            } else {
                smsEnabled(false);
            }
        }
    }

    @Override
    public void checkSmsCodeResult(boolean success, String message) {
        // A valid code chains straight into openCert, using the stored account rather than the
        // field and keeping the loading indicator up.
        if (success) {

            String loginName = AppSettings.getInstance().getAccount();
            presenter.openCert(loginName, containerName);
        } else {
            hideLoading();
            toastError(message);
        }
    }

    @Override
    public void reLogin(String message) {
        hideLoading();
        // Confirming clears the stack and opens login. No CertOperationEvent is posted on this
        // path.
        showConfirmDialog(getString(R.string.logout_title), message, getString(R.string.sure), () -> {
            ActivityUtils.finishAllActivities();
            startActivity(LoginActivity.class);
            finish();
        });

    }


    @Override
    public String getName() {
        return getString(R.string.activity_name_unlock_cert);
    }

    @Override
    public void handleOnBackPressed() {
        // Reports failure to listeners before normal back handling. postEvent has already called
        // finish.
        postEvent(false);
        super.handleOnBackPressed();
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Repeated fast taps are dropped so the event is not posted more than once.
        if (ClickUtils.isFastClick())
            return;
        postEvent(false);

    }

    @Override
    public void unlockCertResult(boolean success, String message) {
        hideLoading();
        if (success) {
            toastSuccess(getString(R.string.label_unlock_cert_success));
            postEvent(true);
        } else {
            // On failure the screen stays open so the user can retry.
            toastError(message);
        }
    }
}
