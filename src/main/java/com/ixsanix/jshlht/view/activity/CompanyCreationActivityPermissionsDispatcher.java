/*
 * Runs the camera and storage permission requests for CompanyCreationActivity, calling the
 * activity's action at once when the permissions are already held and otherwise asking the system.
 * Android returns the answer through onRequestPermissionsResult, which the activity must forward
 * here; the request code picks the branch. For storage, the fileType argument is parked in a
 * static pending request until that result arrives. A denial where the system will no longer show
 * a rationale calls the activity's never-ask handler instead.
 */
package com.ixsanix.jshlht.view.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CompanyCreationActivityPermissionsDispatcher {
  private static final String[] PERMISSION_REQUESTCAMERAPERMISSIONS = new String[] {"android.permission.CAMERA"};

  /**
   * Must stay distinct from REQUEST_REQUESTSTORAGEPERMISSIONS23 and from any other request code
   * the activity uses, since the result switch matches on it alone.
   */
  private static final int REQUEST_REQUESTCAMERAPERMISSIONS = 4;

  /**
   * Holds the storage request between asking and getting the result; cleared after every storage
   * result, so a second result finds null and does nothing.
   */
  private static GrantableRequest PENDING_REQUESTSTORAGEPERMISSIONS23;

  private static final String[] PERMISSION_REQUESTSTORAGEPERMISSIONS23 = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_REQUESTSTORAGEPERMISSIONS23 = 5;

  private CompanyCreationActivityPermissionsDispatcher() {
  }

  static void onRequestPermissionsResult(@NonNull CompanyCreationActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTCAMERAPERMISSIONS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestCameraPermissions();
      } else {
        // After a denial, a false rationale flag means the user picked "don't ask again", so only
        // that case reaches the never-ask handler; a plain denial is silent.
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
      // Cleared on grant and denial alike so the captured fileType cannot be replayed by a later
      // result.
      PENDING_REQUESTSTORAGEPERMISSIONS23 = null;
      break;
      default:
      break;
    }
  }

  static void requestCameraPermissionsWithPermissionCheck(@NonNull CompanyCreationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS)) {
      target.requestCameraPermissions();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSIONS, REQUEST_REQUESTCAMERAPERMISSIONS);
    }
  }

  static void requestStoragePermissions23WithPermissionCheck(@NonNull CompanyCreationActivity target,
      String fileType) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23)) {
      target.requestStoragePermissions23(fileType);
    } else {
      // The pending request keeps fileType so that a grant can replay the call with the same
      // argument.
      PENDING_REQUESTSTORAGEPERMISSIONS23 = new CompanyCreationActivityRequestStoragePermissions23PermissionRequest(target, fileType);
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23, REQUEST_REQUESTSTORAGEPERMISSIONS23);
    }
  }

  private static final class CompanyCreationActivityRequestStoragePermissions23PermissionRequest implements GrantableRequest {
    /**
     * Weak so the static pending field does not keep a destroyed activity alive; grant and proceed
     * return quietly once it is collected.
     */
    private final WeakReference<CompanyCreationActivity> weakTarget;

    private final String fileType;

    private CompanyCreationActivityRequestStoragePermissions23PermissionRequest(
        @NonNull CompanyCreationActivity target, String fileType) {
      this.weakTarget = new WeakReference<CompanyCreationActivity>(target);
      this.fileType = fileType;
    }

    @Override
    public void grant() {
      CompanyCreationActivity target = weakTarget.get();
      if (target == null) return;
      target.requestStoragePermissions23(fileType);
    }

    @Override
    public void proceed() {
      CompanyCreationActivity target = weakTarget.get();
      if (target == null) return;
      // Asks for the same storage permissions again under the same request code.
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTSTORAGEPERMISSIONS23, REQUEST_REQUESTSTORAGEPERMISSIONS23);
    }

    @Override
    public void cancel() {
    }
  }
}
