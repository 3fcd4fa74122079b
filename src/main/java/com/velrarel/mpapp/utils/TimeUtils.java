/*
 * Formats and compares times. The string comparisons parse through toMillis with one shared
 * pattern, and the many short methods are other names that pass straight to formatCountdown,
 * formatTime or the two difference methods.
 */
package com.velrarel.mpapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts and time differences. Date-time strings are "yyyy-MM-dd HH:mm:ss" in the device's
 * time zone, the form the server sends; the "now" passed in is the server time, not the device
 * clock.
 */
public class TimeUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Seconds as a "mm:ss" countdown, e.g. 899 gives "14:59" and 5 gives "00:05".
     */
    public static String formatCountdown(int seconds) {
        // Locale.US keeps Western digits whatever the device language. Minutes are not capped at
        // 59, so 3661 seconds gives "61:01".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatSeconds(int seconds) {
        return formatCountdown(seconds);
    }

    /**
     * Drops the seconds from a clock time or a date-time: "19:30:00" gives "19:30" and
     * "2024-05-01 19:30:00" gives "2024-05-01 19:30". Text without seconds is returned as it is.
     */
    public static String formatTime(String time) {
        // The pattern is anchored at the end and takes the last h:mm:ss, so only trailing seconds
        // go; "19:30" has no third group and is returned unchanged.
        return time.replaceFirst("(\\d{1,2}:\\d{2}):\\d{2}$", "$1");
    }

    public static String formatClock(String time) {
        return formatTime(time);
    }

    public static String formatDateTime(String time) {
        return formatTime(time);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTime(long millis) {
        // A new formatter per call means no SimpleDateFormat is shared between threads. It uses
        // the device zone, so 0 gives "1970-01-01 08:00:00" on a device set to UTC+8.
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date(millis));
    }

    public static String formatTimestamp(long millis) {
        return formatTime(millis);
    }

    public static String parseTimestamp(long millis) {
        return formatTime(millis);
    }

    public static String formatDate(long millis) {
        return formatTime(millis);
    }

    /**
     * Seconds from start to now, both "yyyy-MM-dd HH:mm:ss": created 10:00:00 with now 10:05:30
     * gives 330.
     */
    public static long getElapsedSeconds(String start, String now) {
        // Integer division drops any fraction of a second, and a start after now gives a negative
        // count.
        return (toMillis(now) - toMillis(start)) / 1000;
    }

    public static long getSecondsBetween(String start, String now) {
        return getElapsedSeconds(start, now);
    }

    public static long diffSeconds(String start, String now) {
        return getElapsedSeconds(start, now);
    }

    public static long secondsBetween(String start, String now) {
        return getElapsedSeconds(start, now);
    }

    /**
     * Milliseconds from now until end, both "yyyy-MM-dd HH:mm:ss". Negative once end has passed,
     * 0 at end itself.
     */
    public static long compareDate(String now, String end) {
        // Crossing midnight needs no extra care because both sides parse to absolute milliseconds:
        // "2024-05-01 23:59:00" to "2024-05-02 00:01:00" gives 120000.
        return toMillis(end) - toMillis(now);
    }

    public static long diffTime(String now, String end) {
        return compareDate(now, end);
    }

    /**
     * Throws IllegalArgumentException for text that is not "yyyy-MM-dd HH:mm:ss".
     */
    private static long toMillis(String dateTime) {
        try {
            // SimpleDateFormat is lenient by default, so "2024-02-30 10:00:00" parses as 1 March
            // instead of throwing. Text after a valid date-time, such as ".0", is ignored.
            return new SimpleDateFormat(DATE_TIME, Locale.US).parse(dateTime).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date-time: " + dateTime, e);
        }
    }
}
