/*
 * Screen where the user turns biometric quick login on or off, with the choice kept in shared
 * preferences under "bioOpen" and the bound user under "bioUser". onCreate restores the switch
 * from those values and locks it when the logged-in user differs from the stored one. Turning the
 * switch on calls prepareBiometric, which checks BIOMETRIC_STRONG availability, may open the
 * system enrollment screen, and rebuilds the prompt and its callbacks; authentication then runs
 * through that prompt. Success stores true, while any error unchecks the switch, which re-enters
 * onCheckedChanged and stores false.
 */
package com.ixsanix.mobile.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.base.BaseActivity;

import java.util.concurrent.Executor;

import p0.DialogDismissListener;

import z0.SpUtils;

/**
 * @Description: 生物识别快捷登录设置界面
 */
public class BiometricSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * 上次点击事件的时间（用于防止用户响应过快），初始值为0
     */
    public long lastClickTime = 0L;

    /**
     * 生物识别开关
     */
    public SwitchCompat biometricSwitch;

    /**
     * 生物识别对象
     */
    public BiometricPrompt biometricPrompt;

    /**
     * 生物识别提示信息
     */
    public BiometricPrompt.PromptInfo promptInfo;

    /**
     * 设备是否可使用生物识别
     */
    public boolean biometricAvailable = false;

    /**
     * Fast clicks are dropped silently here, with no toast, and only the back icon has an action.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // 禁止快速点击
        if(0L == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            if(500L > (currentTimeMillis - lastClickTime)) {
                return;
            }
            lastClickTime = currentTimeMillis;
        }

        switch (v.getId()) {
            case R.id.iv_bar_icon:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // 打开生物识别开关
        if(isChecked) {
            // Enrollment is offered only on API 30 and above, where
            // Settings.ACTION_BIOMETRIC_ENROLL exists. On older versions an unenrolled device just
            // leaves biometricAvailable false.
            prepareBiometric(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R); //如果sdk版本大于等于30——提示用户注册生物识别
            if(biometricAvailable) { //如果设备支持生物识别——进行生物识别验证
                // The outcome arrives in the callbacks built in prepareBiometric. The switch stays
                // checked until an error callback unchecks it.
                biometricPrompt.authenticate(promptInfo);
            } else { //否则回退开关状态
                // Unchecking re-enters onCheckedChanged with false, which writes false again and
                // sets the off text. When enrollment was just launched, biometricAvailable is
                // false, so the switch resets at once and the user must toggle it again after
                // enrolling.
                buttonView.setChecked(false);
                SpUtils.putBoolean(this, "bioOpen", false);
            }
        }
        // 关闭生物识别开关
        else {
            SpUtils.putBoolean(this, "bioOpen", false); //关闭生物识别登陆
            biometricSwitch.setText(R.string.biometric_setting_off);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 99 is the request code used when launching enrollment. Re-checking with false refreshes
        // availability and the prompt without opening enrollment again, and it does not start
        // authentication.
        if(99 == requestCode) {
            prepareBiometric(false);
        }
    }

    /**
     * 准备生物识别相关信息（判断设备是否支持生物识别，若支持可做什么功能设置）
     * @param settingFlag 是否可设置生物识别, 是表示可尝试设置
     */
    public final void prepareBiometric(boolean settingFlag) {
        //预创建BiometricManager对象，判断设备是否可使用生物识别
        BiometricManager biometricManager = BiometricManager.from(this);
        // Only strong biometrics count. A result not listed below leaves biometricAvailable at its
        // previous value.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            //当前设备可使用生物识别
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.d("GMC_BIO","\u8bbe\u5907\u53ef\u4f7f\u7528\u751f\u7269\u8bc6\u522b");
                biometricAvailable = true;
                break;
            //当前设备无法使用生物识别
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.e("GMC_BIO","\u8bbe\u5907\u786c\u4ef6\u4e0d\u652f\u6301\u751f\u7269\u8bc6\u522b");
                biometricAvailable = false;
                break;
            //生物识别功能在当前设备不可用
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.e("GMC_BIO","\u8bbe\u5907\u751f\u7269\u8bc6\u522b\u529f\u80fd\u4e0d\u53ef\u7528");
                biometricAvailable = false;
                break;
            //系统需要更新
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                Log.e("GMC_BIO","\u7cfb\u7edf\u9700\u8981\u66f4\u65b0");
                biometricAvailable = false;
                break;
            //生物识别状态未知
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                Log.e("GMC_BIO","\u751f\u7269\u8bc6\u522b\u72b6\u6001\u672a\u77e5");
                biometricAvailable = false;
                break;
            //用户未注册生物识别
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Log.e("GMC_BIO", "\u7528\u6237\u6ca1\u5f00\u542f\u751f\u7269\u8bc6\u522b");
                biometricAvailable = false;
                // Enrollment is requested for strong biometrics so that the next canAuthenticate
                // check can succeed.
                if (settingFlag) { //跳转到系统设置界面，让用户进行生物识别设置
                    Intent intent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                    intent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                            BiometricManager.Authenticators.BIOMETRIC_STRONG);
                    startActivityForResult(intent, 99);
                }
                break;
            //设备不支持所请求的认证方式
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                Log.e("GMC_BIO", "\u672a\u77e5\u9519\u8bef");
                biometricAvailable = false;
                break;
        }

        //创建BiometricPrompt实例
        Executor executor = ContextCompat.getMainExecutor(this);
        //注册生物识别错误信息回调
        biometricPrompt = new BiometricPrompt(BiometricSettingActivity.this,
                executor, new BiometricPrompt.AuthenticationCallback() {
            //所有验证错误信息均回调到这
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                // The prompt and callbacks are rebuilt on every prepareBiometric call. The
                // callbacks run on the main executor, so they touch views directly.
                super.onAuthenticationError(errorCode, errString);
                // Unchecking fires onCheckedChanged(false), which persists false and shows the off
                // text.
                biometricSwitch.setChecked(false); //回退开关状态
                // Error code 13 gets no toast, while every other code shows errString.
                if(13 != errorCode) { //如果不是取消登录操作——弹出提示信息
                    Toast.makeText(getApplicationContext(), "\u751f\u7269\u8ba4\u8bc1\u9519\u8bef: " + errString, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A non-matching attempt only shows a toast; the switch and stored state are left
                // unchanged.
                Toast.makeText(getApplicationContext(), "\u751f\u7269\u8ba4\u8bc1\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // The switch text uses the stored "bioUser" value, not getUsername(), so it shows
                // whoever is recorded in preferences.
                SpUtils.putBoolean(BiometricSettingActivity.this, "bioOpen", true); //开启生物识别登录
                String username = SpUtils.getString(BiometricSettingActivity.this, "bioUser");
                String settingSwitch = getString(R.string.biometric_setting_switch) + username;
                biometricSwitch.setText(settingSwitch);
                showDialog(BiometricSettingActivity.this, "\u751f\u7269\u8bc6\u522b\u5feb\u6377\u767b\u5f55\u8bbe\u7f6e\u5b8c\u6210", true,
                        new DialogDismissListener(BiometricSettingActivity.this, -1));

            }
        });

        //创建BiometricPrompt信息实例
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.prompt_info_title))//生物识别标题
                .setSubtitle(getString(R.string.prompt_info_subtitle))//生物识别小标题
                .setDescription(getString(R.string.prompt_info_description))//生物识别描述
                .setConfirmationRequired(true) //是否需要用户确认验证
                .setNegativeButtonText(getString(R.string.prompt_info_use_app_password)) //用户密码登录
                .build();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biometric_setting);


        //返回按钮
        ImageView backButton = findViewById(R.id.iv_bar_icon);
        backButton.setOnClickListener(this);
        //标题文本控件
        TextView tvTitle = findViewById(R.id.tv_bar_title);
        //隐藏图标
        ImageView pictureImageView = findViewById(R.id.iv_bar_picture);
        pictureImageView.setVisibility(View.GONE);
        //设置标题
        tvTitle.setText("\u751f\u7269\u8bc6\u522b\u8bbe\u7f6e");
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        //返回按钮换图标
        backButton.setImageResource(R.mipmap.ico_arrow_hd);

        //获取当前用户
        String curUser =  getUsername();

        //获取生物识别开关状态
        boolean isBiometricEnabled = SpUtils.getBoolean(this, "bioOpen");
        //获取当初生物识别开启时候的用户
        String bioUsername = SpUtils.getString(this, "bioUser");

        //生物识别开启
        biometricSwitch = findViewById(R.id.sw_biometric_setting); //获取生物识别开关控件
        //开关状态根据记录进行设置
        if(isBiometricEnabled) {
            // Text for an enabled switch is the prefix string followed by the stored user name.
            String settingSwitch = getString(R.string.biometric_setting_switch) + bioUsername;
            biometricSwitch.setText(settingSwitch);
        } else {
            biometricSwitch.setText(R.string.biometric_setting_off);
        }
        //根据生物识别原始记录对开关状态进行设置
        biometricSwitch.setChecked(isBiometricEnabled);
        // The listener is attached after setChecked, so restoring the stored state does not
        // trigger onCheckedChanged or authentication.
        biometricSwitch.setOnCheckedChangeListener(this);

        // 由于当前的生物识别功能与账号绑定，切换账号无法设置生物识别登录
        if (!curUser.equals(bioUsername)) {
            // When the logged-in user differs from the stored one, the switch keeps its restored
            // state but cannot be toggled.
            biometricSwitch.setEnabled(false);
        }

        setupStatusBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
