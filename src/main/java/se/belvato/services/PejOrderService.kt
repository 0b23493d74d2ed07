/*
 * Streams orders from the Realtime Database: one POS order, a shop's active orders that depend on
 * login state, and the signed-in user's active orders. Streams are stored in one cache map through
 * RxUtilsJava.shareCached, keyed by path.
 */
package se.belvato.services

import io.reactivex.Observable

import se.belvato.models.Order
import se.belvato.services.core.PejFirebaseAuthService
import se.belvato.services.core.PejFirebaseDatabaseService
import se.belvato.services.utils.Optional
import se.belvato.services.utils.RxUtilsJava
import se.belvato.services.utils.firebaseRtdbOrderArrayListener
import se.belvato.services.utils.firebaseRtdbOrderListener

object PejOrderService {
    private val observableCache = HashMap<String, Observable<*>>()

    /**
     * When useCache is false, each call builds a new listener outside the map; when true, the
     * stream is stored under its path, such as /shops/3/pos-orders/17.
     */
    fun posOrder(shopId: Long, orderId: Long, useCache: Boolean): Observable<Order> {
        val path = "/shops/$shopId/pos-orders/$orderId"
        return if (useCache) {
            RxUtilsJava.shareCached(observableCache, path) {
                firebaseRtdbOrderListener(PejFirebaseDatabaseService.firebaseRtdb(), path)
            }
        } else {
            firebaseRtdbOrderListener(PejFirebaseDatabaseService.firebaseRtdb(), path)
        }
    }

    /**
     * Emits an empty [Optional] while not logged in
     */
    fun shopActiveOrders(shopId: Long): Observable<Optional<List<Order>>> {
        val path = "/shops/$shopId/active-orders"
        return RxUtilsJava.shareCached(observableCache, path) {
            // switchMap drops the previous listener each time the login state changes, so logging
            // out swaps it for a single empty Optional.
            PejFirebaseAuthService.loggedInObservable.switchMap { loggedIn ->
                if (!loggedIn) {
                    Observable.just(Optional.empty())
                } else {
                    firebaseRtdbOrderArrayListener(PejFirebaseDatabaseService.firebaseRtdb(), path).map { Optional.of(it) }
                }
            }
        }
    }

    /**
     * Emits an empty list while no user is signed in
     */
    fun userActiveOrders(): Observable<List<Order>> {
        // The key uses the literal "me", so one entry serves whichever user is signed in, and
        // switchMap replaces the listener when the user id changes.
        return RxUtilsJava.shareCached(observableCache, "/users/me/active-orders") {
            PejFirebaseAuthService.userIdObservable.switchMap { fbUserIdOptional ->
                if(fbUserIdOptional.isEmpty) {
                    Observable.just(emptyList())
                } else {
                    val path = "/users/${fbUserIdOptional.get()}/active-orders"
                    firebaseRtdbOrderArrayListener(PejFirebaseDatabaseService.firebaseRtdb(), path)
                }
            }
        }
    }
}
