/*
 * Streams one shop's digital signage Firestore document as an Observable, shared through a
 * per-shop cache. Each existing snapshot is mapped to DigitalSignage, stamped with its id and
 * cache origin, then emitted.
 */
package se.belvato.services

import com.google.firebase.firestore.MetadataChanges
import io.reactivex.Observable
import se.belvato.models.DigitalSignage
import se.belvato.services.utils.RxUtilsJava
import se.belvato.services.utils.setFirestoreListenerDisposable

object PejDigitalSignageService {
    private val observableCache = HashMap<String, Observable<*>>()

    fun forShop(shopId: ShopId): Observable<DigitalSignage> {
        return RxUtilsJava.shareCached(this.observableCache, cacheKeyForShop(shopId)) {
            Observable.create<DigitalSignage> { emitter ->
                fsDigitalSignage(shopId).addSnapshotListener(MetadataChanges.INCLUDE) { snapshot, _ ->
                    val obj = if (snapshot == null || !snapshot.exists()) null else snapshot.toObject(DigitalSignage::class.java)?.apply {
                        setStringId(snapshot.id)
                        // MetadataChanges.INCLUDE also delivers metadata-only changes, such as
                        // cached data being confirmed by the server, so successive emissions can
                        // differ only in this flag.
                        fromCache = snapshot.metadata.isFromCache
                    }
                    // Absent documents and failed mappings emit nothing, and listener errors are
                    // dropped.
                    if (obj != null) {
                        emitter.onNext(obj)
                    }
                }.let { emitter.setFirestoreListenerDisposable(it) }
            }
        }
    }
}
