/*
 * Stand-in for com.google.firebase.firestore.CollectionReference (Cloud Firestore client, not
 * served by any registry): a query over all documents of a collection.
 */
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(String path) {
        super(path, null, null, null, null);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(path + "/" + id);
    }
}
