package se.belvato.models.shared;

import java.util.Map;

/**
 * Implementation of FirestoreObject should be the same in all subclasses.
 * @param <V> Type of the value to be stored in the map.
 */
public interface FirestoreMap<V> extends Map<String, V> {
    /**
     * Carries a cache flag alongside the entries; keys are always strings.
     */
    public boolean getFromCache();
    public void setFromCache(boolean fromCache);
}
