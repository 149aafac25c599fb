/*
 * Converts a HashSet<Long> property to a JSON array string with Gson and back. Element order in
 * the text follows the set's iteration order.
 */
package com.talvatia.pay.saas.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.util.HashSet;

/**
 * Stores a HashSet<Long> as one json string column.
 */
public class SetLongConverter implements PropertyConverter<HashSet<Long>, String> {

    private static final Gson GSON = new Gson();

    @Override
    public HashSet<Long> convertToEntityProperty(String databaseValue) {
        // Null or empty text yields a new empty set, so a null column reads as an empty set.
        if (databaseValue == null || databaseValue.isEmpty()) {
            return new HashSet<Long>();
        }
        return GSON.fromJson(databaseValue, new TypeToken<HashSet<Long>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(HashSet<Long> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
