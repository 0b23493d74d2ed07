/*
 * Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (Cloud Firestore client,
 * not served by any registry): the server refused a listen.
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    FirebaseFirestoreException(String message) {
        super(message);
    }
}
