package com.renlelio.mshield.sof.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

/**
 * The certificate the app is signed with, which identifies the app to the SDK's server.
 */
public class CertUtil {

    /**
     * The app's signing certificate as Base64; the package name when the package carries none (as
     * under a test host).
     */
    @SuppressWarnings("deprecation")
    public static String getCert(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                return Base64.encodeToString(signatures[0].toByteArray(), Base64.NO_WRAP);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.e("CertUtil", "package not found: " + e.getMessage());
        }
        return context.getPackageName();
    }
}
