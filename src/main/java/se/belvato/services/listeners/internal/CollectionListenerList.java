/*
 * Keeps a list of collection listeners and passes a CollectionResponse to each non-null one. The
 * update path takes a snapshot of the cached entry for a key while a promise is still pending.
 * When the promise resolves, it notifies only if the new response differs from that snapshot by
 * identity or by item count, so delivering the same cached response again stays silent.
 */
package se.belvato.services.listeners.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdeferred.DoneCallback;
import org.jdeferred.Promise;

import se.belvato.models.shared.CollectionResponse;
import se.belvato.services.core.ApiError;
import se.belvato.services.core.QueryFactory;
import se.belvato.services.listeners.CollectionListener;

public class CollectionListenerList<T> {

    List<CollectionListener<T>> listeners = new ArrayList<>();

    public void add(CollectionListener<T> listener) {
        listeners.add(listener);
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    public void notifyCollectionListenerOnUpdate(Map<String, Object> cache, String key, Promise<CollectionResponse<T>, ApiError, Void> deferredPromise) {

        // A promise that has already settled is skipped entirely, so no listener is called for it.
        if (deferredPromise.isPending()) {
            final Object oldEntryObject = cache.get(key);
            final QueryFactory.CacheEntry oldEntry = oldEntryObject != null && oldEntryObject instanceof QueryFactory.CacheEntry ? (QueryFactory.CacheEntry) oldEntryObject : null;
            // Item count of the cached response at call time; it is 0 when there is no entry, no
            // data or null items.
            final int oldSize = oldEntry != null && oldEntry.data != null && ((CollectionResponse<T>) oldEntry.data).items != null ? ((CollectionResponse<T>) oldEntry.data).items.size() : 0;
            deferredPromise.then(new DoneCallback<CollectionResponse<T>>() {
                @Override
                public void onDone(CollectionResponse<T> collectionResponse) {
                    // Example: the cached response has 3 items and the promise resolves to that
                    // same object, still with 3 items, so there is no notify. A different object,
                    // null items or 4 items each trigger a notify.
                    if (oldEntry == null || oldEntry.data != collectionResponse || collectionResponse.items == null || oldSize != collectionResponse.items.size()) {
                        notifyListeners(collectionResponse);
                    }
                }
            });
        }
    }

    public void notifyListeners(CollectionResponse<T> collectionResponse) {
        for (CollectionListener<T> listener : listeners) {
            if (listener != null) {
                listener.updated(collectionResponse);
            }
        }
    }

    public void remove(CollectionListener listener) {
        listeners.remove(listener);
    }
}
