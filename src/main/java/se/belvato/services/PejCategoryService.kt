/*
 * Streams a live map of a shop's categories, keyed by Firestore document id, from a Firestore
 * snapshot listener. Each snapshot is parsed with Jackson on Dispatchers.Default and emitted on
 * the main thread. A sequence counter discards the result of any parse that a newer snapshot has
 * overtaken. forShop builds the stream through RxUtilsJava.shareCached under a per-shop key.
 * forShopOnline and forShopAsList derive their streams from it.
 */
package se.belvato.services

import android.util.Log
import com.google.firebase.firestore.MetadataChanges
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.belvato.models.Category
import se.belvato.models.shared.FirestoreLinkedHashMap
import se.belvato.models.shared.FirestoreMap
import se.belvato.services.core.JacksonObjectMapperConfig
import se.belvato.services.utils.RxUtilsJava
import se.belvato.services.utils.setFirestoreListenerDisposable

object PejCategoryService {
    /**
     * Holds the streams handed to RxUtilsJava.shareCached, keyed by cacheKeyForShop(shopId), so
     * that calls for the same shop go through one cache entry.
     */
    private val observableCache = HashMap<String, Observable<*>>()

    /**
     * Get all Categories for the specified shop
     */
    fun forShop(shopId: Long): Observable<FirestoreMap<Category>> {
        return RxUtilsJava.shareCached(observableCache, cacheKeyForShop(shopId)) {
            Observable.create<FirestoreMap<Category>> {
                // Counts the snapshots seen by this subscription, so that only the newest parse
                // result is emitted.
                var latestSeq = 0L
                // With MetadataChanges.INCLUDE, the listener also fires when only metadata
                // changes, for example when a cached result is confirmed by the server and
                // isFromCache flips.
                val listener = fsShopCategories(shopId)
                    .addSnapshotListener(MetadataChanges.INCLUDE) { snapshot, e ->
                        if (e != null) {
                            // A listener error ends the stream through tryOnError, and the counter
                            // is not advanced for it.
                            it.tryOnError(e)
                            return@addSnapshotListener
                        }
                        // Taken before the coroutine starts. Example: snapshot A gets seq 1 and
                        // snapshot B gets seq 2. If A's parse finishes after B has arrived, 1 !=
                        // 2, so A's map is dropped.
                        val seq = ++latestSeq
                        CoroutineScope(Dispatchers.Main).launch {
                            // Parse the documents off the main thread
                            val itemMap = withContext(Dispatchers.Default) {
                                if (snapshot != null) {
                                    val documents = snapshot.documents
                                    val map = FirestoreLinkedHashMap<Category>(documents.size * 2)
                                    // The map and each item carry the snapshot's cache flag, which
                                    // forShopOnline filters on.
                                    map.fromCache = snapshot.metadata.isFromCache
                                    for (document in documents) {
                                        try {
                                            val item = JacksonObjectMapperConfig.objectMapper()
                                                .convertValue(document.data, Category::class.java)
                                            if (item != null) {
                                                // The id comes from the document reference, not from
                                                // the document data.
                                                item.setStringId(document.id)
                                                item.fromCache = snapshot.metadata.isFromCache
                                                map[document.id] = item
                                            }
                                        } catch (e: Exception) {
                                            // A document that fails conversion is logged and left
                                            // out, and the rest of the snapshot is still emitted.
                                            Log.e("FirestoreUtilsKt", e.message ?: "No exception message")
                                            Log.e("FirestoreUtilsKt", "Probably malformed document: " + document.reference.path)
                                        }
                                    }
                                    map
                                } else {
                                    // A null snapshot without an error emits an empty map.
                                    FirestoreLinkedHashMap<Category>(0)
                                }
                            }
                            // Emitted on the main thread, after parsing on Dispatchers.Default,
                            // unless a newer snapshot has arrived meanwhile.
                            if (seq == latestSeq) {
                                it.onNext(itemMap)
                            }
                        }
                    }

                // Ties the Firestore listener registration to the emitter's disposal.
                it.setFirestoreListenerDisposable(listener)
            }
        }
    }

    /**
     * Get all Categories for the specified shop. Ignore any local resources, ie
     * only online (slow resources).
     */
    fun forShopOnline(shopId: Long): Observable<FirestoreMap<Category>> {
        return forShop(shopId)
            .filter {
                // Drops every emission built from a cache-sourced snapshot, so subscribers see
                // only server-confirmed maps.
                !it.fromCache
            }
    }

    fun forShopAsList(shopId: Long): Observable<Collection<Category>> {
        // Emits only the map's values, so the document ids are no longer available downstream.
        return forShop(shopId)
            .map { it.values }
    }

}
