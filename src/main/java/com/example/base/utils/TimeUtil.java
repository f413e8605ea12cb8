/*
 * Formats and parses dates with SimpleDateFormat, and compares two dates by their millisecond
 * values.
 */
package com.example.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class TimeUtil {

    public static Date getCurrentData() {
        return new Date();
    }

    /** Current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDataStr() {
        return formatToString(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /** Parses "yyyy-MM-dd"; text that is not a date gives null. */
    public static Date StrToDate(String str) {
        try {
            // A new formatter is made per call because SimpleDateFormat is not thread-safe.
            // Parsing is lenient and stops where the pattern ends, so out-of-range fields roll
            // over and any trailing text is ignored.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Compares two dates: 1 if date1 is after date2, 3 if before, 2 if equal, 0 if either is
     * missing.
     */
    public static int Date1ToDate2(Date date1, Date date2) {
        // Compares full millisecond values, so two times on the same day still differ.
        if (date1 == null || date2 == null) return 0;
        if (date1.getTime() > date2.getTime()) return 1;
        if (date1.getTime() < date2.getTime()) return 3;
        return 2;
    }
}
