/*
 * Collects and checks a login password for a registration that an earlier screen began, then
 * submits it with four attachment file paths. onCreate reads the partly filled UserInfoRequest and
 * the path list from the Intent, builds the form and wires the presenter. The submit click checks
 * the four attachment slots in order, then the password and both agreement boxes, and sends a
 * multipart request through the presenter. When the presenter's result reaches onLoginSuccess, the
 * token and login name are saved to SharedPreferences-backed storage, HomeActivity is opened and
 * the tracked activities are cleared.
 */
package com.ixsanix.mobile.activity.user;

import a.AutoDisposeEndConsumerHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renlelio.mshield.sof.ui.InputTextHelper;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.agreement.PrivacyAgreementActivity;
import com.ixsanix.mobile.activity.agreement.UserAgreementActivity;
import com.ixsanix.mobile.activity.home.HomeActivity;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.user.UserInfoRequest;

import java.util.ArrayList;
import java.util.Map;

import listener.PrivacyCheckListener;
import listener.UserAgreementCheckListener;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import api.ApiClient;

import common.DismissDialogListener;

import contract.LoginCallback;

import model.FileRequestHelper;

import presenter.UserPasswordObserver;
import presenter.UserPasswordPresenter;

import util.SpUtils;

/**
 * 设置登录密码，并提交注册信息和附属材料
 */
public class UserPasswordActivity extends BaseActivity<UserPasswordPresenter> implements View.OnClickListener, LoginCallback {

    /**
     * Both boxes must be checked before the submit button sends anything; the listeners set in
     * onCreate get this activity.
     */
    public CheckBox userAgreementCheck, privacyAgreementCheck;
    public EditText passwordEdit;
    public EditText confirmPasswordEdit;
    /**
     * Taken from the "gmcUserfile" extra; submit reads indexes 0 to 3 in order, so it needs at
     * least four entries.
     */
    public ArrayList<String> attachmentFiles;
    /**
     * Taken from the "gmcUserBean" extra; submit adds the password to it, and onLoginSuccess reads
     * its login name.
     */
    public UserInfoRequest userInfoRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_user_password);
        addActivity(this);
        setupStatusBar();
        //获取gmcUserBean
        userInfoRequest = getIntent().getParcelableExtra("gmcUserBean");
        //获取设置的文件
        attachmentFiles= getIntent().getStringArrayListExtra("gmcUserfile");
        // The presenter must point back at this view before any click, because the submit path
        // subscribes through it.
        presenter = new UserPasswordPresenter();
        presenter.view = this;
        passwordEdit = (EditText) findViewById(R.id.ed_userpassword_setup);
        confirmPasswordEdit = (EditText) findViewById(R.id.ed_userpassword_confirm);
        userAgreementCheck = (CheckBox) findViewById(R.id.cb_user_password);
        TextView subscriberAgreement = (TextView) findViewById(R.id.tv_subscriber_agreement);
        subscriberAgreement.setOnClickListener(this);
        privacyAgreementCheck = (CheckBox) findViewById(R.id.cb_user_password_privacy);
        TextView privacyAgreement = (TextView) findViewById(R.id.tv_privacy_agreement);
        privacyAgreement.setOnClickListener(this);
        Button userPassword = (Button) findViewById(R.id.bt_userpassword);
        userPassword.setOnClickListener(this);
        // 设置复选框的状态监听器
        userAgreementCheck.setOnCheckedChangeListener(new UserAgreementCheckListener(this));
        // 设置复选框的状态监听器
        privacyAgreementCheck.setOnCheckedChangeListener(new PrivacyCheckListener(this));
        disableEditTextSelection(passwordEdit);
        disableEditTextSelection(confirmPasswordEdit);
    }

    @Override
    public void onLoginSuccess(String gmctoken) {
        // 将令牌存入SP
        SpUtils.put(this,"gmctoken",gmctoken);
        Intent intent = new Intent(this, HomeActivity.class);
        // 传递用户名
        intent.putExtra("GMCusername",userInfoRequest.getLoginName());
        // 存入SP
        SpUtils.put(this,"gmcusername",userInfoRequest.getLoginName());
        startActivity(intent);
        clearActivities();
    }
    // 声明一个long类型变量：用于存放上一点击事件的时间
    public static long lastClickTime;

    @Override
    public void onBackPressed() {
        // Drops this activity from the tracked list before the default back handling closes it.
        removeActivity(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The first click only records its time. After that, a click within 500 ms of the last
        // accepted one is dropped without updating the time: accepted at 1000 ms, a click at 1300
        // ms (delta 300) is ignored, and one at 1550 ms (delta 550) passes.
        if (0 == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            long deltaTime = currentTime - lastClickTime;
            if (500 > deltaTime) {
                return;
            }
            lastClickTime = currentTime;
        }
        switch (view.getId()) {
            case R.id.tv_subscriber_agreement:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.tv_privacy_agreement:
                startActivity(new Intent(this, PrivacyAgreementActivity.class));
                break;
            case R.id.bt_userpassword:
                String password = InputTextHelper.getText(passwordEdit);
                String confirmpassword = InputTextHelper.getText(confirmPasswordEdit);
                int fileCount = 0;
                int count = 4;
                int flagNull = -1;
                // 循环遍历路径数组
                for (int i=0; i<count; i++) {
                    // The null test must come first, so equals is never called on a null entry.
                    if (attachmentFiles.get(i) == null || attachmentFiles.get(i).equals("")) {
                        // 如果路径为null或空，标记一下
                        flagNull = i;
                        break; // 跳出循环
                    } else {
                        fileCount++;
                    }
                }
                // 检查是否有路径为null或空
                if (fileCount != count) {
                    // 如果有路径为null或空，弹出提示
                    if (flagNull == 0) {
                        showDialog(this, "请添加申请人身份证原件正面照片", true, new DismissDialogListener(this));
                    } else if (flagNull == 1) {
                        showDialog(this, "请添加申请人身份证原件背面照片", true, new DismissDialogListener(this));
                    } else if (flagNull == 2) {
                        showDialog(this, "请添加经办人身份证正反面复印件", true, new DismissDialogListener(this));
                    } else if (flagNull == 3) {
                        showDialog(this, "请添加个人申请表（个人签名，并加盖单位公章）", true, new DismissDialogListener(this));

                    }
                    return;
                }

                // Checks run in this order and only the first failure shows a toast.
                if (password.isEmpty()) {
                    showToast("请输入密码");
                } else if (password.length() < 8 || password.length() > 18) {
                    showToast("请输入8-18位长度的密码");
                } else if (!password.equals(confirmpassword)) {
                    showToast("密码与确认密码不一致");
                } else if (!userAgreementCheck.isChecked()) {
                    showToast("请阅读并同意用户协议");
                } else if (!privacyAgreementCheck.isChecked()) {
                    showToast("请阅读并同意隐私协议");
                } else {
                    // 设置用户密码
                    userInfoRequest.setLoginPassword(password);
                    //添加附件进行整理
                    MultipartBody.Part[] attachmentParts = ((FileRequestHelper)presenter.requestContext).toFileParts(attachmentFiles);
                    // 将bean转换为form表单
                    Map<String, RequestBody> requestBodyMap = AutoDisposeEndConsumerHelper.f(userInfoRequest);
                    // 提交form表单和附件
                    presenter.subscribe(ApiClient.getService().registerWithAttachments(requestBodyMap, attachmentParts), new UserPasswordObserver(presenter), null);
                }
                break;
        }
    }

}
