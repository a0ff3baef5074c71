// Stand-in for AndroidUtilCode (renamed package com.ixsanix.utils.utilcode): only the members this app calls.
package com.ixsanix.utils.utilcode.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Millisecond times to and from "yyyy-MM-dd HH:mm:ss" text in the device's time zone.
 */
public final class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** Shorter forms also read back, e.g. what the date picker shows ("yyyy-MM-dd HH:mm"). */
    private static final String[] READ_PATTERNS = {PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private TimeUtils() {
    }

    public static String millis2String(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(millis);
    }

    /** The time the text names, or -1 when it is not in one of the read forms. */
    public static long string2Millis(String time) {
        if (time == null) {
            return -1;
        }
        String text = time.trim();
        for (String pattern : READ_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date date = format.parse(text, pos);
            if (date != null && pos.getIndex() == text.length()) {
                return date.getTime();
            }
        }
        return -1;
    }
}
