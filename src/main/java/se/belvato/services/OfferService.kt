/*
 * Exposes live Firestore offer data as Rx streams and wraps HTTP calls to a promotions service.
 * myOffers and shopOffers each attach a snapshot listener, convert every snapshot off the main
 * thread into a map keyed by document id, and emit only the newest conversion. myShopOffers
 * combines both streams to attach shop offer details to the signed-in user's offers. Each stream
 * is built inside RxUtilsJava.shareCached together with observableCache and a key from the
 * cacheKey functions. The suspend functions turn cart items into request bodies, POST them as JSON
 * with a bearer token, and reduce non-200 replies, mismatched bodies and exceptions to null.
 */
package se.belvato.services

import android.util.Log
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.exc.MismatchedInputException
import com.google.firebase.firestore.MetadataChanges
import com.google.gson.Gson
import com.squareup.okhttp.MediaType
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.Protocol
import com.squareup.okhttp.Request
import com.squareup.okhttp.RequestBody
import com.squareup.okhttp.Response
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.belvato.models.Offer
import se.belvato.models.OrderOffer
import se.belvato.models.UserOffer
import se.belvato.models.inputs.OrderItemInput
import se.belvato.models.local.CartItem
import se.belvato.models.responses.PromoResponse
import se.belvato.models.responses.PromoResponseOrderItem
import se.belvato.models.shared.FirestoreLinkedHashMap
import se.belvato.models.shared.FirestoreMap
import se.belvato.services.core.Config
import se.belvato.services.core.JacksonObjectMapperConfig
import se.belvato.services.utils.RxUtilsJava
import se.belvato.services.utils.setFirestoreListenerDisposable
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query
import se.belvato.models.enums.OfferRewardType
import se.belvato.services.core.PejFirestoreService

object OfferService {
    /**
     * Shared by all three stream methods and keyed by the cacheKey functions; values are
     * Observable<*> because the streams emit different element types.
     */
    private val observableCache: HashMap<String, Observable<*>> = HashMap()

    /**
     * Emits a map from Firestore document id to UserOffer, with fromCache set on the map and on
     * each offer.
     */
    fun myOffers(): Observable<FirestoreMap<UserOffer>> {
        return RxUtilsJava.shareCached(observableCache, cacheKeyMyOffers()) {
            // switchMap drops the previous user's listener whenever the user id changes. A
            // signed-out (null or zero) user gets a single empty map instead of a Firestore query.
            PejAuthService.userId.switchMap { userId ->
                if (userId == null || userId == 0L) {
                    Observable.just(FirestoreLinkedHashMap<UserOffer>(0))
                } else {
                    Observable.create<FirestoreMap<UserOffer>> {
                        // Each snapshot gets a sequence number. Conversions run concurrently on
                        // Dispatchers.Default, so an older one can finish after a newer one; the
                        // check before onNext drops it. Example: snapshots get seq 1 and 2,
                        // conversion 1 finishes last, latest is already 2, so its result is
                        // discarded.
                        var latest = 0
                        // MetadataChanges.INCLUDE makes metadata-only changes fire the listener
                        // too, so a switch from cached to server data produces a new emission with
                        // an updated fromCache flag.
                        val listener = fsUserOffers(userId)
                            .addSnapshotListener(MetadataChanges.INCLUDE) { value, e ->
                                if (e != null) {
                                    // Listener errors are only logged; the stream neither errors
                                    // nor completes, so subscribers keep the last emitted map.
                                    Log.e(TAG, e.message ?: "No exception message")
                                    return@addSnapshotListener
                                }
                                val seq = ++latest
                                // Parsing happens on Dispatchers.Default and the result is
                                // delivered back on Dispatchers.Main, where the sequence check and
                                // onNext run.
                                CoroutineScope(Dispatchers.Main).launch {
                                    val result: FirestoreMap<UserOffer> = withContext(Dispatchers.Default) {
                                        // Convert the query snapshot into a map of document id to offer
                                        if (value != null) {
                                            val documents = value.documents
                                            // Capacity hint is twice the document count, e.g. 10
                                            // documents give 20.
                                            val map = FirestoreLinkedHashMap<UserOffer>(documents.size * 2)
                                            map.fromCache = value.metadata.isFromCache
                                            for (document in documents) {
                                                // A document that fails to convert is logged with
                                                // its path and skipped; the other documents are
                                                // still emitted.
                                                try {
                                                    val userOffer: UserOffer? = JacksonObjectMapperConfig.objectMapper()
                                                        .convertValue(document.data, UserOffer::class.java)
                                                    if (userOffer != null) {
                                                        // The document id is not part of document.data, so
                                                        // it is copied onto the object here.
                                                        userOffer.setStringId(document.id)
                                                        userOffer.fromCache = value.metadata.isFromCache
                                                        map[document.id] = userOffer
                                                    }
                                                } catch (e: Exception) {
                                                    Log.e("FirestoreUtilsKt", e.message ?: "No exception message")
                                                    Log.e(
                                                        "FirestoreUtilsKt",
                                                        "Probably malformed document: " + document.reference.path
                                                    )
                                                }
                                            }
                                            map
                                        } else {
                                            // A null snapshot yields an empty map rather than no
                                            // emission.
                                            FirestoreLinkedHashMap(0)
                                        }
                                    }
                                    if (seq == latest) it.onNext(result)
                                }
                            }
                        // Hands the listener registration to the emitter through the extension
                        // setFirestoreListenerDisposable.
                        it.setFirestoreListenerDisposable(listener)
                    }
                }
            }
        }
    }

    /**
     * Same listen, convert and latest-only pipeline as myOffers, but over all offers whose shopIds
     * array contains shopId, with no dependency on the signed-in user.
     */
    fun shopOffers(shopId: Long): Observable<FirestoreMap<Offer>> {
        return RxUtilsJava.shareCached(observableCache, cacheKeyShopOffers(shopId)) {
            Observable.create<FirestoreMap<Offer>> {
                var latest = 0
                val listener = fsShopOffers(shopId)
                    .addSnapshotListener(MetadataChanges.INCLUDE) { value, e ->
                        if (e != null) {
                            Log.e(TAG, e.message ?: "No exception message")
                            return@addSnapshotListener
                        }
                        val seq = ++latest
                        CoroutineScope(Dispatchers.Main).launch {
                            val result: FirestoreMap<Offer> = withContext(Dispatchers.Default) {
                                // Convert the query snapshot into a map of document id to offer
                                if (value != null) {
                                    val documents = value.documents
                                    val map = FirestoreLinkedHashMap<Offer>(documents.size * 2)
                                    map.fromCache = value.metadata.isFromCache
                                    for (document in documents) {
                                        try {
                                            val offer: Offer? = JacksonObjectMapperConfig.objectMapper()
                                                .convertValue(document.data, Offer::class.java)
                                            if (offer != null) {
                                                offer.setStringId(document.id)
                                                offer.fromCache = value.metadata.isFromCache
                                                map[document.id] = offer
                                            }
                                        } catch (e: Exception) {
                                            Log.e("FirestoreUtilsKt", e.message ?: "No exception message")
                                            Log.e(
                                                "FirestoreUtilsKt",
                                                "Probably malformed document: " + document.reference.path
                                            )
                                        }
                                    }
                                    map
                                } else {
                                    FirestoreLinkedHashMap(0)
                                }
                            }
                            if (seq == latest) it.onNext(result)
                        }
                    }
                it.setFirestoreListenerDisposable(listener)
            }
        }
    }

    /**
     * Emits after both sources have emitted at least once, then again whenever either changes.
     * Output has one entry per shop offer: a matching user offer with its offer field filled in,
     * or a new UserOffer for that id. User offers with no matching shop offer are left out.
     * Example: shop offers A and B, user offers B and C give [new UserOffer for A, user's B with
     * offer B].
     */
    fun myShopOffers(shopId: Long): Observable<List<UserOffer>> {
        return RxUtilsJava.shareCached(observableCache, cacheKeyMyShopOffers(shopId)) {
            Observables.combineLatest(myOffers(), shopOffers(shopId))
                .map {
                    val (myOffers, shopOffers) = it
                    val result: MutableList<UserOffer> = mutableListOf()
                    shopOffers.forEach { shopOffer ->
                        for (myOffer in myOffers) {
                            // Matches on the value's id property, not the map key; return@forEach
                            // moves to the next shop offer so no new UserOffer is created for a
                            // match.
                            if (shopOffer.value.id == myOffer.value.id) {
                                // Mutates the instance held in the map emitted by myOffers, so
                                // subscribers of myOffers see the attached offer as well.
                                myOffer.value.offer = shopOffer.value
                                result += myOffer.value
                                return@forEach
                            }
                        }
                        val userOffer = UserOffer()
                        userOffer.id = shopOffer.value.id
                        userOffer.offer = shopOffer.value
                        result += userOffer
                    }
                    result
                }
        }
    }

    /**
     * Runs on Dispatchers.IO. An empty cart returns null without any request. A reply with a
     * positive total becomes a PromoResponse holding a single item priced at that total; a zero,
     * negative or missing total, or a failed call, gives null.
     */
    suspend fun wavePromoOffers(
        shopId: Long,
        input: List<CartItem>,
        integrationApiToken: String
    ): PromoResponse? = withContext(Dispatchers.IO) {
        if (input.isEmpty()) {
            return@withContext null
        }
        val url = String.format(
            "${Config.pejConfig().waveServiceHost}/shops/%s/promotions:apply",
            shopId.toString()
        )
        val wavePromoItems = convertInput(input)
        val response: OrderOffer? = waveOfferCall(url, wavePromoItems, integrationApiToken)
        // A null response counts as total 0 and so falls to the null branch.
        if ((response?.total ?: 0L) > 0L) {
            val promoResponse = PromoResponse()
            promoResponse.id = "WavePromotionHit"

            val items: MutableList<PromoResponseOrderItem> = mutableListOf()
            val item = PromoResponseOrderItem()
            // response is non-null here because a null response fails the total check above.
            item.price = response!!.total
            item.title = response.name
            item.id = response.orderItemId?.toInt()
            items += item

            promoResponse.items = items
            promoResponse.total = response.total
            promoResponse
        } else
            null
    }

    /**
     * Posts the order total and converted cart items to the capture endpoint and returns the Long
     * values parsed from the reply. Returns null for an empty cart, a failed call or an empty list
     * in the reply.
     */
    suspend fun captureWavePromo(
        shopId: Long,
        total: Long,
        input: List<CartItem>,
        integrationApiToken: String
    ): List<Long>? = withContext(Dispatchers.IO) {
        if (input.isEmpty()) {
            return@withContext null
        }
        val url =
            String.format(
                "${Config.pejConfig().waveServiceHost}/shops/%s/promotions:capture",
                shopId.toString()
            )
        val wavePromoItems = convertInput(input)
        // Gson serializes this map as a JSON object with the keys orderTotal and orderItems.
        val body =
            mapOf("orderTotal" to total, "orderItems" to wavePromoItems)

        wavePromoCall<Long>(url, body, integrationApiToken)
    }

    /**
     * One OrderItemInput per cart item, in cart order.
     */
    private fun convertInput(input: List<CartItem>): List<OrderItemInput> {
        val result: MutableList<OrderItemInput> = mutableListOf()
        for (item in input) {
            result += OrderItemInput.fromCartItem(item)
        }
        return result
    }

    /**
     * Builds a fresh OkHttpClient per call, limited to HTTP/1.1 with a 120 second connect timeout
     * and a LoggingInterceptor. Any exception thrown while building, sending or parsing is logged
     * and turned into null.
     */
    private fun waveOfferCall(
        url: String,
        input: Any?,
        integrationApiToken: String
    ): OrderOffer? {
        return try {
            val client = OkHttpClient()
            client.setProtocols(mutableListOf(Protocol.HTTP_1_1));
            client.interceptors().add(LoggingInterceptor())
            client.setConnectTimeout(120L, TimeUnit.SECONDS)
            val jsonBody = Gson().toJson(input)
            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonBody
            );
            return waveOfferResult(
                client.newCall(
                    Request.Builder()
                        .url(url)
                        .addHeader("Authorization", createBearer(integrationApiToken))
                        .post(requestBody)
                        .build()
                ).execute()
            )
        } catch (ioe: Exception) {
            Log.d("WAVEPROMO", "No IOException ->" + ioe.message)
            null
        }
    }

    /**
     * Only a 200 reply is parsed, with Jackson, into an OrderOffer. A MismatchedInputException
     * gives null; other parse exceptions propagate to the catch in waveOfferCall. For any other
     * status the body is closed and null is returned, e.g. a 404 logs "Failed request->404".
     */
    private fun waveOfferResult(response: Response?): OrderOffer? {
        return if (response != null && response.code() == 200) {
            try {
                ObjectMapper().readValue(
                    response.body().byteStream(),
                    OrderOffer::class.java
                )
            } catch (mie: MismatchedInputException) {
                Log.d("WAVEPROMO", "No promotions found->" + mie.message)
                null
            }
        } else {
            Log.d("WAVEPROMO", "Failed request->" + response?.code())
            response?.body()?.close()
            null
        }
    }

    /**
     * inline and reified so that T::class.java is available at runtime to build the list type in
     * wavePromoResult. Unlike waveOfferCall, this client has no LoggingInterceptor.
     */
    private inline fun <reified T> wavePromoCall(
        url: String,
        input: Any?,
        integrationApiToken: String
    ): List<T>? {
        return try {
            val client = OkHttpClient()
            client.setProtocols(mutableListOf(Protocol.HTTP_1_1));
            client.setConnectTimeout(120L, TimeUnit.SECONDS)
            val jsonBody = Gson().toJson(input)
            val requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonBody
            );
            wavePromoResult<T>(
                client.newCall(
                    Request.Builder()
                        .url(url)
                        .addHeader("Authorization", createBearer(integrationApiToken))
                        .post(requestBody)
                        .build()
                ).execute()
            )
        } catch (ioe: Exception) {
            Log.d("WAVEPROMO", "No IOException ->" + ioe.message)
            null
        }
    }

    /**
     * Parses a 200 body as a JSON array of T using a collection type built from T::class.java. An
     * empty array is reported as null, the same as a failed request.
     */
    private inline fun <reified T> wavePromoResult(response: Response?): List<T>? {
        return if (response != null && response.code() == 200) {
            try {
                val mapper = ObjectMapper()
                val result: List<T> = mapper.readValue(
                    response.body().byteStream(),
                    mapper.typeFactory.constructCollectionType(List::class.java, T::class.java)
                )
                if (result.isEmpty()) null else result
            } catch (mie: MismatchedInputException) {
                Log.d("WAVEPROMO", "No promotions found->" + mie.message)
                null
            }
        } else {
            Log.d("WAVEPROMO", "Failed request->" + response?.code())
            response?.body()?.close()
            null
        }
    }

    /**
     * Builds the Authorization header value by prefixing the token with "Bearer ".
     */
    private fun createBearer(token: String) = "Bearer " + token
}

/**
 * Log tag used both inside OfferService and by the top-level reward helpers.
 */
private const val TAG = "OfferService"
private const val authHeaderKey = "Authorization"
private const val promoResponseId = "WavePromotionHit"
private const val waveCaptureUrl = "/shops/%s/promotions:capture"
private const val wavePromoUrl = "/shops/%s/promotions:apply"

/**
 * Keys embed the shop id, so "shopOffers:5" and "myShopOffers:5" stay distinct from each other and
 * from the streams of other shops.
 */
private val cacheKeyShopOffers: (Long) -> String = { shopId -> "shopOffers:$shopId" }
private val cacheKeyMyShopOffers: (Long) -> String = { shopId -> "myShopOffers:$shopId" }
private val cacheKeyMyOffers: () -> String = { "myOffers" }

/**
 * Picks the item ids a reward applies to: with no reward, or with free_item_same, the offer's own
 * itemIds; with free_item_other, the reward's itemIds. Any other type is logged and gives null.
 */
fun getRewardItemIds(offer: Offer): List<Long>? {
    val type =
        if (offer.reward != null)
            offer.reward!!.type
        else
            null

    return when (type) {
        OfferRewardType.free_item_same, null -> offer.itemIds
        // reward is non-null here because type could only be free_item_other if it came from
        // reward.
        OfferRewardType.free_item_other -> offer.reward!!.itemIds
        else -> {
            Log.e(TAG, "Offer reward type unknown. type=${offer.reward?.type}")
            return null
        }
    }
}

/**
 * Same selection as getRewardItemIds, applied to item keys instead of ids.
 */
fun getRewardItemKeys(offer: Offer): List<String>? {
    val type =
        if (offer.reward != null)
            offer.reward!!.type
        else
            null

    return when (type) {
        OfferRewardType.free_item_same, null -> offer.itemKeys
        OfferRewardType.free_item_other -> offer.reward!!.itemKeys
        else -> {
            Log.e(TAG, "Offer reward type unknown. type=${offer.reward?.type}")
            return null
        }
    }
}

/**
 * Matches offers whose shopIds array contains this shop id; shopOffers listens to this query.
 */
fun fsShopOffers(shopId: Long): Query =
    PejFirestoreService.firestore().collection("offers").whereArrayContains("shopIds", shopId)

/**
 * The user's offers live in the subcollection users/{userId}/offers, with the numeric id as the
 * document name.
 */
fun fsUserOffers(userId: Long): CollectionReference = PejFirestoreService.firestore().collection("users").document("$userId").collection("offers")
