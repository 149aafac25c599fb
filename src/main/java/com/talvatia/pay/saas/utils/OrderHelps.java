package com.talvatia.pay.saas.utils;

import android.text.TextUtils;

/**
 * Order helpers.
 */
public class OrderHelps {

    /**
     * @return true for an order id of this system: digits only, a long (e.g. a scanned order code)
     */
    public static boolean isFyOrderNo(String text) {
        return !TextUtils.isEmpty(text) && text.length() <= 18 && TextUtils.isDigitsOnly(text);
    }
}
