/*
 * Turns epoch milliseconds into date-time strings in the device's default locale and time zone.
 * Both public methods pass a pattern to one private helper.
 */
package com.allelio.shareem.customer.vn.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds as local date and time text.
 */
public class BasisTimesUtils {

    /**
     * For example "2020-05-01 14:30:05".
     */
    public static String getStringTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * For example "2020-05-01 14:30".
     */
    public static String getStringTimeHourMinute(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    private static String format(String pattern, long millis) {
        // A new formatter for each call, since SimpleDateFormat is not thread-safe; the text
        // follows the device's time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
