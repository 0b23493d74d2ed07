/*
 * Stand-in for com.google.firebase.firestore.ListenerRegistration (Cloud Firestore client, not
 * served by any registry).
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Ends the listener: it gets no further snapshot. */
    void remove();
}
