/*
 * Routes the camera and storage runtime-permission requests of ApplyCertActivity through the
 * system dialog. Each ...WithPermissionCheck method runs the activity's action at once when the
 * permissions are already held. Otherwise it asks the system with its own request code, and the
 * activity must pass the system's answer to onRequestPermissionsResult, which switches on that
 * code. The storage path parks the file type in a static pending request that a grant runs and any
 * storage result then drops. A denial with no rationale to show calls the activity's never-ask
 * method.
 */
package com.ixsanix.jshlht.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ApplyCertActivityPermissionsDispatcher {

    /**
     * Request codes 0 and 1 are how onRequestPermissionsResult tells the two flows apart, so they
     * must stay distinct.
     */
    private static final int REQUEST_REQUESTCAMERAPERMISSIONS = 0;

    private static final int REQUEST_REQUESTSTORAGEPERMISSIONS23 = 1;

    private static final String[] PERMISSION_REQUESTCAMERAPERMISSIONS = new String[] {"android.permission.CAMERA"};

    private static final String[] PERMISSION_REQUESTSTORAGEPERMISSIONS23 = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds the file type while the system dialog is open; each new storage request replaces it
     * and every storage result clears it.
     */
    private static GrantableRequest PENDING_REQUESTSTORAGEPERMISSIONS23;

    private ApplyCertActivityPermissionsDispatcher() {
    }

    /**
     * Any request code other than the two known ones is ignored.
     */
    static void onRequestPermissionsResult(@NonNull ApplyCertActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCAMERAPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCameraPermissions();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
                        target.showNeverAskForCameraPermission();
                    }
                }
                break;
            case REQUEST_REQUESTSTORAGEPERMISSIONS23:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Null when no storage request from this class is pending in the current
                    // process, for example after the static field started over empty.
                    if (PENDING_REQUESTSTORAGEPERMISSIONS23 != null) {
                        PENDING_REQUESTSTORAGEPERMISSIONS23.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23)) {
                        target.showNeverAskForStoragePermission23();
                    }
                }
                // Cleared after a grant and after a denial alike, so a later result cannot replay
                // an old file type.
                PENDING_REQUESTSTORAGEPERMISSIONS23 = null;
                break;
            default:
                break;
        }
    }

    static void requestCameraPermissionsWithPermissionCheck(@NonNull ApplyCertActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
            target.requestCameraPermissions();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS, REQUEST_REQUESTCAMERAPERMISSIONS);
        }
    }

    static void requestStoragePermissions23WithPermissionCheck(@NonNull ApplyCertActivity target, String fileType) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23)) {
            target.requestStoragePermissions23(fileType);
        } else {
            PENDING_REQUESTSTORAGEPERMISSIONS23 = new ApplyCertActivityRequestStoragePermissions23PermissionRequest(target, fileType);
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23, REQUEST_REQUESTSTORAGEPERMISSIONS23);
        }
    }

    /**
     * Holds the activity only weakly, so the static pending field does not keep a finished
     * activity alive.
     */
    private static final class ApplyCertActivityRequestStoragePermissions23PermissionRequest implements GrantableRequest {
        private final WeakReference<ApplyCertActivity> weakTarget;

        private final String fileType;

        private ApplyCertActivityRequestStoragePermissions23PermissionRequest(@NonNull ApplyCertActivity target, String fileType) {
            this.weakTarget = new WeakReference<>(target);
            this.fileType = fileType;
        }

        @Override
        public void grant() {
            ApplyCertActivity target = weakTarget.get();
            // If the activity is already gone, the granted action is dropped without any message.
            if (target == null) return;
            target.requestStoragePermissions23(fileType);
        }

        @Override
        public void proceed() {
            ApplyCertActivity target = weakTarget.get();
            if (target == null) return;
            // Asks again with the same permissions and request code, so the answer returns to the
            // storage branch of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23, REQUEST_REQUESTSTORAGEPERMISSIONS23);
        }

        @Override
        public void cancel() {
        }
    }
}
