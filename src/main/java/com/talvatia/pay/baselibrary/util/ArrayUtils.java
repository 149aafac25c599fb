package com.talvatia.pay.baselibrary.util;

import android.text.TextUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Conversions between arrays, lists, comma texts and JSON arrays.
 */
public class ArrayUtils {

    public static String arrayToString(List<String> list, String separator) {
        return TextUtils.join(separator, list);
    }

    /** "[1, 2]" style, "null" for no array. */
    public static String arrayToString(long[] array) {
        return Arrays.toString(array);
    }

    public static List<Long> arrayToList(long[] array) {
        List<Long> list = new ArrayList<>(array.length);
        for (long value : array) {
            list.add(value);
        }
        return list;
    }

    public static String[] listToArray(List<String> list) {
        return list.toArray(new String[0]);
    }

    /** Ids from a comma-separated text such as "1,2,3"; parts that are no number are left out. */
    public static List<Long> stringToArray(String str) {
        List<Long> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        for (String part : str.split(",")) {
            try {
                list.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return list;
    }

    /** Adds the JSON array's numbers to list; a missing array adds nothing. */
    public static void parseJSONArray(List<Long> list, JSONArray array) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optLong(i));
        }
    }

    /** Whether the two share at least one id. */
    public static boolean setContains(Collection<Long> a, Collection<Long> b) {
        if (a == null || b == null) {
            return false;
        }
        for (Long value : a) {
            if (b.contains(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean setContains(Collection<Long> collection, long value) {
        return collection != null && collection.contains(value);
    }
}
