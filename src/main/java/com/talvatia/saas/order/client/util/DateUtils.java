package com.talvatia.saas.order.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as the promotion rules carry them: days as yyyyMMdd, hours as HHmm or HH:mm.
 */
public class DateUtils {

    public static final String DATE_PATTERN = "yyyyMMdd";

    /** Today as yyyyMMdd. */
    public static String getCurrentDate() {
        return getCurrentDate(DATE_PATTERN);
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The day of the week of date: "1" for Monday up to "7" for Sunday. */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return String.valueOf(day == 0 ? 7 : day);
    }

    /**
     * Whether the time of day of date lies in [range[0], range[1]], both given in pattern. A range
     * whose end is before its start runs over midnight.
     */
    public static boolean isInDate(Date date, String[] range, String pattern) {
        if (range == null || range.length < 2) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            int now = minuteOfDay(format.parse(format.format(date)));
            int start = minuteOfDay(format.parse(range[0].trim()));
            int end = minuteOfDay(format.parse(range[1].trim()));
            if (start <= end) {
                return now >= start && now <= end;
            }
            return now >= start || now <= end;
        } catch (ParseException e) {
            return false;
        }
    }

    /** Whether current lies between start and end (days, inclusive); separators are ignored. */
    public static boolean compDate(String start, String end, String current) {
        String s = day(start);
        String e = day(end);
        String c = day(current);
        return s.compareTo(c) <= 0 && c.compareTo(e) <= 0;
    }

    private static String day(String date) {
        String digits = date.replaceAll("[^0-9]", "");
        return digits.length() > 8 ? digits.substring(0, 8) : digits;
    }

    private static int minuteOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
}
