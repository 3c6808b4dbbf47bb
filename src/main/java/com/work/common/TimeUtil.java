package com.work.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers. Dates without a pattern are read as "yyyy-MM-dd"; text after the date part
 * (such as " 12:30") is ignored by the parser.
 */
public class TimeUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final long DAY = 24L * 60 * 60 * 1000;

    public static String DateToStr(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String DateToStr(long millis, String pattern) {
        return DateToStr(new Date(millis), pattern);
    }

    public static Date StrToDate(String text) {
        return StrToDate(text, DATE);
    }

    /** The parsed date, or null when text is empty or does not match pattern. */
    public static Date StrToDate(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whole days from date1 to date2 (both "yyyy-MM-dd"): positive when date2 is later. For
     * example ("2024-05-01", "2024-05-03") gives 2, and the same day gives 0.
     */
    public static long isDate2Bigger(String date1, String date2) {
        Date d1 = StrToDate(date1);
        Date d2 = StrToDate(date2);
        if (d1 == null || d2 == null) {
            throw new IllegalArgumentException("not a date: " + (d1 == null ? date1 : date2));
        }
        return Math.round((d2.getTime() - d1.getTime()) / (double) DAY);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm", or "yyyy-MM-dd") time told relative to now:
     * 刚刚 under a minute, N分钟前 under an hour, 今天 HH:mm, 昨天 HH:mm, else the date.
     * Text that is no date is returned as it is.
     */
    public static String getFriendlyTimeSpanByNow(String time) {
        Date date = StrToDate(time, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            date = StrToDate(time, "yyyy-MM-dd HH:mm");
        }
        if (date == null) {
            date = StrToDate(time);
        }
        if (date == null) {
            return time == null ? "" : time;
        }
        long now = System.currentTimeMillis();
        long span = now - date.getTime();
        if (span >= 0 && span < 60 * 1000) {
            return "刚刚";
        }
        if (span >= 0 && span < 60 * 60 * 1000) {
            return span / (60 * 1000) + "分钟前";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long todayStart = c.getTimeInMillis();
        if (date.getTime() >= todayStart && date.getTime() < todayStart + DAY) {
            return DateToStr(date, "今天 HH:mm");
        }
        if (date.getTime() >= todayStart - DAY && date.getTime() < todayStart) {
            return DateToStr(date, "昨天 HH:mm");
        }
        return DateToStr(date, DATE);
    }
}
