/*
 * Turns the result of a Google Pay activity into a promise for the order being paid.
 * handleActivityResult checks the result code. On success it passes the intent to
 * onGooglePayResult. That method builds a Stripe payment method from the Google Pay JSON, then
 * confirms the order's payment intent with it. The order comes from
 * PaymentHelper.currentGooglePayOrder, read once when the result arrives, so that field must be
 * set before the Google Pay sheet returns.
 */
package se.belvato.payment

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import java.util.UUID
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import org.json.JSONException
import org.json.JSONObject
import se.evvinor.pej.R
import se.belvato.Constants
import se.belvato.models.Order
import se.belvato.services.core.ApiError
import se.belvato.services.utils.PromiseHelper
import se.belvato.shared.promise.ActivityResultTuple

object GooglePayHelper {

    /**
     * Only a successful hand-off skips the rejection at the bottom. A cancel, a Google Pay error,
     * missing data and a JSONException all reject with an ApiError.
     */
    fun handleActivityResult(activity: Activity, result: ActivityResultTuple): Promise<Order, Throwable, Void> {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                if (result.data != null) {
                    try {
                        return onGooglePayResult(activity, result.data!!)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            Activity.RESULT_CANCELED -> {
                // The user canceled the operation
            }
            AutoResolveHelper.RESULT_ERROR -> {
                // The status is only logged, so the caller still gets the same rejection as for a
                // cancel.
                val status = AutoResolveHelper.getStatusFromIntent(result.data)

                status?.let {
                    Log.e("GooglePayError", it.statusMessage.toString())
                }
            }
        }
        return PromiseHelper.reject(ApiError.create(""))
    }

    @Throws(JSONException::class)
    private fun onGooglePayResult(activity: Activity, data: Intent): Promise<Order, Throwable, Void> {
        // A null PaymentData rejects at once, before any Stripe call is made.
        val paymentData = PaymentData.getFromIntent(data) ?: return PromiseHelper.reject(ApiError.create(""))

        val paymentMethodCreateParams = PaymentMethodCreateParams.createFromGooglePay(JSONObject(paymentData.toJson()))
        // Read here, outside the callback, so the Stripe reply uses this order even if the field
        // changes while the request is in flight.
        val currentOrder = PaymentHelper.currentGooglePayOrder
        val deferred = DeferredObject<Order, Throwable, Void>()
        val baseContext = activity.baseContext

        val key = Constants.getStripeId(activity)
        val stripe = Stripe(baseContext, key)
        stripe.createPaymentMethod(
            paymentMethodCreateParams,
            UUID.randomUUID().toString(),
            null,
            object : ApiResultCallback<PaymentMethod> {
                override fun onSuccess(result: PaymentMethod) {
                    val paymentMethodId = result.id!!
                    // The secret is taken from the order captured above.
                    val secret = currentOrder.paymentIntentSecret
                    val returnUrl = String.format(
                        activity.resources.getString(R.string.url_payment_auth),
                        currentOrder.id,
                        "stripe"
                    )
                    val confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodId(
                        paymentMethodId,
                        secret,
                        returnUrl
                    )
                    // The deferred resolves right after confirmPayment is started, so the returned
                    // promise reports that the payment method was created, not how confirmation
                    // ends.
                    stripe.confirmPayment(activity, confirmParams)
                    deferred.resolve(currentOrder)
                }

                override fun onError(e: Exception) {
                    // The Stripe exception is passed on as is, not wrapped in an ApiError.
                    deferred.reject(e)
                }
            }
        )

        return deferred.promise()
    }
}
