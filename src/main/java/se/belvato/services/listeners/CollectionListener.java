/*
 * Callback that receives the whole collection response each time it changes.
 */
package se.belvato.services.listeners;

import se.belvato.models.shared.CollectionResponse;

public interface CollectionListener<T> {
    void updated(CollectionResponse<T> collectionResponse);
}
