/*
 * Stand-in for com.google.firebase.firestore.SnapshotMetadata (Cloud Firestore client, not served
 * by any registry). There is no local cache: every snapshot comes from the server.
 */
package com.google.firebase.firestore;

public class SnapshotMetadata {
    static final SnapshotMetadata SERVER = new SnapshotMetadata();

    private SnapshotMetadata() {
    }

    public boolean isFromCache() {
        return false;
    }
}
