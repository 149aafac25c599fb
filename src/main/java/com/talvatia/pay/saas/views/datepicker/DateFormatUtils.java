package com.talvatia.pay.saas.views.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of the date pickers as text: "yyyy-MM-dd", with showTime "yyyy-MM-dd HH:mm", with showTime
 * and showSeconds "yyyy-MM-dd HH:mm:ss".
 */
public class DateFormatUtils {

    private static String pattern(boolean showTime, boolean showSeconds) {
        if (!showTime) {
            return "yyyy-MM-dd";
        }
        return showSeconds ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
    }

    public static String long2Str(long timestamp, boolean showTime, boolean showSeconds) {
        return new SimpleDateFormat(pattern(showTime, showSeconds), Locale.getDefault()).format(timestamp);
    }

    /** The text parsed in the pattern (trailing text after it is ignored); 0 when it can't be read. */
    public static long str2Long(String dateStr, boolean showTime, boolean showSeconds) {
        try {
            return new SimpleDateFormat(pattern(showTime, showSeconds), Locale.getDefault()).parse(dateStr).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The date (and time) days before now. */
    public static String getBeforeTime(int days, boolean showTime, boolean showSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return long2Str(calendar.getTimeInMillis(), showTime, showSeconds);
    }
}
