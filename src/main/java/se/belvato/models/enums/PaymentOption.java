package se.belvato.models.enums;

import java.util.Collections;
import java.util.List;

import se.belvato.services.utils.EnumUtils;

/**
 * stripe, invoice_with_bank_id, oracle_gift_and_loyalty_card and vipps must keep the names used in
 * UserPaymentMethod's JSON subtypes.
 */
public enum PaymentOption
{
    cash,
    card_reader,
    free,              // Order costs nothing
    google_pay,        // User has chosen to pay with google pay
    invoice,           // User has chosen to pay via invoice
    invoice_with_bank_id,
    none,
    oracle_gift_and_loyalty_card,
    stripe,
    stripe_payment_intent, // Payment Intent
    swish,             // Swish payment authed
    vipps;


    /**
     * Collections.singletonList is immutable, so add() or set() on it throws.
     */
    public static final List<PaymentOption> STRIPE_ONLY = Collections.singletonList(PaymentOption.stripe);

    public static PaymentOption fromString(final String string, final PaymentOption defaultEnumValue) {
        return (PaymentOption) EnumUtils.fromString(PaymentOption.class, string, defaultEnumValue);
    }

    public static List<PaymentOption> fromStrings(final List<String> strings) {
        return EnumUtils.fromStrings(PaymentOption.class, strings);
    }
}
