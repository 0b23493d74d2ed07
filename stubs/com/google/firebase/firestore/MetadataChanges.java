/*
 * Stand-in for com.google.firebase.firestore.MetadataChanges (Cloud Firestore client, not served
 * by any registry).
 */
package com.google.firebase.firestore;

public enum MetadataChanges {
    INCLUDE
}
