/*
 * Runs a face liveness check before a certificate or account operation, then hands off to the
 * screen or event that carries the operation out. Start helpers put the operation name and its
 * data into the intent. initData checks them and sets the description text. The confirm button
 * asks for camera permission through MotionDetectActivityPermissionsDispatcher, then launches
 * MotionLivenessActivity through motionLauncher. The launcher callback sends the first captured
 * image with user details to the presenter's verifyFace, whose onVerifySuccess or onFail updates
 * the screen. After success the same button calls verificationSuccess, which acts on
 * operationType; close, back and title-bar back post cancellation events for the company-creation
 * and unlock flows.
 */
package com.ixsanix.jshlht.view.activity;

import presenter.DetectView;

import presenter.MotionDetectPresenter;

import app.util.DialogUtils;

import logging.Logger;

import util.ClickUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.ixsanix.jshlht.R;
import com.ixsanix.jshlht.databinding.ActivityMotionDetectBinding;
import com.ixsanix.jshlht.entity.CertificateInfo;
import com.ixsanix.jshlht.entity.UserInfo;
import com.ixsanix.jshlht.eventbus.CertOperationEvent;
import com.valnotia.helper.AppSettings;
import com.valnotia.helper.PortraitStorage;
import com.ixsanix.jshlht.view.base.AppBaseActivity;
import com.ixsanix.ui.titlebar.TitleBar;
import com.sensetime.liveness.motion.ImageManager;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

import app.event.FocusedFlag;
import app.event.SelectedFlag;

@RuntimePermissions
public class MotionDetectActivity extends AppBaseActivity<MotionDetectPresenter, ActivityMotionDetectBinding>
        implements DetectView, View.OnClickListener {
    /**
     * Both values come from intent extras; operationType chooses the description text in initData
     * and the action in verificationSuccess.
     */
    private String certType;
    private String operationType;

    private CertificateInfo certificateInfo;
    private String containerName;

    private ActivityResultLauncher<Intent> motionLauncher;

    private String username;

    private String idNum;

    /**
     * Set to true only in showVerificationResult on success; from then on the confirm button
     * finishes the operation instead of starting another detection.
     */
    private boolean verificationSuccess;
    private boolean mInterrupt = false;

    private static final String USERNAME = "username";

    private static final String ID_CARD = "id_num";

    @Override
    public void bindPresenter() {
        presenter = new MotionDetectPresenter();
        presenter.attachView(this);
    }

    /**
     * Reads the saved portrait path and passes it on with certType; finish() removes this screen
     * so back navigation skips it.
     */
    private void applyCert() {
        String image = PortraitStorage.getPortraitPath(getApplicationContext());
        ApplyCertActivity.start(this, image, certType);
        finish();
    }

    /**
     * Posts a failed CertOperationEvent on the default EventBus so the unlock flow learns it was
     * abandoned; the account field holds a fixed tag string, not an account.
     */
    private static void cancelUnlockCert() {
        CertOperationEvent event = new CertOperationEvent();
        event.setAccount("restore_cert_event");
        event.setSuccess(false);

        EventBus.getDefault().post(event);
    }

    public void delayCert() {
        CertOperationActivity.start(this, "delay", certificateInfo);
        finish();
    }

    @Override
    public String getName() {
        return getString(R.string.id_verification);
    }

    /**
     * System back does the same as the close button and title-bar back: the two flows that wait
     * for an outcome get a negative event before the screen closes.
     */
    @Override
    public void handleOnBackPressed() {
        if ("create_ent_to_detect_face_event".equals(operationType)) {
            postCreateCompanyDetectEvent(false);
        } else if ("unlock".equals(operationType)) {
            cancelUnlockCert();
        }
        super.handleOnBackPressed();
    }

    /**
     * Posts the certificate itself as the event; initData ends the hide flow when the certificate
     * is missing.
     */
    private void hideCert() {
        EventBus.getDefault().post(certificateInfo);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Which extras are present depends on the start variant: certificate type, certificate
        // info, container name (startForContainer), or name and id (startForIdentity).
        certType = getIntent().getStringExtra("cert_type_key");
        operationType = getIntent().getStringExtra("cert_operation");
        containerName = getIntent().getStringExtra("containerName");
        username = getIntent().getStringExtra(USERNAME);
        idNum = getIntent().getStringExtra(ID_CARD);
        // Registration and company creation carry a name and id instead of a certificate, so they
        // are checked and return before the certificate extra is read.
        if ("user_register_operation".equals(operationType)) {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(idNum)) {
                toastError("Invalid parameter");
                finish();
                return;
            }

            String desc = getString(R.string.user_register) + getString(R.string.detect_desc);
            mVBinding.tvDesc.setText(desc);
            return;
        }

        if ("create_ent_to_detect_face_event".equals(operationType)) {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(idNum)) {
                toastError("Invalid parameter");
                finish();
                return;
            }

            String desc = getString(R.string.create_company) + getString(R.string.detect_desc);
            mVBinding.tvDesc.setText(desc);
            return;
        }

        // From Android 13 the typed getParcelableExtra overload is used, because the untyped one
        // is deprecated there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            certificateInfo = getIntent().getParcelableExtra("cert_key", CertificateInfo.class);
        } else {
            certificateInfo = getIntent().getParcelableExtra("cert_key");
        }

        if (TextUtils.isEmpty(operationType)) {
            toastError("parameter error");
            finish();
            return;
        }

        // Builds a format of "%s" followed by the shared detect text; for "revoke", for example,
        // the localized revoke name fills the %s.
        String description = "%s" + getString(R.string.detect_desc);
        String operationDesc = "";
        switch (operationType) {
            case "apply":
                operationDesc = String.format(description, getString(R.string.cert_apply));
                break;
            case "restore":
                operationDesc = String.format(description, getString(R.string.cert_restore));
                // Restore and hide act on an existing certificate, so a missing one ends the
                // screen here; the other operations accept a null certificate.
                if (certificateInfo == null) {
                    toastError("invalid parameter");
                    finish();
                    return;
                }
                break;
            case "revoke":
                operationDesc = String.format(description, getString(R.string.cert_revoke));
                break;
            case "hide":
                operationDesc = String.format(description, getString(R.string.cert_hide));
                if (certificateInfo == null) {
                    toastError("invalid parameter");
                    finish();
                    return;
                }
                break;
            case "update":
                operationDesc = String.format(description, getString(R.string.cert_update));
                break;
            case "delay":
                operationDesc = String.format(description, getString(R.string.cert_delay));
                break;
            case "unlock":
                operationDesc = String.format(description, getString(R.string.cert_unlock));
                break;
            default:
                toastError("invalid operation");
                finish();
                break;
        }
        mVBinding.tvDesc.setText(operationDesc);
    }

    @Override
    protected void initTitleBar() {
        titleBar = mVBinding.titleBar;
    }

    @Override
    public void initViewBinding() {
        mVBinding = ActivityMotionDetectBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        mVBinding.btnClose.setVisibility(View.GONE);
        mVBinding.btnConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isFragmentActivity() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickUtils reports a fast double click, before either button is
        // handled.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (R.id.btn_confirm == v.getId()) {
            if (verificationSuccess) {
                verificationSuccess();
            } else {
                // If camera permission is held, the dispatcher calls requestCameraPermissions
                // directly; otherwise it shows the system prompt first.
                MotionDetectActivityPermissionsDispatcher.requestCameraPermissionsWithPermissionCheck(this);
            }
        } else if (R.id.btn_close == v.getId()) {
            if ("create_ent_to_detect_face_event".equals(operationType)) {
                postCreateCompanyDetectEvent(false);
            } else if ("unlock".equals(operationType)) {
                cancelUnlockCert();
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the launcher so its result callback is not held after the activity is
        // destroyed.
        if (motionLauncher != null) {
            motionLauncher.unregister();
        }
        super.onDestroy();
    }

    @Override
    public void onDone() {
        hideLoading();
    }

    @Override
    public void onFail(boolean needLogin, String message) {
        // needLogin sends the user to log in again with the message; any other failure shows the
        // message as a failed result with a retry button.
        hideLoading();
        if (needLogin) {
            reLogin(message);
        } else {
            showVerificationResult(false, message);
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if ("create_ent_to_detect_face_event".equals(operationType)) {
            postCreateCompanyDetectEvent(false);
        } else if ("unlock".equals(operationType)) {
            cancelUnlockCert();
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Must be forwarded to the dispatcher, or a granted camera prompt would never start
        // detection.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MotionDetectActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mInterrupt) {
            mInterrupt = false;
        }
    }

    @Override
    public void onVerifySuccess() {
        hideLoading();
        showVerificationResult(true, getString(R.string.verify_success));
    }

    /**
     * detected is true on successful verification and false on any cancellation; it is posted as a
     * SelectedFlag on the default EventBus.
     */
    private void postCreateCompanyDetectEvent(boolean detected) {
        SelectedFlag selectedFlag = new SelectedFlag();
        selectedFlag.setSelected(detected);
        EventBus.getDefault().post(selectedFlag);
    }

    /**
     * Reached only with camera permission, either directly or after a grant through the
     * dispatcher.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void requestCameraPermissions() {
        startDetectionActivity();
    }

    private void restoreCert() {
        CertOperationActivity.start(this, "restore", certificateInfo);
        finish();
    }

    private void revokeCert() {
        CertOperationActivity.start(this, "revoke", certificateInfo);
        finish();
    }

    @Override
    public void setListeners() {
        mVBinding.btnConfirm.setOnClickListener(this);
        mVBinding.btnClose.setOnClickListener(this);
        // androidx requires registerForActivityResult to be called before the activity is started;
        // the callback then handles every return from MotionLivenessActivity.
        motionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    int resultCode = result.getResultCode();
                    Intent data = result.getData();
                    if (resultCode == Activity.RESULT_CANCELED) {
                        mInterrupt = false;
                        showVerificationResult(false, getString(R.string.cancel_verify));
                    } else if (resultCode == 257) {
                        // detection was interrupted
                        mInterrupt = true;
                    } else {
                        mInterrupt = false;
                        // A normal result code with no result data counts as a failure.
                        if (data != null) {
                            // The detector's own error flag is checked first; its error_message is
                            // shown when present, otherwise a generic failure text.
                            if (data.getBooleanExtra("result_deal_error_inner", false)) {
                                String detectMessage = data.getStringExtra("error_message");
                                if (detectMessage != null) {
                                    showVerificationResult(false, detectMessage);
                                } else {
                                    showVerificationResult(false, getString(R.string.verify_fail));
                                }
                            } else {
                                // Images come from the ImageManager singleton, not the result
                                // intent, and only the first is sent; an empty list shows a retry
                                // message without calling the presenter.
                                List<byte[]> images = ImageManager.getInstance().getImageResult();
                                if (images.isEmpty()) {
                                    Logger.log("活体检测结果未获取到图片");
                                    showVerificationResult(false, getString(R.string.detect_face_fail_retry));
                                } else {
                                    byte[] image = images.get(0);
                                    showLoading(null);
                                    UserInfo userInfo;
                                    // Registration verifies the name and id passed in at start;
                                    // all other operations use the stored user info.
                                    if ("user_register_operation".equals(operationType)) {
                                        userInfo = new UserInfo();
                                        userInfo.setUserName(username);
                                        userInfo.setIdentityNum(idNum);
                                    } else {
                                        userInfo = AppSettings.getInstance().getUserInfo();
                                    }
                                    // The loading indicator shown above is hidden again by onDone,
                                    // onFail or onVerifySuccess.
                                    presenter.verifyFace(image, userInfo);
                                }
                            }
                        } else {
                            showVerificationResult(false, getString(R.string.verify_fail));
                        }
                    }
                });
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void showNeverAskForCameraPermission() {
        DialogUtils.showMessage(this, getString(R.string.motion_need_camera_permission));
    }

    /**
     * Switches the screen from its prompt to a result state, with a success or failure image and
     * bold, larger message text. Failure shows retry and the close button; success shows finish
     * and hides close.
     */
    private void showVerificationResult(boolean success, String description) {
        mVBinding.ivDetect.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mVBinding.ivDetect.setImageResource(success ? R.drawable.img_motion_detect_success : R.drawable.img_motion_detect_fail);
        mVBinding.tvDesc.setTextColor(getResources().getColor(R.color.app_common_text_color));
        mVBinding.tvDesc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mVBinding.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.sp_18));
        mVBinding.tvDesc.setText(description);
        if (success) {
            verificationSuccess = true;
            mVBinding.btnConfirm.setText(R.string.string_finish);
            mVBinding.btnClose.setVisibility(View.GONE);
        } else {
            mVBinding.btnConfirm.setText(R.string.string_retry);
            mVBinding.btnClose.setVisibility(View.VISIBLE);
        }
    }

    private void startDetectionActivity() {
        // Detector settings go in as extras; the outcome comes back through the motionLauncher
        // callback.
        Intent intent = new Intent(this, MotionLivenessActivity.class);
        intent.putExtra("extra_difficulty", 2);
        intent.putExtra("extra_voice", true);
        intent.putExtra("apiKey", "YOUR_API_KEY");
        intent.putExtra("apiSecret", "YOUR_API_SECRET");
        motionLauncher.launch(intent);
    }

    /**
     * Four start helpers differ by what the operation needs: certType, a certificate, a container
     * name, or a name and id. Each does nothing when activity is null.
     */
    public static void start(Activity activity, String certType, String operation) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MotionDetectActivity.class);
        intent.putExtra("cert_type_key", certType);
        intent.putExtra("cert_operation", operation);
        activity.startActivity(intent);
    }

    public static void start(final Activity activity, final String operation, final CertificateInfo info) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MotionDetectActivity.class);
        intent.putExtra("cert_key", info);
        intent.putExtra("cert_operation", operation);
        activity.startActivity(intent);
    }

    public static void startForContainer(Activity activity, String operation, String containerName) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MotionDetectActivity.class);
        intent.putExtra("containerName", containerName);
        intent.putExtra("cert_operation", operation);
        activity.startActivity(intent);
    }

    public static void startForIdentity(Activity activity, String operation, String name, String idNum) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MotionDetectActivity.class);
        intent.putExtra("cert_operation", operation);
        intent.putExtra(USERNAME, name);
        intent.putExtra(ID_CARD, idNum);
        activity.startActivity(intent);
    }

    /**
     * Passes on containerName, which initData read from the startForContainer extra.
     */
    private void unlockCert() {
        Intent intent = new Intent(this, UnlockCertActivity.class);
        intent.putExtra("containerName", containerName);
        startActivity(intent);
        finish();
    }

    private void updateCert() {
        String image = PortraitStorage.getPortraitPath(getApplicationContext());
        UpdateCertActivity.start(this, certificateInfo, image, certType);
        finish();
    }

    /**
     * Runs only after a successful verification; each case hands off and finishes. For example,
     * "revoke" opens CertOperationActivity with "revoke" and the certificate. Registration posts a
     * FocusedFlag with focused true, and unknown types just finish.
     */
    private void verificationSuccess() {
        switch (operationType) {
            case "apply":
                applyCert();
                break;
            case "revoke":
                revokeCert();
                break;
            case "restore":
                restoreCert();
                break;
            case "hide":
                hideCert();
                break;
            case "update":
                updateCert();
                break;
            case "delay":
                delayCert();
                break;
            case "unlock":
                unlockCert();
                break;
            case "user_register_operation": {
                FocusedFlag focusedFlag = new FocusedFlag();
                focusedFlag.setFocused(true);

                EventBus.getDefault().post(focusedFlag);
                finish();
            }
            break;
            case "create_ent_to_detect_face_event":
                postCreateCompanyDetectEvent(true);
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
