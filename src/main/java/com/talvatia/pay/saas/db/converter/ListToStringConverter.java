/*
 * Does the same JSON round trip for ArrayList<String> properties: ["a","b"] is stored as the text
 * ["a","b"] and read back as a two-element list.
 */
package com.talvatia.pay.saas.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;

/**
 * Stores a ArrayList<String> as one json string column.
 */
public class ListToStringConverter implements PropertyConverter<ArrayList<String>, String> {

    private static final Gson GSON = new Gson();

    @Override
    public ArrayList<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null || databaseValue.isEmpty()) {
            return new ArrayList<String>();
        }
        return GSON.fromJson(databaseValue, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(ArrayList<String> entityProperty) {
        // A null list stays null in the column, and reading that null later gives an empty list,
        // not null.
        return entityProperty == null ? null : GSON.toJson(entityProperty);
    }
}
