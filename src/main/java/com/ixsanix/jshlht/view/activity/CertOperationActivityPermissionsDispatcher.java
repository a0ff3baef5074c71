/*
 * Routes runtime permission checks for CertOperationActivity through a fixed request code per
 * permission group. Each ...WithPermissionCheck method either runs the activity's action at once,
 * when the permissions are already held, or asks the system for them. onRequestPermissionsResult,
 * which the activity must forward its results to, matches the code and then runs the action on a
 * grant, or the never-ask handler on a denial. The storage flow parks its fileType argument in a
 * static pending request between the ask and the answer; the camera flow has no argument to carry.
 */
package com.ixsanix.jshlht.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CertOperationActivityPermissionsDispatcher {
    private static final String[] PERMISSION_REQUESTCAMERAPERMISSIONS = new String[]{"android.permission.CAMERA"};

    /**
     * Codes 2 and 3 are the only values onRequestPermissionsResult acts on; any other code falls
     * through to the empty default.
     */
    private static final int REQUEST_REQUESTCAMERAPERMISSIONS = 2;

    private static final String[] PERMISSION_REQUESTSTORAGEPERMISSIONS23 = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_REQUESTSTORAGEPERMISSIONS23 = 3;

    /**
     * Static slot for the one outstanding storage request. A second request made before the answer
     * replaces the first, and the slot is emptied after every storage result, granted or not.
     */
    private static GrantableRequest PENDING_REQUESTSTORAGEPERMISSIONS23;

    private CertOperationActivityPermissionsDispatcher() {
    }

    static void onRequestPermissionsResult(@NonNull CertOperationActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCAMERAPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCameraPermissions();
                } else {
                    // After a denial, a false rationale answer means the user chose not to be
                    // asked again, so only then does the never-ask handler run; an ordinary denial
                    // does nothing here.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
                        target.showNeverAskForCameraPermission();
                    }
                }
                break;
            case REQUEST_REQUESTSTORAGEPERMISSIONS23:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The slot can be null if a result with code 3 arrives without a prior call
                    // through requestStoragePermissions23WithPermissionCheck, for example after
                    // the process was recreated and the static field was reset.
                    if (PENDING_REQUESTSTORAGEPERMISSIONS23 != null) {
                        PENDING_REQUESTSTORAGEPERMISSIONS23.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23)) {
                        target.showNeverAskForStoragePermission23();
                    }
                }
                PENDING_REQUESTSTORAGEPERMISSIONS23 = null;
                break;
            default:
                break;
        }
    }

    static void requestCameraPermissionsWithPermissionCheck(@NonNull CertOperationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
            target.requestCameraPermissions();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS, REQUEST_REQUESTCAMERAPERMISSIONS);
        }
    }

    static void requestStoragePermissions23WithPermissionCheck(@NonNull CertOperationActivity target, String fileType) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23)) {
            target.requestStoragePermissions23(fileType);
        } else {
            // Stores the activity and fileType so that grant() can replay
            // requestStoragePermissions23 with the same argument once permission arrives.
            PENDING_REQUESTSTORAGEPERMISSIONS23 = new CertOperationActivityRequestStoragePermissions23PermissionRequest(target, fileType);
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23, REQUEST_REQUESTSTORAGEPERMISSIONS23);
        }
    }

    private static final class CertOperationActivityRequestStoragePermissions23PermissionRequest implements GrantableRequest {
        /**
         * Held weakly so the static pending slot does not keep a finished activity alive; grant
         * and proceed do nothing once the activity has been collected.
         */
        private final WeakReference<CertOperationActivity> weakTarget;

        private final String fileType;

        private CertOperationActivityRequestStoragePermissions23PermissionRequest(@NonNull CertOperationActivity target, String fileType) {
            this.weakTarget = new WeakReference<>(target);
            this.fileType = fileType;
        }

        @Override
        public void grant() {
            CertOperationActivity target = weakTarget.get();
            if (target == null) return;
            target.requestStoragePermissions23(fileType);
        }

        /**
         * Empty: the pending slot is cleared only in onRequestPermissionsResult.
         */
        @Override
        public void cancel() {
        }

        @Override
        public void proceed() {
            CertOperationActivity target = weakTarget.get();
            if (target == null) return;
            // Re-issues the storage request with code 3, so its answer lands in the storage branch
            // of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23, REQUEST_REQUESTSTORAGEPERMISSIONS23);
        }
    }
}
