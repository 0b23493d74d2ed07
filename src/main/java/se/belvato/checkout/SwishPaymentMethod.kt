/*
 * A UserPaymentMethod that reports its type as PaymentOption.swish.
 */
package se.belvato.checkout

import se.belvato.models.UserPaymentMethod
import se.belvato.models.enums.PaymentOption

class SwishPaymentMethod(): UserPaymentMethod() {
    override fun getType() = PaymentOption.swish
}
