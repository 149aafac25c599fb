/*
 * Treats null, empty and whitespace-only strings alike as empty; isNotEmpty negates isEmpty.
 */
package com.talvatia.saas.order.client.util;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
