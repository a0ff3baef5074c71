// Stand-in for AndroidUtilCode (renamed package com.ixsanix.utils.utilcode): only the members this app calls.
package com.ixsanix.utils.utilcode.util;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * App facts read from the PackageManager, apk install and app exit.
 */
public final class AppUtils {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    private AppUtils() {
    }

    /** True when the installed package carries FLAG_DEBUGGABLE; false when it is not installed. */
    public static boolean isAppDebug(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            ApplicationInfo info = UtilsBridge.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** versionName of the installed package, "" when unknown. */
    public static String getAppVersionName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            PackageInfo info = UtilsBridge.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Signing certificates of an installed package, null when it is not installed. */
    public static Signature[] getAppSignatures(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = UtilsBridge.getApp().getPackageManager();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                Signature[] signatures = signaturesOf(info);
                if (signatures != null) {
                    return signatures;
                }
            }
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info == null ? null : info.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Signing certificates of an apk file, null when it cannot be parsed. */
    public static Signature[] getApkSignatures(File apkFile) {
        if (apkFile == null || !apkFile.isFile()) {
            return null;
        }
        PackageManager pm = UtilsBridge.getApp().getPackageManager();
        String path = apkFile.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Signature[] signatures = signaturesOf(pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNING_CERTIFICATES));
            if (signatures != null) {
                return signatures;
            }
        }
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        return info == null ? null : info.signatures;
    }

    private static Signature[] signaturesOf(PackageInfo info) {
        if (info == null) {
            return null;
        }
        SigningInfo signingInfo = info.signingInfo;
        if (signingInfo == null) {
            return null;
        }
        return signingInfo.hasMultipleSigners()
                ? signingInfo.getApkContentsSigners()
                : signingInfo.getSigningCertificateHistory();
    }

    /**
     * Hands the apk to the system installer. From Android 7 the file goes through the app's
     * FileProvider ("&lt;package&gt;.fileprovider", the authority CameraHelper uses too).
     */
    public static void installApp(File apkFile) {
        if (apkFile == null || !apkFile.isFile()) {
            return;
        }
        Application app = UtilsBridge.getApp();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(intent);
    }

    /** Finishes every activity and ends the process. */
    public static void exitApp() {
        ActivityUtils.finishAllActivities();
        System.exit(0);
    }
}
