/*
 * Exposes shop documents from Firestore as RxJava streams. shop, shopInfo and shopPrivate each
 * wrap a snapshot listener in Observable.create and register the stream with
 * RxUtilsJava.shareCached under a string key in observableCache. getMyShop and getMyShopPrivate
 * follow the current user's shop id and switch to that shop's stream. The Online variants filter
 * out snapshots served from Firestore's local cache.
 */
package se.belvato.services

import com.google.firebase.firestore.MetadataChanges
import io.reactivex.Observable
import se.belvato.models.Shop
import se.belvato.models.ShopInfo
import se.belvato.models.ShopPrivate
import se.belvato.services.core.PejFirebaseAuthService
import se.belvato.services.utils.Optional
import se.belvato.services.utils.RxUtilsJava
import se.belvato.services.utils.setFirestoreListenerDisposable
import java.util.HashMap

object PejShopService {

    /**
     * Holds the streams registered through shareCached, keyed per shop id with one key family for
     * each of the three document kinds, for example "shops-info/42".
     */
    private val observableCache = HashMap<String, Observable<*>>()

    fun getMyShop(): Observable<Optional<Shop>> {
        // switchMap drops the previous shop's stream whenever shopId emits. A shopId of 0 means no
        // shop and yields a single empty Optional.
        return PejUserService.shopId.switchMap { shopId ->
            if (shopId == 0L) Observable.just(Optional.empty<Shop>())
            else shop(shopId).map({ shop ->
                Optional.of(
                    shop
                )
            })
        }
    }

    fun getMyShopPrivate(): Observable<Optional<ShopPrivate>> {
        return PejUserService.shopId.switchMap { shopId ->
            if (shopId == 0L) Observable.just(Optional.empty<ShopPrivate>())
            else shopPrivate(shopId)
        }
    }

    fun shop(shopId: Long): Observable<Shop> {
        return RxUtilsJava.shareCached(observableCache, cacheKeyShop(shopId)) {
            Observable.create<Shop> { emitter ->
                val dim = fsShop(shopId)
                    .addSnapshotListener(MetadataChanges.INCLUDE) { doc, _ ->
                        doc?.let { snapshot ->
                            if (snapshot.exists()) {
                                // A missing document or a failed toObject gives null, so nothing
                                // is emitted here. Listener errors are also ignored, so a deleted
                                // shop just stops updating.
                                snapshot.toObject(Shop::class.java)?.apply {
                                    setStringId(snapshot.id)
                                    // Because the listener uses MetadataChanges.INCLUDE, the same
                                    // content can arrive twice, first with fromCache true and then
                                    // false once the server confirms it.
                                    fromCache = snapshot.metadata.isFromCache
                                }
                            } else {
                                null
                            }
                        }?.let {
                            emitter.onNext(it)
                        }
                    }
                // Ties the listener registration to the emitter through
                // setFirestoreListenerDisposable.
                emitter.setFirestoreListenerDisposable(dim)
            }
        }
    }

    fun shopOnline(shopId: Long): Observable<Shop> {
        // Passes only server-backed snapshots. Cached copies are dropped, so a subscriber may wait
        // until the device is online.
        return shop(shopId).filter { !it.fromCache }
    }

    fun shopInfo(shopId: Long): Observable<Optional<ShopInfo>> {
        return RxUtilsJava.shareCached(observableCache, "shops-info/$shopId") {
            Observable.create<Optional<ShopInfo>> { emitter ->
                val dim = fsShopInfo(shopId)
                    .addSnapshotListener(MetadataChanges.INCLUDE) { doc, _ ->
                        val shopInfo = doc?.let { snapshot ->
                            if (snapshot.exists()) {
                                snapshot.toObject(ShopInfo::class.java)?.apply {
                                    setStringId(snapshot.id)
                                    fromCache = snapshot.metadata.isFromCache
                                }
                            } else {
                                null
                            }
                        }
                        // Unlike shop, this emits an empty Optional when the document is absent.
                        emitter.onNext(Optional.ofNullable(shopInfo))
                    }
                emitter.setFirestoreListenerDisposable(dim)
            }
        }
    }

    fun shopPrivate(shopId: Long): Observable<Optional<ShopPrivate>> {
        return RxUtilsJava.shareCached(observableCache, cacheKeyShopPrivate(shopId)) {
            // The listener is attached only while logged in. On logout, switchMap disposes it and
            // an empty Optional follows.
            PejFirebaseAuthService.loggedInObservable
                .switchMap { isLoggedIn ->
                    if (isLoggedIn) {
                        Observable.create<Optional<ShopPrivate>> { emitter ->

                            val dim = fsShopPrivate(shopId)
                                .addSnapshotListener(MetadataChanges.INCLUDE) { doc, _ ->
                                    val property = doc?.let { snapshot ->
                                        if (snapshot.exists()) {
                                            snapshot.toObject(ShopPrivate::class.java)?.apply {
                                                setStringId(snapshot.id)
                                                fromCache = snapshot.metadata.isFromCache
                                            }
                                        } else {
                                            null
                                        }
                                    }
                                    emitter.onNext(Optional.ofNullable(property))

                                }
                            emitter.setFirestoreListenerDisposable(dim)
                        }
                    } else {
                        Observable.just(Optional.empty())
                    }
                }
        }
    }

    fun shopPrivateOnline(shopId: Long): Observable<Optional<ShopPrivate>> {
        return shopPrivate(shopId)
            .filter { it.isEmpty || !it.get().fromCache }

    }

}
