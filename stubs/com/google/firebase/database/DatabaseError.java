/*
 * Stand-in for com.google.firebase.database.DatabaseError (Realtime Database client, not served by
 * any registry): why a listener was cancelled.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
