/*
 * Runs a camera code scanner on top of the library's CaptureActivity and hands the decoded text
 * back to the activity that started it. onCreate sets up the scan look and feel and wires a torch
 * toggle. It also asks for the camera permission when it is missing, then rebuilds the layout and
 * capture helper once the permission is granted. Each decoded string reaches onResultCallback.
 * All-digit strings are skipped and scanning restarts. Other text is returned under the "ScanData"
 * extra with result code 12, Base64-decoded first when it passes a Base64 shape check, and then
 * the activity finishes.
 */
package com.ixsanix.mobile.activity.scan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renlelio.mshield.sof.utils.Base64Util;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ixsanix.jshlht.R;
import com.ixsanix.mobile.view.DiallogView;
import com.king.zxing.CaptureActivity;
import com.king.zxing.camera.CameraManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import scanconfig.ScanConfig;
import scanutils.ScanUtils;
import scansettings.ScanSettings;
import applog.AppLog;

public class ScanActivity extends CaptureActivity {


    //2\是否开启闪光灯按钮
    public ImageView flashlightIcon;
    /**
     * The launching intent, kept so the scanned text can be put into it and sent back as the
     * result data.
     */
    public Intent resultIntent;
    /**
     * Flips on every torch click and picks which branch runs; it does not itself record whether
     * the torch is lit.
     */
    public boolean torchOn = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public int getIvTorchId() {
        // Returning 0 hands no torch view id to the base class, so the torch is driven only by the
        // click listener set in onCreate.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set config
        ScanConfig config = new ScanConfig();
        config.frameStyle.reset();
        config.laserStyle.reset();
        //设置是否播放哔声
        config.playSound = true;
        config.vibrate = false;

        // Later assignments win, so the config is applied with sound off and vibration on.
        config.playSound = false;

        config.frameStyle.width = -1;
        config.frameStyle.height = -1;
        config.frameStyle.color = 0;

        config.vibrate = true;
        config.laserStyle.width = -1;
        config.laserStyle.height = -1;
        config.laserStyle.color = Color.CYAN;

        //init
        ScanUtils.init(this);

        // The vibration setting is saved separately before the whole config is applied and
        // scanning is enabled.
        ScanSettings.setVibrate(ScanActivity.this, config.vibrate);
        ScanUtils.applyConfig(ScanActivity.this, config);
        ScanUtils.setEnabled(ScanActivity.this, true);

        flashlightIcon = findViewById(R.id.iv_Flashlight);
        flashlightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraManager cameraManager = getCaptureHelper().getCameraManager();
                // The icon's selected state is never changed here. With the icon unselected, the
                // first click calls setTorch(true), the next calls setTorch(false), and the two
                // keep alternating.
                if (torchOn) {
                    torchOn = false;
                    cameraManager.setTorch(!flashlightIcon.isSelected());
                } else {
                    torchOn = true;
                    cameraManager.setTorch(flashlightIcon.isSelected());
                }

            }
        });
        resultIntent = getIntent();
        //动态权限检查申请
        if (!XXPermissions.isGranted(this, Permission.CAMERA)) {
            //未授权,就申请授权
            XXPermissions.with(ScanActivity.this).permission(Permission.CAMERA).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // Runs only after a fresh grant. It sets the content view again and
                    // re-initialises the UI and capture helper so the camera can start now that it
                    // may be opened.
                    int layoutId = getLayoutId();
                    if (isContentView(layoutId)) {
                        setContentView(layoutId);
                    }
                    initUI();
                    getCaptureHelper().onCreate();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // never is true when the user chose not to be asked again, and only then is
                    // the dialog shown. Its confirm button closes the scanner and opens the system
                    // permission page; any other choice just closes the scanner.
                    if (never) {
                        new DiallogView(ScanActivity.this, "请打开系统设置中”隐私->相机“，允许”苏e通“访问您的相机权限", false, new DiallogView.DialogDiaListener() {
                            @Override
                            public void setOnClickListener(int which, String type) {
                                if (type.equals("confirm")) {
                                    finish();
                                    //跳入应用详情界面
                                    XXPermissions.startPermissionActivity(ScanActivity.this, permissions);
                                } else {
                                    finish();
                                }
                            }
                        }).show();
                        //手动授权,如果没有授权，则提示用户去开启授权
                    } else {
                        finish();
                    }
                }

            });
        }

    }

    @Override
    public boolean onResultCallback(String result) {
        // A null or empty result is reported as handled without restarting decoding and without
        // finishing.
        if (result == null || result.equals("")) {
            return true;
        } else {
            //拦截纯数字的扫描结果，不当作二维码处理
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(result);
            // The pattern "[0-9]*" used with matches() requires the whole text to be digits. So
            // "123456" restarts preview and decoding and the activity stays open, while "12a"
            // falls through to the checks below.
            if (isNum.matches()) {
                //闭包回调用来重新开启扫描新结果
                getCaptureHelper().restartPreviewAndDecode();
                return true;
            }
            //判断是否为BASE64字符串
            boolean flag;
            // Base64 shape check: the length must be a multiple of 4 and every char must be a
            // letter, digit, '+', '/' or '='. "abcd" passes, "abc" fails on length, and "ab-d"
            // fails on the '-'. '=' is accepted at any position.
            if (result.length() != 0 && result.length() % 4 == 0) {
                char[] arrayCode = result.toCharArray();
                flag = true;
                for (char ch : arrayCode) {
                    if (ch >= 'a' && ch <= 'z') {
                        continue;
                    } else if (ch >= 'A' && ch <= 'Z') {
                        continue;
                    } else if (ch >= '0' && ch <= '9') {
                        continue;
                    } else if (ch == '+') {
                        continue;
                    } else if (ch == '/') {
                        continue;
                    } else if (ch == '=') {
                        continue;
                    } else {
                        flag = false;
                        break;
                    }
                }
            } else {
                flag = false;
            }
            if (flag) {
                //try 如果是BASE64--特征--err 需要捕获
                try {
                    // Text that passes the shape check can still fail to decode, and the catch
                    // then returns the raw text instead. Decoded bytes become a String using the
                    // platform default charset.
                    byte[] decode = Base64Util.decode(result);
                    String base64Value = new String(decode);
                  AppLog.log("onActivityResult sweepscanvalue 二维码decode", result);
                    ScanActivity.this.setResult(12, resultIntent.putExtra("ScanData", base64Value));
                    ScanActivity.this.finish();

                } catch (Exception e) {
                   AppLog.log("onActivityResult onScanResultCallback 二维码result", result);
                    ScanActivity.this.setResult(12, resultIntent.putExtra("ScanData", result));
                    ScanActivity.this.finish();
                }
            } else {
               AppLog.log("onActivityResult onScanResultCallback 二维码result", result);
                ScanActivity.this.setResult(12, resultIntent.putExtra("ScanData", result));
                ScanActivity.this.finish();
            }
            // Reached only after setResult and finish have run on every non-digit path.
            return false;
        }

    }
}
