package com.talvatia.pay.baselibrary.util;

import java.util.UUID;

/**
 * Random texts.
 */
public class RandomUtils {

    /** A random UUID as 32 hex characters, without dashes. */
    public static String getRandomUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
