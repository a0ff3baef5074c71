package util;

import android.os.SystemClock;

/**
 * 防止重复点击
 * <p>
 * A click counts as "fast" when it comes less than {@link #MIN_CLICK_INTERVAL} ms after the last
 * click that was let through; only clicks let through reset the window. The methods share one
 * window, so a fast tap on a second button is caught too.
 */
public final class ClickUtils {

    /**
     * 两次点击的最小间隔（毫秒）
     */
    public static final long MIN_CLICK_INTERVAL = 500L;

    private static final long NEVER = Long.MIN_VALUE;

    private static long lastClickTime = NEVER;

    private ClickUtils() {
    }

    /**
     * 是否为快速点击
     *
     * @return 距上次有效点击不足间隔——true（应忽略本次点击）；反之——false
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != NEVER && now >= lastClickTime && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 同 {@link #isFastClick()}
     */
    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    /**
     * 同 {@link #isFastClick()}
     */
    public static boolean isRepeatClick() {
        return isFastClick();
    }

    /**
     * 返回按钮点击：与其他点击共用同一间隔
     *
     * @return 快速点击——true；反之——false
     */
    public static boolean onBackClick() {
        return isFastClick();
    }
}
