package com.ixsanix.jshlht.view.activity;

import java.lang.reflect.Field;

import util.ClickUtils;

/**
 * The app's click debounce (ClickUtils) keeps the time of the last click in a static field, which
 * outlives a test while Robolectric restarts the clock for the next one: a first click made at the
 * same clock time as the previous test's last click would be dropped as a double click. Tests that
 * click forget that time first, as a freshly started app has none.
 */
final class ClickClock {

    private ClickClock() {
    }

    static void forgetLastClick() {
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
