/*
 * Turns epoch-second strings into display dates with SimpleDateFormat in the device's default time
 * zone, and counts calendar days for relative labels. Every pattern wrapper goes through
 * formatSeconds, which makes a new formatter on each call. formatFriendlyzidingyi combines the
 * millisecond gap with the day count from getDayString.
 */
package com.cyvolix.until;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's time fields, which are epoch seconds given as text (for example
 * "1491212345"). Text that is not a number gives "".
 */
public class TimeTools {

    private static String formatSeconds(String seconds, String pattern) {
        try {
            // trim tolerates surrounding spaces, and any parse failure, null input included, falls
            // to the catch and yields "". Seconds are multiplied by 1000 because Date takes
            // milliseconds.
            long s = Long.parseLong(seconds.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(s * 1000));
        } catch (Exception e) {
            return "";
        }
    }

    /** "yyyy-MM-dd HH:mm:ss", e.g. 2017-04-03 19:00:00. */
    public static String parseTimeDian(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd HH:mm", e.g. the time an order was placed. */
    public static String parseTimeDianfen(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm");
    }

    /** "MM-dd HH:mm"; callers take the part after the space as the clock time. */
    public static String parseTimeMD_HM(String seconds) {
        return formatSeconds(seconds, "MM-dd HH:mm");
    }

    /** "MM-dd", e.g. 04-03. */
    public static String parseTimeMonthDay(String seconds) {
        return formatSeconds(seconds, "MM-dd");
    }

    /** "yyyy.MM.dd", e.g. coupon validity 2017.04.03. */
    public static String parseTimeSpot(String seconds) {
        return formatSeconds(seconds, "yyyy.MM.dd");
    }

    /**
     * Calendar days from today to the date: -1 yesterday, 0 today, 1 tomorrow.
     */
    public static long getDayString(Date date) {
        Calendar today = startOfDay(new Date());
        Calendar day = startOfDay(date);
        long diff = day.getTimeInMillis() - today.getTimeInMillis();
        // Rounding absorbs days of 23 or 25 hours around a daylight-saving change: a 23-hour gap
        // is about 0.96 days and still counts as 1.
        return Math.round(diff / (24d * 60 * 60 * 1000));
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Relative time for lists: 刚刚, N分钟前, N小时前 (same day), 昨天 HH:mm, else yyyy-MM-dd.
     */
    public static String formatFriendlyzidingyi(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        long days = getDayString(date);
        // Each test narrows the same-day case, so the order matters. E.g. 90 minutes earlier today
        // gives diff 5400000, which fails both minute bounds and shows 1小时前.
        if (days == 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (days == 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (days == 0 && diff > 0) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // A date from yesterday only minutes ago still shows 昨天 with its clock time, because the
        // minute and hour tests require days == 0.
        if (days == -1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
