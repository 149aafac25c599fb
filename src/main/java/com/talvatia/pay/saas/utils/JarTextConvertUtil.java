package com.talvatia.pay.saas.utils;

/**
 * Texts that come out of the order engine, shown as given (null as empty).
 */
public class JarTextConvertUtil {

    public static String convert(String text) {
        return text == null ? "" : text;
    }
}
