/*
 * Stand-in for com.google.firebase.database.DataSnapshot (Realtime Database client, not served by
 * any registry): the value at one location, as Map, List, String, Long, Double, Boolean or null.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pej.stubs.StubClient;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The last part of the path; null at the root. */
    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    /** The value mapped onto valueType with Jackson, properties the class lacks skipped. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : StubClient.mapper().convertValue(value, valueType);
    }

    /**
     * The children in key order: keys that are whole numbers first, by number, then the others
     * by text. A list's children are its items, keyed by index.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            List<String> keys = new ArrayList<>();
            for (Object childKey : ((Map<?, ?>) value).keySet()) keys.add(String.valueOf(childKey));
            Collections.sort(keys, DataSnapshot::compareKeys);
            for (String childKey : keys) children.add(new DataSnapshot(childKey, ((Map<?, ?>) value).get(childKey)));
        } else if (value instanceof List) {
            List<?> items = (List<?>) value;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) children.add(new DataSnapshot(String.valueOf(i), items.get(i)));
            }
        }
        return children;
    }

    private static int compareKeys(String a, String b) {
        Integer x = asInt(a);
        Integer y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
