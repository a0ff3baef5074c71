/*
 * Two-step registration screen. The first step collects phone, SMS code, name, ID type and number,
 * and email, and checks them locally. It then calls the presenter's enterLiveDetection, and on
 * success opens motion detection. A FocusedFlag event with a true value swaps to the password
 * step, whose commit checks the two password fields and calls presenter.register with the password
 * only. The SMS button's state depends on the smsCountDowning flag, which a successful send sets
 * and the presenter's end-of-countdown call clears.
 */
package com.ixsanix.jshlht.view.activity;

import app.auth.RegisterPresenter;
import app.auth.RegisterView;

import app.util.ValidationUtils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.ixsanix.jshlht.App;
import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityRegisterBinding;
import com.ixsanix.jshlht.entity.request.RegisterReqInfo;
import com.ixsanix.jshlht.entity.request.SmsReqInfo;
import com.valnotia.helper.AppSettings;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.xpopup.XPopup;
import com.ixsanix.utils.utilcode.util.RegexUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.FocusedFlag;

public class RegisterActivity extends AppBaseActivity<RegisterPresenter, ActivityRegisterBinding> implements RegisterView, View.OnClickListener {
    /**
     * True from a successful SMS send until showTimeCount reports the end; while true, the phone
     * watcher leaves the send button alone so typing cannot re-enable it mid-countdown.
     */
    private boolean smsCountDowning = false;

    /**
     * Labels for the ID type bottom list; initData fills it with one entry, so only position 0 can
     * be chosen.
     */
    private String[] idTypes = null;
    /**
     * Identity type code sent with the request; stays null until the user picks from the list, and
     * nextStep will not proceed while it is null.
     */
    private String idType = null;

    @Override
    public String getName() {
        return getString(R.string.username_reg);
    }

    @Override
    public void bindPresenter() {
        presenter = new RegisterPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViewBinding() {
        this.mVBinding = ActivityRegisterBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected void initTitleBar() {
        this.titleBar = this.mVBinding.titleBar;
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void initData(Bundle bundle) {
        // Registration starts without a session: both the persisted token and the App-level token
        // are cleared.
        AppSettings.getInstance().clearToken();
        App.setAuthToken(null);
        this.idTypes = new String[]{getString(R.string.resident_identity_card)};
    }

    @Override
    public void initViews() {
        // Start on the user-info step; the password layout only becomes visible through
        // onMessageEvent.
        mVBinding.userinfoLayout.userLayout.setVisibility(View.VISIBLE);
        mVBinding.passwordLayout.pwdLayout.setVisibility(View.GONE);
    }

    @Override
    public void setListeners() {
        mVBinding.userinfoLayout.tvUserLicense.setOnClickListener(this);
        mVBinding.userinfoLayout.tvUserPrivacy.setOnClickListener(this);
        mVBinding.userinfoLayout.tvIdtype.setOnClickListener(this);
        mVBinding.userinfoLayout.tvBackLogin.setOnClickListener(this);
        mVBinding.userinfoLayout.btnNext.setOnClickListener(this);

        // Disabled until the phone watcher sees exactly 11 characters.
        mVBinding.userinfoLayout.tvSendSms.setEnabled(false);
        mVBinding.userinfoLayout.tvSendSms.setOnClickListener(this);

        mVBinding.userinfoLayout.regPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString().trim();

                // During a countdown, edits are ignored; showTimeCount applies the length rule to
                // the current phone once the countdown ends.
                if (smsCountDowning) return;

                // Only length is checked here, so any 11 characters such as "12345678901" enable
                // the button; sendSmsCode does the real mobile check before sending.
                if (!TextUtils.isEmpty(phone) && 11 == phone.length()) {
                    smsEnabled(true);
                } else {
                    smsEnabled(false);
                }
            }
        });

        mVBinding.passwordLayout.btnCommit.setOnClickListener(this);
        // Needed for onMessageEvent to receive FocusedFlag events.
        registerEventBus();
    }

    /**
     * Runs on the main thread because it changes view visibility; a false flag is ignored, so
     * nothing here switches back to the user-info step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FocusedFlag event) {
        if (event.getFocused()) {
            mVBinding.userinfoLayout.userLayout.setVisibility(View.GONE);
            mVBinding.passwordLayout.pwdLayout.setVisibility(View.VISIBLE);
            titleBar.setTitle(R.string.password);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // One listener serves both layouts; btn_commit lives in the password layout, the rest in
        // the user-info layout.
        switch (view.getId()) {
            case R.id.tv_back_login:
                finish();
                break;
            case R.id.tv_user_license:
                WebActivity.start(this, getString(R.string.user_license), "https://www.provider.example/App/用户协议.html", 75);
                break;
            case R.id.tv_user_privacy:
                WebActivity.start(this, getString(R.string.user_privacy), "https://www.provider.example/App/隐私协议.html", 75);
                break;
            case R.id.tv_idtype:
                chooseIdType();
                break;
            case R.id.tv_send_sms:
                sendSmsCode();
                break;

            case R.id.btn_next:
                nextStep();
                break;

            case R.id.btn_commit:
                register();
                break;
        }
    }

    private void chooseIdType() {
        // A new popup is built on each tap, since it is destroyed when dismissed.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .navigationBarColor(Color.WHITE)
                .asBottomList(getString(R.string.choose_idtype),
                        idTypes,
                        null, -1, (position, text) -> {

                            // Map the chosen list position to the identity type code
                            switch (position) {
                                // Cases 1 and 2 are only reachable if idTypes gets more labels;
                                // the default case keeps the previous idType while the label below
                                // is still updated.
                                case 0:
                                    idType = "1";
                                    break;
                                case 1:
                                    idType = "3";
                                    break;
                                case 2:
                                    idType = "7";
                                    break;
                                default:
                                    break;
                            }

                            mVBinding.userinfoLayout.tvIdtype.setText(text);
                        }, R.layout.item_opt_center, R.layout.adapter_popview_item_center).show();
    }

    private void sendSmsCode() {
        String phone = mVBinding.userinfoLayout.regPhone.getText().toString().trim();

        // Stops before the loading indicator is shown, so no hideLoading is needed on this path.
        if (!ValidationUtils.isValidMobile(phone)) {
            showToast(getString(R.string.phone_not_valid));
            return;
        }

        // Closed by sendSmsCodeResult or onDone.
        showLoading("");

        SmsReqInfo reqinfo = new SmsReqInfo();
        reqinfo.setPhone(phone);
        reqinfo.setSmsType("6");
        presenter.sendSmsCode(reqinfo);
    }

    /**
     * Enabled state and text colour change together: theme colour when usable, disabled colour
     * otherwise.
     */
    public void smsEnabled(boolean isEnabled) {
        if (isEnabled) {
            mVBinding.userinfoLayout.tvSendSms.setEnabled(true);
            mVBinding.userinfoLayout.tvSendSms.setTextColor(getResources().getColor(R.color.color_theme));
        } else {
            mVBinding.userinfoLayout.tvSendSms.setEnabled(false);
            mVBinding.userinfoLayout.tvSendSms.setTextColor(getResources().getColor(R.color.color_btn_disabled));
        }
    }

    @Override
    public void showTimeCount(String count, boolean end) {
        if (end) {
            mVBinding.userinfoLayout.tvSendSms.setText(getString(R.string.send_sms_code));
            smsCountDowning = false;
            String phone = mVBinding.userinfoLayout.regPhone.getText().toString().trim();
            smsEnabled(!TextUtils.isEmpty(phone) && 11 == phone.length());
        } else {
            mVBinding.userinfoLayout.tvSendSms.setText(count);
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns, so the user
     * sees one message at a time, starting with the phone.
     */
    private void nextStep() {
        String phone = mVBinding.userinfoLayout.regPhone.getText().toString().trim();
        String smsCode = mVBinding.userinfoLayout.regSmscode.getText().toString().trim();
        String name = mVBinding.userinfoLayout.etName.getText().toString().trim();
        String idNum = mVBinding.userinfoLayout.etIdCard.getText().toString().trim();
        String email = mVBinding.userinfoLayout.etEmail.getText().toString().trim();

        if (!ValidationUtils.isValidMobile(phone)) {
            showToast(getString(R.string.phone_not_valid));
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            showToast(getString(R.string.sms_code_not_valid));
            return;
        }

        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.name_empty));
            return;
        }

        if (idType == null) {
            showToast(getString(R.string.choose_idtype));
            return;
        }

        if (!validIdNum(idNum)) {
            showToast(getString(R.string.idnum_not_valid));
            return;
        }

        if (!RegexUtils.isEmail(email)) {
            showToast(getString(R.string.email_invalid));
            return;
        }

        if (!mVBinding.userinfoLayout.rbAgreeLicense.isChecked()) {
            showToast(getString(R.string.please_agree_license));
            return;
        }

        // The phone number serves as both login name and mobile number.
        RegisterReqInfo reqinfo = new RegisterReqInfo();
        reqinfo.setUserName(name);
        reqinfo.setLoginName(phone);
        reqinfo.setMobilePhone(phone);
        reqinfo.setIdentityNum(idNum);
        reqinfo.setIdentityType(idType);
        reqinfo.setEmail(email);
        reqinfo.setSmsType("6");
        reqinfo.setCode(smsCode);

        // The outcome comes back through liveDetection.
        presenter.enterLiveDetection(reqinfo);
    }

    @Override
    public void liveDetection(boolean isNext, RegisterReqInfo registerReqInfo, String msg) {
        hideLoading();

        if (isNext) {
            MotionDetectActivity.startForIdentity(this,
                    "user_register_operation",
                    registerReqInfo.getUserName(),
                    registerReqInfo.getIdentityNum());
        } else {
            toastError(msg);
        }
    }

    // Only identity types "1" and "3" get a format check; other types just need a value
    private boolean validIdNum(String idnum) {
        // Reads the idType field, so nextStep checks it for null before calling; an empty number
        // fails for every type.
        if (TextUtils.isEmpty(idnum)) {
            return false;
        }

        if ("1".equals(idType)) {
            return ValidationUtils.isValidIdCardChecksum(idnum);
        } else if ("3".equals(idType)) {
            return ValidationUtils.isValidUsername(idnum);
        }

        return true;
    }

    /**
     * The second step: checks run in order and the first failure stops the commit; a weak password
     * gets a rule dialog rather than a toast.
     */
    private void register() {
        String pwd = mVBinding.passwordLayout.regPassword.getText().toString().trim();
        String confirmPassword = mVBinding.passwordLayout.regPasswordCommit.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.password_empty));
            return;
        }

        if (!ValidationUtils.isStrongPassword(pwd)) {
            showConfirmDialog(getString(R.string.password_rule), getString(R.string.i_know), getString(R.string.how_to_set), null);
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            showToast(getString(R.string.confirm_password_empty));
            return;
        }

        // Both values are trimmed above, so leading or trailing spaces in either field do not
        // cause a mismatch.
        if (!pwd.equals(confirmPassword)) {
            showToast(getString(R.string.two_password_not_matched));
            return;
        }

        showLoading(null);
        // Only the password is passed here; the other fields went to the presenter through
        // enterLiveDetection in nextStep.
        presenter.register(pwd);
    }

    @Override
    public void registerResult(boolean res, String msg) {
        hideLoading();

        if (res) {
            toastSuccess(msg);
            finish();
        } else {
            toastError(msg);
        }
    }

    @Override
    public void sendSmsCodeResult(boolean res, String msg) {
        hideLoading();

        if (res) {
            toastSuccess(getString(R.string.sendsms_success));
            smsCountDowning = true;

            smsEnabled(false);
        } else {
            showBottomToast(msg);
            smsCountDowning = false;
            smsEnabled(true);
        }
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
