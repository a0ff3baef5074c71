/*
 * Places a face liveness check in front of certificate operations. onCreate reads the navigate
 * type and certificates from the launching intent, sets the screen title and queries the user's
 * info. The start button checks camera permission and opens the liveness screen, and
 * onActivityResult saves the captured face to a file and uploads it through the presenter.
 * verifyIdCard builds an identity comparison from an uploaded image id and the stored user info,
 * and onIdVerifyResult then routes to the next screen by navigate type and finishes. The stored
 * user info, the image path and navigateType are the state these steps share.
 */
package com.ixsanix.mobile.activity.motion;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.e_2;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.activity.certificate.CertificateApplyActivity;
import com.ixsanix.mobile.activity.certificate.CertificateOperateActivity;
import com.ixsanix.mobile.activity.certificate.CertificateUpdateActivity;
import com.ixsanix.mobile.activity.findpassword.FindPasswordActivity;
import com.ixsanix.mobile.base.BaseActivity;
import com.ixsanix.mobile.bean.GxAPIRequestBean;
import com.ixsanix.mobile.bean.certificate.CertificateBean;
import com.ixsanix.mobile.bean.gx_api.IdVerifyRequest;
import com.ixsanix.mobile.bean.gx_api.IdVerifyResponse;
import com.ixsanix.mobile.bean.gx_api.ImageUploadRequest;
import com.ixsanix.mobile.bean.user.BisUserInfo;
import com.ixsanix.mobile.constant.GXApiType;
import com.sensetime.liveness.motion.ImageManager;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import network.ApiConfig;
import network.RequestBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

import listeners.DismissDialogListener;

import views.MotionView;

import presenters.ImageUploadCallback;
import presenters.IdVerifyCallback;
import presenters.MotionPresenter;
import presenters.UserInfoCallback;

public class MotionDetectActivity extends BaseActivity<MotionPresenter> implements View.OnClickListener, MotionView {
    /**
     * Static, so the 500 ms click throttle in onClick carries across every instance of this
     * activity in the process.
     */
    public static long lastClickTime;
    public ImageView backIcon;
    public TextView titleView;
    public ImageView pictureIcon;
    public Button startButton;
    /**
     * Set true only for result code 257 from the liveness screen, false for every other code, and
     * cleared again in onResume.
     */
    public boolean livenessDone = false;
    public String loginName;
    public BisUserInfo userInfo;
    public String navigateType;
    public CertificateBean certificate;
    public ArrayList<CertificateBean> certificates;
    /**
     * Path of the JPEG written in onActivityResult. The apply and update screens receive it as
     * VerificationImage, and it stays null until a capture is saved.
     */
    public String verificationImagePath;
    // 相机权限状态：0 未授权，1 已授权
    public int cameraPermissionState = 0;

    @Override
    public void onIdVerifyResult(IdVerifyResponse response) {
        // A null response only skips the score log; the navigation below still runs.
        if (response != null) {
            Log.d("人像对比", e_2.a("结果得分：").append(response.getScore()).toString());
        }

        // The launcher's navigate type picks the next step. "1" opens the apply screen, "2" opens
        // the update screen or the operate screen with code 1, "3" and "4" open the operate screen
        // with codes 3 and 4, "5" sends a hide broadcast, and "6" opens the password screen. Any
        // other value starts nothing, and finish runs in every case.
        switch (navigateType) {
            case "1":
                Intent applyIntent = new Intent(MotionDetectActivity.this, CertificateApplyActivity.class);
                applyIntent.putExtra("GMCusername", loginName);
                applyIntent.putExtra("VerificationImage", verificationImagePath);
                startActivity(applyIntent);
                break;
            case "2":
                Intent updateIntent;
                // A single certificate goes straight to the update screen; without one, the
                // operate screen gets operation code 1 and the whole list.
                if(certificate!=null) {
                    updateIntent = new Intent(MotionDetectActivity.this, CertificateUpdateActivity.class);
                    updateIntent.putExtra("cer",certificate);
                } else {
                    updateIntent = new Intent(MotionDetectActivity.this, CertificateOperateActivity.class);
                    updateIntent.putExtra("certOperate",1);
                    updateIntent.putParcelableArrayListExtra("certList",certificates);
                }
                updateIntent.putExtra("VerificationImage", verificationImagePath);
                updateIntent.putExtra("GMCusername", loginName);
                startActivity(updateIntent);
                break;
            case "3":
                Intent deleteIntent = null;
                if(certificate!=null) {
                    deleteIntent = new Intent(MotionDetectActivity.this, CertificateOperateActivity.class);
                    deleteIntent.putExtra("certOperate", 3);
                    deleteIntent.putExtra("cer",certificate);
                } else {
                    deleteIntent = new Intent(MotionDetectActivity.this, CertificateOperateActivity.class);
                    deleteIntent.putExtra("certOperate", 3);
                    deleteIntent.putParcelableArrayListExtra("certList",certificates);
                }
                deleteIntent.putExtra("GMCusername", loginName);
                startActivity(deleteIntent);
                break;
            case "4":
                Intent restoreIntent = new Intent(MotionDetectActivity.this, CertificateOperateActivity.class);
                restoreIntent.putExtra("certOperate", 4);
                restoreIntent.putExtra("GMCusername", loginName);
                restoreIntent.putExtra("cer",certificate);
                startActivity(restoreIntent);
                break;
            case "5":
                Intent hideIntent = new Intent("com.ixsanix.njggzy.motion_cert_hide");
                sendBroadcast(hideIntent);
                break;
            case "6":
                Intent unlockIntent = new Intent(MotionDetectActivity.this, FindPasswordActivity.class);
                unlockIntent.putExtra("type", "unlockdelete");
                // This branch needs a non-null certificate, because its container name is read
                // without a check.
                unlockIntent.putExtra("containerName",certificate.getContainerName());
                unlockIntent.putExtra("GMCusername", loginName);
                startActivity(unlockIntent);
                break;
        }
        finish();
    }

    @Override
    public void onRequestFailed(String message) {
        hideProgressDialog();
        showDialog(this, message, true, new DismissDialogListener(this));
        // Disabling the start button stops any further detection from this screen once a request
        // has failed.
        startButton.setEnabled(false);
    }

    @Override
    public void setUserInfo(BisUserInfo user) {
        // verifyIdCard reads the name and ID number from this object, so the user info query must
        // finish before verifyIdCard runs.
        userInfo = user;
    }

    @Override
    public void verifyIdCard(String imageId) {
        IdVerifyRequest request = new IdVerifyRequest();
        request.setImageId(imageId);
        request.setName(userInfo.getUserName());
        request.setIdcard(userInfo.getIdentityNum());
        request.setTimestamp(new Date().getTime());
        GXApiType type = GXApiType.ID_VERIFY;
        // The app id and secret are looked up per API type, so the ID check and the image upload
        // each sign with their own pair.
        GxAPIRequestBean bean = RequestBuilder.build(request, ApiConfig.getAppId(type), ApiConfig.getAppSecret(type));
        presenter.subscribe(presenter.apiService.idVerify(bean), new IdVerifyCallback(presenter), null);
    }

    public final void startLivenessDetection() {
        // Difficulty 2, voice on and sequences off are extras read by the liveness screen. Request
        // code 0 is never checked, because onActivityResult switches only on the result code.
        Intent intent = new Intent(this, MotionLivenessActivity.class);
        intent.putExtra("extra_difficulty", 2);
        intent.putExtra("extra_voice", true);
        intent.putExtra("extra_sequences", false);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 257 and 0 only set the flag. Every other code with non-null data and no
        // inner-error flag continues to image handling; for example, code 1 with data that lacks
        // result_deal_error_inner is processed.
        switch (resultCode) {
            case 257:
                livenessDone = true;
                break;
            case 0:
                livenessDone = false;
                break;
            default:
                livenessDone = false;
                if (data != null) {
                    Bundle mBundle = data.getExtras();
                    boolean error_inner = data.getBooleanExtra("result_deal_error_inner", false);
                    if (error_inner) {
                        break;
                    }
                    // The captured images come from ImageManager's shared singleton. When that
                    // list is null or empty, the method fails before the progress dialog is shown,
                    // so there is nothing to hide.
                    if (ImageManager.getInstance().getImageResult() == null || ImageManager.getInstance().getImageResult().size() <= 0) {
                        Log.d("活体检测", "活体检测结果未获取到图片");
                        showDialog(this, "活体检测失败", true, new DismissDialogListener(this));
                        return;
                    }
                    showProgress(this);
                    Bitmap bitmap = null;
                    try {
                        // Only the first captured image is used. A failed decode is logged and
                        // leaves bitmap null, which the check below turns into the failure dialog.
                        byte[] origin = (byte[]) ImageManager.getInstance().getImageResult().get(0);
                        bitmap = BitmapFactory.decodeByteArray(origin, 0, origin.length);
                    } catch (Exception e) {
                        Log.e("ImageConverter", "convertFromBase64 failed:" + e.getMessage());
                    }
                    if (bitmap == null) {
                        hideProgressDialog();
                        showDialog(this, "活体检测失败", true, new DismissDialogListener(this));
                        return;
                    }
                    java.io.ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The local file is written at JPEG quality 50, while the upload below is
                    // encoded again at quality 100, so the saved file and the uploaded bytes
                    // differ.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    File path = getExternalFilesDir("pic");
                    // The file name is fixed, so each capture overwrites the previous one in the
                    // app's "pic" directory.
                    File verification = new File(path.getAbsolutePath() + "/verificationtemp.jpg");
                    FileOutputStream fso = null;
                    try {
                        verification.createNewFile();
                        fso = new FileOutputStream(verification);
                        ByteArrayInputStream buf = new ByteArrayInputStream(out.toByteArray());
                        // Copies in chunks of 1024 * 100 = 102400 bytes; read returns -1 once the
                        // buffer is drained.
                        byte[] temp = new byte[1024 * 100];
                        int i = 0;
                        while ((i = buf.read(temp)) != -1) {
                            fso.write(temp, 0, i);
                        }
                        fso.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        showDialog(this, "活体检测失败", true, new DismissDialogListener(this));
                        return;
                    } finally {
                        // Handles the path where an exception skipped the close above; by the
                        // Closeable contract, closing an already closed stream has no effect.
                        if (fso != null) {
                            try {
                                fso.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    // Recorded before the upload so that onIdVerifyResult can pass the path to the
                    // apply and update screens.
                    verificationImagePath = verification.getPath();
                    ImageUploadRequest request = new ImageUploadRequest();
                    request.setTimestamp(new Date().getTime());
                    GXApiType type = GXApiType.IMAGE_UPLOAD;
                    GxAPIRequestBean bean = RequestBuilder.buildForUpload(request, ApiConfig.getAppId(type), ApiConfig.getAppSecret(type));
                    // The buffer starts at the bitmap's raw pixel byte count and grows if the JPEG
                    // needs more room.
                    ByteArrayOutputStream imageStream = new ByteArrayOutputStream(bitmap.getByteCount());
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
                    byte[] imageBytes = imageStream.toByteArray();
                    // Appends the current milliseconds to the login name; for example, user01 at
                    // 1234 ms gives "user011234.jpg".
                    String fileName = String.format("%s%d.jpg", loginName, Long.valueOf(System.currentTimeMillis()));
                    presenter.subscribe(presenter.apiService.imageUpload(bean, imageBytes, fileName), new ImageUploadCallback(presenter), null);
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Broadcasts the same cancel action as the back icon, and also removes this activity
        // through the base class before the default back handling.
        Intent backIntent = new Intent("com.ixsanix.njggzy.motion_cancel");
        sendBroadcast(backIntent);
        removeActivity(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // 连续点击按扭时间过短拒绝继续相应
        if (0 == lastClickTime) {
            // The very first click anywhere only records its time and is accepted.
            lastClickTime = System.currentTimeMillis();
        } else {
            long clickInterval = System.currentTimeMillis();
            // The gap is measured from the last accepted click. With an accepted click at 1000 ms,
            // a click at 1300 (gap 300) is ignored and the stored time stays at 1000, so a click
            // at 1600 (gap 600) is accepted.
            if (500 > clickInterval - lastClickTime) {
                return;
            } else {
                lastClickTime = clickInterval;
            }
        }

        switch (v.getId()) {
            case R.id.bt_motion_start:
                // 开始人脸检测
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Before Android 6.0 permissions are granted at install, so detection starts
                    // at once.
                    startLivenessDetection();
                    return;
                } else {
                    // 权限询问部分
                    ArrayList<String> basePermissionList = new ArrayList<>();
                    // 相机申请
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        cameraPermissionState = 0;
                        basePermissionList.add(Manifest.permission.CAMERA);
                    } else {
                        cameraPermissionState = 1;
                    }
                    // Camera is the only permission this list can hold, so an empty list means it
                    // is already granted.
                    if (basePermissionList.isEmpty()) {
                        startLivenessDetection();
                        cameraPermissionState = 1;
                    } else {
                        // 申请权限
                        requestPermissions(basePermissionList.toArray(new String[basePermissionList.size()]), 10086);
                        // Detection does not start here: onRequestPermissionsResult only records
                        // the state, so the user must tap the button again after granting.
                        return;
                    }
                    break;
                }
            case R.id.tv_bar_title:
                break;
            case R.id.iv_bar_icon:
                // The back icon sends the same cancel broadcast as onBackPressed, then finishes.
                Intent backIntent = new Intent("com.ixsanix.njggzy.motion_cancel");
                sendBroadcast(backIntent);
                finish();
                break;
            case R.id.iv_bar_picture:
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLoginState();
        setContentView(R.layout.activity_motion);
        setupStatusBar();
        presenter = new MotionPresenter();
        // The presenter is linked to this view before any subscribe, so the callbacks created
        // later can reach this activity.
        presenter.view = this;
        backIcon = findViewById(R.id.iv_bar_icon);
        backIcon.setOnClickListener(this);
        titleView = findViewById(R.id.tv_bar_title);
        titleView.setOnClickListener(this);
        pictureIcon = findViewById(R.id.iv_bar_picture);
        pictureIcon.setOnClickListener(this);
        backIcon.setImageResource(R.mipmap.ico_arrow_hd);
        titleView.setTextColor(getResources().getColor(R.color.black));
        titleView.setText("活体检测");
        pictureIcon.setVisibility(View.GONE);
        startButton = findViewById(R.id.bt_motion_start);
        startButton.setOnClickListener(this);
        loginName = getUsername();
        Intent intent = getIntent();
        // navigate_type must be present, because switching on a null String throws
        // NullPointerException.
        navigateType = intent.getStringExtra("navigate_type");
        certificate = intent.getParcelableExtra("cer");
        certificates = intent.getParcelableArrayListExtra("certList");
        // An unknown navigate type keeps this default title.
        String title = "证书申请";
        switch (navigateType) {
            case "1":
                title = "证书申请";
                break;
            case "2":
                title = "证书更新";
                break;
            case "3":
                title = "证书废除";
                break;
            case "4":
                title = "证书恢复";
                break;
            case "5":
                title = "证书隐藏";
                break;
            case "6":
                title = "证书解锁";
                break;
        }
        TextView tipView = findViewById(R.id.tv_motion_tip);
        tipView.setText(String.format("%s前需进行在线活体检测\n请在准备好后按下“开始检测”按钮", title));
        BisUserInfo user = new BisUserInfo();
        user.setLoginName(loginName);
        // The progress shown here is not hidden in this method; onRequestFailed hides it on
        // failure.
        showProgress(this);
        presenter.subscribe(presenter.apiService.queryUserInfo(user), new UserInfoCallback(presenter), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10086) {
            // 申请权限的结果
            if (permissions.length == 1) {
                // 仅申请相机权限
                switch (permissions[0]) {
                    case Manifest.permission.CAMERA:
                        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so adding 1 maps a
                        // grant to 1 and a denial to 0, matching cameraPermissionState.
                        cameraPermissionState = grantResults[0] + 1;
                        break;
                    default:
                        break;
                }
            } else if (grantResults.length == 2) {
                // With two results the second is read, although this class requests only the
                // camera.
                cameraPermissionState = grantResults[1] + 1;
            }
            // A single result for some other permission leaves the state as onClick set it, so the
            // toast depends on that earlier value.
            if (cameraPermissionState == 0) {
                Toast.makeText(this, getResources().getString(R.string.common_error_no_camera_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // The flag is cleared whenever the screen resumes.
        if (livenessDone) {
            livenessDone = false;
        }

    }
}
