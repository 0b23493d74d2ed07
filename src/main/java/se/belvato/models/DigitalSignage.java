/*
 * Firestore-backed signage configuration: channels, images, and per-key header, subheader and
 * background maps. It also carries the cache flag that the FirestoreObject interface reads and
 * writes.
 */
package se.belvato.models;

import java.util.List;
import java.util.Map;

import se.belvato.models.shared.FirestoreObject;
import se.belvato.models.shared.ServingImage;

public class DigitalSignage implements FirestoreObject {
    public Long id;
    public List<String> channels;
    public List<DigitalSignageImage> images;
    public Map<String, String> headers;
    public Map<String, String> subheaders;
    public Map<String, ServingImage> backgrounds;

    private boolean fromCache = false;

    @Override
    public boolean getFromCache() {
        return fromCache;
    }

    @Override
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public void setStringId(String id) {
        // The document id must be numeric text, or Long.valueOf throws NumberFormatException.
        this.id = Long.valueOf(id);
    }
}
