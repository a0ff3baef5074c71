/*
 * Wraps two runtime-permission flows for UpdateCertActivity: camera, and external storage
 * read/write. Each ...WithPermissionCheck method calls the activity method directly when the
 * permissions are already held; otherwise it asks the system using a request code. The activity
 * must forward its permission results to onRequestPermissionsResult, which routes by that code. A
 * storage request remembers its fileType in a static pending request so the grant can replay it. A
 * denial where no rationale should be shown calls the activity's never-ask handler.
 */
package com.ixsanix.jshlht.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Dispatches runtime permission requests for UpdateCertActivity
 *
 */
final class UpdateCertActivityPermissionsDispatcher {
    /**
     * The codes 13 and 14 are the only values onRequestPermissionsResult acts on; any other code
     * falls to the default branch and is ignored.
     */
    private static final int REQUEST_REQUESTCAMERAPERMISSIONS = 13;

    private static final String[] PERMISSION_REQUESTCAMERAPERMISSIONS = new String[] {"android.permission.CAMERA"};

    private static final int REQUEST_REQUESTSTORAGEPERMISSIONS23 = 14;

    private static final String[] PERMISSION_REQUESTSTORAGEPERMISSIONS23 = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds one pending storage request across the system dialog. A second request before the
     * result overwrites the first.
     */
    private static GrantableRequest PENDING_REQUESTSTORAGEPERMISSIONS23;

    private UpdateCertActivityPermissionsDispatcher() {
    }

    static void requestCameraPermissionsWithPermissionCheck(@NonNull UpdateCertActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
            target.requestCameraPermissions();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS, REQUEST_REQUESTCAMERAPERMISSIONS);
        }
    }

    /**
     * A denial for which a rationale may still be shown does nothing, so the user can be asked
     * again later.
     */
    static void onRequestPermissionsResult(@NonNull UpdateCertActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCAMERAPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCameraPermissions();
                } else {
                    // A false rationale flag after a denial is treated as "never ask again".
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
                        target.showNeverAskForCameraPermission();
                    }
                }
                break;
            case REQUEST_REQUESTSTORAGEPERMISSIONS23:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_REQUESTSTORAGEPERMISSIONS23 != null) {
                        PENDING_REQUESTSTORAGEPERMISSIONS23.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23)) {
                        target.showNeverAskForStoragePermission23();
                    }
                }
                // Cleared after every storage result, granted or not, so a stale request cannot
                // run later.
                PENDING_REQUESTSTORAGEPERMISSIONS23 = null;
                break;
            default:
                break;
        }
    }

    static void requestStoragePermissions23WithPermissionCheck(@NonNull UpdateCertActivity target,
                                                               String fileType) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23)) {
            target.requestStoragePermissions23(fileType);
        } else {
            // Created before the system request so that a grant can call
            // requestStoragePermissions23 with the same fileType.
            PENDING_REQUESTSTORAGEPERMISSIONS23 = new UpdateCertActivityRequestStoragePermissions23PermissionRequest(target, fileType);
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23, REQUEST_REQUESTSTORAGEPERMISSIONS23);
        }
    }

    private static final class UpdateCertActivityRequestStoragePermissions23PermissionRequest implements GrantableRequest {
        /**
         * A weak reference keeps the static pending field from holding the activity alive. grant
         * and proceed do nothing once the activity has been collected.
         */
        private final WeakReference<UpdateCertActivity> weakTarget;
        private final String fileType;

        private UpdateCertActivityRequestStoragePermissions23PermissionRequest(@NonNull UpdateCertActivity target, String fileType) {
            this.weakTarget = new WeakReference<UpdateCertActivity>(target);
            this.fileType = fileType;
        }

        @Override
        public void grant() {
            UpdateCertActivity target = weakTarget.get();
            if (target == null) return;
            target.requestStoragePermissions23(fileType);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void proceed() {
            UpdateCertActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23, REQUEST_REQUESTSTORAGEPERMISSIONS23);
        }
    }
}
