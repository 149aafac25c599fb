/*
 * Stores settings in a private preferences file: primitives through put/get, other objects as
 * Base64 serialized text through saveObject/getObject. init() must run before put(), which uses
 * the preferences directly, while get() returns the default until then.
 */
package com.talvatia.pay.device.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The device layer's settings (printer hosts, BLE printer, switches) in their own shared
 * preferences file; objects are kept serialized.
 */
public class DeviceSharePrefUtil {

    private static final String FILE = "device_settings";
    /**
     * Set by init(); null before it.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Null removes the key, so a later get() returns its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString() text and reads back only as a String.
            editor.putString(key, value.toString());
        }
        // apply() writes to disk in the background; get() sees the new value at once.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        if (preferences == null || !preferences.contains(key)) {
            return defaultValue;
        }
        Object value;
        // The getter is chosen by the type of the default, so read a key with a default of the
        // same type it was put with: put(k, 5) followed by get(k, 0) gives 5.
        if (defaultValue instanceof Boolean) {
            value = preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = preferences.getFloat(key, (Float) defaultValue);
        } else {
            value = preferences.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    /** Stores a Serializable object; null removes it. */
    public static void saveObject(String key, Object object) {
        if (object == null) {
            put(key, null);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A non-Serializable object throws ClassCastException here; it is logged, and the
            // value stored before stays in place.
            out.writeObject((Serializable) object);
            out.close();
            // NO_WRAP keeps the text on one line, and getObject decodes it with the same flag.
            put(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            Log.e("DeviceSharePrefUtil", "saveObject " + key, e);
        }
    }

    public static Object getObject(String key) {
        // A missing key yields the empty default, and so null.
        String text = get(key, "");
        if (text.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return in.readObject();
        } catch (Exception e) {
            Log.e("DeviceSharePrefUtil", "getObject " + key, e);
            // Data that can't be decoded or deserialized returns null instead of throwing.
            return null;
        }
    }
}
