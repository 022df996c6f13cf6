/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database), which no registry
 * reachable here serves. The app writes bug reports and feedback with
 * getInstance().getReference().child(..).push().setValue(..). There is no server here: the data is
 * kept in this process, in one tree, and can be read back through DatabaseReference.get().
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.LinkedHashMap;
import java.util.Map;

/** The database of the default app: one in-memory tree of values. */
public class FirebaseDatabase {
    private static final Object LOCK = new Object();
    private static FirebaseDatabase instance;

    /** The root node: keys to child nodes (LinkedHashMap) or to leaf values. */
    final Map<String, Object> root = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    /** The database of the default FirebaseApp; throws if that app is not initialized. */
    public static FirebaseDatabase getInstance() {
        FirebaseApp.getInstance();
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FirebaseDatabase();
            }
            return instance;
        }
    }

    /** A reference to the root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    /** A reference to the node at a slash-separated path. */
    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
