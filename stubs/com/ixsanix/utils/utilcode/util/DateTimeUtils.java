// Stand-in for AndroidUtilCode (renamed package com.ixsanix.utils.utilcode): only the members this app calls.
package com.ixsanix.utils.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd HH:mm:ss" text in the device's time zone.
 */
public final class DateTimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateTimeUtils() {
    }

    /** The date as text, "" for null. */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(date);
    }
}
