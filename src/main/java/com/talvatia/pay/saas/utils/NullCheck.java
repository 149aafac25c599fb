package com.talvatia.pay.saas.utils;

/**
 * Texts shown as given, null as empty.
 */
public class NullCheck {

    public static String getString(String text) {
        return text == null ? "" : text;
    }
}
