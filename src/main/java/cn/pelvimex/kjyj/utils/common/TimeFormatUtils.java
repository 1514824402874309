/*
 * Converts between date texts and Date values with SimpleDateFormat in the Chinese locale and the
 * default time zone, creating a new formatter on every call. formatTime and strToDate parse text,
 * DateToString and addDateString format day keys, and getDayDiff and getDayofWeek work through
 * Calendar.
 */
package cn.pelvimex.kjyj.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions. Server times come as "yyyy-MM-dd HH:mm:ss"; day keys and booking dates
 * use "yyyy-MM-dd".
 */
public class TimeFormatUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_PATTERN = "yyyy-MM-dd";
    /**
     * Labels ordered from Sunday to Saturday.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Rewrites a server time ("yyyy-MM-dd HH:mm:ss") in the given pattern, e.g. to "yyyy-MM-dd".
     */
    public static String formatTime(String time, String toPattern) {
        return formatTime(time, SERVER_PATTERN, toPattern);
    }

    /**
     * Rewrites a time read with fromPattern in toPattern. Null gives ""; text that does not match
     * fromPattern is returned as it is.
     */
    public static String formatTime(String time, String fromPattern, String toPattern) {
        if (time == null) {
            return "";
        }
        try {
            // parse reads from the start of the text and ignores anything trailing, so a longer
            // string that begins in fromPattern still converts.
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(time);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * Parses text with the pattern; null if it does not match.
     */
    public static Date strToDate(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The date as "yyyy-MM-dd".
     */
    public static String DateToString(Date date) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * Number of calendar days from start to end counting both ends: the 1st to the 3rd gives 3,
     * the same day gives 1. Callers take one off to get nights.
     */
    public static int getDayDiff(Date startDate, Date endDate) {
        // Both ends are moved to midnight first, so times of day do not affect the count.
        long start = startOfDay(startDate);
        long end = startOfDay(endDate);
        // Rounding absorbs 23- or 25-hour days around daylight-saving changes, and the +1 counts
        // the first day: the 30th of a 31-day month to the 2nd gives 4.
        return (int) Math.round((end - start) / (1000d * 3600 * 24)) + 1;
    }

    /**
     * The day that lies the given number of days after date, as "yyyy-MM-dd".
     */
    public static String addDateString(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls over month and year ends, and a negative count goes back.
        calendar.add(Calendar.DATE, days);
        return DateToString(calendar.getTime());
    }

    /**
     * Weekday label ("周一" ... "周日") of a "yyyy-MM-dd" date; "" if it can't be read.
     */
    public static String getDayofWeek(String dateStr) {
        // The null check keeps null from reaching strToDate; unreadable text already comes back
        // from there as null.
        Date date = dateStr == null ? null : strToDate(dateStr, DAY_PATTERN);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar counts Sunday as 1 and Saturday as 7, so subtracting 1 gives indices 0 to 6.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Keeps the date's day in the default time zone and clears the hour, minute, second and
     * millisecond.
     */
    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
