/*
 * Checks and requests camera permission for MotionDetectActivity, matching the system answer by
 * request code 8. When permission is held or granted, requestCameraPermissions runs. A denial with
 * no rationale to show calls showNeverAskForCameraPermission, and any other denial calls nothing,
 * leaving the screen unchanged. The activity must forward its onRequestPermissionsResult here.
 */
package com.ixsanix.jshlht.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MotionDetectActivityPermissionsDispatcher {

    private static final int REQUEST_REQUESTCAMERAPERMISSIONS = 8;

    private static final String[] PERMISSION_REQUESTCAMERAPERMISSIONS = new String[] {"android.permission.CAMERA"};

    private MotionDetectActivityPermissionsDispatcher() {
    }

    static void onRequestPermissionsResult(@NonNull MotionDetectActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCAMERAPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCameraPermissions();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
                    target.showNeverAskForCameraPermission();
                }
                break;
        }
    }

    /**
     * There is no rationale step: without permission the system prompt is shown at once.
     */
    static void requestCameraPermissionsWithPermissionCheck(@NonNull MotionDetectActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
            target.requestCameraPermissions();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS, REQUEST_REQUESTCAMERAPERMISSIONS);
        }
    }
}
