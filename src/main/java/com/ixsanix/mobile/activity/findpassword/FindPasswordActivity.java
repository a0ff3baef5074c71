/*
 * Drives three phone-verification flows on one screen, chosen by the "type" intent extra:
 * resetting a forgotten password, changing the password ("modifypassword"), and verifying the
 * phone to unlock a certificate ("unlockdelete"). onCreate sets the mode and prefills the phone
 * from GMCusername. onClick validates input and sends SMS-code, verify-code or reset requests
 * through the presenter, whose callbacks report back via the FindPasswordView methods here.
 * initSafeBox runs the MShield init task off the main thread and, in unlock mode, continues with
 * queryUserInfo. The phone and password fields are set only just before a reset request, and
 * onSendCodeSuccess reads them to decide whether to save credentials.
 */
package com.ixsanix.mobile.activity.findpassword;

import account.CredentialSaver;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shield.ShieldInitTask;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.hsof.sdk.impl.SafeBoxWithOutPinImpl;
import com.renlelio.mshield.sof.constant.ResultCodeConstant;
import com.renlelio.mshield.sof.ui.a_2;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.sms.SmsRequest;
import com.ixsanix.mobile.bean.user.BisUserInfo;
import com.ixsanix.mobile.bean.user.UserInfoRequest;
import com.ixsanix.mobile.util.mshield.MShield;

import config.ApiConfig;

import network.ApiClient;

import common.DialogDismissListener;
import common.DismissDialogListener;

import view.FindPasswordView;

import presenter.FindPasswordPresenter;
import presenter.QueryUserCallback;
import presenter.ResetPasswordCallback;
import presenter.SendCodeCallback;
import presenter.UnlockCallback;

import util.ImageCompressor;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseActivity<FindPasswordPresenter> implements FindPasswordView, View.OnClickListener {

    public static final int defaultFlag = 0;
    /**
     * Static, so the 500 ms click throttle in onClick is shared by every instance of this
     * activity, not kept per screen.
     */
    public static long lastClickTime;
    public EditText phoneEdit;
    public EditText codeEdit;
    public Button getCodeButton;
    public EditText passwordEdit;
    public EditText confirmPasswordEdit;
    public TextView titleText;
    public TextView englishTitleText;
    public ImageView backIcon;
    public TextView barTitle;
    public ImageView barPicture;
    /**
     * Null or any value other than "unlockdelete" or "modifypassword" leaves the plain
     * find-password mode.
     */
    public String type;
    /**
     * The login name passed in as GMCusername. In unlock and modify modes, the entered phone must
     * equal it.
     */
    public String loginName;
    public String containerName;
    public String password;
    /**
     * Created on each code request. onBackPressed and onDestroy cancel it so it stops updating the
     * button once the screen is left.
     */
    public CountDownTimer countDownTimer;
    public String phone;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Runs before the layout is set, ahead of any view lookup.
        checkLoginState();
        setContentView(R.layout.activity_find_password);
        setupStatusBar();
        presenter = new FindPasswordPresenter();
        // The presenter reports results through this view reference, so it must be set before any
        // request is sent.
        presenter.view = this;

        phoneEdit = findViewById(R.id.ed_findpassword_phone);
        codeEdit = findViewById(R.id.ed_findpassword_verificationcode);
        getCodeButton = findViewById(R.id.tv_getverificationcode);
        getCodeButton.setOnClickListener(this);
        passwordEdit = findViewById(R.id.ed_findpassword_setup);
        confirmPasswordEdit = findViewById(R.id.ed_findpassword_confirm);
        Button submitButton = findViewById(R.id.bt_userpassword);
        submitButton.setOnClickListener(this);
        titleText = findViewById(R.id.tv_findpassword_title);
        englishTitleText = findViewById(R.id.tv_findpassword_english);


        backIcon = findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);
        barTitle = findViewById(R.id.tv_bar_title);
        barPicture = findViewById(R.id.iv_bar_picture);
        RelativeLayout barLayout = findViewById(R.id.rl_bar);

        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        barTitle.setText("找回密码");
        barTitle.setTextColor(getResources().getColor(R.color.black));
        barPicture.setVisibility(View.GONE);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Unlock mode only needs the phone and a code, so both password inputs are hidden. The
        // container name is kept for the safe-box init in initSafeBox.
        if (type != null && type.equals("unlockdelete")) {
            passwordEdit.setVisibility(View.GONE);
            confirmPasswordEdit.setVisibility(View.GONE);
            loginName = intent.getStringExtra("GMCusername");
            containerName = intent.getStringExtra("containerName");
            barTitle.setText("验证手机号");
            titleText.setText("验证手机号");
            englishTitleText.setText("Verify the phone");
            phoneEdit.setText(loginName);
        } else if (type != null && type.equals("modifypassword")) {
            loginName = intent.getStringExtra("GMCusername");
            titleText.setText("修改密码");
            barTitle.setText("修改密码");
            englishTitleText.setText("Modify the password");
            phoneEdit.setText(loginName);
        }

        disableEditTextSelection(passwordEdit);
        disableEditTextSelection(confirmPasswordEdit);
    }

    @Override
    public void initSafeBox() {
        showProgress(this);

        MShield mShield = MShield.getInstance();

        // Both callbacks may arrive off the main thread, so each one hops to the UI thread before
        // touching views or sending requests.
        MShield.ResultCallback resultCallback = new MShield.ResultCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                FindPasswordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // In unlock mode, SAR_UNKNOWN_ERR is handled like success and goes on to
                        // queryUserInfo. Any other error, or any error outside unlock mode, shows
                        // the "unlock certificate failed" dialog.
                        if (errorCode == ResultCodeConstant.SAR_UNKNOWN_ERR.getResultCode()
                                && type != null && type.equals("unlockdelete")) {
                            queryUserInfo(FindPasswordActivity.this);
                        } else {
                            showDialog(FindPasswordActivity.this
                                    , "解锁证书失败"
                                    , true
                                    , new DismissDialogListener(FindPasswordActivity.this));
                        }
                    }
                });
            }

            @Override
            public void onResult(CCITResultVo ccitResultVo) {
                FindPasswordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type != null && type.equals("unlockdelete"))
                            queryUserInfo(FindPasswordActivity.this);
                    }
                });
            }
        };

        // The MShield singleton is shared, so its safe box is created lazily and only once, bound
        // to the activity that first needs it.
        if (mShield.safeBoxWithOutPin == null) {
            mShield.safeBoxWithOutPin = new SafeBoxWithOutPinImpl(this);
        }
        MShield.executor.execute(new ShieldInitTask(mShield
                , loginName
                , containerName
                , resultCallback
                , 0));
    }

    /**
     * Static and given the activity explicitly, so it can be called from the callbacks above. It
     * looks up the user by loginName, and QueryUserCallback handles the reply.
     */
    public static void queryUserInfo(FindPasswordActivity activity) {
        BisUserInfo bisUserinfo = new BisUserInfo();
        bisUserinfo.setLoginName(activity.loginName);

        FindPasswordPresenter presenter = activity.presenter;
        presenter.sendRequest(ApiClient.getApi().queryUserInfo(bisUserinfo, presenter.requestContext.requestPackage())
                , new QueryUserCallback(presenter), null);
    }


    @Override
    public void onSendCodeSuccess(String message) {
        // The toast shows for every success, whether a code was sent or a reset went through.
        showToast(message);

        // phone and password are the fields set just before the reset request. They are null
        // while only a verification code has been requested.
        if (password == null) {
            return;
        }
        // Saves the phone and password that onClick stored just before the reset request, then
        // shows a dialog.
        CredentialSaver.save(this, phone, password);
        showDialog(this
                , message
                , true
                , new DialogDismissListener(this, -1));
    }


    @Override
    public void onSendCodeFailed(String errorMessage) {
        // Stops the countdown and restores the button at once, so the user can request a new code
        // without waiting out the 60 seconds.
        countDownTimer.cancel();
        getCodeButton.setEnabled(true);
        getCodeButton.setText("获取验证码");
        showToast(errorMessage);
        showDialog(this
                , errorMessage
                , true
                , new DismissDialogListener(this));
    }

    @Override
    public void onUnlockSuccess() {
        // Sets a global flag in ApiConfig for code elsewhere to read after the unlock succeeds.
        ApiConfig.refreshFlag = "refresh";
        showDialog(this
                , "解锁证书成功"
                , true
                , new DialogDismissListener(this, -1));
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String s) {
        showToast(s);
        showDialog(this
                , s
                , true
                , new DismissDialogListener(this));
    }


    @Override
    public void onBackPressed() {
        // Cancelled before finishing so onTick and onFinish don't fire for a closed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // A click within 500 ms of the last accepted one is dropped. Clicks at 1000 ms and 1300
        // ms: the second is ignored (300 < 500), and lastClickTime stays 1000 because it only
        // moves on accepted clicks. The first click ever only records the time.
        if (0 == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            if (500 > currentTimeMillis - lastClickTime) {
                return;
            }
            lastClickTime = currentTimeMillis;
        }

        switch (v.getId()) {
            case R.id.tv_getverificationcode:
                //获取验证码
                String phone = a_2.a(phoneEdit);
                if (ImageCompressor.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else if (!ImageCompressor.isPhoneNumber(phone)) {
                    showToast("请输入正确格式的手机号");
                } else {
                    // In unlock and modify modes, a code may only go to the locally logged-in
                    // phone, given by loginName.
                    if (type != null && (type.equals("unlockdelete") || type.equals("modifypassword"))
                            && !phone.equals(loginName)) {
                        showToast("请输入本地登录的手机号");
                    } else {
                        getCodeButton.setEnabled(false);
                        // Clearing these marks the coming success callback as a code request, so
                        // onSendCodeSuccess returns before saving credentials.
                        this.phone = null;
                        password = null;
                        // With 60300 ms and a 1000 ms tick, the first tick sees about 60300 ms
                        // left and shows 60秒. Integer division then counts down to 1秒 before
                        // onFinish re-enables the button.
                        countDownTimer = new CountDownTimer(60300, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                getCodeButton.setText((millisUntilFinished / 1000) + "秒");
                            }

                            @Override
                            public void onFinish() {
                                getCodeButton.setEnabled(true);
                                getCodeButton.setText("获取验证码");
                                cancel();
                            }
                        }.start();

                        SmsRequest smsRequest = new SmsRequest();
                        smsRequest.setPhone(phone);
                        // SMS type "5" with the login name is used in unlock mode. Every other
                        // mode sends type "7" without a login name.
                        if (type != null && type.equals("unlockdelete")) {
                            smsRequest.setSmsType("5");
                            smsRequest.setLoginName(loginName);
                        } else {
                            smsRequest.setSmsType("7");
                        }
                        presenter.sendRequest(ApiClient.getApi().sendSmsCode(smsRequest, presenter.requestContext.requestPackage())
                                , new SendCodeCallback(presenter), null);
                    }
                }
                break;
            case R.id.bt_userpassword:
                String phoneNumber = a_2.a(phoneEdit);
                String verificationCode = a_2.a(codeEdit);

                // Unlock mode only checks the phone and code and calls verifySmsCode, which unlike
                // the other requests is sent without requestPackage. UnlockCallback handles the
                // result.
                if (type != null && type.equals("unlockdelete")) {
                    if (ImageCompressor.isEmpty(phoneNumber)) {
                        showToast("请输入手机号码");
                    } else if (!ImageCompressor.isPhoneNumber(phoneNumber)) {
                        showToast("请输入正确格式的手机号");
                    } else if (!phoneNumber.equals(loginName)) {
                        showToast("请输入本地登录的手机号");
                    } else if (ImageCompressor.isEmpty(verificationCode)) {
                        showToast("请输入验证码");
                    } else {
                        SmsRequest smsRequest = new SmsRequest();
                        smsRequest.setPhone(phoneNumber);
                        smsRequest.setSmsType("5");
                        smsRequest.setLoginName(loginName);
                        smsRequest.setCode(verificationCode);
                        presenter.sendRequest(ApiClient.getApi().verifySmsCode(smsRequest)
                                , new UnlockCallback(presenter), null);
                    }
                } else {
                    if (ImageCompressor.isEmpty(phoneNumber)) {
                        showToast("请输入手机号码");
                    } else if (!ImageCompressor.isPhoneNumber(phoneNumber)) {
                        showToast("请输入正确格式的手机号");
                    } else if (type != null && type.equals("modifypassword")
                            && !phoneNumber.equals(loginName)) {
                        showToast("请输入本地登录的手机号");
                    } else {
                        String confirmPwd = a_2.a(confirmPasswordEdit);
                        String pwd = a_2.a(passwordEdit);

                        if (ImageCompressor.isEmpty(pwd)) {
                            showToast("请输入密码");
                        } else if (pwd.length() < 8 || pwd.length() > 18) {
                            showToast("请输入8-18位长度的密码");
                        } else if (!pwd.equals(confirmPwd)) {
                            showToast("密码与确认密码不一致");
                        } else if (ImageCompressor.isEmpty(verificationCode)) {
                            showToast("请输入验证码");
                        } else {
                            //密码重置
                            this.phone = phoneNumber;
                            password = pwd;
                            UserInfoRequest userInfoRequest = new UserInfoRequest();
                            userInfoRequest.setMobilePhone(this.phone);
                            // Uses type "7", the same as the code request outside unlock mode.
                            userInfoRequest.setSmsType("7");
                            userInfoRequest.setLoginPassword(password);
                            userInfoRequest.setCode(verificationCode);
                            presenter.sendRequest(ApiClient.getApi().resetPassword(userInfoRequest, presenter.requestContext.requestPackage())
                                    , new ResetPasswordCallback(presenter), null);
                        }
                    }
                }
                break;
            case R.id.iv_bar_icon:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled here too, since the activity can be destroyed without onBackPressed, for
        // example through finish from the bar icon.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
