/*
 * Turns a List<String> into a JSON array string for the database and back, using Gson; the list
 * read back is always an ArrayList.
 */
package com.talvatia.pay.saas.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a List<String> as one json string column.
 */
public class ListStringConverter implements PropertyConverter<List<String>, String> {

    private static final Gson GSON = new Gson();

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // A null or empty column reads as a new empty list, so a property stored as null comes
        // back as an empty list rather than null.
        if (databaseValue == null || databaseValue.isEmpty()) {
            return new ArrayList<String>();
        }
        return GSON.fromJson(databaseValue, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
