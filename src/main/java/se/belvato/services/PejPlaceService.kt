/*
 * Streams a shop's places from Firestore as maps of parsed PlaceSpec keyed by document id, and
 * derives narrower streams from that one source. forShop registers a snapshot listener, parses
 * each snapshot on a background dispatcher and emits the result from the main dispatcher. Every
 * other method builds on forShop: keeping only server-sourced maps, looking up requested ids,
 * picking delivery pricing or listing root places.
 */
package se.belvato.services

import android.util.Log

import com.google.firebase.firestore.MetadataChanges

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import se.belvato.models.DeliveryPrice
import se.belvato.models.PlaceSpec
import se.belvato.models.shared.FirestoreLinkedHashMap
import se.belvato.models.shared.FirestoreMap
import se.belvato.services.core.JacksonObjectMapperConfig
import se.belvato.services.utils.RxUtilsJava
import se.belvato.services.utils.setFirestoreListenerDisposable
import se.belvato.services.utils.trackingArrayEquals

object PejPlaceService {

    private val observableCache = HashMap<String, Observable<*>>()

    fun forShop(shopId: Long): Observable<FirestoreMap<PlaceSpec>> {
        // The observable is built through RxUtilsJava.shareCached with observableCache and a
        // per-shop key.
        return RxUtilsJava.shareCached(this.observableCache, cacheKeyAsMap(shopId)) {
            Observable.create<FirestoreMap<PlaceSpec>> { emitter ->
                val fsObservable = fsShopPlaces(shopId)
                // Snapshots are numbered on arrival so that a map is never emitted after a newer one.
                var snapshotSeq = 0L
                var emittedSeq = 0L
                // MetadataChanges.INCLUDE makes the listener fire on metadata-only changes too,
                // such as a cached result becoming server-confirmed, so fromCache can change
                // between emissions without any document changing.
                val fsObservableListener = fsObservable.addSnapshotListener(MetadataChanges.INCLUDE) { snapshots, e ->
                    if (e != null) {
                        // tryOnError is used so that an error arriving after the subscriber has
                        // disposed is not rethrown.
                        emitter.tryOnError(e)
                        return@addSnapshotListener
                    }
                    val seq = ++snapshotSeq
                    // Each snapshot launches its own parse, so several parses can run at once on
                    // Dispatchers.Default and finish out of order.
                    CoroutineScope(Dispatchers.Main).launch {
                        val result = withContext(Dispatchers.Default) {
                            // A null snapshot without an error still emits an empty map.
                            var map: FirestoreLinkedHashMap<PlaceSpec> = FirestoreLinkedHashMap(0)
                            if (snapshots != null) {
                                // Parse all the places in the snapshot
                                val placeSpecs = snapshots.documents
                                map = FirestoreLinkedHashMap(placeSpecs.size * 2)
                                map.fromCache = snapshots.metadata.isFromCache
                                for (snapshot in placeSpecs) {
                                    // Use a try block on every document since if ONE fails, ALL will fail...
                                    try {
                                        val placeSpec = JacksonObjectMapperConfig.objectMapper()
                                            .convertValue(snapshot.data, PlaceSpec::class.java)
                                        // A null conversion result is skipped rather than stored.
                                        if (placeSpec != null) {
                                            placeSpec.setStringId(snapshot.id)
                                            placeSpec.fromCache = snapshots.metadata.isFromCache
                                            map[snapshot.id] = placeSpec
                                        }
                                    } catch (e: Exception) {
                                        Log.e("FirestoreUtilsKt", e.message ?: "No exception message")
                                        Log.e("FirestoreUtilsKt", "Probably malformed document: ${snapshot.reference.path}")
                                    }
                                }
                            }
                            map
                        }

                        // Example: snapshots 1 and 2 arrive, parse 2 finishes first and is
                        // emitted, setting emittedSeq to 2; when parse 1 finishes, 1 > 2 is false
                        // and its stale map is dropped.
                        if (seq > emittedSeq) {
                            emittedSeq = seq
                            emitter.onNext(result)
                        }
                    }
                }
                // Ties the Firestore listener registration to the emitter's disposal.
                emitter.setFirestoreListenerDisposable(fsObservableListener)
            }
        }
    }


    fun forShopOnline(shopId: Long): Observable<FirestoreMap<PlaceSpec>> {
        // Cache-sourced maps are dropped, so nothing is emitted until a server-confirmed snapshot
        // arrives.
        return forShop(shopId).filter { !it.fromCache }
    }

    fun places(shopId: Long, ids: List<String>): Observable<List<PlaceSpec>> {
        // Results follow the order of ids. Ids missing from the map are omitted, and duplicate ids
        // yield repeated entries.
        return forShop(shopId).map { m ->
            ids.mapNotNull { m[it] }
        }.distinctUntilChanged { prev, curr -> trackingArrayEquals(prev, curr) }
    }

    fun placesOnline(shopId: Long, ids: List<String>): Observable<List<PlaceSpec>> {
        return forShopOnline(shopId)
            .map { m ->
                ids.mapNotNull { m[it] }
        }.distinctUntilChanged { prev, curr -> trackingArrayEquals(prev, curr) }
    }

    /**
     * Example: places A(p1), B(no pricing), C(p3) give p3. If no place has non-empty pricing, an
     * empty list is returned.
     */
    fun pricing(places: List<PlaceSpec>): List<DeliveryPrice> {
        return places
            .filter { it.pricing != null && it.pricing!!.isNotEmpty() }
            .lastOrNull()?.pricing ?: listOf()
    }

    fun pricing(shopId: Long, ids: List<String>): Observable<List<DeliveryPrice>> {
        return this
            .places(shopId, ids)
            .map { places -> pricing(places) }
    }

    fun listRoot(shopId: Long): Observable<List<PlaceSpec>> {
        // This is recomputed on every emission of forShop, including cache-sourced ones.
        return this.forShop(shopId).map { m -> m.listRoot() }
    }

}
