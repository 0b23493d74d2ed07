/*
 * Builds an OrderInput from a shop cart and runs the payment step for a placed order, returning a
 * jdeferred Promise that resolves with an Order or rejects with a Throwable. createOrderInput
 * copies cart data, chooses the PaymentOption from the total and the chosen method, and adds tags.
 * payment then picks a Swish, Vipps, Google Pay, BankID invoice, member-card or Stripe
 * payment-intent flow from the preferred method and the order's payment option. The Stripe flow
 * calls Stripe synchronously on an RxJava io thread and handles the result on the main thread,
 * while the member-card flow polls the order from a coroutine. logFirebaseEvents sends analytics
 * for an order that has been paid.
 */
package se.belvato.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.wallet.PaymentsClient
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.jdeferred.Deferred
import org.jdeferred.DonePipe
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import org.json.JSONException
import se.evvinor.pej.R
import se.belvato.Constants
import se.belvato.FlavorConstants
import se.belvato.analytics.FirebaseHelper
import se.belvato.discovery.BubblManager
import se.belvato.membercard.MemberCardService
import se.belvato.models.Item
import se.belvato.models.Order
import se.belvato.models.PlaceSpec
import se.belvato.models.Shop
import se.belvato.models.UserBusinessEntity
import se.belvato.models.UserCard
import se.belvato.models.UserOracleGnlCard
import se.belvato.models.UserPaymentMethod
import se.belvato.models.enums.OrderStatus
import se.belvato.models.enums.OrderTag
import se.belvato.models.enums.PaymentOption
import se.belvato.models.enums.PreferredPaymentMethod
import se.belvato.models.inputs.OrderInput
import se.belvato.models.local.CartItem
import se.belvato.models.shared.Address
import se.belvato.payment.BankdIdHelper
import se.belvato.payment.GooglePayHelper
import se.belvato.payment.PaymentHelper
import se.belvato.services.OrderApi
import se.belvato.services.ShopCart
import se.belvato.services.utils.PromiseHelper
import se.belvato.shared.promise.ActivityPromise

object OrderConfirmationHelper {
    private const val TAG = "OrderConfirmationHelper"

    /**
     * Adds the shop's tags first, then always android_client. shopId must be non-null or the `!!`
     * throws. If BubblManager has no shop for the id, only android_client is added.
     */
    fun addOrderTags(orderInput: OrderInput, shopId: Long?) {
        BubblManager.bubblManager().getShop(shopId!!)?.let { shop ->
            if (!shop.tags.isNullOrEmpty()) {
                orderInput.addTags(shop.tags)
            }
        }

        orderInput.addTag(OrderTag.android_client)
    }

    /**
     * Copies the cart's address, currency, items, requested time, selected place ids and applied
     * offers into a new OrderInput, and always sets partialAccepted to true.
     */
    private fun createOrderInput(shopCart: ShopCart, paymentOption: PaymentOption?): OrderInput {
        val orderInput = OrderInput()
        orderInput.address = shopCart.address.nullable
        orderInput.currency = shopCart.currency
        orderInput.items = CartItem.buildArray(shopCart.items)
        orderInput.timeRequested = shopCart.timeRequested
        orderInput.partialAccepted = true
        orderInput.paymentOption = paymentOption
        orderInput.placeIds = shopCart.selectedPlaces.map { it.id }
        orderInput.offerIds = shopCart.appliedOfferIds

        // A promo with an id is sent as one more offer id. If offerIds is null or empty, a new
        // list is created before the id is added.
        if (shopCart.promo.nullable?.id != null) {
            if (orderInput.offerIds?.isEmpty() != false) {
                orderInput.offerIds = ArrayList()
            }
            orderInput.offerIds.add(shopCart.promo.nullable?.id)
        }

        // The group id is set whenever the flavor's HAS_MEMBER_CARDS value is non-null, whatever
        // that value is.
        if (FlavorConstants.HAS_MEMBER_CARDS != null) {
            orderInput.groupId = FlavorConstants.SHOP_GROUP_ID
        }

        if (shopCart.message.isNotEmpty()) {
            orderInput.message = shopCart.message
        }

        addOrderTags(orderInput, shopCart.shopId)
        return orderInput
    }

    /**
     * The payment option is chosen in this order. A total of 0 gives free for any method. A stripe
     * or google_pay method gives stripe_payment_intent. Otherwise the method's own type is used,
     * or null when there is no method. For example, total 0 with a card gives free, and total 1500
     * with google_pay gives stripe_payment_intent.
     */
    fun createOrderInput(shopCart: ShopCart, paymentMethod: UserPaymentMethod?, total: Long): OrderInput {
        val paymentOption = if (total == 0L) {
            PaymentOption.free
        } else if (paymentMethod != null && (paymentMethod.type == PaymentOption.stripe || paymentMethod.type == PaymentOption.google_pay)) {
            PaymentOption.stripe_payment_intent
        } else {
            paymentMethod?.type
        }

        val orderInput = createOrderInput(shopCart, paymentOption)

        // Only a UserBusinessEntity method adds a business entity id.
        if (paymentMethod is UserBusinessEntity) {
            orderInput.businessEntityId = paymentMethod.id
        }

        return orderInput
    }

    /**
     * Fills the url_payment_auth string resource with the order id and a flow name such as "swish"
     * or "stripe_payment_intent", in that argument order.
     */
    private fun createReturnUrl(context: Context, orderId: Long, type: String): String {
        val format = context.resources.getString(R.string.url_payment_auth)
        return String.format(format, orderId, type)
    }

    /**
     * Returns "street, postal city" only when all three parts are non-null. A null address or any
     * missing part gives null.
     */
    fun fullAddressString(address: Address?): String? {
        return if (address?.street != null && address.postal != null && address.city != null) {
            "${address.street}, ${address.postal} ${address.city}"
        } else {
            null
        }
    }

    /**
     * The checks run in order, so a preferred Swish, Vipps or Google Pay method wins even when the
     * order's option is invoice_with_bank_id. The invoice check comes before the member-card
     * check. Anything else goes to Stripe, which needs a non-null activity and a UserCard method.
     */
    fun payment(activity: FragmentActivity?, order: Order, paymentMethod: UserPaymentMethod, paymentsClient: PaymentsClient?, shop: Shop?): Promise<Order, Throwable, Void> {
        val preferredMethod = PaymentHelper.getPreferredPaymentMethod(activity)
        return if (preferredMethod === PreferredPaymentMethod.swish) {
            paymentSwish(activity, order)
        } else if (preferredMethod === PreferredPaymentMethod.vipps) {
            paymentVipps(activity, order)
        } else if (preferredMethod === PreferredPaymentMethod.google_pay) {
            paymentGooglePay(activity, order, shop, paymentsClient)
        } else if (PaymentOption.invoice_with_bank_id == order.paymentOption) {
            paymentInvoiceWithBankId(activity, order)
        } else if (preferredMethod === PreferredPaymentMethod.oracle_gift_and_loyalty_card) {
            paymentMemberCard(paymentMethod, order)
        } else {
            paymentStripePaymentIntent(activity!!, order, paymentMethod)
        }
    }

    /**
     * The last selected place with a non-empty option list decides. If no place has one, the
     * shop's options are used, and the result is null when the shop also has none. For example,
     * places [A with [swish], B with none] give [swish].
     */
    fun paymentOptions(shop: Shop?, selectedPlaces: List<PlaceSpec>): List<PaymentOption>? {
        var paymentOptions = selectedPlaces
            .lastOrNull { it.paymentOptions != null && it.paymentOptions.size > 0 }
            ?.paymentOptions

        if (paymentOptions == null || paymentOptions.size <= 0) {
            paymentOptions = shop?.paymentOptions
        }

        return paymentOptions
    }

    /**
     * After the Swish screen finishes, the order is fetched again by id so the caller gets its
     * updated state, not the order passed in.
     */
    private fun paymentSwish(activity: FragmentActivity?, order: Order): Promise<Order, Throwable, Void> {
        val returnUrl = createReturnUrl(activity!!, order.id!!, "swish")
        return ThreeDSecureActivity.start(activity, order.id!!, returnUrl, null, order.swishPaymentRequestToken, PaymentOption.swish)
            .then({ OrderApi.orderService().getAsThrowable(order.id!!, 0L) }, PromiseHelper.PassOnFailPipe())
    }

    /**
     * Works like the Swish flow, but opens the order's Vipps URL and then fetches the order again.
     */
    private fun paymentVipps(activity: FragmentActivity?, order: Order): Promise<Order, Throwable, Void> {
        return ThreeDSecureActivity.startVippsPayment(activity!!, order.id!!, order.vippsPaymentUrl, PaymentOption.vipps)
            .then({ OrderApi.orderService().getAsThrowable(order.id!!, 0L) }, PromiseHelper.PassOnFailPipe())
    }

    /**
     * The order is stored in PaymentHelper.currentGooglePayOrder before the payment sheet opens.
     * shop must be non-null. The first shop currency is used, or "SEK" when the shop lists none.
     */
    private fun paymentGooglePay(activity: FragmentActivity?, order: Order, shop: Shop?, paymentsClient: PaymentsClient?): Promise<Order, Throwable, Void> {
        PaymentHelper.currentGooglePayOrder = order
        val price = Item.formatPriceForEditText(order.total)
        val shopName = shop!!.legalEntity.name

        try {
            PaymentHelper.initStripe(activity)
            val paymentDataRequestJson = PaymentHelper.createGooglePayPaymentDataRequest(activity, price, shopName, order.id, shop.currencies?.firstOrNull() ?: "SEK")
            // The loadPaymentData task is run through ActivityPromise. Its result goes to
            // GooglePayHelper.handleActivityResult, which produces the Order.
            val task = paymentsClient!!.loadPaymentData(paymentDataRequestJson)
            return ActivityPromise.activityPromiseHandle().start(activity, task)
                .then({ result -> GooglePayHelper.handleActivityResult(activity!!, result!!) }, PromiseHelper.PassOnFailPipe())
        } catch (e: JSONException) {
            // If building the request JSON fails, the promise resolves with the unchanged order
            // instead of rejecting.
            e.printStackTrace()
            return PromiseHelper.resolve(order)
        }

    }

    /**
     * Stripe is called synchronously inside fromCallable on the io scheduler. The cast to UserCard
     * and the `!!` checks also run there. Any exception thrown inside, including a failed cast,
     * reaches the error handler and rejects the promise with a StripePaymentError.
     */
    private fun paymentStripePaymentIntent(activity: FragmentActivity, order: Order, method: UserPaymentMethod): Promise<Order, Throwable, Void> {
        val deferred = DeferredObject<Order, Throwable, Void>()
        Observable.fromCallable<PaymentIntent> {
            val context = activity
            val returnUrl = createReturnUrl(activity, order.id!!, "stripe_payment_intent")
            val paymentIntentParams =
                ConfirmPaymentIntentParams.createWithPaymentMethodId(
                    (method as UserCard).id, order.paymentIntentSecret, returnUrl
                )

            val stripe = Stripe(context, Constants.getStripeId(context))

            // The confirm result is not used. The intent is fetched again below, and its status
            // decides the outcome.
            stripe.confirmPaymentIntentSynchronous(paymentIntentParams)

            // Return the new PaymentIntent in order to check its status.
            val paymentIntentSecret = order.paymentIntentSecret!!

            stripe.retrievePaymentIntentSynchronous(
                paymentIntentSecret
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ paymentIntent -> paymentStripePaymentIntentResult(deferred, order, activity, paymentIntent) }, { e ->
                Log.e(TAG, e.message.toString())
                deferred.reject(StripePaymentError.create(order.id!!, e.message, e))
            })

        return deferred.promise()
    }

    /**
     * Maps the retrieved intent to the promise. A null intent or null status rejects. Succeeded
     * and RequiresCapture resolve with the order as passed in. RequiresAction needs a redirect
     * URL. Every other status rejects.
     */
    private fun paymentStripePaymentIntentResult(deferred: Deferred<Order, Throwable, Void>, order: Order, activity: FragmentActivity, paymentIntent: PaymentIntent?) {
        if (paymentIntent == null) {
            deferred.reject(StripePaymentError.create(order.id!!, "PaymentIntent is null"))
        } else {
            val status = paymentIntent.status
            val redirectUrl = getReturnUrl(paymentIntent)
            if (status != null) {
                when (status) {
                    StripeIntent.Status.Succeeded,
                    StripeIntent.Status.RequiresCapture -> {
                        // Payment succeeded
                        deferred.resolve(order)
                    }
                    StripeIntent.Status.RequiresAction -> {
                        // 3DS authentication is required
                        if (redirectUrl != null) {
                            val result = Intent()
                            result.putExtra("orderId", order.id!!)

                            // After 3-D Secure succeeds, the promise resolves with the original
                            // order, which is not fetched again. A failure rejects with the
                            // error's message.
                            ThreeDSecureActivity.start(activity, order.id!!, redirectUrl.toString(), null, null, PaymentOption.stripe_payment_intent)
                                .then({ deferred.resolve(order) },
                                    { e -> deferred.reject(StripePaymentError.create(order.id!!, e.message, e)) })
                        } else {
                            Log.e(TAG, "No redirect URL for intent " + paymentIntent.id)
                            deferred.reject(StripePaymentError.create(order.id!!, "No redirect URL for intent " + paymentIntent.id))
                        }
                    }
                    else -> {
                        deferred.reject(StripePaymentError.create(order.id!!, ""))
                    }
                }
            } else {
                deferred.reject(StripePaymentError.create(order.id!!, ""))
            }
        }
    }

    /**
     * A URL is returned only when the next action is RedirectToUrl. Any other next action, or
     * none, gives null, so RequiresAction then rejects.
     */
    private fun getReturnUrl(paymentIntent: PaymentIntent): String? {
        val nextActionData = paymentIntent.nextActionData
        return if (nextActionData is StripeIntent.NextActionData.RedirectToUrl) {
            nextActionData.url.toString()
        } else {
            null
        }
    }

    /**
     * Starts BankID with the order's auto-start token. If that succeeds, it collects the BankID
     * result for the order and resolves with the order from the collect response.
     */
    private fun paymentInvoiceWithBankId(activity: FragmentActivity?, order: Order): Promise<Order, Throwable, Void> {
        return BankdIdHelper.start(activity, order.bankId.autoStartToken)
            .then(DonePipe {
                OrderApi.orderService().bankIdCollect(order.id)
                    .then({ response -> response.order }, PromiseHelper.PassOnFailFilter())
            })
    }

    /**
     * Needs a UserOracleGnlCard. Any other method type rejects at once. After the redemption is
     * posted, a coroutine waits for the order status to change, refreshes the member card list in
     * every case, and then settles the promise.
     */
    private fun paymentMemberCard(userPaymentMethod: UserPaymentMethod, order: Order): Promise<Order, Throwable, Void> {
        val deferred = DeferredObject<Order, Throwable, Void>()

        val cardId = (userPaymentMethod as? UserOracleGnlCard)?.id

        if (cardId != null) {
            OrderApi.orderService().postGnlRedemption(cardId, order)
                .then({
                    CoroutineScope(Dispatchers.Default).launch {
                        val resolvedOrder = paymentMemberCardPollStatus(order.id!!)

                        MemberCardService.refreshCardList()

                        if (resolvedOrder != null) {
                            deferred.resolve(resolvedOrder)
                        } else {
                            deferred.reject(Exception("Payment method failed"))
                        }
                    }
                }, {
                    // A failed redemption post rejects with the same generic message as the other
                    // failure paths.
                    deferred.reject(Exception("Payment method failed"))
                })
        } else {
            deferred.reject(Exception("Payment method failed"))
        }

        return deferred.promise()
    }

    /**
     * Suspends until the order leaves wait_customer_confirm. A failed fetch resumes with null, so
     * the member-card promise then rejects.
     */
    private suspend fun paymentMemberCardPollStatus(orderId: Long): Order? = suspendCancellableCoroutine { cont ->
        waitForOrderStatusChange(orderId, cont)
    }

    /**
     * Fetches the order, and while its status is still wait_customer_confirm, fetches it again
     * after 1000 ms. There is no retry limit, so this repeats until the status changes or a fetch
     * fails. A failure resumes with null.
     */
    private fun waitForOrderStatusChange(orderId: Long, continuation: CancellableContinuation<Order?>) {
        OrderApi.orderService().get(orderId, true)
            .then({ updatedOrder ->
                if (updatedOrder.status == OrderStatus.wait_customer_confirm) {
                    // Status hasn't changed yet, wait a bit and fetch again
                    CoroutineScope(Dispatchers.Default).launch {
                        delay(1000)
                        waitForOrderStatusChange(orderId, continuation)
                    }
                } else {
                    // Status changed, resume continuation with the updated order
                    continuation.resume(updatedOrder)
                }
            }, {
                // Error, resume continuation with null to indicate error
                continuation.resume(null)
            })
    }

    /**
     * payment_reserved is always logged. tip_added is logged only for a tip above 0, and add_promo
     * only when the order has a promo.
     */
    fun logFirebaseEvents(context: Context?, result: Order) {
        val paymentReserved = Bundle()
        val tipAddedBundle = Bundle()
        val addNotFreeItemsBundle = Bundle()
        val addPromoBundle = Bundle()

        paymentReserved.putString("checkout_step", "success")
        paymentReserved.putString("value", result.totalFormatted)

        FirebaseHelper.getFirebaseAnalytics(context).logEvent("payment_reserved", paymentReserved)

        if (result.tipAmount != null && result.tipAmount!! > 0) {
            tipAddedBundle.putString("value", result.formatTip())

            FirebaseHelper.getFirebaseAnalytics(context).logEvent("tip_added", tipAddedBundle)
        }

        // Every option with a positive price writes to the same item_name key. The bundle
        // therefore keeps only the last such name, and it stays empty when no option has a price,
        // so the event is skipped.
        for (item in result.items) {
            if (item.options != null) {
                for (option in item.options) {
                    if (option.price != null && option.price!! > 0) {
                        addNotFreeItemsBundle.putString("item_name", option.name)
                    }
                }
            }
        }

        if (!addNotFreeItemsBundle.isEmpty) {
            FirebaseHelper.getFirebaseAnalytics(context).logEvent("add_non_free_order_options", addNotFreeItemsBundle)
        }

        if (result.promo != null) {
            addPromoBundle.putString("value", result.promo.total.toString())
            addPromoBundle.putString("item_name", result.promo.id)

            FirebaseHelper.getFirebaseAnalytics(context).logEvent("add_promo", addPromoBundle)
        }
    }
}
