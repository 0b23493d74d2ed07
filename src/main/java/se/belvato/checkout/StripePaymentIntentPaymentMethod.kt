/*
 * A UserPaymentMethod whose type is always PaymentOption.stripe_payment_intent.
 */
package se.belvato.checkout

import se.belvato.models.UserPaymentMethod
import se.belvato.models.enums.PaymentOption

class StripePaymentIntentPaymentMethod(): UserPaymentMethod() {
    override fun getType() = PaymentOption.stripe_payment_intent
}
