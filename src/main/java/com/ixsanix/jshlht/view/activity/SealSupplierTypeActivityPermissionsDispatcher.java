/*
 * Routes camera and storage permission requests for SealSupplierTypeActivity. Each
 * WithPermissionCheck method runs the target action at once when every permission in its set is
 * held, and otherwise asks the system with its own request code. onRequestPermissionsResult,
 * forwarded from the activity, matches that code and reruns the action when all grants succeed. It
 * shows the settings hint only when no rationale should be shown, which after a denial means never
 * ask again was chosen.
 */
package com.ixsanix.jshlht.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SealSupplierTypeActivityPermissionsDispatcher {
  /**
   * Codes 11 and 12 tell the two flows apart in onRequestPermissionsResult; other codes are
   * ignored.
   */
  private static final int REQUEST_REQUESTCAMERAPERMISSIONS = 11;

  private static final int REQUEST_REQUESTSTORAGEPERMISSIONS23 = 12;

  private static final String[] PERMISSION_REQUESTCAMERAPERMISSIONS = new String[]{"android.permission.CAMERA"};

  /**
   * Both storage permissions must be granted together for the action to run.
   */
  private static final String[] PERMISSION_REQUESTSTORAGEPERMISSIONS23 = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private SealSupplierTypeActivityPermissionsDispatcher() {
  }

  static void requestCameraPermissionsWithPermissionCheck(@NonNull SealSupplierTypeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
      target.requestCameraPermissions();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS, REQUEST_REQUESTCAMERAPERMISSIONS);
    }
  }

  static void onRequestPermissionsResult(@NonNull SealSupplierTypeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTCAMERAPERMISSIONS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestCameraPermissions();
      } else {
        // A plain denial where a rationale may still be shown does nothing.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
          target.showNeverAskForCameraPermission();
        }
      }
      break;
      case REQUEST_REQUESTSTORAGEPERMISSIONS23:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestStoragePermissions23();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23)) {
          target.showNeverAskForStoragePermission23();
        }
      }
      break;
      default:
      break;
    }
  }

  static void requestStoragePermissions23WithPermissionCheck(@NonNull SealSupplierTypeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23)) {
      target.requestStoragePermissions23();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23, REQUEST_REQUESTSTORAGEPERMISSIONS23);
    }
  }
}
