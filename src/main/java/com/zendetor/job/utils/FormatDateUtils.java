/*
 * Turns the API's date strings and unix timestamps into Date values and formats them back as
 * display text. It covers absolute dates, countdown timers, picker values, relative ages and chat
 * times. getDate is the single parsing path, used by formatExpireTime and getRelativeTime, so its
 * fallback to the current time flows into their output. Every formatter is a new SimpleDateFormat
 * with Locale.CHINA, built on each call.
 */
package com.zendetor.job.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatDateUtils {
    /**
     * Tried in this order. DateFormat.parse ignores trailing text, so the longer pattern for each
     * separator must come first. A value with hours and minutes but no seconds fails the first
     * pattern and is taken by the second.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /** Parses the API's date text (or unix seconds); anything unreadable gives the current time. */
    public static Date getDate(String text) {
        if (TextUtils.isEmpty(text)) return new Date();
        // Nine to thirteen digits count as a timestamp. Up to ten digits are seconds and get
        // multiplied by 1000; eleven or more are taken as milliseconds.
        if (text.matches("\\d{9,13}")) {
            long t = Long.parseLong(text);
            return new Date(text.length() > 10 ? t : t * 1000);
        }
        for (String p : PATTERNS) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(text);
            } catch (ParseException ignored) {
            }
        }
        return new Date();
    }

    public static String formatDate(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatExpireTime(String text) {
        return TextUtils.isEmpty(text) ? "" : formatDate(getDate(text), "yyyy-MM-dd HH:mm");
    }

    /** Milliseconds left as mm:ss, or HH:mm:ss from one hour up. */
    public static String formatTimer(long millis) {
        // Negative input clamps to zero. For example, 3725000 ms is 3725 s, which is at least
        // 3600, so it gives 01:02:05; 59000 ms gives 00:59.
        long s = Math.max(0, millis) / 1000;
        return s >= 3600 ? String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    public static String getTime(int year, int month) {
        return String.format(Locale.CHINA, "%d-%02d", year, month);
    }

    public static String getTime(int year, int month, int day) {
        return String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
    }

    /** The end-date picker's last year (one past the current one) stands for "until now". */
    public static String getEndTime(int year, int month) {
        return year > Calendar.getInstance().get(Calendar.YEAR) ? "至今" : getTime(year, month);
    }

    public static String getEndTime(int year, int month, int day) {
        return year > Calendar.getInstance().get(Calendar.YEAR) ? "至今" : getTime(year, month, day);
    }

    /** 刚刚 / N分钟前 / N小时前 / N天前, then the plain date after 30 days. */
    public static String getRelativeTime(String text) {
        if (TextUtils.isEmpty(text)) return "";
        Date date = getDate(text);
        // A time in the future makes diff negative, so it reads as the first case. For example,
        // 7500 s is under 86400, so it shows 2 hours (7500 / 3600 = 2).
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 86400) return diff / 3600 + "小时前";
        if (diff < 86400 * 30) return diff / 86400 + "天前";
        return formatDate(date);
    }

    /** IM time (unix seconds): HH:mm today, 昨天 HH:mm, MM-dd HH:mm this year, else the full date. */
    public static String translateDate(long seconds) {
        Calendar now = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(seconds * 1000);
        Date date = t.getTime();
        if (t.get(Calendar.YEAR) != now.get(Calendar.YEAR)) return formatDate(date, "yyyy-MM-dd HH:mm");
        // Days are compared only within one year, so the last day of the previous year shows the
        // full date, not yesterday. A later day this year gives a negative count and falls through
        // to MM-dd HH:mm.
        int days = now.get(Calendar.DAY_OF_YEAR) - t.get(Calendar.DAY_OF_YEAR);
        if (days == 0) return formatDate(date, "HH:mm");
        if (days == 1) return "昨天 " + formatDate(date, "HH:mm");
        return formatDate(date, "MM-dd HH:mm");
    }
}
