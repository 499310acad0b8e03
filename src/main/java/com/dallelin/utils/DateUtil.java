/*
 * Every method builds a fresh SimpleDateFormat with the China locale through format, so no
 * formatter is shared between threads. Parsing goes through getDateByFormat, and the string, long
 * and compare helpers build on it, turning its null into their own empty results. Offsets use a
 * Calendar in the default time zone.
 */
package com.dallelin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers: parse and format strings by pattern, offsets from today, and comparisons.
 * A string that does not parse gives null (Date), "" (String) or 0 (long).
 */
public class DateUtil {

    /**
     * A new instance per call because SimpleDateFormat is not thread-safe; an invalid pattern
     * throws IllegalArgumentException here.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** Parses a date string by the given pattern; null if it does not parse. */
    public static Date getDateByFormat(String strDate, String pattern) {
        if (strDate == null || pattern == null) {
            return null;
        }
        try {
            // parse is lenient and reads from the start of the string, so a day of 32 rolls into
            // the next month and text after a match is ignored, neither giving null.
            return format(pattern).parse(strDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Re-formats a date string from one pattern to another. */
    public static String getDateStringByFormat(String strDate, String inPattern, String outPattern) {
        Date date = getDateByFormat(strDate, inPattern);
        // Input that fails under inPattern gives ""; outPattern is only applied after a successful
        // parse.
        return date == null ? "" : format(outPattern).format(date);
    }

    public static String getStringByFormat(Date date, String pattern) {
        return date == null ? "" : format(pattern).format(date);
    }

    public static String getStringByFormat(long milliseconds, String pattern) {
        return format(pattern).format(new Date(milliseconds));
    }

    /** Milliseconds of a date string read by the pattern; 0 if it does not parse. */
    public static long getLongTimeForDataS(String strDate, String pattern) {
        Date date = getDateByFormat(strDate, pattern);
        return date == null ? 0 : date.getTime();
    }

    /** Milliseconds of a date-time string (e.g. a server time "yyyy-MM-dd HH:mm:ss"). */
    public static long dateToHMS(String strDate, String pattern) {
        // Same as getLongTimeForDataS, so a failed parse gives 0, the same value as the epoch
        // itself.
        return getLongTimeForDataS(strDate, pattern);
    }

    public static long getLongTimeForCurrent() {
        return System.currentTimeMillis();
    }

    public static String getCurrentDate(String pattern) {
        return format(pattern).format(new Date());
    }

    /** Today moved by amount units of the Calendar field, formatted by the pattern. */
    public static String getCurrentDateByOffset(String pattern, int calendarField, int amount) {
        Calendar calendar = Calendar.getInstance();
        // calendarField is a Calendar constant such as Calendar.DAY_OF_MONTH; a negative amount
        // moves back, and add carries into larger fields, e.g. DAY_OF_MONTH -1 on the 1st gives
        // the last day of the previous month.
        calendar.add(calendarField, amount);
        return format(pattern).format(calendar.getTime());
    }

    public static Date getDateByOffset(Date date, int calendarField, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(calendarField, amount);
        return calendar.getTime();
    }

    /** A date string moved by amount units of the Calendar field, in the same pattern. */
    public static String getStringByOffset(String strDate, String pattern, int calendarField, int amount) {
        Date date = getDateByFormat(strDate, pattern);
        if (date == null) {
            return "";
        }
        // Output uses the input pattern, so fields it lacks, like the time under "yyyy-MM-dd",
        // stay dropped.
        return format(pattern).format(getDateByOffset(date, calendarField, amount));
    }

    /** The first day of the current month. */
    public static String getFirstDayOfMonth(String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Only the day is set; the time of day stays the current time, which shows only when the
        // pattern includes time.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(pattern).format(calendar.getTime());
    }

    /**
     * Compares two date strings of one pattern: &gt;0 when the first is later, 0 when equal
     * (or either does not parse), &lt;0 when the first is earlier.
     */
    public static int compareDate(String date1, String date2, String pattern) {
        Date d1 = getDateByFormat(date1, pattern);
        Date d2 = getDateByFormat(date2, pattern);
        // Unparseable input is reported as equal, so a result of 0 cannot tell equal dates from
        // bad input.
        if (d1 == null || d2 == null) {
            return 0;
        }
        return d1.compareTo(d2);
    }

    /** A date string of the pattern written as "yyyy年MM月dd日". */
    public static String formatDateStr2Desc(String strDate, String pattern) {
        return getDateStringByFormat(strDate, pattern, "yyyy年MM月dd日");
    }

    /** The date part, "yyyy-MM-dd". */
    public static String getDateStr(Date date) {
        return getStringByFormat(date, "yyyy-MM-dd");
    }

    /** The time part, "HH:mm:ss". */
    public static String getTimeStr(Date date) {
        return getStringByFormat(date, "HH:mm:ss");
    }
}
