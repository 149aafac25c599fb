package com.talvatia.pay.saas.utils;

/**
 * Server data made fit to show.
 */
public class ComDataTransUtil {

    /** A member label as shown (null as empty) */
    public static String getDisplayLabel(String label) {
        return label == null ? "" : label;
    }
}
