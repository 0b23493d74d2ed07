/*
 * Stand-in for com.google.firebase.firestore.QuerySnapshot (Cloud Firestore client, not served by
 * any registry): the documents of one query result, and how they differ from the result before.
 */
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;
    private final List<DocumentChange> documentChanges;

    QuerySnapshot(List<DocumentSnapshot> documents, List<DocumentChange> documentChanges) {
        this.documents = documents;
        this.documentChanges = documentChanges;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    /** For the first snapshot every document is ADDED. */
    public List<DocumentChange> getDocumentChanges() {
        return documentChanges;
    }

    public SnapshotMetadata getMetadata() {
        return SnapshotMetadata.SERVER;
    }
}
