package com.renlelio.mshield.sof.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Times of the SDK: certificate dates turned into Beijing time, and the age of a cached PIN.
 */
public class CheckTimeUtil {

    /**
     * How long a cached PIN stays usable, in milliseconds.
     */
    public static long PIN_CACHE_MILLIS = 5 * 60 * 1000L;

    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+08");

    /**
     * A GMT time as certificates give it ("yyyyMMddHHmmssZ", or "yyMMddHHmmssZ") in Beijing time,
     * in format or, when format is null, "yyyy-MM-dd HH:mm:ss". Text of another shape comes back
     * as it is.
     */
    public static String GMT2BJ(String gmt, String format) {
        if (gmt == null) {
            return null;
        }
        String t = gmt.trim();
        if (t.endsWith("Z")) {
            t = t.substring(0, t.length() - 1);
        }
        String pattern = t.length() == 12 ? "yyMMddHHmmss" : "yyyyMMddHHmmss";
        try {
            SimpleDateFormat in = new SimpleDateFormat(pattern);
            in.setTimeZone(TimeZone.getTimeZone("GMT"));
            in.setLenient(false);
            Date date = in.parse(t);
            SimpleDateFormat out = new SimpleDateFormat(format == null ? "yyyy-MM-dd HH:mm:ss" : format);
            out.setTimeZone(BEIJING);
            return out.format(date);
        } catch (ParseException | IllegalArgumentException e) {
            return gmt;
        }
    }

    /**
     * True when the time stamp (SystemInfoUtil.getSystemTime, "yyyyMMddHHmmssSSS" Beijing time)
     * is older than PIN_CACHE_MILLIS, or cannot be read.
     */
    public static boolean checkTime(String stamp) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            f.setTimeZone(BEIJING);
            f.setLenient(false);
            long age = System.currentTimeMillis() - f.parse(stamp).getTime();
            return age < 0 || age > PIN_CACHE_MILLIS;
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }
}
