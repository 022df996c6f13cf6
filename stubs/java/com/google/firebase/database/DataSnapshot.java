/*
 * Stand-in for com.google.firebase.database.DataSnapshot (firebase-database), which no registry
 * reachable here serves. It is what DatabaseReference.get() gives, so that tests can read back what
 * the app wrote.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A copy of the value at one path: a leaf value, a map of children, or null. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A String, Boolean, Long, Double, or a Map of the children; null if nothing is there. */
    public Object getValue() {
        return value;
    }

    public boolean exists() {
        return value != null;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** The children in key order of insertion (push keys: oldest first). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    /** The snapshot of a direct child. */
    public DataSnapshot child(String childKey) {
        Object child = value instanceof Map ? ((Map<?, ?>) value).get(childKey) : null;
        return new DataSnapshot(childKey, child);
    }
}
