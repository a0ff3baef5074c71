/*
 * Puts two actions of the main screen behind Android runtime permission checks: downloading an
 * update package and opening the scanner. Each *WithPermissionCheck entry runs the action at once
 * when the permissions are held. Otherwise it either hands the activity a request object so it can
 * show a rationale, or asks the system directly. onRequestPermissionsResult, which the activity
 * must forward to, finishes or reports the outcome by request code. The download path needs its
 * boolean argument later, so it parks a request object in a static field between the ask and the
 * answer; the scan path needs none.
 */
package com.ixsanix.jshlht.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {

    /**
     * Request codes 6 and 7 must differ so onRequestPermissionsResult can tell which action a
     * system answer belongs to; any other code falls through the switch and is ignored.
     */
    private static final int REQUEST_DOWNLOADAPK = 6;

    private static final String[] PERMISSION_DOWNLOADAPK = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds the download request between asking and the result so grant() can replay downloadApk
     * with the original isForceUpgrade value; it is set on each ask and cleared after each
     * download result.
     */
    private static GrantableRequest PENDING_DOWNLOADAPK;

    private static final int REQUEST_SHOWSCAN = 7;

    private static final String[] PERMISSION_SHOWSCAN = new String[] {"android.permission.CAMERA"};

    private MainActivityPermissionsDispatcher() {
    }

    static void downloadApkWithPermissionCheck(@NonNull MainActivity target, boolean isForceUpgrade) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADAPK)) {
            target.downloadApk(isForceUpgrade);
        } else {
            // Stored before either branch, so the rationale path and a later system result both
            // reach the same request object.
            PENDING_DOWNLOADAPK = new MainActivityDownloadApkPermissionRequest(target, isForceUpgrade);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADAPK)) {
                target.showRationaleForExternalStorage(PENDING_DOWNLOADAPK);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADAPK, REQUEST_DOWNLOADAPK);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNLOADAPK:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The field can be null if a result arrives after it was already cleared, in
                    // which case a grant does nothing.
                    if (PENDING_DOWNLOADAPK != null) {
                        PENDING_DOWNLOADAPK.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADAPK)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStorageDenied();
                }
                // Cleared whatever the outcome, so a later result cannot grant a stale request.
                PENDING_DOWNLOADAPK = null;
                break;
            case REQUEST_SHOWSCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showScan();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWSCAN)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
                break;
        }
    }

    static void showScanWithPermissionCheck(@NonNull MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWSCAN)) {
            target.showScan();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWSCAN)) {
            // No field is needed here: showScan takes no arguments, so the request object only
            // needs the activity.
            target.showRationaleForCamera(new MainActivityShowScanPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWSCAN, REQUEST_SHOWSCAN);
        }
    }

    /**
     * Wraps the download for the rationale UI: proceed asks the system again with the same code,
     * cancel reports a denial, and grant runs the download. The activity is held weakly so the
     * static pending field does not keep a destroyed activity alive. Each method returns silently
     * once the activity is gone.
     */
    private static final class MainActivityDownloadApkPermissionRequest implements GrantableRequest {

        private final WeakReference<MainActivity> weakTarget;

        private final boolean isForceUpgrade;

        private MainActivityDownloadApkPermissionRequest(@NonNull MainActivity target, boolean isForceUpgrade) {
            this.weakTarget = new WeakReference<MainActivity>(target);
            this.isForceUpgrade = isForceUpgrade;
        }

        @Override
        public void grant() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.downloadApk(isForceUpgrade);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageDenied();
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADAPK, REQUEST_DOWNLOADAPK);
        }
    }

    /**
     * Same pattern for the camera but without grant, since a camera grant goes straight to
     * showScan in onRequestPermissionsResult.
     */
    private static final class MainActivityShowScanPermissionRequest implements PermissionRequest {

        private final WeakReference<MainActivity> weakTarget;

        private MainActivityShowScanPermissionRequest(@NonNull MainActivity target) {
            this.weakTarget = new WeakReference<MainActivity>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWSCAN, REQUEST_SHOWSCAN);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.onCameraDenied();
        }
    }
}
