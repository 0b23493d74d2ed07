/*
 * Stand-in for com.google.firebase.firestore.EventListener (Cloud Firestore client, not served by
 * any registry). Either value or error is null.
 */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
