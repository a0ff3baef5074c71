// Stand-in for HMS Scan Kit's entry point (com.huawei.hms:scanplus is not served and needs a
// camera): only the members this app calls. startScan opens the stand-in ScanKitActivity, whose
// result carries an HmsScan under RESULT.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    /** Result Intent extra holding the HmsScan. */
    public static final String RESULT = "SCAN_RESULT";

    private ScanUtil() {
    }

    /**
     * Opens the scan screen; its result comes to the activity's onActivityResult with this
     * request code: RESULT_OK with an HmsScan under {@link #RESULT}, or RESULT_CANCELED.
     */
    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
    }
}
