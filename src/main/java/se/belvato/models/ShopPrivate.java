/*
 * Per-shop record of point-of-sale entries, kept as ShopPos values keyed by string.
 */
package se.belvato.models;

import java.util.Map;

import se.belvato.models.shared.FirestoreObject;

public class ShopPrivate implements FirestoreObject {
    public Long id;
    public Map<String, ShopPos> pos;

    private boolean fromCache = false;

    @Override
    public boolean getFromCache() {
        return this.fromCache;
    }

    @Override
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public void setStringId(String id) {
        // The string id is parsed into the Long id, so a non-numeric id makes Long.valueOf throw
        // NumberFormatException.
        this.id = Long.valueOf(id);
    }
}
