package se.belvato.services.core;

import java.util.List;
import java.util.Map;

import org.jdeferred.DoneFilter;
import org.jdeferred.DonePipe;
import org.jdeferred.FailFilter;
import org.jdeferred.FailPipe;
import org.jdeferred.Promise;

import retrofit2.Call;
import retrofit2.Response;

import se.belvato.models.shared.CollectionResponse;
import se.belvato.services.utils.PromiseHelper;

/**
 * Promise-based caches over Retrofit calls. For each key, a cache map holds either a CacheEntry or
 * the Promise of a request in flight, so callers asking for the same key share one request.
 */
public final class QueryFactory {
    private QueryFactory() {
    }

    /**
     * size and pageToken are null for an unpaged or first-page call. A null eTag means the request
     * is unconditional.
     */
    public interface Caller<T> {
        Call<T> call(Integer size, String pageToken, String eTag);
    }

    /**
     * timestamp is in seconds since the epoch. etag comes from the last full response and may be
     * null.
     */
    public static class CacheEntry<T> {
        public T data;
        public long timestamp;
        public String etag;

        public static <T> CacheEntry create(T data, long now, String etag) {
            CacheEntry<T> e = new CacheEntry<>();
            e.data = data;
            e.timestamp = now;
            e.etag = etag;
            return e;
        }
    }

    /**
     * Returns the cached data while it is younger than expiryMillis (one hour when null).
     * Otherwise it revalidates with the stored ETag. The lookup and the promise insert both happen
     * under the map's lock, so two callers cannot both start a request for one key.
     */
    public static <K, T> Promise<T, ApiError, Void> cachedGet(
            Caller<T> caller,
            Map<K, Object> cache,
            K cacheKey,
            Long expiryMillis) {

        // Synchronize on the cache map instance
        synchronized (cache) {

            // Fetch cached value or promise
            Object cacheEntryOrPromise = cache.get(cacheKey);

            // Stop fast if there is an request already in progress
            if (cacheEntryOrPromise instanceof Promise) {
                // Once the pending request settles, either way, call cachedGet again
                // to use its result or to try again.
                return ((Promise<T, ApiError, Void>) cacheEntryOrPromise).then(
                        (DonePipe<T, T, ApiError, Void>) (r) -> cachedGet(caller, cache, cacheKey, expiryMillis),
                        (FailPipe<ApiError, T, ApiError, Void>) (e) -> cachedGet(caller, cache, cacheKey, expiryMillis));
            }

            // Any non-Promise value is treated as a CacheEntry; a value of any other type fails
            // the cast.
            CacheEntry<T> cacheEntry = (cacheEntryOrPromise != null)
                    ? (CacheEntry<T>) cacheEntryOrPromise : null;

            long now = System.currentTimeMillis();

            // Early return of cached payload if it is not expired
            if (cacheEntry != null) {
                if (!expired(cacheEntry, now, expiryMillis)) {
                    return PromiseHelper.resolve(cacheEntry.data);
                }
            }

            // Maybe set etag
            String etag = null;
            if(cacheEntry != null){
                etag = cacheEntry.etag;
            }

            // Final reference to the cache entry for use in the callbacks
            final CacheEntry<T> myCacheEntry = cacheEntry;

            // Create call
            Call<T> call = caller.call(null, null, etag);

            // Setup promise
            Promise<T, ApiError, Void> promise = PromiseHelper.callToResponsePromiseApi(call)
                    // Handle successful requests
                    .then((DoneFilter<Response<T>, T>) (res) -> {
                        // If etag hit, refresh timestamp in cache and return cached data
                        if (res.code() == 304) {
                            // Stored in seconds to match expired(), which multiplies the timestamp
                            // by 1000.
                            myCacheEntry.timestamp = System.currentTimeMillis() / 1000;
                            cache.put(cacheKey, myCacheEntry);
                            return myCacheEntry.data;
                        }

                        // Store the fresh body together with its etag
                        String newEtag = res.headers().get("ETag");
                        T body = res.body();
                        // The body and the ETag may both be null. A null ETag makes the next
                        // refresh unconditional.
                        cache.put(cacheKey, CacheEntry.create(body, System.currentTimeMillis() / 1000, newEtag));
                        return body;
                    },
                            // Handle error
                            (FailFilter<ApiError, ApiError>) (err) -> {
                                // Ensure existing cache entry isn't removed on failures
                                // and that the promise object does not stay in the cache.
                                // It can be safely recreated by another call.
                                cache.put(cacheKey, myCacheEntry);
                                // Puts back the previous entry, or null when there was none, which
                                // reads as a miss next time.
                                return err;
                            });

            // Memoize promise here
            cache.put(cacheKey, promise);

            // Return promise
            return promise;
        }
    }

    // Entry timestamps are stored in seconds, "now" and the expiry are in milliseconds
    private static boolean expired(CacheEntry cacheEntry, long now, Long expiryMillis) {
        // The default is 1000*60*60 = 3,600,000 ms, one hour. An entry stamped 1,700,000,000 s,
        // checked at 1,700,003,600,000 ms, is 3,600,000 ms old and counts as expired because the
        // test is >=.
        long expiryTime = (expiryMillis == null) ? 1000 * 60 * 60 : expiryMillis;
        long timeSinceEntry = now - cacheEntry.timestamp * 1000;
        return timeSinceEntry >= expiryTime;
    }

    /**
     * Works like cachedGet for collections, with two additions. keyTracker orders keys from least
     * to most recently used and is capped by cacheLimit. loadAll appends the next page to the
     * cached items.
     */
    public static <K, T> Promise<CollectionResponse<T>, ApiError, Void> pagingControlledCache(
            Caller<CollectionResponse<T>> caller,
            Map<K, Object> cache,
            List<K> keyTracker,
            K cacheKey,
            Integer size,
            boolean loadAll,
            Long expiryMillis,
            int cacheLimit) {

        // Synchronize on the cache map instance
        synchronized (cache) {

            // Fetch cached value or promise
            Object cacheEntryOrPromise = cache.get(cacheKey);

            // Stop fast if there is an request already in progress
            if (cacheEntryOrPromise instanceof Promise) {
                // Once the pending request settles, either way, call pagingControlledCache
                // again to use its result or to try again.
                return ((Promise<CollectionResponse<T>, ApiError, Void>) cacheEntryOrPromise).then(
                        (DonePipe<CollectionResponse<T>, CollectionResponse<T>, ApiError, Void>) (r) -> pagingControlledCache(caller, cache, keyTracker, cacheKey, size, loadAll, expiryMillis, cacheLimit),
                        (FailPipe<ApiError, CollectionResponse<T>, ApiError, Void>) (e) -> pagingControlledCache(caller, cache, keyTracker, cacheKey, size, loadAll, expiryMillis, cacheLimit));
            }

            CacheEntry<CollectionResponse<T>> cacheEntry = (cacheEntryOrPromise != null)
                    ? (CacheEntry<CollectionResponse<T>>) cacheEntryOrPromise : null;

            long now = System.currentTimeMillis();

            // Early return of cached payload if it is not expired
            if (cacheEntry != null) {
                if (!expired(cacheEntry, now, expiryMillis)) {

                    CollectionResponse<T> cachedPayload = cacheEntry.data;
                    String nextPageToken = (cachedPayload != null) ? cachedPayload.nextPageToken : null;

                    // Each call fetches at most one more page and merges it. A caller must repeat
                    // the call until nextPageToken is empty to load everything.
                    if (loadAll
                        && nextPageToken != null
                        && !nextPageToken.isEmpty()) {

                        // Final references for use in the callbacks
                        final CollectionResponse<T> myCachedPayload = cachedPayload;
                        final CacheEntry<CollectionResponse<T>> myCacheEntry = cacheEntry;

                        // Next-page requests are never conditional because no eTag is sent.
                        Promise<CollectionResponse<T>, ApiError, Void> promise =
                                PromiseHelper.callToResponsePromiseApi(caller.call(size, nextPageToken, null))
                                .then((DoneFilter<Response<CollectionResponse<T>>, CollectionResponse<T>>) (response) -> {

                                    CollectionResponse<T> res = response.body();

                                    if (res == null) {
                                        res = new CollectionResponse<>();
                                    }

                                    // Setup merged response collection.
                                    if (res.items == null || res.items.isEmpty()) {
                                        res.items = myCachedPayload.items;
                                    } else {
                                        // Add all items from our existing list
                                        res.items.addAll(0, myCachedPayload.items);
                                    }

                                    // Store new response
                                    cache.put(cacheKey, CacheEntry.create(res, myCacheEntry.timestamp, myCacheEntry.etag));

                                    // Set key as most recently used
                                    keyTracker.remove(cacheKey);
                                    // Removing and then appending moves the key to the end, where
                                    // the most recently used keys sit.
                                    keyTracker.add(cacheKey);

                                    // Return merged response
                                    return res;
                                }, (FailFilter<ApiError, ApiError>) (e) -> {
                                    // Ensure existing cache entry isn't removed on failures
                                    // and that the promise object does not stay in the cache.
                                    // It can be safely recreated by another call.
                                    cache.put(cacheKey, myCacheEntry);
                                    return e;
                                });

                        // Store promise here
                        cache.put(cacheKey, promise);

                        return promise;
                    } else {
                        // Set key as most recently used
                        keyTracker.remove(cacheKey);
                        keyTracker.add(cacheKey);

                        return PromiseHelper.resolve(cachedPayload);
                    }
                }
            }

            // Extract values from cacheEntry
            CollectionResponse<T> cachedPayload = null;
            String etag = null;

            if (cacheEntry != null) {
                cachedPayload = cacheEntry.data;
                etag = cacheEntry.etag;
            }

            // Final references for use in the callbacks
            final CollectionResponse<T> myCachedPayload = cachedPayload;
            final CacheEntry<CollectionResponse<T>> myCacheEntry = cacheEntry;

            // Create call
            Call<CollectionResponse<T>> call = caller.call(size, null, etag);

            // Setup promise
            Promise<CollectionResponse<T>, ApiError, Void> promise =
                    PromiseHelper.callToResponsePromiseApi(call)
                            // Handle successful requests
                            .then((DoneFilter<Response<CollectionResponse<T>>, CollectionResponse<T>>) (res) -> {
                                // If etag hit, refresh timestamp in cache and return cached data
                                if (res.code() == 304) {
                                    myCacheEntry.timestamp = System.currentTimeMillis() / 1000;
                                    cache.put(cacheKey, myCacheEntry);
                                    return myCachedPayload;
                                } else {
                                    CollectionResponse<T> body = res.body();
                                    String newEtag = res.headers().get("ETag");

                                    // Only a key that already had an entry can be in the tracker,
                                    // so new keys skip the removal.
                                    if (myCachedPayload != null) {
                                        // Remove from tracker so we can bump
                                        keyTracker.remove(cacheKey);
                                    }

                                    // Store new response
                                    cache.put(cacheKey, CacheEntry.create(body, System.currentTimeMillis() / 1000, newEtag));

                                    // Set key as most recently used
                                    keyTracker.add(cacheKey);

                                    return body;
                                }
                            }, (FailFilter<ApiError, ApiError>) (err) -> {
                                // Ensure existing cache entry wasn't removed on failures
                                // and that the promise object does not stay in the cache.
                                // It can be safely recreated by another call.
                                cache.put(cacheKey, myCacheEntry);
                                return err;
                            });

            // Evict least recently used if we are going over the limit
            if (keyTracker.size() >= cacheLimit) {
                // Index 0 is the least recently used key because every bump appends to the end.
                K removedKey = keyTracker.remove(0);
                cache.remove(removedKey);
            }

            // Memoize promise here
            cache.put(cacheKey, promise);

            // Return promise
            return promise;
        }
    }

    /**
     * Same flow as pagingControlledCache but with no recency tracking or eviction, so the map
     * keeps one entry per key ever requested.
     */
    public static <K, T> Promise<CollectionResponse<T>, ApiError, Void> pagingSimpleCache(
            Caller<CollectionResponse<T>> caller,
            Map<K, Object> cache,
            K cacheKey,
            Integer size,
            boolean loadAll,
            Long expiryMillis) {

        // Synchronize on the cache map instance
        synchronized (cache) {

            // Fetch cached value or promise
            Object cacheEntryOrPromise = cache.get(cacheKey);

            // Stop fast if there is an request already in progress
            if (cacheEntryOrPromise instanceof Promise) {
                // Once the pending request settles, either way, call pagingSimpleCache
                // again to use its result or to try again.
                return ((Promise<CollectionResponse<T>, ApiError, Void>) cacheEntryOrPromise).then(
                        (DonePipe<CollectionResponse<T>, CollectionResponse<T>, ApiError, Void>) (r) -> pagingSimpleCache(caller, cache, cacheKey, size, loadAll, expiryMillis),
                        (FailPipe<ApiError, CollectionResponse<T>, ApiError, Void>) (e) -> pagingSimpleCache(caller, cache, cacheKey, size, loadAll, expiryMillis));
            }

            CacheEntry<CollectionResponse<T>> cacheEntry = (cacheEntryOrPromise != null)
                    ? (CacheEntry<CollectionResponse<T>>) cacheEntryOrPromise : null;

            long now = System.currentTimeMillis();

            // Early return of cached payload if it is not expired
            if (cacheEntry != null) {
                if (!expired(cacheEntry, now, expiryMillis)) {

                    CollectionResponse<T> cachedPayload = cacheEntry.data;
                    String nextPageToken = (cachedPayload != null) ? cachedPayload.nextPageToken : null;

                    if (loadAll
                        && nextPageToken != null
                        && !nextPageToken.isEmpty()) {

                        // Final references for use in the callbacks
                        final CollectionResponse<T> myCachedPayload = cachedPayload;
                        final CacheEntry<CollectionResponse<T>> myCacheEntry = cacheEntry;

                        Promise<CollectionResponse<T>, ApiError, Void> promise =
                                PromiseHelper.callToResponsePromiseApi(caller.call(size, nextPageToken, null))
                                .then((DoneFilter<Response<CollectionResponse<T>>, CollectionResponse<T>>) (response) -> {

                                    CollectionResponse<T> res = response.body();

                                    if (res == null) {
                                        res = new CollectionResponse<>();
                                    }

                                    // Setup merged response collection.
                                    if (res.items == null || res.items.isEmpty()) {
                                        res.items = myCachedPayload.items;
                                    } else {
                                        // Add all items from our existing list
                                        res.items.addAll(0, myCachedPayload.items);
                                    }

                                    // Store new response
                                    cache.put(cacheKey, CacheEntry.create(res, myCacheEntry.timestamp, myCacheEntry.etag));

                                    return res;
                                }, (FailFilter<ApiError, ApiError>) (e) -> {
                                    // Ensure existing cache entry isn't removed on failures
                                    // and that the promise object does not stay in the cache.
                                    // It can be safely recreated by another call.
                                    cache.put(cacheKey, myCacheEntry);
                                    return e;
                                });

                        // Store promise here
                        cache.put(cacheKey, promise);

                        return promise;
                    } else {
                        return PromiseHelper.resolve(cachedPayload);
                    }
                }
            }

            // Extract values from cacheEntry
            CollectionResponse<T> cachedPayload = null;
            String etag = null;

            if (cacheEntry != null) {
                cachedPayload = cacheEntry.data;
                etag = cacheEntry.etag;
            }

            // Final references for use in the callbacks
            final CollectionResponse<T> myCachedPayload = cachedPayload;
            final CacheEntry<CollectionResponse<T>> myCacheEntry = cacheEntry;

            // Create call
            Call<CollectionResponse<T>> call = caller.call(size, null, etag);

            // Setup promise
            Promise<CollectionResponse<T>, ApiError, Void> promise =
                    PromiseHelper.callToResponsePromiseApi(call)
                            // Handle successful requests
                            .then((DoneFilter<Response<CollectionResponse<T>>, CollectionResponse<T>>) (res) -> {
                                // If etag hit, refresh timestamp in cache and return cached data
                                if (res.code() == 304) {
                                    myCacheEntry.timestamp = System.currentTimeMillis() / 1000;
                                    cache.put(cacheKey, myCacheEntry);
                                    return myCachedPayload;
                                } else {
                                    // May be null. It is cached as is, and a later unexpired hit
                                    // then returns null data.
                                    CollectionResponse<T> body = res.body();
                                    String newEtag = res.headers().get("ETag");


                                    // Store new response
                                    cache.put(cacheKey, CacheEntry.create(body, System.currentTimeMillis() / 1000, newEtag));

                                    return body;
                                }
                            }, (FailFilter<ApiError, ApiError>) (err) -> {
                                // Ensure existing cache entry wasn't removed on failures
                                // and that the promise object does not stay in the cache.
                                // It can be safely recreated by another call.
                                cache.put(cacheKey, myCacheEntry);
                                return err;
                            });

            // Memoize promise here
            cache.put(cacheKey, promise);

            // Return promise
            return promise;
        }
    }

}
