/*
 * Holds one page of items; hasMore is true only when nextPageToken is both non-null and non-empty.
 */
package se.belvato.models.shared;

import androidx.annotation.Nullable;

import java.util.List;

public class CollectionResponse<T> {
    public List<T> items;

    @Nullable
    public String nextPageToken;

    public boolean hasMore() {
        return nextPageToken != null && !nextPageToken.isEmpty();
    }
}
