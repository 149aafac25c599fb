package com.talvatia.pay.saas.utils;

import com.talvatia.pay.http.utils.Convert;

import java.security.MessageDigest;

/**
 * MD5 of a text in a given charset, as lower-case hex.
 */
public class MD5Utils {

    public static String MD5Encode(String origin, String charsetName) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return Convert.bytesToHexString(md.digest(origin.getBytes(charsetName)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
