// Stand-in for Firebase Realtime Database, see README.md.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DataSnapshot {
    private static final String INTEGER = "-?(0|[1-9][0-9]{0,8})";
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node == JSONObject.NULL ? null : node;
    }

    /** An object's children in key order (integer keys first), an array's by index; nulls are skipped. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    children.add(new DataSnapshot(array.opt(i)));
                }
            }
        } else if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            List<String> keys = new ArrayList<>();
            object.keys().forEachRemaining(keys::add);
            keys.sort(Comparator.comparing((String key) -> !key.matches(INTEGER))
                    .thenComparingLong(key -> key.matches(INTEGER) ? Long.parseLong(key) : 0)
                    .thenComparing(Comparator.naturalOrder()));
            for (String key : keys) {
                if (!object.isNull(key)) {
                    children.add(new DataSnapshot(object.opt(key)));
                }
            }
        }
        return children;
    }

    /** Maps a JSON object onto a new instance of the class by public field name; null for a missing node. */
    public <T> T getValue(Class<T> valueType) {
        if (node == null) {
            return null;
        }
        try {
            JSONObject object = (JSONObject) node;
            T value = valueType.getDeclaredConstructor().newInstance();
            // This stub fills only public fields; Firebase's mapper also uses setters.
            for (Field field : valueType.getFields()) {
                Object item = object.opt(field.getName());
                if (item == null || item == JSONObject.NULL) {
                    continue;
                }
                // Only int gets a conversion here; Firebase also converts numbers for fields of
                // other numeric types.
                if (item instanceof Number && field.getType() == int.class) {
                    item = ((Number) item).intValue();
                }
                field.set(value, item);
            }
            return value;
        } catch (ReflectiveOperationException | ClassCastException | IllegalArgumentException e) {
            // This stub throws a plain RuntimeException on a failed mapping, where Firebase throws
            // DatabaseException.
            throw new RuntimeException("Could not map " + node + " onto " + valueType.getName(), e);
        }
    }
}
