package se.belvato.models.shared;

import java.util.LinkedHashMap;

/**
 * Implementation of FirestoreObject should be the same in all subclasses.
 * @param <V> Type of the value to be stored in the map.
 */
public class FirestoreLinkedHashMap<V>
        extends LinkedHashMap<String, V>
        implements FirestoreMap<V> {
    /**
     * Defaults to false and only setFromCache changes it; clear and put leave it as is, and equals
     * ignores it.
     */
    private boolean fromCache = false;

    public FirestoreLinkedHashMap() {
        super();
    }

    public FirestoreLinkedHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public boolean getFromCache() {
        return this.fromCache;
    }

    @Override
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
