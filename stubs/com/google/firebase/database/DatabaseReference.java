/*
 * Stand-in for com.google.firebase.database.DatabaseReference (Realtime Database client, not
 * served by any registry). A value listener polls GET _rtdb/{path} on the stub backend; any answer
 * but 200 cancels it.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

import pej.stubs.StubClient;

public class DatabaseReference {
    private final String path;
    private final String key;
    private final Map<ValueEventListener, StubClient.Poll> polls = new HashMap<>();

    DatabaseReference(String path) {
        this.path = StubClient.encodePath(path);
        String trimmed = path.replaceAll("/+$", "");
        this.key = trimmed.isEmpty() ? null : trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }

    /** Gets the value now and after each change, on the main thread, until removeEventListener. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        StubClient.Poll poll = StubClient.poll("_rtdb/" + path, (reply, p) -> {
            if (reply.status == 200) {
                DataSnapshot snapshot = new DataSnapshot(key, reply.body);
                p.onMain(() -> listener.onDataChange(snapshot));
            } else {
                DatabaseError error = new DatabaseError(reply.message());
                p.end(() -> listener.onCancelled(error));
            }
        });
        synchronized (polls) {
            polls.put(listener, poll);
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        StubClient.Poll poll;
        synchronized (polls) {
            poll = polls.remove(listener);
        }
        if (poll != null) poll.stop();
    }
}
