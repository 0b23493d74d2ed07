/*
 * Throwable for a failed Stripe payment that carries the order id along with an optional message
 * and cause. Both the constructor and create use orderId 0 when none is given.
 */
package se.belvato.checkout

class StripePaymentError(var orderId : Long = 0L,
                         message: String? = null,
                         reason: Throwable? = null) : Throwable(message, reason) {

    companion object {
        fun create(orderId: Long = 0L,
                   message: String? = null,
                   reason: Throwable? = null) : StripePaymentError {

            return StripePaymentError(orderId = orderId, message = message, reason = reason)
        }
    }
}
