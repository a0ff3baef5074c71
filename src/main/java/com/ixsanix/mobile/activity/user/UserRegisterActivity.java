/*
 * Runs the first registration step: a form for phone-number login name, name, ID type and number,
 * email and an SMS code. A send-code click checks the phone, locks the button behind a 60-second
 * countdown and requests a code; onSendCodeFailed stops the countdown and unlocks the button
 * early. The register click checks each field in order, stops at the first failure with a toast,
 * then builds a UserInfoRequest and submits it through the presenter. On success that same request
 * object is passed on to UserRegisterAttachmentActivity under the "gmcUserBean" key, the same key
 * UserPasswordActivity reads. Clicks share a 500 ms debounce that shows a toast when it rejects a
 * click.
 */
package com.ixsanix.mobile.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.renlelio.mshield.sof.ui.InputTextHelper;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.sms.SmsRequest;
import com.ixsanix.mobile.bean.user.UserInfoRequest;

import java.util.ArrayList;

import api.ApiClient;

import common.DismissDialogListener;

import contract.RegisterCallback;

import presenter.RegisterObserver;
import presenter.SendCodeObserver;
import presenter.UserRegisterPresenter;

import log.AppLog;

import util.CommonUtils;

public class UserRegisterActivity extends BaseActivity<UserRegisterPresenter> implements View.OnClickListener, RegisterCallback {

    public Button sendCodeButton;
    /**
     * Created on each send-code click; onSendCodeFailed and onDestroy cancel it. onSendCodeFailed
     * assumes a send-code click has already started it.
     */
    public CountDownTimer countDownTimer;
    public TextView identityTypeText;
    public EditText usernameEdit;
    public EditText emailEdit;
    public EditText loginNameEdit;
    public EditText verificationCodeEdit;
    public EditText identityNumberEdit;
    /**
     * Stays empty until a picker choice sets it; the empty check in the register path blocks
     * submission until the user picks a type.
     */
    public String identityType = "";
    /**
     * Assigned only after every check passes, just before the register call, so onRegisterSuccess
     * sends the values that were submitted.
     */
    public UserInfoRequest registerRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_user_register);
        addActivity(this);
        setupStatusBar();
        // Wired before any click, because both the register and send-code paths subscribe through
        // the presenter.
        presenter = new UserRegisterPresenter();
        presenter.view = this;
        TextView userRegisterTitle = (TextView) findViewById(R.id.tv_userregister_title);
        TextView userRegisterEnglish = (TextView) findViewById(R.id.tv_userregister_english);
        usernameEdit = (EditText) findViewById(R.id.ed_userregist_username);
        identityTypeText = (TextView) findViewById(R.id.ed_userregist_type);
        identityTypeText.setOnClickListener(this);
        identityNumberEdit = (EditText) findViewById(R.id.ed_userregist_number);
        emailEdit = (EditText) findViewById(R.id.ed_userregist_email);
        verificationCodeEdit = (EditText) findViewById(R.id.ed_findpassword_verificationcode);
        Button userRegist = (Button) findViewById(R.id.bt_userregist);
        userRegist.setOnClickListener(this);
        TextView textLogin = (TextView) findViewById(R.id.tv_userregist_textlogin);
        textLogin.setOnClickListener(this);
        loginNameEdit = (EditText) findViewById(R.id.ed_userregist_loginname);
        sendCodeButton = (Button) findViewById(R.id.bt_getverificationcode);
        sendCodeButton.setOnClickListener(this);
    }


    @Override
    public void onRegisterSuccess(String result) {
        // 注册成功后跳转至上传附属材料的界面
        Intent intent = new Intent(this, UserRegisterAttachmentActivity.class);
        // Passes the whole request, including the SMS code and type, to the next screen rather
        // than rebuilding it.
        intent.putExtra("gmcUserBean",registerRequest);
        startActivity(intent);
    }

    @Override
    public void onRegisterFinished() {

    }

    @Override
    public void onSendCodeFailed(String message) {
        // 发送失败时，停止倒计时
        countDownTimer.cancel();
        // 恢复按钮状态
        sendCodeButton.setText("发送验证码");
        sendCodeButton.setEnabled(true);
        showDialog(this, message, true, new DismissDialogListener(this));
    }

    // 声明一个long类型变量：用于存放上一点击事件的时间
    public static long lastClickTime;

    @Override
    public void onBackPressed() {
        removeActivity(this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cancels a running countdown so its callbacks stop touching this screen's button after it
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (0 == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            long deltaTime = currentTime - lastClickTime;
            if (500 > deltaTime) {
                // Unlike the password screen, a rejected click here shows a toast; the stored time
                // still stays at the last accepted click.
                showToast("请不要快速点击");
                return;
            }
            lastClickTime = currentTime;
        }
        switch (view.getId()) {
            case R.id.ed_userregist_type:
                CommonUtils.hideKeyboard(this);
                provinceNames = new ArrayList<>();
                provinceNames.add("身份证");
                // The list holds one entry, so options1 is 0 and identityType becomes "1"; the
                // branches for indexes 1 and 2 map them to "3" and "7", and any other index maps
                // to index plus one.
                showOptionsPicker(this, "证件类型", "1", new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (options1 == 2) {
                            identityType = "7";
                        } else if (options1 == 1) {
                            identityType = "3";
                        } else {
                            identityType = (options1 + 1) + "";
                        }
                        identityTypeText.setText(provinceNames.get(options1));
                    }
                });
                break;
            case R.id.tv_userregist_textlogin:
                // Uses only removeActivity, the same call onBackPressed makes before the default
                // back handling.
                removeActivity(this);
                break;
            case R.id.bt_userregist:
                String loginName = InputTextHelper.getText(loginNameEdit);
                String userName = InputTextHelper.getText(usernameEdit);
                String identityNumber = InputTextHelper.getText(identityNumberEdit);
                String email = InputTextHelper.getText(emailEdit);
                String verificationCode = InputTextHelper.getText(verificationCodeEdit);

                // 校验手机格式是否正确
                boolean validLoginName = false;
                if (CommonUtils.isEmpty(loginName)) {
                    showToast("请输入账号");
                } else if (!CommonUtils.isValidPhone(loginName)) {
                    showToast("请输入正确格式的账号");
                } else {
                    validLoginName = true;
                }
                if (!validLoginName) {
                    return;
                }

                // 校验名称是否正确
                boolean validUsername = false;
                if (CommonUtils.isEmpty(userName)) {
                    showToast("请输入姓名");
                } else if (userName.length() < 2 || userName.length() > 32) {
                    showToast("请输入2-32位长度的姓名");
                } else if (CommonUtils.isAllDigits(userName)) {
                    showToast("姓名不能为纯数字");
                } else if (!CommonUtils.hasNoSpecialChars(userName)) {
                    showToast("姓名不能含有特殊字符");
                } else {
                    validUsername = true;
                }
                if (!validUsername) {
                    return;
                }

                // 校验证件类型是否正确
                if (CommonUtils.isEmpty(identityType)) {
                    showToast("请选择证件类型");
                    return;
                }

                // 校验证件号码是否正确
                boolean validIdentityNumber = false;
                if (CommonUtils.isEmpty(identityNumber)) {
                    showToast("请输入证件号码");
                } else if (!CommonUtils.isValidIdNumber(identityType, identityNumber)) {
                    showToast("请输入正确格式的证件号码");
                } else {
                    validIdentityNumber = true;
                }
                if (!validIdentityNumber) {
                    return;
                }

                // 校验邮箱格式是否正确
                boolean validEmail = false;
                if (CommonUtils.isEmpty(email)) {
                    showToast("请输入邮箱");
                } else if (!CommonUtils.isValidEmail(email)) {
                    showToast("请输入正确格式的邮箱");
                } else {
                    validEmail = true;
                }
                if (!validEmail) {
                    return;
                }

                // 校验验证码输入框里是否输入内容
                if (verificationCode.isEmpty()) {
                    showToast("请输入验证码");
                    return;
                }

                registerRequest = new UserInfoRequest();
                registerRequest.setUserName(userName);
                registerRequest.setIdentityType(identityType);
                registerRequest.setIdentityNum(identityNumber);
                registerRequest.setLoginName(loginName);
                // The login name is already a checked phone number, so it also fills the mobile
                // phone field.
                registerRequest.setMobilePhone(loginName);
                registerRequest.setEmail(email);
                registerRequest.setCode(verificationCode);
                // Uses the same SMS type value as the send-code request below, so the code is
                // checked under the type it was sent for.
                registerRequest.setSmsType("6");
                // 执行注册操作
                presenter.subscribe(ApiClient.getService().register(registerRequest), new RegisterObserver(presenter), null);
                break;

            case R.id.bt_getverificationcode:
                // 判断手机号是否正确
                String loginNamePhone = InputTextHelper.getText(loginNameEdit);
                boolean validLoginNamePhone = CommonUtils.isValidPhone(loginNamePhone);
                if (!validLoginNamePhone) {
                    showToast("请输入正确的手机号码");
                    return;
                }

                // 锁定按钮
                sendCodeButton.setEnabled(false);

                // 60300 ms lets the first tick show 60 instead of 59: 60300 / 1000 is 60 in
                // integer division, and the next ticks show 59, 58 and so on.
                countDownTimer = new CountDownTimer(60300, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        sendCodeButton.setText((millisUntilFinished / 1000) + "秒");
                        AppLog.log("时间是否流失", "时间" + millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        AppLog.log("时间是否流失", "时间结束");
                        // 倒计时结束，恢复按钮
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setText("获取验证码");
                        // Releases the timer after the button is unlocked.
                        cancel();
                    }
                }.start();

                // 在此调用发送验证码接口
                SmsRequest smsBody = new SmsRequest();
                smsBody.setPhone(loginNamePhone);
                smsBody.setSmsType("6");
                // 执行发送验证码操作
                presenter.subscribe(ApiClient.getService().sendSmsCode(smsBody, presenter.requestContext.getRequestInfo()), new SendCodeObserver(presenter), null);
                break;
        }
    }
}
