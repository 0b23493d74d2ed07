/*
 * Holds an order total with its tax, deductions and optional delivery fee and tax, and formats
 * each amount through Item.formatPrice in the order's currency.
 */
package se.belvato.services

import kotlin.math.roundToLong
import se.belvato.models.Item

class Total(
        val total: Long,
        val currency: String,
        val tax: Double,
        val offerDeduction: Long = 0L,
        val promoDeduction: Long = 0L,
        val deliveryFee: Long? = null,
        val deliveryTax: Double? = null) {

    /**
     * Delegates to the primary constructor with zero deductions and no delivery fee or tax.
     */
    constructor(total: Long, currency: String, tax: Double) : this(total, currency, tax, 0L, 0L,
            null, null)

    val totalFormatted: String
        get() = Item.formatPrice(total, currency)!!

    /**
     * Tax is a Double, so it is rounded first; 12.5 becomes 13.
     */
    val taxFormatted: String
        get() = Item.formatPrice(tax.roundToLong(), currency)!!

    val offerDeductionFormatted: String?
        get() = Item.formatPrice(offerDeduction, currency)

    val promoDeductionFormatted: String?
        get() = Item.formatPrice(promoDeduction, currency)

    val deliveryFeeFormatted: String?
        get() = Item.formatPrice(deliveryFee, currency)

    val deliveryTaxFormatted: String?
        get() = Item.formatPrice(deliveryTax?.roundToLong(), currency)
}
