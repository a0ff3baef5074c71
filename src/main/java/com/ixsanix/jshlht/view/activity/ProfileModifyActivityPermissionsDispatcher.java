/*
 * Runs a ProfileModifyActivity action only when its runtime permissions are held. Each
 * WithPermissionCheck method calls the target method at once if the permissions are granted, and
 * otherwise asks the system using a fixed request code. The activity forwards
 * onRequestPermissionsResult here; the code picks the branch, which reruns the action on a grant
 * or shows the never-ask dialog. The camera action takes no arguments, while the storage action
 * needs fileType, which is kept in a static pending request until the result arrives.
 */
package com.ixsanix.jshlht.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class ProfileModifyActivityPermissionsDispatcher {
    private static final String[] PERMISSION_REQUESTCAMERAPERMISSIONS = new String[]{"android.permission.CAMERA"};

    /**
     * Request codes 9 and 10 route each system result to its branch below, so they must stay
     * distinct.
     */
    private static final int REQUEST_REQUESTCAMERAPERMISSIONS = 9;

    private ProfileModifyActivityPermissionsDispatcher() { }

    static void requestCameraPermissionsWithPermissionCheck(@NonNull ProfileModifyActivity target) {
        // The camera method takes no arguments, so nothing needs storing before asking.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
            target.requestCameraPermissions();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS, REQUEST_REQUESTCAMERAPERMISSIONS);
        }
    }

    static void onRequestPermissionsResult(@NonNull ProfileModifyActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCAMERAPERMISSIONS:
                // A denial when the system would show no rationale is treated as never-ask-again
                // and shows the explanation dialog; a denial with a rationale does nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCameraPermissions();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
                    target.showNeverAskForCameraPermission();
                }
                break;
            case REQUEST_REQUESTSTORAGEPERMISSIONS23:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if(PENDING_REQUESTSTORAGEPERMISSIONS23 != null) {
                        PENDING_REQUESTSTORAGEPERMISSIONS23.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23)) {
                    target.showNeverAskForStoragePermission23();
                }
                // Cleared on every result, so a later grant can't replay an older fileType.
                PENDING_REQUESTSTORAGEPERMISSIONS23 = null;
                break;
            default:
                break;
        }
    }

    private static final int REQUEST_REQUESTSTORAGEPERMISSIONS23 = 10;

    private static final String[] PERMISSION_REQUESTSTORAGEPERMISSIONS23 = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Single static slot: a second storage request made before the first result replaces the
     * first.
     */
    private static GrantableRequest PENDING_REQUESTSTORAGEPERMISSIONS23;

    static void requestStoragePermissions23WithPermissionCheck(@NonNull ProfileModifyActivity target, String fileType) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23)) {
            target.requestStoragePermissions23(fileType);
        } else {
            // Stored before asking, so that a grant can replay the call with the same fileType.
            PENDING_REQUESTSTORAGEPERMISSIONS23 = new ProfileModifyActivityRequestStoragePermissions23PermissionRequest(target, fileType);
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23, REQUEST_REQUESTSTORAGEPERMISSIONS23);
        }
    }

    private static final class ProfileModifyActivityRequestStoragePermissions23PermissionRequest implements GrantableRequest {
        /**
         * A weak reference, so the pending request doesn't keep a finished activity alive; proceed
         * and grant return quietly once the activity is gone.
         */
        private final WeakReference<ProfileModifyActivity> weakTarget;

        private final String fileType;

        private ProfileModifyActivityRequestStoragePermissions23PermissionRequest(@NonNull ProfileModifyActivity target, String fileType) {
            this.weakTarget = new WeakReference<>(target);
            this.fileType = fileType;
        }

        @Override
        public void proceed() {
            ProfileModifyActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23, REQUEST_REQUESTSTORAGEPERMISSIONS23);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            ProfileModifyActivity target = weakTarget.get();
            if (target == null) return;
            target.requestStoragePermissions23(fileType);
        }
    }
}
