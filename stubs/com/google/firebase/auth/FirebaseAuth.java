/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth client, not served by any
 * registry). Sign-in trades a custom token that the stub backend issued for its user id
 * (POST _auth/custom-token, see StubClient). The signed-in user is kept in memory.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseNetworkException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import pej.stubs.StubClient;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /** One instance per app. */
    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth();
            INSTANCES.put(app.getName(), auth);
        }
        return auth;
    }

    /** Null while nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Completes with the signed-in user, or fails: FirebaseNetworkException when the server can't
     * be reached, FirebaseException when it refuses the token.
     */
    public Task<AuthResult> signInWithCustomToken(String token) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        StubClient.background(() -> {
            StubClient.Reply reply;
            try {
                reply = StubClient.post("_auth/custom-token", Collections.singletonMap("token", token));
            } catch (IOException e) {
                source.setException(new FirebaseNetworkException(String.valueOf(e.getMessage())));
                return;
            }
            if (reply.status != 200) {
                source.setException(new FirebaseException(reply.message()));
                return;
            }
            FirebaseUser user = new FirebaseUser(String.valueOf(((Map<?, ?>) reply.body).get("uid")));
            currentUser = user;
            source.setResult(new AuthResult(user));
        });
        return source.getTask();
    }
}
