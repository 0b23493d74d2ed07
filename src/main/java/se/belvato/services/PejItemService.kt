/*
 * Streams a shop's items from a Firestore snapshot listener, parsing each snapshot into a map
 * keyed by document id, and derives further streams from it: server-only maps, plain lists,
 * single-item lookups and a filtered list. forShop and forShopFiltered get their observables
 * through RxUtilsJava.shareCached with the shared observableCache and a per-shop or per-filter
 * key, and every other method builds on forShop. The filtered stream pairs the item list with the
 * shop from PejShopService and applies only the filters the shop's services enable.
 */
package se.belvato.services

import android.util.Log
import com.google.firebase.firestore.MetadataChanges
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.belvato.models.Item
import se.belvato.models.Shop
import se.belvato.models.enums.ItemStatus
import se.belvato.models.enums.ServiceEnum
import se.belvato.models.shared.FirestoreLinkedHashMap
import se.belvato.models.shared.FirestoreMap
import se.belvato.services.core.JacksonObjectMapperConfig
import se.belvato.services.utils.RxUtilsJava
import se.belvato.services.utils.TrackingOptional
import se.belvato.services.utils.setFirestoreListenerDisposable

object PejItemService {
    /**
     * Holds observables of different element types, hence the star projection; map keys and filter
     * keys share this one map, so a key from cacheKeyAsMap must never equal one from
     * cacheKeyForShopFiltered.
     */
    private val observableCache = HashMap<String, Observable<*>>()

    fun forShop(shopId: Long): Observable<FirestoreMap<Item>> {
        val cacheKey = cacheKeyAsMap(shopId)
        return RxUtilsJava.shareCached<FirestoreMap<Item>>(observableCache, cacheKey) {
            Observable.create { emitter ->
                val t0 = System.currentTimeMillis()
                // Counts non-null snapshots; each parse job captures its number, and only a job
                // whose number still matches the counter emits. If snapshots 1 and 2 arrive and
                // parse 1 finishes after the counter reached 2, its stale map is dropped rather
                // than overwriting the newer one.
                var latestSnapshot = 0
                val registration = fsShopItems(shopId)
                    .addSnapshotListener(MetadataChanges.INCLUDE) { snapshot, _ ->
                        // Null snapshots from listener errors emit nothing.
                        if (snapshot != null) {
                            val seq = ++latestSnapshot
                            val fetchTime = System.currentTimeMillis()
                            Log.d("SEARCH", "FETCH: ${fetchTime - t0} MS")
                            // Parse the documents off the main thread, then emit on the main thread
                            CoroutineScope(Dispatchers.Main).launch {
                                val result = withContext(Dispatchers.Default) {
                                    snapshot?.let { snapshot ->
                                        val map = FirestoreLinkedHashMap<Item>(snapshot.documents.count() * 2)
                                        // The map-level flag is what forShopOnline filters on,
                                        // while each item carries its own copy.
                                        map.fromCache = snapshot.metadata.isFromCache
                                        snapshot.documents.forEach {
                                            // A document that throws during conversion is logged
                                            // and skipped so the rest of the snapshot still emits;
                                            // a conversion that returns null is also left out.
                                            try {
                                                val obj = it.data
                                                val item = JacksonObjectMapperConfig.objectMapper().convertValue(obj, Item::class.java)
                                                if (item != null) {
                                                    // The item gets the document id string, which is
                                                    // also its map key; item() looks it up by turning
                                                    // the numeric id into that string.
                                                    item.setStringId(it.id)
                                                    item.fromCache = snapshot.metadata.isFromCache
                                                    map[it.id] = item
                                                }
                                            } catch (e: Exception) {
                                                val msg = e.message ?: "No exception message"
                                                Log.e("FirestoreUtilsKt", msg)
                                                Log.e("FirestoreUtilsKt", "Probably malformed document: ${it.reference.path}")
                                            }
                                        }
                                        map
                                    } ?: FirestoreLinkedHashMap<Item>(0)
                                }
                                val t1 = System.currentTimeMillis()
                                Log.d("SEARCH", "MAP: ${t1 - fetchTime} MS")
                                Log.d("SEARCH", "FETCH&MAP: ${t1 - t0} MS")
                                if (seq == latestSnapshot) emitter.onNext(result)
                            }
                        }
                    }
                emitter.setFirestoreListenerDisposable(registration)
            }
        }
    }

    fun forShopOnline(
        shopId: Long
    ): Observable<FirestoreMap<Item>> {
        // Passes only maps built from server-confirmed snapshots; because the listener uses
        // MetadataChanges.INCLUDE, a snapshot that changes only from cached to server state still
        // produces a fresh emission here.
        return PejItemService
            .forShop(shopId)
            .filter { !it.fromCache }
    }

    fun forShopAsList(
        shopId: Long
    ): Observable<Collection<Item>> {
        return PejItemService
            .forShop(shopId)
            .map { it.values }
    }

    fun forShopFiltered(
        params: PejItemFilter
    ): Observable<Collection<Item>> {
        val cacheKey = cacheKeyForShopFiltered(params)
        return RxUtilsJava.shareCached<Collection<Item>>(observableCache, cacheKey) {
            // Emits nothing until both the item list and the shop have emitted once, then
            // recomputes the filtered list whenever either one changes.
            Observables.combineLatest(
                PejItemService.forShopAsList(params.shopId),
                PejShopService.shop(params.shopId)
            ) { items: Collection<Item>, shop: Shop ->
                filteredResult(shop, params, items)
            }
        }
    }

    fun item(
        shopId: Long,
        id: Long,
    ): Observable<TrackingOptional<Item>> {
        return PejItemService
            .forShop(shopId)
            .map {
                // A missing id gives an empty optional rather than an error; consecutive values
                // that trackingEquals treats as equal are then suppressed, so changes to other
                // items of the shop do not re-emit.
                TrackingOptional.ofNullable(it["" + id])
            }
            .distinctUntilChanged { t1, t2 ->
                t1.trackingEquals(t2)
            }
    }

    fun item(
        key: String
    ): Observable<TrackingOptional<Item>> {
        val split = splitItemKey(key)
        // A key that splitItemKey cannot split yields one empty value and completes, without
        // starting a listener.
        return if (split == null) {
            Observable.just(TrackingOptional.empty())
        } else {
            item(split.first, split.second)
        }
    }

    // ONLINE
    fun itemOnline(
        shopId: Long,
        id: Long,
    ): Observable<TrackingOptional<Item>> {
        // Same lookup as item(shopId, id), but it skips cached maps, so it may stay silent until
        // the server answers.
        return PejItemService
            .forShopOnline(shopId)
            .map {
                TrackingOptional.ofNullable(it["" + id])
            }
            .distinctUntilChanged { t1, t2 ->
                t1.trackingEquals(t2)
            }
    }

    // ONLINE
    fun itemOnline(
        key: String
    ): Observable<TrackingOptional<Item>> {
        val split = splitItemKey(key)
        return if (split == null) {
            Observable.just(TrackingOptional.empty())
        } else {
            itemOnline(split.first, split.second)
        }
    }

    private fun filteredResult(
        shop: Shop,
        params: PejItemFilter,
        items: Collection<Item>
    ): Collection<Item> {
        // Each enabled service narrows the list in turn; a shop whose services are null gets the
        // items back unfiltered.
        var result = items
        if (shop.services != null) {
            if (shop.services.contains(ServiceEnum.filter_by_delivery_group)) {
                val location = params.placeId
                result = result.filter {
                    // An item with a non-empty delivery group list is kept only when placeId is
                    // set and in that list; items with no list always pass. With groups [3, 5],
                    // placeId 5 keeps the item and a null placeId drops it.
                    if (
                        it.deliveryGroupsFilter != null &&
                        it.deliveryGroupsFilter!!.isNotEmpty()
                    ) {
                        location != null && it.deliveryGroupsFilter!!.contains(location)
                    } else {
                        true
                    }
                }
            }

            if (shop.services.contains(ServiceEnum.filter_by_event)) {
                val event = params.eventId
                result = result.filter {
                    // Same rule as delivery groups, keyed on eventId.
                    if (
                        it.eventIds != null &&
                        it.eventIds!!.isNotEmpty()
                    ) {
                        event != null && it.eventIds!!.contains(event)
                    } else {
                        true
                    }
                }
            }

            if (shop.services.contains(ServiceEnum.filter_by_time_of_day)) {
                // Active intervals are worked out once from the shop for the given or current
                // time; an item with a time interval map is dropped only when the derived status
                // is hidden, and an item without a status is treated as for_sale.
                val t = params.timestamp ?: System.currentTimeMillis()
                val activeIntervals = determineActiveTimeIntervals(shop.timeIntervals, t)
                result = result.filter {
                    if (it.timeIntervalMap != null) {
                        ItemStatus.hidden != determineStatusForTimeIntervals(
                            it.status ?: ItemStatus.for_sale,
                            it.timeIntervalMap,
                            activeIntervals,
                        )
                    } else {
                        true
                    }
                }
            }
        }
        return result
    }
}
