/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth client, not served by any
 * registry): the user the stub backend named for a custom token.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
