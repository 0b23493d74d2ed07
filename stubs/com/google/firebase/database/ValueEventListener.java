/*
 * Stand-in for com.google.firebase.database.ValueEventListener (Realtime Database client, not
 * served by any registry).
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    /** The server refused the location; the listener gets nothing more. */
    void onCancelled(DatabaseError error);
}
