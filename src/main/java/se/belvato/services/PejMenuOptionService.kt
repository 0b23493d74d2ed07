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
import se.belvato.models.MenuOptionGroup
import se.belvato.models.MenuOptionItem
import se.belvato.models.enums.ItemStatus
import se.belvato.models.shared.FirestoreLinkedHashMap
import se.belvato.models.shared.FirestoreMap
import se.belvato.services.core.JacksonObjectMapperConfig
import se.belvato.services.utils.RxUtilsJava
import se.belvato.services.utils.setFirestoreListenerDisposable
import se.belvato.services.utils.trackingArrayEquals

object PejMenuOptionService {
    /**
     * Keys combine the method name with the shop id, so each shop gets its own entry for each
     * method.
     */
    private val observableCache = HashMap<String, Observable<*>>()

    /**
     * Emits list of all available [MenuOptionGroup]s from the shop specified.
     */
    fun forShop(shopId: Long): Observable<FirestoreMap<MenuOptionGroup>> {
        return RxUtilsJava.shareCached(observableCache, "forShop/$shopId") {
            Observable.create<FirestoreMap<MenuOptionGroup>> { emitter ->
                var latest = 0
                val listener = fsMenuOptionGroups(shopId).addSnapshotListener(MetadataChanges.INCLUDE) { snapshot, error ->
                    if (error != null) {
                        emitter.tryOnError(error)
                        return@addSnapshotListener
                    }
                    val current = ++latest
                    CoroutineScope(Dispatchers.Main).launch {
                        // Documents are converted off the main thread, then emitted on it
                        val res = withContext(Dispatchers.Default) {
                            if (snapshot != null) {
                                val documents = snapshot.documents
                                // Sized at twice the document count, so 10 documents start at
                                // capacity 20.
                                val map = FirestoreLinkedHashMap<MenuOptionGroup>(documents.size * 2)
                                map.fromCache = snapshot.metadata.isFromCache
                                for (document in documents) {
                                    // A document that fails to convert is logged and skipped, so
                                    // one bad document does not drop the rest of the snapshot.
                                    try {
                                        val group = JacksonObjectMapperConfig.objectMapper()
                                            .convertValue(document.data, MenuOptionGroup::class.java)
                                        if (group != null) {
                                            // The id comes from the document key, not from the
                                            // document data.
                                            group.setStringId(document.id)
                                            group.fromCache = snapshot.metadata.isFromCache
                                            map[document.id] = group
                                        }
                                    } catch (e: Exception) {
                                        Log.e("FirestoreUtilsKt", e.message ?: "No exception message")
                                        Log.e("FirestoreUtilsKt", "Probably malformed document: " + document.reference.path)
                                    }
                                }
                                map
                            } else {
                                // A null snapshot without an error emits an empty map.
                                FirestoreLinkedHashMap<MenuOptionGroup>(0)
                            }
                        }
                        // Only the most recent snapshot's result is emitted.
                        if (current == latest) emitter.onNext(res)
                    }
                }
                emitter.setFirestoreListenerDisposable(listener)

            }.map {
                // Every emitted group is tagged with the requested shop id, mutating the group in
                // place.
                it.forEach { (_, group) ->
                    group.shopId = shopId
                }
                it
            }
        }
    }

    /**
     * Emits list of all available [MenuOptionGroup]s from the shop specified.
     * Result has been confirmed as coming from the server
     */
    fun forShopOnline(shopId: Long) = forShop(shopId).filter { !it.fromCache }

    /**
     * Emits list of all available [MenuOptionGroup]s from the shop specified,
     * where the age limit and status of any [MenuOptionItem]s linked to an [Item] are fetched from that [Item]
     */
    fun forShopWithStatus(shopId: Long): Observable<FirestoreMap<MenuOptionGroup>> {
        return RxUtilsJava.shareCached(observableCache, "forShopWithStatus/$shopId") {
            val allItems = PejItemService.forShop(shopId)
            Observables.combineLatest(allItems, forShop(shopId))
                .map { (items, menuOptionGroups) ->
                    val map = FirestoreLinkedHashMap<MenuOptionGroup>()
                    menuOptionGroups.values.forEach { group ->
                        map[group.id] = if (group.list.isNullOrEmpty() || group.list!!.all { it.itemId == null }) {
                            group
                        } else {
                            // The group and its linked options are cloned rather than edited, so
                            // the objects emitted by forShop keep their own values.
                            group.clone().also { groupCopy ->
                                groupCopy.list = group.list!!.map { menuOption ->
                                    if (menuOption.itemId != null) {
                                        // Items are looked up by the string form of the item id,
                                        // so item id 42 looks up "42".
                                        val item = items["${menuOption.itemId}"]
                                        menuOption.clone().also { menuOptionCopy ->
                                            menuOptionCopy.ageLimit = item?.ageLimit
                                            // An option whose item is not found is hidden and has
                                            // no age limit.
                                            menuOptionCopy.status = if (item != null) item.status else ItemStatus.hidden
                                        }
                                    } else {
                                        menuOption
                                    }
                                }
                            }
                        }
                    }
                    // Only the groups decide fromCache, so the Online variant does not check
                    // whether the items came from the server.
                    map.fromCache = menuOptionGroups.fromCache
                    map
                }
        }
    }

    /**
     * Emits list of all available [MenuOptionGroup]s from the shop specified,
     * where the age limit and status of any [MenuOptionItem]s linked to an [Item] are fetched from that [Item]
     * Result has been confirmed as coming from the server
     */
    fun forShopWithStatusOnline(shopId: Long) =
        forShopWithStatus(shopId).filter { !it.fromCache }

    /**
     * Emits the groups with the given ids, in that order, skipping ids that are not found
     */
    fun groups(shopId: Long, ids: List<String>): Observable<List<MenuOptionGroup>> {
        // Consecutive lists that trackingArrayEquals reports as equal are not emitted again.
        return forShopWithStatus(shopId).map { allGroups ->
            ids.mapNotNull { id ->
                allGroups[id]
            }
        }.distinctUntilChanged { a, b -> trackingArrayEquals(a, b) }
    }

    /**
     * Emits the groups with the given ids, in that order, skipping ids that are not found.
     * Result has been confirmed as coming from the server
     */
    fun groupsOnline(shopId: Long, ids: List<String>): Observable<List<MenuOptionGroup>> {
        // Results from cache are dropped before the lookup, so nothing is emitted until server
        // data arrives.
        return forShopWithStatusOnline(shopId).map { allGroups ->
            ids.mapNotNull { id ->
                allGroups[id]
            }
        }.distinctUntilChanged { a, b -> trackingArrayEquals(a, b) }
    }
}
