/*
 * Stand-in for com.google.firebase.database.DatabaseException (Realtime Database client, not
 * served by any registry): a DatabaseError as an exception.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
