/* Stand-in for com.google.firebase:firebase-database (refused by the registry here). There is no
 * server: written values are kept in memory in this process, by path. */
package com.google.firebase.database;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Path ("a/b/c", no leading slash; "" is the root) -> the value written there. */
    private final Map<String, Object> mValues = new ConcurrentSkipListMap<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Replaces the node at path (and everything under it) with value; null removes it. */
    synchronized void write(String path, Object value) {
        String prefix = path.isEmpty() ? "" : path + "/";
        mValues.keySet().removeIf(key -> key.equals(path) || key.startsWith(prefix));
        if (value != null) {
            mValues.put(path, value);
        }
    }
}
