/*
 * Stand-in for com.google.firebase.firestore.Query (Cloud Firestore client, not served by any
 * registry). A snapshot listener polls GET _firestore/{collectionPath} on the stub backend, which
 * applies orderBy and whereArrayContains itself; the listener gets the documents in the order the
 * server sends them.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pej.stubs.StubClient;

public class Query {

    public enum Direction {
        ASCENDING
    }

    final String path;
    private final String orderByField;
    private final Direction direction;
    private final String arrayContainsField;
    private final Object arrayContainsValue;

    Query(String path, String orderByField, Direction direction, String arrayContainsField, Object arrayContainsValue) {
        this.path = path;
        this.orderByField = orderByField;
        this.direction = direction;
        this.arrayContainsField = arrayContainsField;
        this.arrayContainsValue = arrayContainsValue;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /** Documents without the field are left out, as Firestore does. */
    public Query orderBy(String field, Direction direction) {
        // A second orderBy replaces the earlier one in this stub, whereas Firestore keeps each
        // orderBy as a further sort key.
        return new Query(path, field, direction, arrayContainsField, arrayContainsValue);
    }

    /** Documents whose array field holds value. */
    public Query whereArrayContains(String field, Object value) {
        // A second whereArrayContains replaces the earlier filter in this stub, whereas Firestore
        // throws IllegalArgumentException when a query has more than one array-contains filter.
        return new Query(path, orderByField, direction, field, value);
    }

    /**
     * Gets the first snapshot and then one for each change, on the main thread, until remove().
     * Every snapshot comes from the server, so there are no metadata-only changes to include.
     */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges,
                                                    EventListener<QuerySnapshot> listener) {
        Map<String, Map<String, Object>> previous = new HashMap<>();
        // This stub finds changes by repeating a GET about once a second, whereas Firestore pushes
        // them over its listen stream, so a snapshot here can trail a write by a second plus the
        // request time.
        StubClient.Poll poll = StubClient.poll(url(), (reply, p) -> {
            if (reply.status != 200) {
                FirebaseFirestoreException error = new FirebaseFirestoreException(reply.message());
                p.end(() -> listener.onEvent(null, error));
                return;
            }
            List<DocumentSnapshot> documents = new ArrayList<>();
            List<DocumentChange> changes = new ArrayList<>();
            Map<String, Map<String, Object>> current = new HashMap<>();
            for (Object item : (List<?>) reply.body) {
                Map<?, ?> entry = (Map<?, ?>) item;
                String id = String.valueOf(entry.get("id"));
                Map<String, Object> data = DocumentReference.asData(entry.get("data"));
                DocumentSnapshot document = new DocumentSnapshot(new DocumentReference(path + "/" + id), id, data);
                documents.add(document);
                current.put(id, data);
                if (!previous.containsKey(id)) {
                    changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
                } else if (!previous.get(id).equals(data)) {
                    changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
                }
            }
            for (Map.Entry<String, Map<String, Object>> gone : previous.entrySet()) {
                if (!current.containsKey(gone.getKey())) {
                    DocumentReference reference = new DocumentReference(path + "/" + gone.getKey());
                    changes.add(new DocumentChange(DocumentChange.Type.REMOVED,
                            new DocumentSnapshot(reference, gone.getKey(), gone.getValue())));
                }
            }
            previous.clear();
            previous.putAll(current);
            QuerySnapshot snapshot = new QuerySnapshot(documents, changes);
            p.onMain(() -> listener.onEvent(snapshot, null));
        });
        return poll::stop;
    }

    private String url() {
        StringBuilder url = new StringBuilder("_firestore/").append(StubClient.encodePath(path));
        char separator = '?';
        if (orderByField != null) {
            url.append(separator).append("orderBy=").append(StubClient.encode(orderByField))
                    .append("&direction=").append(direction.name());
            separator = '&';
        }
        if (arrayContainsField != null) {
            url.append(separator).append("arrayContains=").append(StubClient.encode(arrayContainsField))
                    .append("&value=").append(StubClient.encode(StubClient.json(arrayContainsValue)));
        }
        return url.toString();
    }
}
