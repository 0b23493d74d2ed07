/*
 * Fetches items and shop categories over Retrofit and returns them as jdeferred promises. Requests
 * go through QueryFactory with a shared response cache keyed by strings. Loaded items are also
 * kept in a second map keyed by item key, so get and getCached can answer without a request. The
 * category search fills that item map from the items of every category once a search that was
 * still pending resolves. Both maps are plain HashMaps held by the object and shared by all
 * callers.
 */
package se.belvato.services

import org.jdeferred.DoneCallback
import org.jdeferred.Promise
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import se.belvato.models.Category
import se.belvato.models.Item
import se.belvato.models.shared.CollectionResponse
import se.belvato.services.core.ApiError
import se.belvato.services.core.Connection
import se.belvato.services.core.QueryFactory
import se.belvato.services.utils.PromiseHelper

/**
 * Item resources.
 */
object ItemService {

    /**
     * API interface.
     */
    private interface Resources {

        /**
         * Get one item.
         */
        @GET("items/{key}")
        fun itemGet(@Path("key") key: String): Call<Item>

        /**
         * Put one item.
         */
        @PUT("items/{key}")
        fun itemPut(@Path("key") key: String, @Body item: Item): Call<Item>

        /**
         * Delete one item.
         */
        @DELETE("items/{key}")
        fun itemDelete(@Path("key") key: String): Call<Item>

        /**
         * Search items.
         */
        @GET("items/views/search")
        fun search(
                @Query("term") term: String?,
                @Query("areas") areas: List<String>?,
                @Query("groups") groups: List<String>?,
                @Query("categories") categories: List<Int>?,
                @Query("tags") tags: List<String>?,
                @Query("anytag") anytag: List<String>?,
                @Query("lat") lat: Float?,
                @Query("lng") lng: Float?,
                @Query("limit") limit: Int?,
                @Query("cursor") cursor: String?): Call<CollectionResponse<Item>>

        /**
         * Query parameters come from ItemSearchParams.build, and the header map carries the etag
         * built by Connection.etagMap.
         */
        @GET("categories/views/search-in-shop")
        fun searchInShopWithCategories(
                @QueryMap queryMap: Map<String, String>,
                @Query("limit") limit: Int?,
                @Query("cursor") cursor: String?,
                @HeaderMap headers: Map<String, String>): Call<CollectionResponse<Category>>
    }

    /** Retrofit service (provided with auth header). */
    private val service = Connection.rfAuthed.create(Resources::class.java)

    /** Retrofit service (anonymous). */
    private val serviceAnon = Connection.rfAnon.create(Resources::class.java)

    /** Cache of HTTP responses. */
    private val cache = HashMap<String, Any>()

    /** Cache of loaded item objects. */
    private val itemCache = HashMap<String, Item>()

    /**
     * Resolves at once from the item map when refresh is false and the key is loaded; otherwise it
     * goes through the response cache, and the resolved item is then stored in the item map.
     */
    fun get(key: String, refresh: Boolean): Promise<Item, ApiError, Void> {

        // Return an already loaded item unless a refresh is requested.
        if (refresh == false) {
            val item = itemCache[key]
            if (item != null) {
                return PromiseHelper.resolve(item)
            }
        }

        // Fetch the item through the response cache.
        val cacheKey = "get:$key"
        // The final argument is 0 when refreshing and 3600 otherwise.
        val promise = QueryFactory.cachedGet({ _, _, _ -> serviceAnon.itemGet(key) }, cache, cacheKey,
                if (refresh) 0L else 60 * 60L)

        // Save in item cache.
        promise.then { item ->
            item as Item
            // The item is stored under its own key rather than the requested one, and a null item
            // key throws here.
            itemCache[item.key!!] = item
        }

        return promise
    }

    /**
     * Reads only the item map and never starts a request, so it returns null until get or
     * categoriesSearchInShop has loaded this key.
     */
    fun getCached(key: String) : Item? {
        return itemCache[key]
    }

    /**
     * expire goes straight to the paging helper; the Rx wrapper passes its polling delay minus 10.
     */
    fun categoriesSearchInShop(params: ItemSearchParams, expire: Long? = null): Promise<CollectionResponse<Category>, ApiError, Void> {

        // Perform a paged search on all shop items.
        val cacheKey = cacheKeyCategoriesSearchInShop(params)
        // Calls with the same shop, delivery group, event and 15-minute timestamp bucket share one
        // cache key and thus one cached entry.
        val promise = QueryFactory.pagingSimpleCache(
                { limit, cursor, etag -> serviceAnon.searchInShopWithCategories(params.build(), limit, cursor, Connection.etagMap(etag)) },
                cache, cacheKey, 1000, false, expire)

        // Save all items in item cache, but only if this is not an instant trigger.
        if (promise.isPending) {
            // The callback is attached only when the promise was still pending, so an already
            // settled result leaves the item map untouched.
            promise.then { response ->
                response as CollectionResponse<Category>
                if (response.items != null) {
                    for (category in response.items) {
                        if (category.items != null) {
                            for (item in category.items) {
                                // A later item with the same key replaces the earlier entry, and a
                                // null item key throws.
                                itemCache[item.key!!] = item
                            }
                        }
                    }
                }
            }
        }

        return promise
    }
}
