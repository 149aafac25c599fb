package com.talvatia.pay.saas.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times of day as the app shows and sends them.
 */
public class DateUtil {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Today, "yyyyMMdd" */
    public static String getCurrentDate() {
        return getCurrentDate("yyyyMMdd");
    }

    /** Now in the given pattern, e.g. "HH:mm" */
    public static String getCurrentDate(String pattern) {
        return format(pattern, new Date());
    }

    /** Today, "yyyy-MM-dd" */
    public static String getCurrentDate2() {
        return format("yyyy-MM-dd", new Date());
    }

    /** The time of day now, "HH:mm:ss" */
    public static String getCurrentTime2() {
        return format("HH:mm:ss", new Date());
    }

    /** Today, "yyyy-MM-dd" */
    public static String getToday() {
        return getCurrentDate2();
    }

    /** Yesterday, "yyyy-MM-dd" */
    public static String getYesterdayDate() {
        return getRangeDate(true, 1, new Date(), false);
    }

    /**
     * @param before   true: days before date, false: days after it
     * @param withTime true: "yyyy-MM-dd HH:mm:ss", false: "yyyy-MM-dd"
     */
    public static String getRangeDate(boolean before, int days, Date date, boolean withTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, before ? -days : days);
        return format(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", calendar.getTime());
    }

    /**
     * @param dateTime "yyyy-MM-dd HH:mm:ss"
     * @return that time, or now when the text is not one
     */
    public static Date getDateTime(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /**
     * Minutes from now until the next hour:minute (today, or tomorrow when that time has passed).
     */
    public static long getTimeDiffMinute(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        Calendar target = (Calendar) now.clone();
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, minute);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        if (target.before(now)) {
            target.add(Calendar.DAY_OF_MONTH, 1);
        }
        return (target.getTimeInMillis() - now.getTimeInMillis()) / 60000;
    }
}
