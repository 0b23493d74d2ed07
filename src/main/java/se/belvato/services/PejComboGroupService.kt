/*
 * Streams a live map of a shop's menu option groups (ComboGroup), keyed by Firestore document id,
 * from a Firestore snapshot listener. Each snapshot is parsed with Jackson on Dispatchers.Default
 * and emitted on the main thread, unless a newer snapshot has arrived in the meantime. A later map
 * step stamps the shopId onto every group. forShop builds the stream through
 * RxUtilsJava.shareCached under a per-shop key. forShopOnline keeps only server-sourced maps.
 * groups and groupsOnline pick the requested ids out of each map and suppress repeated lists with
 * trackingArrayEquals.
 */
package se.belvato.services

import android.util.Log
import com.google.firebase.firestore.MetadataChanges
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.belvato.models.ComboGroup
import se.belvato.models.shared.FirestoreLinkedHashMap
import se.belvato.models.shared.FirestoreMap
import se.belvato.services.core.JacksonObjectMapperConfig
import se.belvato.services.utils.RxUtilsJava
import se.belvato.services.utils.setFirestoreListenerDisposable
import se.belvato.services.utils.trackingArrayEquals

/**
 * Service for menu(ComboGroup) option groups
 */
object PejComboGroupService {
    /**
     * Holds the streams handed to RxUtilsJava.shareCached, keyed by cacheKeyForShop(shopId), so
     * that calls for the same shop go through one cache entry.
     */
    private val observableCache = HashMap<String, Observable<*>>()

    /**
     * Get all menu option groups for shop
     */
    fun forShop(shopId: Long): Observable<FirestoreMap<ComboGroup>> {
        return RxUtilsJava.shareCached(observableCache, cacheKeyForShop(shopId)) {
            Observable.create<FirestoreMap<ComboGroup>> {
                // Despite its name, this holds a counter of snapshots received by this
                // subscription, not a snapshot.
                var latestSnapshot = 0L
                // MetadataChanges.INCLUDE makes the listener fire again when only metadata
                // changes, such as isFromCache switching from true to false.
                val listener = fsMenuOptionGroups(shopId)
                    .addSnapshotListener(MetadataChanges.INCLUDE) { snapshot, e ->
                        if (e != null) {
                            // An error ends the stream, and no parse is started for it.
                            it.tryOnError(e)
                            return@addSnapshotListener
                        }
                        // Captured before the coroutine runs. Example: snapshots arrive as seq 1
                        // and then seq 2. If parse 1 completes after that, 1 != latestSnapshot
                        // (2), so its result is never emitted.
                        val seq = ++latestSnapshot
                        CoroutineScope(Dispatchers.Main).launch {
                            // Parse the documents off the main thread
                            val itemMap = withContext(Dispatchers.Default) {
                                if (snapshot != null) {
                                    val documents = snapshot.documents
                                    val map = FirestoreLinkedHashMap<ComboGroup>(documents.size * 2)
                                    // The cache flag on the map drives the filter in
                                    // forShopOnline.
                                    map.fromCache = snapshot.metadata.isFromCache
                                    for (document in documents) {
                                        try {
                                            val item = JacksonObjectMapperConfig.objectMapper()
                                                .convertValue(document.data, ComboGroup::class.java)
                                            if (item != null) {
                                                item.setStringId(document.id)
                                                item.fromCache = snapshot.metadata.isFromCache
                                                map[document.id] = item
                                            }
                                        } catch (e: Exception) {
                                            // A malformed document is logged and skipped, and the
                                            // other groups are still emitted.
                                            Log.e("FirestoreUtilsKt", e.message ?: "No exception message")
                                            Log.e("FirestoreUtilsKt", "Probably malformed document: " + document.reference.path)
                                        }
                                    }
                                    map
                                } else {
                                    // A null snapshot without an error yields an empty map.
                                    FirestoreLinkedHashMap<ComboGroup>(0)
                                }
                            }
                            if (seq == latestSnapshot) {
                                it.onNext(itemMap)
                            }
                        }
                    }
                // Removes the Firestore listener when the emitter is disposed.
                it.setFirestoreListenerDisposable(listener)

            }.map {
                // The shopId is assigned to each item in place, after parsing, so every emitted
                // group carries the shop it was requested for.
                it.values.forEach {
                    it.shopId = shopId
                }
                it
            }
        }
    }

    /**
     * Get all menu option groups for shop.
     * Ignore local resources.
     */
    fun forShopOnline(shopId: Long): Observable<FirestoreMap<ComboGroup>> {
        return forShop(shopId)
            .filter{
                // Only maps from server-sourced snapshots pass this filter.
                !it.fromCache
            }
    }

    /**
     * Get option groups by id from shop
     */
    fun groups(shopId: Long, ids: List<String>): Observable<List<ComboGroup>> {
        // Builds the list in the order of ids. Ids missing from the map are skipped, and a
        // repeated id adds its group again. Example: ids [a, x, b] with groups a and b present
        // give [a, b].
        return forShop(shopId)
            .map<List<ComboGroup>> { map ->
                mutableListOf<ComboGroup>().also { list ->
                    ids.forEach { id ->
                        val item = map[id]
                        if (item != null) {
                            list.add(item)
                        }
                    }
                }
            }
            .distinctUntilChanged{ a,b -> trackingArrayEquals(a, b)}
    }
    /**
     * Get option groups by id from shop.
     * Ignore local resources.
     */
    fun groupsOnline(shopId: Long, ids: List<String>): Observable<List<ComboGroup>> {
        // Uses the same lookup as groups, but applied only to server-sourced maps from
        // forShopOnline.
        return forShopOnline(shopId)
            .map<List<ComboGroup>> { map ->
                mutableListOf<ComboGroup>().also { list ->
                    ids.forEach { id ->
                        val item = map[id]
                        if (item != null) {
                            list.add(item)
                        }
                    }
                }
            }
            .distinctUntilChanged{ a,b -> trackingArrayEquals(a, b)}
    }
}
