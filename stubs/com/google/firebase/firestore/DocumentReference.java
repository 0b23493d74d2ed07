/*
 * Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore client, not served
 * by any registry). A snapshot listener polls GET _firestore/{path} on the stub backend: 200 is the
 * document, 404 a document that does not exist, anything else ends the listener with an error.
 */
package com.google.firebase.firestore;

import java.util.Map;

import pej.stubs.StubClient;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    /**
     * Gets the first snapshot and then one for each change, on the main thread, until remove().
     * Every snapshot comes from the server, so there are no metadata-only changes to include.
     */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges,
                                                    EventListener<DocumentSnapshot> listener) {
        StubClient.Poll poll = StubClient.poll("_firestore/" + StubClient.encodePath(path), (reply, p) -> {
            if (reply.status == 200 || reply.status == 404) {
                Map<?, ?> body = reply.status == 200 ? (Map<?, ?>) reply.body : null;
                String id = path.substring(path.lastIndexOf('/') + 1);
                DocumentSnapshot snapshot = new DocumentSnapshot(this, id,
                        body != null ? asData(body.get("data")) : null);
                p.onMain(() -> listener.onEvent(snapshot, null));
            } else {
                FirebaseFirestoreException error = new FirebaseFirestoreException(reply.message());
                p.end(() -> listener.onEvent(null, error));
            }
        });
        return poll::stop;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asData(Object data) {
        return (Map<String, Object>) data;
    }
}
