// Stand-in for AndroidUtilCode (renamed package com.ixsanix.utils.utilcode): only the members this app calls.
package com.ixsanix.utils.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts and finishes activities, using the registry of live activities kept by UtilsBridge.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Starts the given activity from the top activity, or from the Application in a new task. */
    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(clz, null);
    }

    /** Starts the given activity with the extras in bundle (may be null). */
    public static void startActivity(Class<? extends Activity> clz, Bundle bundle) {
        Context context = UtilsBridge.getTopContext();
        Intent intent = new Intent(context, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Finishes every live activity of the given class. */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : UtilsBridge.getActivitiesTopFirst()) {
            if (activity.getClass().equals(clz) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every live activity, top first. */
    public static void finishAllActivities() {
        for (Activity activity : UtilsBridge.getActivitiesTopFirst()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
