/*
 * Contract for objects that carry a from-cache flag and accept a string id.
 */
package se.belvato.models.shared;

public interface FirestoreObject {
    boolean getFromCache();
    void setFromCache(boolean fromCache);
    void setStringId(String id);
}
