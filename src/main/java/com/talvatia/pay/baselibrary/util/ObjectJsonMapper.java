/*
 * Converts between objects and JSON through one shared Gson. parseJsonList takes a TypeToken so
 * that Gson knows the list's element type, which a Class alone can't carry.
 */
package com.talvatia.pay.baselibrary.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Objects to JSON and back (Gson).
 */
public class ObjectJsonMapper {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T parseJsonObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /** The list that typeToken describes; an empty list for no text. */
    public static <T> List<T> parseJsonList(String json, TypeToken<? extends List<T>> typeToken) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // Gson gives null for input such as the text "null", and the check below turns that into
        // an empty list too.
        List<T> list = gson.fromJson(json, typeToken.getType());
        return list != null ? list : new ArrayList<>();
    }
}
