package com.talvatia.pay.saas.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Device-level values (device UUID, USB printer, face-pay app) kept in their own MMKV store, apart
 * from the user settings of MmkvUtil.
 */
public class DBSharedUtil {

    private static final String STORE_ID = "db_shared";
    private static MMKV mmkv;

    public static void init(Context context) {
        MMKV.initialize(context);
        mmkv = MMKV.mmkvWithID(STORE_ID);
    }

    private static MMKV kv() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(STORE_ID);
        }
        return mmkv;
    }

    public static void put(String key, String value) {
        kv().encode(key, value);
    }

    public static String get(String key, String defaultValue) {
        return kv().decodeString(key, defaultValue);
    }
}
