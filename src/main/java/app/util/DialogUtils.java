package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixsanix.jshlht.R;

/**
 * Tips shown when a permission is refused. Each shows the message with a button that opens this
 * app's page in the system settings, where the permission can be granted, and a cancel button.
 * The different names are kept for the screens that call them; they all do the same.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    public static void showPermissionDialog(Activity activity, String message) {
        showSettingsTip(activity, message);
    }

    public static void showPermissionDeniedDialog(Activity activity, String message) {
        showSettingsTip(activity, message);
    }

    public static void showPermissionTip(Activity activity, String message) {
        showSettingsTip(activity, message);
    }

    public static void showMessageDialog(Activity activity, String message) {
        showSettingsTip(activity, message);
    }

    public static void showMessage(Activity activity, String message) {
        showSettingsTip(activity, message);
    }

    public static void showDialog(Activity activity, String message) {
        showSettingsTip(activity, message);
    }

    /**
     * Does nothing for a missing or closing activity.
     */
    private static void showSettingsTip(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tip)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.setting, (dialog, which) -> {
                    dialog.dismiss();
                    openAppSettings(activity);
                })
                .show();
    }

    private static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
                // no settings app to open
            }
        }
    }
}
