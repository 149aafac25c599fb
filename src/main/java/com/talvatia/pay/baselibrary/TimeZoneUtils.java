package com.talvatia.pay.baselibrary;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The shop's work time zone against the device's own. Messages from the server name the work zone
 * ("workTimeZone", an offset such as "+08:00" or a zone id); date-time fields
 * ("yyyy-MM-dd HH:mm:ss") are moved between the two zones on their way in and out.
 */
public class TimeZoneUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String KEY_WORK_TIME_ZONE = "workTimeZone";

    public static final SimpleDateFormat DEFAULT_DATE_FORMAT_LOCAL = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());

    /** The device zone when the process started. */
    private static final TimeZone startTimeZone = TimeZone.getDefault();
    /** The shop's work zone, null until the server names one. */
    private static TimeZone workTimeZone;
    /** Server clock minus device clock, null until the server tells its time. */
    private static Long serverTimeOffset;

    /**
     * Reads the work zone from the message, then moves its date-time fields: to the work zone
     * (toWork) or from it to the device zone. fields null means every field; whiteFields are left.
     */
    public static void workTimeZoneByJson(JSONObject json, String[] fields, String[] whiteFields, boolean toWork) {
        if (json == null) {
            return;
        }
        setWorkTimeZone(json.optString(KEY_WORK_TIME_ZONE));
        if (!isLocalTimeZoneError()) {
            return;
        }
        convertJson(json, fields, whiteFields, toWork);
    }

    public static void workTimeZoneByMap(Map<String, Object> map, String[] fields, String[] whiteFields, boolean toWork) {
        if (map == null) {
            return;
        }
        Object zone = map.get(KEY_WORK_TIME_ZONE);
        if (zone != null) {
            setWorkTimeZone(zone.toString());
        }
        if (!isLocalTimeZoneError()) {
            return;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() instanceof String && isField(entry.getKey(), fields, whiteFields)) {
                entry.setValue(convert((String) entry.getValue(), toWork));
            }
        }
    }

    private static void convertJson(JSONObject json, String[] fields, String[] whiteFields, boolean toWork) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            try {
                if (value instanceof String && isField(key, fields, whiteFields)) {
                    json.put(key, convert((String) value, toWork));
                } else if (value instanceof JSONObject) {
                    convertJson((JSONObject) value, fields, whiteFields, toWork);
                } else if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    for (int i = 0; i < array.length(); i++) {
                        if (array.opt(i) instanceof JSONObject) {
                            convertJson(array.optJSONObject(i), fields, whiteFields, toWork);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isField(String key, String[] fields, String[] whiteFields) {
        if (whiteFields != null && Arrays.asList(whiteFields).contains(key)) {
            return false;
        }
        return fields == null || Arrays.asList(fields).contains(key);
    }

    /** Moves a date-time text between the device zone and the work zone; other texts stay. */
    private static String convert(String value, boolean toWork) {
        if (value.length() != DATE_PATTERN.length()) {
            return value;
        }
        SimpleDateFormat from = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        SimpleDateFormat to = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        from.setLenient(false);
        from.setTimeZone(toWork ? TimeZone.getDefault() : workTimeZone);
        to.setTimeZone(toWork ? workTimeZone : TimeZone.getDefault());
        try {
            return to.format(from.parse(value));
        } catch (ParseException e) {
            return value;
        }
    }

    private static void setWorkTimeZone(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        String id = value.trim();
        if (id.startsWith("+") || id.startsWith("-") || Character.isDigit(id.charAt(0))) {
            id = "GMT" + (Character.isDigit(id.charAt(0)) ? "+" : "") + id;
        }
        workTimeZone = TimeZone.getTimeZone(id);
    }

    /** The device zone differs from the shop's work zone. */
    public static boolean isLocalTimeZoneError() {
        if (workTimeZone == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return workTimeZone.getOffset(now) != TimeZone.getDefault().getOffset(now);
    }

    /** The device zone was changed since the app started. */
    public static boolean isLocalTimeZoneChange() {
        long now = System.currentTimeMillis();
        return startTimeZone.getOffset(now) != TimeZone.getDefault().getOffset(now);
    }

    public static String getTargetTimeZonGmtStr() {
        return gmtStr(workTimeZone == null ? TimeZone.getDefault() : workTimeZone);
    }

    public static String getLocalGmtStr() {
        return gmtStr(TimeZone.getDefault());
    }

    /** "GMT+08:00" style, the same length for every zone. */
    private static String gmtStr(TimeZone zone) {
        int minutes = zone.getOffset(System.currentTimeMillis()) / 60000;
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, minutes / 60, minutes % 60);
    }

    /** The server's clock now, or null while it is unknown. */
    public static Long getServerTime() {
        return serverTimeOffset == null ? null : System.currentTimeMillis() + serverTimeOffset;
    }

    public static String getServerTimeStr() {
        Long time = getServerTime();
        return time == null ? null : new SimpleDateFormat(DATE_PATTERN, Locale.US).format(time);
    }

    public static String getLocalTimeErrorStr() {
        return getLocalTimeErrorStr(true);
    }

    /**
     * "" while the device time is right; else what is wrong: the zones (device, then work zone),
     * and with showTime the two clocks.
     */
    public static String getLocalTimeErrorStr(boolean showTime) {
        StringBuilder sb = new StringBuilder();
        if (isLocalTimeZoneError()) {
            sb.append(getLocalGmtStr()).append(" / ").append(getTargetTimeZonGmtStr());
        }
        Long serverTime = getServerTime();
        if (showTime && serverTime != null && Math.abs(serverTimeOffset) > 60000) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(new SimpleDateFormat(DATE_PATTERN, Locale.US).format(System.currentTimeMillis()))
                    .append(" / ").append(getServerTimeStr());
        }
        return sb.toString();
    }
}
