/*
 * Wraps the signed-in user's REST endpoints in promise-returning calls and keeps their results in
 * one shared in-memory map keyed by strings. Reads go through QueryFactory.cachedGet with a key
 * and an expiry. Writes call the endpoint and, on success, patch or drop the matching entries so
 * later reads reflect the change. The payment method list entry is edited in place, and listeners
 * added through addPaymentMethodListListener receive the edited list. Every userId emission from
 * PejAuthService swaps in an empty map, and destroy() stops that subscription.
 */
package se.belvato.services

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import org.jdeferred.DoneFilter
import org.jdeferred.Promise

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import se.belvato.models.Shop
import se.belvato.models.User
import se.belvato.models.UserBusinessEntity
import se.belvato.models.UserCard
import se.belvato.models.UserOffer
import se.belvato.models.UserOracleGnlCard
import se.belvato.models.UserPaymentMethod
import se.belvato.models.inputs.DeviceInput
import se.belvato.models.shared.CollectionResponse
import se.belvato.services.core.ApiError
import se.belvato.services.core.Connection
import se.belvato.services.core.QueryFactory
import se.belvato.services.listeners.ObjectListener
import se.belvato.services.listeners.internal.ObjectListenerList
import se.belvato.services.utils.Optional
import se.belvato.services.utils.PromiseHelper
import se.belvato.services.utils.RxUtilsJava

object PejUserService {
    /**
     * Notified with the mutated cached list after each successful local add, remove or update of a
     * payment method.
     */
    private val paymentMethodListListeners = ObjectListenerList<List<UserPaymentMethod>>()
    /**
     * Each value is either a pending Promise or a QueryFactory.CacheEntry, which is why the
     * cachePaymentMethods methods check for both. It is a var because the init subscription
     * assigns a fresh map.
     */
    private var cache: MutableMap<String, Any> = HashMap()
    /**
     * Holds the subscription made in init so destroy can dispose it.
     */
    private val disposables = arrayListOf<Disposable>()
    private val service: Resources = Connection.rfAuthed.create(Resources::class.java)

    /**
     * switchMap drops any fetch still running for a previous id. An id of 0 yields an empty
     * Optional with no request. Any other id fetches through meGet, retried by
     * PromiseHelper.exponentialBackoff, and wraps the user in an Optional.
     */
    val me: Observable<Optional<User>>
        get() = PejAuthService.userId.switchMap { id ->
            if (id == 0L) Observable.just(Optional.empty<User>())
            else RxUtilsJava.observePromise(PromiseHelper.exponentialBackoff<User, ApiError, Void>(100, 10000, -1, { meGet(false) })).map<Optional<User>> { Optional.of(it) }
        }

    val shopId: Observable<Long>
        get() {
            // Yields 0 when signed out, when shops is null or when the user has no shops.
            return me.map({ it.nullable?.shops?.firstOrNull() ?: 0L })
        }

    /**
     * Runs once, when the object is first accessed.
     */
    init {
        // Drop all cached data whenever the signed-in user changes
        disposables.add(PejAuthService.userId.subscribe({
            cache.clear()
            cache = HashMap()
        }))
    }


    /**
     * A null listener is ignored without error.
     */
    fun addPaymentMethodListListener(listener: ObjectListener<List<UserPaymentMethod>>?) {
        if (listener != null)
            paymentMethodListListeners.add(listener)
    }

    /**
     * After this the cache is no longer reset when the signed-in user changes.
     */
    fun destroy() {
        for (disposable in disposables) {
            disposable.dispose()
        }

        disposables.clear()
    }

    fun hasBasicInfo(): Promise<Boolean, ApiError, Void> {
        // Resolves true only for a non-null, non-empty first name. It may answer from the cached
        // "get:me" entry, and failures go through PromiseHelper.PassOnFailFilter.
        return meGet(false).then(DoneFilter<User, Boolean> { r -> r.firstName != null && r.firstName.length > 0 }, PromiseHelper.PassOnFailFilter())
    }

    fun hasBasicInfoAndConsent(consentType: String): Promise<Boolean, ApiError, Void> {
        // Same test as hasBasicInfo, with the added requirement that the user has given consent of
        // the given type.
        return meGet(false).then(DoneFilter<User, Boolean> { r -> r.firstName != null && r.firstName.length > 0 && r.getUserConsent(consentType) }, PromiseHelper.PassOnFailFilter())
    }

    fun meDelete(): Promise<Void, ApiError, Void> {
        val promise = PromiseHelper.callToPromiseApi<Void>(service.meDelete())
        // Every cached entry belonged to the deleted account, so the whole map is emptied.
        promise.done { cache.clear() }
        return promise
    }

    fun meGet(refresh: Boolean): Promise<User, ApiError, Void> {
        // Passes an expiry of 120 normally, or 0 when refresh is requested. The lambda ignores
        // limit, offset and languages.
        return QueryFactory.cachedGet({ limit, offset, languages -> service.meGet() }, cache, "get:me", (if (refresh) 0 else 120).toLong())
    }

    fun mePut(input: User): Promise<User, ApiError, Void> {
        val promise = PromiseHelper.callToPromiseApi<User>(service.mePut(input))
        // Writes the server's response into "get:me", so meGet can return it without a request.
        // The promise returned by then is discarded, and callers get the original call promise.
        promise.then({ r -> cacheUpdateUser(r) })
        return promise
    }

    fun myBusinessEntitiesDelete(input: UserBusinessEntity): Promise<Void, Throwable, Void> {
        // These calls report failures as Throwable rather than ApiError.
        val promise = PromiseHelper.callToPromiseApiThrowable<Void>(service.myBusinessEntitiesDelete(input.id))
        promise.then { cachePaymentMethodsRemove(input) }
        return promise
    }

    fun myBusinessEntitiesPost(input: UserBusinessEntity): Promise<UserBusinessEntity, Throwable, Void> {
        val promise = PromiseHelper.callToPromiseApiThrowable<UserBusinessEntity>(service.myBusinessEntitiesPost(input))
        promise.then { r -> cachePaymentMethodsAdd(r) }
        return promise
    }

    fun myCardsDelete(card: UserCard): Promise<Void, ApiError, Void> {
        val promise = PromiseHelper.callToPromiseApi<Void>(service.myCardsDelete(card.id))
        // Besides editing the payment method list, this drops the card list entry so the next
        // myCardsList call refetches it.
        promise.then {
            cachePaymentMethodsRemove(card)
            cache.remove("myCardsList")
        }
        return promise
    }

    fun myCardsList(refresh: Boolean): Promise<List<UserCard>, ApiError, Void> {
        // A null expiry when not refreshing leaves the expiry to cachedGet.
        return QueryFactory.cachedGet<String, List<UserCard>>({ limit, offset, languages -> service.myCardsList() }, cache, "myCardsList", if (refresh) 0L else null)
    }

    fun myCardsPost(input: UserCard): Promise<UserCard, ApiError, Void> {
        val promise = PromiseHelper.callToPromiseApi<UserCard>(service.myCardsPost(input))
        promise.then { r ->
            cachePaymentMethodsAdd(r)
            cache.remove("myCardsList")
        }
        return promise
    }

    fun myCardsPut(input: UserCard): Promise<UserCard, ApiError, Void> {
        val promise = PromiseHelper.callToPromiseApi<UserCard>(service.myCardsPut(input.id, input))
        promise.then { r ->
            cachePaymentMethodsUpdate(r)
            cache.remove("myCardsList")
        }
        return promise
    }

    /**
     * Device calls touch no cache entry.
     */
    fun myDevicesDelete(deviceId: String): Promise<Void, ApiError, Void> {
        return PromiseHelper.callToPromiseApi<Void>(service.myDevicesDelete(deviceId))
    }

    fun myDevicesPost(input: DeviceInput): Promise<Void, ApiError, Void> {
        return PromiseHelper.callToPromiseApi<Void>(service.myDevicesPost(input))
    }

    fun myGnlCardsDelete(card: UserOracleGnlCard): Promise<Void, ApiError, Void> {
        val promise = PromiseHelper.callToPromiseApi<Void>(service.myGnlCardsDelete(card.id))
        // Only the payment method list is edited here.
        promise.then { cachePaymentMethodsRemove(card) }
        return promise
    }

    fun myGnlCards(refresh: Boolean): Promise<List<UserOracleGnlCard>, ApiError, Void> {
        return QueryFactory.cachedGet({ limit, offset, languages -> service.myGnlCards() }, cache, "myGnlCardsList", if (refresh) 0L else null)
    }

    fun myGnlCardData(cardId: Long, refresh: Boolean): Promise<UserOracleGnlCard, ApiError, Void> {
        // Each card gets its own key. For example, id 42 is stored under "gnlCard:42".
        return QueryFactory.cachedGet({ limit, offset, languages -> service.myGnlCardData(cardId) }, cache, "gnlCard:" + cardId, if (refresh) 0L else null)
    }

    fun myGnlCardsPost(input: UserOracleGnlCard): Promise<UserOracleGnlCard, ApiError, Void> {
        val promise = PromiseHelper.callToPromiseApi<UserOracleGnlCard>(service.myGnlCardsPost(input))
        promise.then { r -> cachePaymentMethodsAdd(r) }
        return promise
    }

    fun myOffersList(expiry: Long?): Promise<CollectionResponse<UserOffer>, ApiError, Void> {
        // The caller's expiry is passed through unchanged, null included.
        return QueryFactory.cachedGet({ limit, offset, languages -> service.myOffersList() }, cache, "myOffersList", expiry)
    }

    fun myPaymentMethodsList(refresh: Boolean): Promise<List<UserPaymentMethod>, ApiError, Void> {
        // This entry is the one the private cachePaymentMethods helpers edit and broadcast.
        return QueryFactory.cachedGet({ limit, offset, languages -> service.myPaymentMethodsList() }, cache, "myPaymentMethodsList", if (refresh) 0L else null)
    }

    fun removeCardListListener(listener: ObjectListener<List<UserPaymentMethod>>) {
        paymentMethodListListeners.remove(listener)
    }

    private fun cachePaymentMethodsAdd(paymentMethod: UserPaymentMethod) {
        // With no entry there is nothing to patch. A later fetch returns the server's list, which
        // should include the new method.
        val _data = cache["myPaymentMethodsList"] ?: return

        // A pending fetch is still in the cache: retry once it has resolved
        if (_data is Promise<*, *, *>)
            _data.then { r -> cachePaymentMethodsAdd(paymentMethod) }
        else {
            // The cast assumes cachedGet stored the list as a mutable list.
            val methods = (_data as QueryFactory.CacheEntry<*>).data as MutableList<UserPaymentMethod>
            // New methods go to the front of the list.
            methods.add(0, paymentMethod)
            paymentMethodListListeners.notifyListeners(methods)
        }
    }

    private fun cachePaymentMethodsRemove(paymentMethod: UserPaymentMethod) {
        val _data = cache["myPaymentMethodsList"]
        if(_data == null) {
            return
        }

        if (_data is Promise<*,*,*>)
            _data.then { cachePaymentMethodsRemove(paymentMethod) }
        else {
            val data = (_data as QueryFactory.CacheEntry<*>).data as MutableList<UserPaymentMethod>
            // Removal relies on the model's equals. Listeners hear only when an element was
            // actually removed.
            if (data.remove(paymentMethod))
                paymentMethodListListeners.notifyListeners(data)
        }
    }

    private fun cachePaymentMethodsUpdate(card: UserCard) {
        val _data = cache["myPaymentMethodsList"] ?: return

        if (_data is Promise<*, *, *>)
            _data.then { cachePaymentMethodsUpdate(card) }
        else {
            val methods = (_data as QueryFactory.CacheEntry<*>).data as MutableList<UserPaymentMethod>

            // The card is found by equals. If it is absent, the list stays unchanged, but
            // listeners are still notified below.
            val currentIndex = methods.indexOf(card)
            if (currentIndex != -1) {
                // A changed index moves the card. For example, with [A, B, C] and B arriving with
                // index 0, currentIndex is 1, so B is removed and reinserted at 0, giving [B, A,
                // C]. User.prioritizeCards is then applied.
                if (card.index != null && card.index != currentIndex) {
                    methods.removeAt(currentIndex)
                    methods.add(card.index, card)
                    User.prioritizeCards(methods)
                } else {
                    // With no index, or an unchanged one, the card replaces its old copy in place.
                    methods.set(currentIndex, card)
                }
            }
            paymentMethodListListeners.notifyListeners(methods)
        }
    }

    private fun cacheUpdateUser(result: User) {
        // The timestamp is in seconds, taken from the current millisecond clock.
        val entry = QueryFactory.CacheEntry.create<User>(result, System.currentTimeMillis() / 1000, null)
        cache.put("get:me", entry)
    }

    /**
     * A Retrofit interface whose paths resolve against the base URL of Connection.rfAuthed.
     */
    private interface Resources {
        @DELETE("users/me")
        fun meDelete(): Call<Void>

        @GET("users/me")
        fun meGet(): Call<User>

        @PUT("users/me")
        fun mePut(@Body input: User): Call<User>

        @DELETE("users/me/business-entities/{id}")
        fun myBusinessEntitiesDelete(@Path("id") businessId: String): Call<Void>

        @POST("users/me/business-entities")
        fun myBusinessEntitiesPost(@Body userBusinessEntity: UserBusinessEntity): Call<UserBusinessEntity>

        @DELETE("users/me/cards/{cardId}")
        fun myCardsDelete(@Path("cardId") cardId: String): Call<Void>

        @GET("users/me/cards")
        fun myCardsList(): Call<List<UserCard>>

        @POST("users/me/cards")
        fun myCardsPost(@Body userCard: UserCard): Call<UserCard>

        @PUT("users/me/cards/{cardId}")
        fun myCardsPut(@Path("cardId") cardId: String, @Body userCard: UserCard): Call<UserCard>

        @DELETE("users/me/devices/{deviceId}")
        fun myDevicesDelete(@Path("deviceId") deviceId: String): Call<Void>

        @POST("users/me/devices")
        fun myDevicesPost(@Body input: DeviceInput): Call<Void>

        @GET("users/me/gnl-cards/{id}")
        fun myGnlCardData(@Path("id") cardId: Long): Call<UserOracleGnlCard>

        @GET("users/me/gnl-cards")
        fun myGnlCards(): Call<List<UserOracleGnlCard>>

        @DELETE("users/me/gnl-cards/{cardId}")
        fun myGnlCardsDelete(@Path("cardId") cardId: Long): Call<Void>

        @POST("users/me/gnl-cards")
        fun myGnlCardsPost(@Body card: UserOracleGnlCard): Call<UserOracleGnlCard>

        @GET("users/me/offers")
        fun myOffersList(): Call<CollectionResponse<UserOffer>>

        @GET("users/me/payment-methods")
        fun myPaymentMethodsList(): Call<List<UserPaymentMethod>>

        @GET("users/me/shops")
        fun myShopsList(): Call<List<Shop>>
    }
}
