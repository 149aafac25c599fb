/*
 * Converts a HashMap<String, Integer> property to a JSON object string with Gson and back; for
 * example, {"x":2} is stored as that text.
 */
package com.talvatia.pay.saas.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.util.HashMap;

/**
 * Stores a HashMap<String, Integer> as one json string column.
 */
public class MapStringConverter implements PropertyConverter<HashMap<String, Integer>, String> {

    private static final Gson GSON = new Gson();

    @Override
    public HashMap<String, Integer> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null || databaseValue.isEmpty()) {
            return new HashMap<String, Integer>();
        }
        // The TypeToken gives Gson the full generic type, so values are read as Integer rather
        // than Gson's default Double.
        return GSON.fromJson(databaseValue, new TypeToken<HashMap<String, Integer>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(HashMap<String, Integer> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
