/*
 * Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore client, not served
 * by any registry). The documents live on the stub backend (_firestore/ paths, see StubClient).
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    private FirebaseFirestore() {
    }

    /** One instance per app. */
    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore firestore = INSTANCES.get(app.getName());
        if (firestore == null) {
            firestore = new FirebaseFirestore();
            INSTANCES.put(app.getName(), firestore);
        }
        return firestore;
    }

    /** path is a collection path, e.g. "shops". */
    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }
}
