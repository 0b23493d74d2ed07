/*
 * Keeps an in-memory cache of the user's gift and loyalty cards and stores the preferred card in
 * shared preferences. It also runs the card top-up purchase. Callback-based service calls are
 * wrapped in suspend functions that resume once, either with the result or with a fallback value,
 * so failures come back as null, false or an error message instead of exceptions. fetchAll fills
 * the cache and pushes it to cardListSubject, and removing or saving a card or paying a top-up
 * starts a fresh fetch. A top-up runs in a fixed order: build the order input, post it, confirm
 * it, pay it, then poll the card until its balance moves.
 */
package se.belvato.membercard

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.wallet.PaymentsClient
import io.reactivex.subjects.BehaviorSubject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import se.evvinor.pej.R
import se.belvato.FlavorConstants
import se.belvato.checkout.OrderConfirmationHelper
import se.belvato.models.Item
import se.belvato.models.Order
import se.belvato.models.PlaceSpec
import se.belvato.models.Shop
import se.belvato.models.UserBusinessEntity
import se.belvato.models.UserOracleGnlCard
import se.belvato.models.UserPaymentMethod
import se.belvato.models.enums.ItemType
import se.belvato.models.enums.OrderStatus
import se.belvato.models.enums.PaymentOption
import se.belvato.models.enums.PreferredPaymentMethod
import se.belvato.models.inputs.OrderInput
import se.belvato.models.inputs.OrderInputItem
import se.belvato.payment.PaymentHelper
import se.belvato.services.OrderApi
import se.belvato.services.PejAuthService
import se.belvato.services.PejUserService
import se.belvato.services.core.ApiError

object MemberCardService {

    private const val STORE_KEY = "MEMBER_CARD_STORE"
    private const val STORE_PREFERRED_CARD_ID_KEY = "M_CARD_PREFERRED_ID"
    private const val STORE_PREFERRED_CARD_NAME_KEY = "M_CARD_PREFERRED_NAME"

    /**
     * This is the only cached list; it is cleared and refilled in place, and this same instance is
     * what cardListSubject emits and what fetchAll returns, so anyone holding it sees later
     * changes.
     */
    private val cardList = ArrayList<UserOracleGnlCard>()
    var cardListSubject: BehaviorSubject<List<UserOracleGnlCard>> = BehaviorSubject.createDefault(cardList)
    /**
     * Carries fetch error messages; the empty string is the idle value it starts with and returns
     * to after each error.
     */
    var cardErrorSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /**
     * Set true after any fetch finishes, whether it succeeded or failed.
     */
    var isCardListRefreshed: Boolean = false
    /**
     * Prevents overlapping network fetches; it is true only while one myGnlCards request is
     * running.
     */
    private var isRefreshing: Boolean = false

    /**
     * Empties the cache and forgets the preferred card; the preferred payment method kept by
     * PaymentHelper is left unchanged.
     */
    fun clearAll(context: Context) {
        cardList.clear()
        context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE).edit()
            .remove(STORE_PREFERRED_CARD_ID_KEY)
            .remove(STORE_PREFERRED_CARD_NAME_KEY)
            .apply()
    }

    /**
     * Starts a forced fetch on the main thread without waiting; callers get no result and learn of
     * the new list through cardListSubject.
     */
    fun refreshCardList() {
        CoroutineScope(Dispatchers.Main).launch {
            fetchAll(true)
        }
    }

    /**
     * Returns the cache at once when it holds cards and no refresh is forced. Otherwise it fetches
     * only when the user is logged in and no fetch is running. In every other case, including a
     * fetch already in flight, it returns the current cache without waiting, and that cache may be
     * empty or stale.
     */
    suspend fun fetchAll(isForcedRefresh: Boolean): List<UserOracleGnlCard> {
        return suspendCancellableCoroutine { continuation ->
            if (!isForcedRefresh && cardList.isNotEmpty()) {
                continuation.resume(cardList)
            } else if (PejAuthService.isLoggedIn && !isRefreshing) {
                isRefreshing = true
                PejUserService.myGnlCards(true)
                    .then(DoneCallback<List<UserOracleGnlCard>> {cards ->
                        //Only keep cards that have a balance or a card type.
                        val validCards = cards.filterNot { it.balance == null && it.cardType == null }
                        cardList.clear()
                        cardList.addAll(validCards)
                        cardListSubject.onNext(cardList)
                        isCardListRefreshed = true
                        isRefreshing = false
                        continuation.resume(cardList)
                    }, FailCallback<ApiError> { e ->
                        e.message?.let {
                            // The message is emitted and then reset to empty right away, so
                            // current subscribers see it once and a later subscriber receives the
                            // empty value rather than an old error. On failure the previous cache
                            // is kept and returned.
                            cardErrorSubject.onNext(it)
                            cardErrorSubject.onNext("")
                        }
                        isCardListRefreshed = true
                        isRefreshing = false
                        continuation.resume(cardList)
                    })
            } else {
                continuation.resume(cardList)
            }
        }
    }

    /**
     * Looks the card up in the cache first and asks the server only when it is missing there; a
     * failed server call yields null.
     */
    suspend fun getCachedCardData(cardId: Long): UserOracleGnlCard? {
        return withContext(Dispatchers.Main) {
            cardList.find { cardId == it.id } ?: getCardData(cardId)
        }
    }

    fun getPreferredCard(context: Context): UserOracleGnlCard? {
        val preferences = context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE)
        // An id of 0 means no preferred card, because the lookup defaults to 0 and only positive
        // ids count. With a stored id of 42 and name Work, the result is a bare card holding just
        // those two fields, without balance or other data.
        val preferredCardId = preferences.getLong(STORE_PREFERRED_CARD_ID_KEY, 0L)
        val preferredCardName = preferences.getString(STORE_PREFERRED_CARD_NAME_KEY, "")

        if (preferredCardId > 0) {
            val preferredCard = UserOracleGnlCard()
            preferredCard.id = preferredCardId
            preferredCard.setName(preferredCardName)
            return preferredCard
        }

        return null
    }

    /**
     * Overwrites any earlier preferred card; apply updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    fun savePreferredCardId(cardId: Long, cardName: String, context: Context) {
        context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE).edit()
            .putLong(STORE_PREFERRED_CARD_ID_KEY, cardId)
            .putString(STORE_PREFERRED_CARD_NAME_KEY, cardName)
            .apply()
    }

    /**
     * Always asks the server; any API failure is swallowed and reported as null.
     */
    suspend fun getCardData(cardId: Long): UserOracleGnlCard? {
        return suspendCancellableCoroutine { continuation ->
            PejUserService.myGnlCardData(cardId, true)
                .then(DoneCallback<UserOracleGnlCard> { cardData ->
                    continuation.resume(cardData)
                }, FailCallback<ApiError> {
                    continuation.resume(null)
                })
        }
    }

    /**
     * After the server delete succeeds, drops the card from the cache, notifies subscribers and
     * starts a full refetch. On failure it returns false and leaves the cache and preferences
     * untouched.
     */
    suspend fun removeCard(card: UserOracleGnlCard, context: Context): Boolean {
        return suspendCancellableCoroutine { continuation ->
            PejUserService.myGnlCardsDelete(card)
                .then(DoneCallback<Void> {
                    // The stored preferred card is cleared when the removed card is the preferred
                    // one and the preferred method is the gift card type.
                    if (getPreferredCard(context)?.id == card.id) {
                        removePreferredCard(context)
                    }
                    cardList.find { it.id == card.id }?.let { cardList.remove(it) }
                    cardListSubject.onNext(cardList)
                    refreshCardList()
                    continuation.resume(true)
                }, FailCallback<ApiError> {
                    continuation.resume(false)
                })
        }
    }

    /**
     * Rejects input without a network call when the number has fewer than 9 characters or the name
     * is empty; an 8-character number, for example, returns false at once.
     */
    suspend fun saveCard(cardNumber: String, cardName: String, currency: String?): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (cardNumber.length >= 9 && cardName.isNotEmpty()) {
                val card = UserOracleGnlCard()
                card.cardNumber = cardNumber
                card.setName(cardName)
                card.currency = currency

                PejUserService.myGnlCardsPost(card)
                    .then(DoneCallback<UserOracleGnlCard> {
                        // Resumes only after the forced refetch returns, so a caller that sees
                        // true can usually read the new card from the cache; the exception is when
                        // that refetch failed or was skipped.
                        CoroutineScope(Dispatchers.Main).launch {
                            fetchAll(true)
                            continuation.resume(true)
                        }
                    }, FailCallback<ApiError> {
                        continuation.resume(false)
                    })
            } else {
                continuation.resume(false)
            }
        }
    }

    /**
     * Returns a PaymentResult whose order is set on success; if any step fails, the order is null
     * and errorMessage holds that step's message, which may itself be null.
     */
    suspend fun performTopup(
        currency: String?,
        card: UserOracleGnlCard,
        paymentMethod: UserPaymentMethod,
        selectedAmountItem: Item?,
        topupPlaces: List<PlaceSpec>?,
        activity: FragmentActivity?,
        paymentsClient: PaymentsClient?,
        shop: Shop?,
        userPhone: String?
    ): PaymentResult {

        return withContext(Dispatchers.Default) {
            // Marks the caller's item as a top-up, which changes the passed object itself.
            selectedAmountItem?.type = ItemType.oracle_gift_and_loyalty_topup

            val orderInput = createOrderInput(currency, paymentMethod, selectedAmountItem, topupPlaces)
            // Vipps orders also carry the user's phone number, the app URL scheme as a fallback,
            // and a purchase message naming the shop, or the app name when no shop is given;
            // without an activity the last two stay null.
            if (paymentMethod.type == PaymentOption.vipps) {
                orderInput.vippsMobileNumber = userPhone
                orderInput.vippsFallbackUrl = activity?.getString(R.string.pej_url_scheme)
                orderInput.vippsMessage = activity?.let {
                    val shopName = shop?.name ?: it.getString(R.string.app_name)
                    it.getString(R.string.checkout_purchase_from_s, shopName)
                }
            }

            val orderPostResult = postOrder(orderInput)

            orderPostResult.order?.let { order ->
                val confirmResult = confirmOrder(order.id!!)
                if (confirmResult.order == null) {
                    PaymentResult(null, confirmResult.errorMessage)
                } else {
                    finalizePayment(card, paymentMethod, order, activity, paymentsClient, shop)
                }
            } ?: PaymentResult(null, orderPostResult.errorMessage)
        }
    }

    /**
     * On success it resumes only after the balance poll ends and a refetch is started, so callers
     * may wait through up to 14 one-second delays plus the requests.
     */
    private suspend fun finalizePayment(
        card: UserOracleGnlCard,
        paymentMethod: UserPaymentMethod,
        order: Order,
        activity: FragmentActivity?,
        paymentsClient: PaymentsClient?,
        shop: Shop?
    ): PaymentResult {
        return suspendCancellableCoroutine { continuation ->
            OrderConfirmationHelper.payment(activity, order, paymentMethod, paymentsClient, shop)
                .then(DoneCallback<Order> { orderPayment ->
                    CoroutineScope(Dispatchers.Default).launch {
                        waitForBalanceUpdate(card)
                        refreshCardList()
                        withContext(Dispatchers.Main) {
                            continuation.resume(PaymentResult(orderPayment, null))
                        }
                    }
                }).fail(FailCallback<Throwable> { e ->
                    continuation.resume(PaymentResult(null, e.message))
                })
        }
    }

    /**
     * Builds a one-item order of quantity 1 at the item's price in the given currency. A missing
     * item or price gives 0, which makes the order free; stripe and google_pay both map to
     * stripe_payment_intent, and other methods pass through unchanged. For example, a price of
     * 5000 paid with google_pay yields the price string 5000 and stripe_payment_intent.
     */
    private fun createOrderInput(
        currency: String?,
        paymentMethod: UserPaymentMethod,
        selectedAmountItem: Item?,
        topupPlaces: List<PlaceSpec>?
    ): OrderInput {
        val price = selectedAmountItem?.getPrice(currency) ?: 0L
        val paymentType = when {
            price == 0L -> PaymentOption.free
            paymentMethod.type == PaymentOption.stripe
                    || paymentMethod.type == PaymentOption.google_pay -> PaymentOption.stripe_payment_intent
            else -> paymentMethod.type
        }
        val orderInputItem = OrderInputItem()
        orderInputItem.itemKey = selectedAmountItem?.key
        orderInputItem.quantity = 1
        orderInputItem.price = price.toString()
        val orderInput = OrderInput()
        orderInput.currency = currency
        orderInput.items = arrayListOf(orderInputItem)
        orderInput.timeRequested = 0
        orderInput.partialAccepted = true
        orderInput.paymentOption = paymentType
        orderInput.placeIds = topupPlaces?.map { it.id }
        orderInput.groupId = FlavorConstants.SHOP_GROUP_ID
        OrderConfirmationHelper.addOrderTags(orderInput, FlavorConstants.MASTER_SHOP_ID)

        // Paying through a business entity also links the order to that entity's id.
        if (paymentMethod is UserBusinessEntity) {
            orderInput.businessEntityId = paymentMethod.id
        }
        return orderInput
    }

    /**
     * Clears the stored card only while the preferred payment method is the gift and loyalty card;
     * otherwise both the method and the stored card stay as they are.
     */
    private fun removePreferredCard(context: Context) {
        val preferredPaymentMethod = PaymentHelper.getPreferredPaymentMethod(context)
        if (PreferredPaymentMethod.oracle_gift_and_loyalty_card == preferredPaymentMethod) {
            PaymentHelper.setPreferredPaymentMethod(context, null)
            context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE).edit().let {
                it.remove(STORE_PREFERRED_CARD_ID_KEY)
                it.remove(STORE_PREFERRED_CARD_NAME_KEY)
                it.apply()
            }
        }
    }

    /**
     * Resumes with the created order, or with a null order and the failure's message.
     */
    private suspend fun postOrder(orderInput: OrderInput): PaymentResult {
        return suspendCancellableCoroutine { continuation ->
            OrderApi.orderService().post(orderInput)
                .then(DoneCallback<Order> {
                    continuation.resume(PaymentResult(it, null))
                }).fail(FailCallback<Throwable> {
                    continuation.resume(PaymentResult(null, it.message))
                })
        }
    }

    /**
     * Sends a bare Order holding only the customer_confirmed status as the update body for the
     * given id.
     */
    private suspend fun confirmOrder(orderId: Long): PaymentResult {
        return suspendCancellableCoroutine { continuation ->
            val order = Order()
            order.status = OrderStatus.customer_confirmed
            OrderApi.orderService().put(orderId, order)
                .then(DoneCallback<Order> {
                    continuation.resume(PaymentResult(it, null))
                }).fail(FailCallback<Throwable> {
                    continuation.resume(PaymentResult(null, it.message))
                })
        }
    }

    /**
     * Polls once a second and always resumes true, whether or not the balance moved. It compares
     * against the balance on the card passed in, so the loop ends early when the fetched balance
     * differs. A failed fetch that yields null also ends it early whenever that original balance
     * is not null.
     */
    private suspend fun waitForBalanceUpdate(card: UserOracleGnlCard): Boolean {
        return suspendCancellableCoroutine { continuation ->
            CoroutineScope(Dispatchers.Default).launch {
                var attempts = 0
                delay(1000)
                var updatedCard: UserOracleGnlCard? = getCardData(card.id!!)

                while (card.balance == updatedCard?.balance && attempts <= 12) { //Poll until the balance changes, at most 14 times
                    attempts++
                    delay(1000)
                    updatedCard = getCardData(card.id!!)
                }
                continuation.resume(true)
            }
        }
    }

    /**
     * The functions here fill either order or errorMessage, never both; both are null when a
     * failure carries no message.
     */
    class PaymentResult(val order: Order?, val errorMessage: String?)
}
