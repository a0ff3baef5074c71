/*
 * Reads the status bar height that the platform publishes as the dimen resource status_bar_height
 * in the android package, returning 0 when there is no context or no such resource.
 */
package tools;

import android.content.Context;
import android.content.res.Resources;

/**
 * 状态栏工具
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 系统给出的状态栏高度（像素）；取不到时为0，由调用者另取默认值
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources res = context.getResources();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }
}
