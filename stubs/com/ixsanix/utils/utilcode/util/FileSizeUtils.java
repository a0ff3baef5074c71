// Stand-in for AndroidUtilCode (renamed package com.ixsanix.utils.utilcode): only the members this app calls.
package com.ixsanix.utils.utilcode.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Byte counts as text in B, KB, MB, GB or TB (steps of 1024).
 */
public final class FileSizeUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeUtils() {
    }

    /**
     * The size in the largest unit that keeps it at 1 or more, with {@code scale} decimals rounded
     * half up: formatSize(1536, 1) is "1.5KB", formatSize(100, 1) is "100B".
     */
    public static String formatSize(long size, int scale) {
        if (size < 0) {
            return "";
        }
        if (size < 1024) {
            return size + UNITS[0];
        }
        BigDecimal value = BigDecimal.valueOf(size);
        BigDecimal step = BigDecimal.valueOf(1024);
        int unit = 0;
        while (unit < UNITS.length - 1 && value.compareTo(step) >= 0) {
            value = value.divide(step);
            unit++;
        }
        return value.setScale(Math.max(scale, 0), RoundingMode.HALF_UP).toPlainString() + UNITS[unit];
    }
}
