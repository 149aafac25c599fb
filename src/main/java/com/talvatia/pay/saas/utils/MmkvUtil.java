/*
 * Keeps the app's local settings in the default MMKV instance: typed put/get pairs with caller
 * defaults, plain text through setJson/getJson, and whole objects through Java serialization
 * stored as Base64 text. init initializes MMKV with a context and keeps its default instance.
 * Every other method goes through kv(), which fetches the default instance itself when init has
 * not set the field. saveObject and getObject form a pair: only text written by saveObject reads
 * back as an object.
 */
package com.talvatia.pay.saas.utils;

import android.content.Context;
import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Key-value store of the app's local settings, on the default MMKV instance.
 */
public class MmkvUtil {

    /**
     * Shared by all methods through kv(); set by init, or lazily by kv().
     */
    private static MMKV mmkv;

    public static void init(Context context) {
        MMKV.initialize(context);
        mmkv = MMKV.defaultMMKV();
    }

    private static MMKV kv() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        return mmkv;
    }

    public static void put(String key, String value) {
        kv().encode(key, value);
    }

    public static void put(String key, boolean value) {
        kv().encode(key, value);
    }

    public static void put(String key, int value) {
        kv().encode(key, value);
    }

    public static void put(String key, long value) {
        kv().encode(key, value);
    }

    public static String get(String key, String defaultValue) {
        return kv().decodeString(key, defaultValue);
    }

    public static boolean get(String key, boolean defaultValue) {
        return kv().decodeBool(key, defaultValue);
    }

    public static int get(String key, int defaultValue) {
        return kv().decodeInt(key, defaultValue);
    }

    public static long get(String key, long defaultValue) {
        return kv().decodeLong(key, defaultValue);
    }

    public static void remove(String key) {
        kv().removeValueForKey(key);
    }

    public static void setJson(String key, String json) {
        kv().encode(key, json);
    }

    /**
     * @return the stored text, or "" when none is stored
     */
    public static String getJson(String key) {
        return kv().decodeString(key, "");
    }

    /**
     * Stores a Serializable object as its serialized bytes; other objects are not stored.
     */
    public static void saveObject(String key, Object object) {
        // A null object clears the key, so getObject then gives null rather than an older object.
        if (object == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the text on one line and matches the flag getObject decodes with; a
            // non-Serializable object throws inside writeObject, is caught below, and leaves the
            // key unchanged.
            kv().encode(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the object stored by saveObject, or null
     */
    public static Object getObject(String key) {
        // A null default tells a missing key apart; empty text also counts as nothing stored.
        String value = kv().decodeString(key, null);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
