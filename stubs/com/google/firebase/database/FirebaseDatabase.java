/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (Realtime Database client, not served
 * by any registry). The data lives on the stub backend (_rtdb/ paths, see StubClient).
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private FirebaseDatabase() {
    }

    /** One instance per app. */
    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = INSTANCES.get(app.getName());
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(app.getName(), database);
        }
        return database;
    }

    /** path like "/users/abc/active-orders"; leading and doubled slashes don't count. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
