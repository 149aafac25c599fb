package com.talvatia.pay.saas.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times of this device as the screens and the server write them.
 */
public class DateUtil {

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Today as "yyyyMMdd" */
    public static String getCurrentDate() {
        return getCurrentDate("yyyyMMdd");
    }

    /** Today as "yyyy-MM-dd" */
    public static String getCurrentDate2() {
        return getCurrentDate("yyyy-MM-dd");
    }

    /** Now as "HHmmss" */
    public static String getCurrentTime() {
        return getCurrentDate("HHmmss");
    }

    /** Now as "HH:mm:ss" */
    public static String getCurrentTime2() {
        return getCurrentDate("HH:mm:ss");
    }

    /** Today as "yyyy-MM-dd" */
    public static String getToday() {
        return getCurrentDate2();
    }

    /** Yesterday as "yyyy-MM-dd" */
    public static String getYesterdayDate() {
        return getRangeDate(true, 1, new Date(), false);
    }

    /**
     * @param before  true: days before date, false: days after it
     * @param withTime true: "yyyy-MM-dd HH:mm:ss", false: "yyyy-MM-dd"
     */
    public static String getRangeDate(boolean before, int days, Date date, boolean withTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, before ? -days : days);
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.getDefault())
                .format(calendar.getTime());
    }

    /**
     * @param time "yyyy-MM-dd HH:mm:ss"
     * @return that moment, or now when the text does not parse
     */
    public static Date getDateTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /** Minutes from now to hour:minute of today (negative once it is past) */
    public static long getTimeDiffMinute(int hour, int minute) {
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, hour);
        end.set(Calendar.MINUTE, minute);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        return (end.getTimeInMillis() - System.currentTimeMillis()) / 60000;
    }
}
