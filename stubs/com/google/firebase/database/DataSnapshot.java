// Stand-in for the Firebase Realtime Database client's DataSnapshot: one child's JSON.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class DataSnapshot {
    private final JSONObject value;

    DataSnapshot(JSONObject value) {
        this.value = value;
    }

    /**
     * A class with no no-argument constructor fails here with a plain RuntimeException, where the
     * real client throws its DatabaseException.
     */
    public <T> T getValue(Class<T> valueType) {
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                if (value.has(field.getName())) {
                    field.setAccessible(true);
                    field.set(object, value.opt(field.getName()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
