/*
 * Stand-in for com.google.firebase.database.DatabaseReference (firebase-database), which no registry
 * reachable here serves. Members: child, push, setValue (what the app calls), get and getKey (to read
 * the data back in tests).
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A path in the in-memory database. */
public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandomChars = new int[12];

    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /** The reference to a child at a relative slash-separated path; empty segments are skipped. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> segments = new ArrayList<>(Arrays.asList(path));
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            for (char c : new char[] {'.', '#', '$', '[', ']'}) {
                if (segment.indexOf(c) >= 0) {
                    throw new IllegalArgumentException("Invalid Firebase Database path: " + pathString
                            + ". Paths must not contain '.', '#', '$', '[', or ']'");
                }
            }
            segments.add(segment);
        }
        return new DatabaseReference(database, segments.toArray(new String[0]));
    }

    /**
     * A new child under a key that is unique and sorts after every key pushed before it: 8
     * characters of time, then 12 random ones (increased by one within the same millisecond).
     */
    public DatabaseReference push() {
        return child(nextPushId());
    }

    private static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastRandomChars[i] = RANDOM.nextInt(64);
            }
        } else {
            int i = 11;
            while (i >= 0 && lastRandomChars[i] == 63) {
                lastRandomChars[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastRandomChars[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            id[8 + i] = PUSH_CHARS.charAt(lastRandomChars[i]);
        }
        return new String(id);
    }

    /**
     * Writes a value (String, Boolean, a Number, a Map, a List, or null to delete) at this path,
     * replacing what was there. The task completes at once: there is no server to wait for.
     */
    public Task<Void> setValue(Object value) {
        Object stored;
        try {
            stored = toStoredValue(value);
        } catch (IllegalArgumentException e) {
            return Tasks.forException(new DatabaseException(e.getMessage()));
        }
        synchronized (database) {
            if (path.length == 0) {
                database.root.clear();
                if (stored instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) stored).entrySet()) {
                        database.root.put((String) e.getKey(), e.getValue());
                    }
                }
                return Tasks.forResult(null);
            }
            Map<String, Object> parent = database.root;
            for (int i = 0; i < path.length - 1; i++) {
                Object next = parent.get(path[i]);
                if (!(next instanceof Map)) {
                    if (stored == null) {
                        return Tasks.forResult(null);
                    }
                    next = new LinkedHashMap<String, Object>();
                    parent.put(path[i], next);
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> nextMap = (Map<String, Object>) next;
                parent = nextMap;
            }
            if (stored == null) {
                parent.remove(path[path.length - 1]);
            } else {
                parent.put(path[path.length - 1], stored);
            }
        }
        return Tasks.forResult(null);
    }

    /** Reads the value at this path (read back in tests; the app only writes). */
    public Task<DataSnapshot> get() {
        synchronized (database) {
            Object node = database.root;
            for (String segment : path) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
            }
            return Tasks.forResult(new DataSnapshot(getKey(), copy(node)));
        }
    }

    /** The last segment of the path, or null at the root. */
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }

    private static Object toStoredValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toStoredValue(e.getValue());
                if (child != null) {
                    map.put(String.valueOf(e.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            Map<String, Object> map = new LinkedHashMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = toStoredValue(list.get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        throw new IllegalArgumentException("Failed to parse node with class " + value.getClass()
                + ": the stand-in stores strings, booleans, numbers, maps and lists");
    }

    private static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                map.put((String) e.getKey(), copy(e.getValue()));
            }
            return map;
        }
        return node;
    }
}
