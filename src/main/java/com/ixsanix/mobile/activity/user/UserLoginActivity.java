/*
 * Runs the login screen, which offers three ways in: account and password, certificate login
 * through the MShield signing component, and a biometric shortcut that replays a stored user and
 * password. onCreate wires the views and builds a biometric prompt only when the bioOpen flags
 * allow it. It then shows the privacy dialog on first run, or otherwise starts a version check.
 * Clicks go through onClick, which sends requests via the presenter, and results come back through
 * the LoginView callbacks onLoginSuccess, onClientCertInfo and onAppVersionResult. Certificate
 * login takes two steps: the certificate tab fills certIds and certSerialNumbers and sets
 * certMode, and only then does the login button sign with the first entries. The shared fields
 * certMode and biometricAvailable decide which panels are visible.
 */
package com.ixsanix.mobile.activity.user;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.renlelio.mshield.hsof.entity.CCITResultVo;
import com.renlelio.mshield.sof.ui.InputTextHelper;
import com.renlelio.mshield.sof.utils.SharedPrefrenceUtils;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.findpassword.FindPasswordActivity;
import com.ixsanix.mobile.activity.home.HomeActivity;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.certificate.ClientCertInfoRequest;
import com.ixsanix.mobile.bean.client.AppVersionRequest;
import com.ixsanix.mobile.bean.client.AppVersionResponse;
import com.ixsanix.mobile.bean.login.CertificateLoginRequest;
import com.ixsanix.mobile.bean.login.UserLoginRequest;
import com.ixsanix.mobile.bean.login.UserLoginResponse;
import com.ixsanix.mobile.constant.LoginType;
import com.ixsanix.mobile.util.StringUtils;
import com.ixsanix.mobile.util.mshield.MShield;
import com.ixsanix.mobile.view.DiallogView;
import com.ixsanix.mobile.view.GxProgressView;
import com.ixsanix.mobile.view.UpdateDialogView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import credential.CredentialSaver;

import listener.PrivacyListener;
import listener.UpdateConfirmListener;

import api.ApiClient;

import common.DismissDialogListener;
import common.LoginModeHolder;

import contract.LoginView;

import presenter.AppVersionCallback;
import presenter.CertificateLoginCallback;
import presenter.ClientCertCallback;
import presenter.UserLoginPresenter;

import utils.ImageCompressor;
import utils.SpUtils;

/**
 * Implements LoginView so the presenter can report results back here, and acts as the click
 * listener for every control that onCreate wires up.
 */
public class UserLoginActivity extends BaseActivity<UserLoginPresenter> implements View.OnClickListener, LoginView {

    /**
     * Serves as both the index of the chosen certificate and the size floor in the emptiness
     * checks, so certificate login always uses the first entry of each list.
     */
    public static final int placeholderZero = 0;
    public EditText usernameEdit, passwordEdit;
    public TextView loginTab, certLoginTab;
    public Button newRegisterButton;
    public RelativeLayout loginLayout;
    public UpdateDialogView updateDialog;
    /**
     * Container names that the signing component reported as present for the saved login name;
     * assigned in onClientCertInfo and read by the login button in certificate mode.
     */
    public List<String> certIds;
    /**
     * Serial numbers from the server list whose container name was also reported by the signing
     * component, kept in server order; entry 0 is used together with certIds entry 0 when signing.
     */
    public List<String> certSerialNumbers;

    public RelativeLayout certLayout;
    /**
     * Set to true only after onClientCertInfo finds usable containers, and reset by
     * showPasswordLogin; the bt_userlogin branch in onClick chooses certificate or password login
     * from it.
     */
    public boolean certMode = false;
    /**
     * Static, so the half-second click throttle in onClick is shared by every instance of this
     * screen within the process.
     */
    public static long lastClickTime;
    public BiometricPrompt biometricPrompt;
    public BiometricPrompt.PromptInfo promptInfo;
    /**
     * Set by initBiometricPrompt from the canAuthenticate result; showPasswordLogin reads it to
     * choose the biometric panel over the password panel.
     */
    public boolean biometricAvailable = false;
    /**
     * The three login panels are switched as a group: bioView alone for biometric login,
     * normalView plus buttonView for password entry, and buttonView alone in certificate mode.
     */
    public View normalView;
    public View bioView;
    public View buttonView;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // A launcher MAIN intent that reaches an activity which is not the task root finishes at
        // once, so tapping the home icon brings back the existing task instead of stacking a
        // second login screen.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String intentAction = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                    finish();
                    return;
                }
            }
        }
        this.setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_user_login);
        super.addActivity(this);
        // Creates the shared holder lazily if no other screen has done so, then marks login mode
        // 1.
        if (null == LoginModeHolder.instance) {
            LoginModeHolder.instance = new LoginModeHolder();
        }
        LoginModeHolder.instance.loginMode = 1;

        setupStatusBar();

        // 清除上次登录token
        SpUtils.putString(this, "gmctoken", "");
        // if is biometric login
        boolean bioOpen = SpUtils.getBoolean(this, "bioOpen");
        String bioUser = SpUtils.getString(this, "bioUser");
        String bioUserPwd = SpUtils.getString(this, "bioUserPwd");

        // The biometric prompt is built only when the flag is on and both a stored user and a
        // stored password are non-empty. canEnroll is true only on API 30 (R) and above, because
        // the system ACTION_BIOMETRIC_ENROLL screen exists only from that level.
        if (bioOpen && !StringUtils.isEmpty(bioUser) && !StringUtils.isEmpty(bioUserPwd)) {
            boolean canEnroll = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            initBiometricPrompt(canEnroll);
        }

        // The presenter must get this view before any click or request can fire, because its
        // callbacks report through presenter.view.
        presenter = new UserLoginPresenter();
        presenter.view = this;

        usernameEdit = findViewById(R.id.ed_userlogin_username);
        passwordEdit = findViewById(R.id.ed_userlogin_password);

        Button loginButton = findViewById(R.id.bt_userlogin);
        TextView forgotTextView = findViewById(R.id.tv_userlogin_forgotpassword);
        newRegisterButton = findViewById(R.id.tv_userlogin_newregistered);
        loginTab = findViewById(R.id.tv_userlogin_login);
        certLoginTab = findViewById(R.id.tv_userlogin_cerlogin);
        loginLayout = findViewById(R.id.rv_userlogin_tvlayout);
        normalView = findViewById(R.id.rv_type_normal);
        bioView = findViewById(R.id.rv_type_bio);
        buttonView = findViewById(R.id.rv_type_button);
        certLayout = findViewById(R.id.rv_userlogin_tvcertlayout);
        Button bioButton = findViewById(R.id.bt_bioUserlogin);
        TextView userPwdLoginText = findViewById(R.id.tv_userlogin_userPwd);
        RelativeLayout loginPwdLayout = findViewById(R.id.rv_userlogin_edlayoutpassword);
        loginButton.setOnClickListener(this);

        forgotTextView.setOnClickListener(this);
        newRegisterButton.setOnClickListener(this);
        loginTab.setOnClickListener(this);
        certLoginTab.setOnClickListener(this);

        loginLayout.setOnClickListener(this);
        certLayout.setOnClickListener(this);

        bioButton.setOnClickListener(this);
        userPwdLoginText.setOnClickListener(this);

        // Pre-fills the name that onLoginSuccess saved after the last password login; null and
        // empty values leave the field blank.
        String name = SharedPrefrenceUtils.getString(this, "gmcusername");
        if (null != name && !name.equals("")) {
            usernameEdit.setText(name);
        }

        // Must run after the views are looked up and after initBiometricPrompt, because it reads
        // both the views and biometricAvailable.
        showPasswordLogin();
        disableEditTextSelection(passwordEdit);

        // Until the privacy agreement flag is set, the dialog is shown with the text of the
        // bundled asset, and the version check is not started from here.
        if (!SpUtils.getBoolean(this, "firstPrivacyAgreement")) {
            String message = "";
            try {
                message = readStreamToString(getAssets().open("local_privacy_tip.txt"));
            } catch (IOException e) {
                // If the asset cannot be opened, message stays empty and the dialog is still
                // shown.
                Log.e("showPrivacy", "getPrivacyFromAssets failed");
            }
            DiallogView privacyView = new DiallogView(UserLoginActivity.this, "用户协议和隐私协议提示", message, "同意并继续", "不同意", false, new PrivacyListener(UserLoginActivity.this));
            privacyView.show();
        } else {
            checkAppVersion();
        }
    }

    /**
     * Sends the current version name with the fixed OS type "1"; AppVersionCallback later delivers
     * the reply to onAppVersionResult.
     */
    public final void checkAppVersion() {
        // 检查版本
        AppVersionRequest request = new AppVersionRequest();
        request.setVersion(StringUtils.getVersionName(this));
        request.setOsType("1");
        presenter.addSubscription(ApiClient.getInstance().getAppVersion(request), new AppVersionCallback(presenter), null);
    }

    @SuppressLint("ResourceAsColor")
    public final void showPasswordLogin() {
        loginLayout.setVisibility(View.VISIBLE);
        loginTab.setTextColor(getResources().getColor(R.color.ui_006cc7));
        newRegisterButton.setTextColor(getResources().getColor(R.color.ui_4d4d4d));
        certLayout.setVisibility(View.GONE);
        certLoginTab.setTextColor(getResources().getColor(R.color.ui_9096a3));
        certMode = false;

        if (biometricAvailable) {
            bioView.setVisibility(View.VISIBLE);
            normalView.setVisibility(View.GONE);
            buttonView.setVisibility(View.GONE);
        } else {
            bioView.setVisibility(View.GONE);
            normalView.setVisibility(View.VISIBLE);
            buttonView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAppVersionResult(AppVersionResponse response) {
        // Any non-null response is presented as an upgrade offer that carries its version string;
        // a null response shows a service error instead.
        if (null != response) {
            String certMessage = "客户端已经有新版本:"
                    + response.getVersion() + "\n请选择是否升级到最新版本？";
            updateDialog = new UpdateDialogView(UserLoginActivity.this,
                    certMessage, true, new UpdateConfirmListener(UserLoginActivity.this, response));
            updateDialog.show();
        } else {
            showDialog(UserLoginActivity.this, "服务异常", true, new DismissDialogListener(UserLoginActivity.this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the returning activity reports result code 99, the prompt is rebuilt with canEnroll
        // false, so canAuthenticate is checked again without launching enrollment a second time.
        if (resultCode == 99) {
            // 99 开启生物识别返回
            initBiometricPrompt(false);
        }
    }

    @Override
    public void onClick(View v) {
        // 防止重复点击
        if (0 == lastClickTime) {
            lastClickTime = System.currentTimeMillis();
        } else {
            long now = System.currentTimeMillis();
            // Drops any click that comes less than 500 ms (SECOND_IN_MILLIS / 2) after the last
            // accepted one. For example, with the last click at 1000 a click at 1400 gives 400 <
            // 500 and returns, while a click at 1600 gives 600, is handled and becomes the new
            // reference.
            if (DateUtils.SECOND_IN_MILLIS / 2 > (now - lastClickTime)) {
                return;
            }
            lastClickTime = now;
        }
        UserLoginRequest request = new UserLoginRequest();
        String username, password;

        switch (v.getId()) {

            // Opens the prompt built in initBiometricPrompt; the login continues in
            // onAuthenticationSucceeded, or the user gets a toast on error or failure.
            case R.id.bt_bioUserlogin:
                // 生物识别登录
                biometricPrompt.authenticate(promptInfo);
                break;
            case R.id.tv_userlogin_userPwd:
                // 切换为普通密码登录
                bioView.setVisibility(View.GONE);
                normalView.setVisibility(View.VISIBLE);
                buttonView.setVisibility(View.VISIBLE);
                break;

            case R.id.bt_userlogin:
                if (certMode) {
                    final String clientLoginName = SharedPrefrenceUtils.getString(this, "gmcusername");
                    // Certificate login needs the login name that an earlier password login saved;
                    // without it the user is told to log in with account and password first.
                    if (ImageCompressor.isEmpty(clientLoginName)) {
                        showDialog(UserLoginActivity.this, "请账号密码登录", true, new DismissDialogListener(UserLoginActivity.this));
                        return;
                    }

                    // Both lists must hold at least one entry, because element 0 of each is taken
                    // next.
                    if (null == certIds || certIds.size() <= placeholderZero || certSerialNumbers == null || certSerialNumbers.size() <= placeholderZero) {
                        showDialog(UserLoginActivity.this, "证书现无法使用,请使用账号密码登录", true, new DismissDialogListener(UserLoginActivity.this));
                        return;
                    }
                    final String containerName = certIds.get(placeholderZero);
                    final String certSerialNumber = certSerialNumbers.get(placeholderZero);

                    // Asks the signing component to sign for the saved name with the first
                    // container and serial. Both callbacks post their UI work through
                    // runOnUiThread before touching views or the presenter.
                    MShield.getInstance().signData(UserLoginActivity.this, null, clientLoginName, containerName, certSerialNumber, true, false, new MShield.ResultCallback() {
                        @Override
                        public void onError(final int code, final String msg) {
                            UserLoginActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                    showDialog(UserLoginActivity.this, msg, true, new DismissDialogListener(UserLoginActivity.this));
                                }
                            });
                        }

                        @Override
                        public void onResult(CCITResultVo outData) {
                            MShield mShield = MShield.getInstance();
                            final CCITResultVo result = outData;
                            // The signature algorithm label comes from the certificate info that
                            // the signing component holds: SM2_SM3 maps to "SM3WithSM2", and every
                            // other type falls to "SHA256WithRSA".
                            final MShield.AlgorithmType algorithmType = mShield.algorithmFromOid(
                                    mShield.safeBox.HSOF_GetCertItemInfo().getCertInfo().getAlgorithm()
                            );
                            UserLoginActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress(UserLoginActivity.this);

                                    CertificateLoginRequest request2 = new CertificateLoginRequest();
                                    request2.setCertSN(certSerialNumber);
                                    request2.setSignData(result.getOutData());
                                    if (algorithmType == MShield.AlgorithmType.SM2_SM3) {
                                        request2.setAlgorithms("SM3WithSM2");
                                    } else {
                                        request2.setAlgorithms("SHA256WithRSA");
                                    }
                                    presenter.addSubscription(ApiClient.getInstance().certificateLogin(request2), new CertificateLoginCallback(presenter), null);
                                }
                            });
                        }
                    });

                } else {
                    username = InputTextHelper.getText(usernameEdit);
                    password = InputTextHelper.getText(passwordEdit);
                    // Checks run in order (empty account, account format, empty password), and
                    // each failure shows a toast and returns before any progress dialog appears.
                    if (ImageCompressor.isEmpty(username)) {
                        showToast("请输入账号");
                        return;
                    }
                    if (!ImageCompressor.isValidAccount(username)) {
                        showToast("请输入正确格式的账号");
                        return;
                    }
                    if (ImageCompressor.isEmpty(password)) {
                        showToast("请输入密码");
                        return;
                    }
                    // The progress dialog appears only once validation passes; onLoginSuccess
                    // hides it.
                    showProgress(UserLoginActivity.this);
                    request.setLoginName(username);
                    request.setLoginPassword(password);
                    presenter.userLogin(request);
                }
                break;
            case R.id.tv_userlogin_forgotpassword:
                Intent intent = new Intent(this, FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_userlogin_newregistered:
                Intent intent2 = new Intent(this, UserRegisterActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_userlogin_login:
                showPasswordLogin();
                break;
            case R.id.tv_userlogin_cerlogin:
                // Opening the certificate tab needs a saved login name. It then fetches that
                // user's certificate list from the server, and onClientCertInfo carries on from
                // there.
                username = SharedPrefrenceUtils.getString(this, "gmcusername");
                if (ImageCompressor.isEmpty(username)) {
                    showDialog(UserLoginActivity.this, "请先使用账号密码登录", true, new DismissDialogListener(UserLoginActivity.this));
                    return;
                }
                ClientCertInfoRequest request3 = new ClientCertInfoRequest();
                request3.setLoginName(username);
                showProgress(UserLoginActivity.this);
                presenter.addSubscription(ApiClient.getInstance().getClientCertInfo(request3), new ClientCertCallback(presenter), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginSuccess(UserLoginResponse response) {
        hideProgressDialog();
        // An empty token counts as a service error, so nothing is saved and the screen stays open.
        if (response.getToken().equals("")) {
            showDialog(UserLoginActivity.this, "服务异常", true, new DismissDialogListener(UserLoginActivity.this));
            return;
        }
        // Stored under the same key name that onCreate blanks at each start.
        SharedPrefrenceUtils.saveString(this, "gmctoken", response.getToken());

        String loginName = "";

        // A certificate login reads the name from saved preferences. Any other login type takes
        // the typed name, saves it for the next pre-fill and for certificate login, and hands the
        // name and trimmed password to CredentialSaver.
        if (LoginType.CERTIFICATE.equals(response.getLoginType())) {
            loginName = SharedPrefrenceUtils.getString(UserLoginActivity.this, "gmcusername");
        } else {
            loginName = InputTextHelper.getText(usernameEdit);
            String password = passwordEdit.getText().toString().trim();
            SharedPrefrenceUtils.saveString(UserLoginActivity.this, "gmcusername", loginName);
            CredentialSaver.save(this, loginName, password);
        }

        // The home screen receives the login name as the extra "GMCusername", and this screen then
        // removes itself from the activity list.
        Intent intent = new Intent(UserLoginActivity.this, HomeActivity.class);
        intent.putExtra("GMCusername", loginName);
        startActivity(intent);
        removeActivity(UserLoginActivity.this);
    }

    @Override
    public void onClientCertInfo(List<CertificateBean> result) {
        // A null or empty certificate list keeps the screen in its current mode and shows a
        // dialog.
        if (null == result || result.size() == 0) {
            showDialog(UserLoginActivity.this, "无证书可以使用,请使用账号密码登录", true, new DismissDialogListener(UserLoginActivity.this));
            return;
        }

        List<String> containers = new ArrayList<>();
        final List<String> serialNumbers = new ArrayList<>();
        // Builds parallel lists so that index i of containers and serialNumbers describes the same
        // server certificate.
        for (CertificateBean certificate : result) {
            String certDn = certificate.getCertDN();
            StringUtils.parseDn(certDn);
            String container = certificate.getContainerName();
            String certSerialNumber = certificate.getCertSN();
            serialNumbers.add(certSerialNumber);
            containers.add(container);
        }
        final String clientLoginName = SharedPrefrenceUtils.getString(UserLoginActivity.this, "gmcusername");
        showProgress(UserLoginActivity.this);
        final List<String> finalContainers = containers;
        // Asks the signing component which of these containers it actually holds for the saved
        // name; finalContainers keeps the server order for matching the serials.
        MShield.getInstance().fetchCertificateList(this, clientLoginName, containers, true, new MShield.ListCallback() {
            @Override
            public void onList(List<String> containers) {
                UserLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        List<String> strings = new ArrayList<>();
                        if (null != containers && containers.size() > 0) {
                            certIds = containers;

                            // Keeps the serial of each server container, in server order, whose
                            // name also appears in the component's list. For example, server
                            // containers [A, B, C] with serials [s1, s2, s3] and a component list
                            // [A, C] give [s1, s3].
                            for (int i = 0; i < finalContainers.size(); i++) {
                                String clientContainer = finalContainers.get(i);
                                for (String container : containers) {
                                    if (container.equals(clientContainer)) {
                                        // 找到叻
                                        strings.add(serialNumbers.get(i));
                                        break;
                                    }
                                }
                            }
                            certSerialNumbers = strings;

                            // Enters certificate mode: only buttonView stays visible, the tab
                            // colors swap and certMode becomes true, so the login button takes the
                            // signing branch.
                            bioView.setVisibility(View.GONE);
                            normalView.setVisibility(View.GONE);
                            buttonView.setVisibility(View.VISIBLE);

                            loginLayout.setVisibility(View.GONE);
                            loginTab.setTextColor(getResources().getColor(R.color.ui_9096a3));
                            newRegisterButton.setTextColor(getResources().getColor(R.color.ui_006cc7));

                            certLayout.setVisibility(View.VISIBLE);
                            certLoginTab.setTextColor(getResources().getColor(R.color.ui_006cc7));
                            certMode = true;
                        } else {
                            // If the component reports no containers, certIds and certMode are
                            // left unchanged and the user is sent back to password login.
                            showDialog(UserLoginActivity.this, "证书现无法使用,请使用账号密码登录", true, new DismissDialogListener(UserLoginActivity.this));
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps the canAuthenticate result for strong biometrics onto biometricAvailable, and only
     * BIOMETRIC_SUCCESS sets it to true. When no biometric is enrolled and canEnroll is true, it
     * opens system enrollment with request code 99. The prompt and its dialog info are built
     * whatever the result.
     */
    public final void initBiometricPrompt(boolean canEnroll) {
        // 准备展示指纹或人脸等生物技术进行身份认证解锁
        BiometricManager biometricManager = BiometricManager.from(this);
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.e("GMC_BIO", "设备生物识别功能不可用");
                biometricAvailable = false;
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Log.e("GMC_BIO", "用户没开启生物识别");
                biometricAvailable = false;
                // Enrollment is only offered when the caller allows it; onActivityResult passes
                // false so the user is not sent back in a loop.
                if (canEnroll) {
                    Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                    enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                            BiometricManager.Authenticators.BIOMETRIC_STRONG);
                    startActivityForResult(enrollIntent, 99);
                }
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.e("GMC_BIO", "设备硬件不支持生物识别");
                biometricAvailable = false;
                break;
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                Log.e("GMC_BIO", "生物识别状态未知");
                biometricAvailable = false;
                break;
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.d("GMC_BIO", "设备可使用生物识别");
                biometricAvailable = true;
                break;
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                Log.e("GMC_BIO", "系统需要更新");
                biometricAvailable = false;
                break;
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                Log.e("GMC_BIO", "未知错误");
                biometricAvailable = false;
                break;

        }

        // 设置提示框
        Executor cxt = ContextCompat.getMainExecutor(this);
        // The callback runs on the main executor, so it can show toasts and update views directly.
        biometricPrompt = new BiometricPrompt(this, cxt, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Tapping the negative button (use app password) ends the prompt without a toast;
                // every other error shows its message.
                if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    Toast.makeText(getApplicationContext(), "生物认证错误: " + errString, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                Toast.makeText(getApplicationContext(), "生物认证失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Toast.makeText(getApplicationContext(), "通过生物认证!", Toast.LENGTH_SHORT).show();
                final Context cxt = UserLoginActivity.this;

                String bioName = SpUtils.getString(cxt, "bioUser");
                String bioPwd = SpUtils.getString(cxt, "bioUserPwd");
                usernameEdit.setText(bioName);
                // 开始登录
                showProgress(cxt);

                UserLoginRequest request = new UserLoginRequest();
                request.setLoginName(bioName);
                request.setLoginPassword(bioPwd);
                presenter.userLogin(request);
            }
        });
        // 构造对话框
        promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.prompt_info_title))
                .setSubtitle(getString(R.string.prompt_info_subtitle))
                .setDescription(getString(R.string.prompt_info_description))
                .setConfirmationRequired(true)
                .setNegativeButtonText(getString(R.string.prompt_info_use_app_password))
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when both the receiver and its filter are non-null.
        if (null != updateReceiver && null != receiverFilter) {
            unregisterReceiver(updateReceiver);
        }
    }

    /**
     * Decodes the stream as UTF-8 line by line and appends "\n" after each line, so the text
     * "a\r\nb" becomes "a\nb\n" and an empty stream gives "". A read error stops the loop and
     * returns the text collected so far.
     */
    public static String readStreamToString(InputStream in) {
        String encoding = "UTF-8";
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(in, encoding);
        } catch (UnsupportedEncodingException e) {
            Log.e("showPrivacy", "getString failed");
        }
        BufferedReader br = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        try {
            while ((str = br.readLine()) != null) {
                buffer.append(str);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    // 更新应用
    public IntentFilter receiverFilter;
    /**
     * Handles update download broadcasts. The progress action moves the inherited progressView bar
     * and hides the dialog once progress reaches 100. The failed action hides the dialog and
     * reports that the download failed.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "jsgx.mobile.certificate.update":
                    int progress = intent.getExtras().getInt("progress");
                    GxProgressView progressView = UserLoginActivity.this.progressView;
                    if (progressView != null) {
                        progressView.updateHorizontalProgressBar(progress);
                    }
                    // For example, progress 100 or above closes the dialog, while 99 only moves
                    // the bar; a missing "progress" extra reads as 0 from the Bundle.
                    if (progress >= 100) {
                        UserLoginActivity.this.hideProgressDialog();
                    }
                    break;
                case "jsgx.mobile.certificate.update.failed":
                    UserLoginActivity.this.hideProgressDialog();
                    showDialog(UserLoginActivity.this, "更新文件下载失败", true, new DismissDialogListener(UserLoginActivity.this));
                    break;
            }
        }
    };
}
