/*
 * Date helpers built on SimpleDateFormat with a fixed Locale.CHINA, making a new formatter on
 * every call so that no formatter is shared between threads. parseDate turns every error into
 * null, getTimeMillis turns that null into an exception, and convertFormat lets ParseException
 * through.
 */
package com.galvovex.zhujiangyuantou.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Rewrites a date text from one pattern to another; null stays null. */
    public static String convertFormat(String text, String fromPattern, String toPattern) throws ParseException {
        if (text == null) return null;
        // For example, "09:05:30" converted from "HH:mm:ss" to "HH:mm" gives "09:05".
        return formatDate(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(text), toPattern, false, 1);
    }

    /** The date the text gives in the pattern, or null when it gives none. */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Formats the date in the pattern; with omitYear the pattern's "yyyy年" part is left out. Style
     * 1, the one the screens use, is the pattern as given.
     */
    public static String formatDate(Date date, String pattern, boolean omitYear, int style) {
        // With omitYear, "yyyy年MM月dd日" becomes "MM月dd日". A pattern without that exact text is used
        // unchanged.
        return new SimpleDateFormat(omitYear ? pattern.replace("yyyy年", "") : pattern, Locale.CHINA).format(date);
    }

    public static String getCurrentDate(String pattern) {
        return formatDate(new Date(), pattern, false, 1);
    }

    /** The time of day, "HH:mm". */
    public static String formatTime(Date date) {
        return formatDate(date, "HH:mm", false, 1);
    }

    /** The text in the pattern as epoch milliseconds; throws IllegalArgumentException if it does not parse. */
    public static long getTimeMillis(String text, String pattern) {
        Date date = parseDate(text, pattern);
        // Turns parseDate's null into an exception, so callers never get 0 for unparseable text.
        if (date == null) throw new IllegalArgumentException("not a date: " + text);
        return date.getTime();
    }
}
