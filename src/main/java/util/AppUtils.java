package util;

import java.security.SecureRandom;

/**
 * Small app helpers.
 */
public class AppUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AppUtils() {
    }

    /**
     * A string of count random decimal digits (e.g. the random string of a payment request).
     */
    public static String randomDigits(int count) {
        StringBuilder sb = new StringBuilder(Math.max(count, 0));
        for (int i = 0; i < count; i++) {
            sb.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return sb.toString();
    }
}
