/*
 * Stand-in for com.google.firebase.firestore.DocumentSnapshot (Cloud Firestore client, not served
 * by any registry): one document as the stub backend sent it.
 */
package com.google.firebase.firestore;

import java.util.Map;

import pej.stubs.StubClient;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final String id;
    private final Map<String, Object> data;

    /** data is null for a document that does not exist. */
    DocumentSnapshot(DocumentReference reference, String id, Map<String, Object> data) {
        this.reference = reference;
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /** The fields; null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    /**
     * The fields mapped onto valueType with Jackson, fields the class lacks skipped; null when the
     * document does not exist. The document id is not among the fields.
     */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : StubClient.mapper().convertValue(data, valueType);
    }

    public SnapshotMetadata getMetadata() {
        return SnapshotMetadata.SERVER;
    }

    public DocumentReference getReference() {
        return reference;
    }
}
