/*
 * PreferredPaymentMethod lists the methods a user can mark as preferred. It is a subset of the
 * names in PaymentOption.
 */
package se.belvato.models.enums;

import se.belvato.services.utils.EnumUtils;

public enum PreferredPaymentMethod {
    stripe,
    swish,
    oracle_gift_and_loyalty_card,
    google_pay,
    vipps,
    ;

    /**
     * Passes the caller's default through to EnumUtils.
     */
    public static PreferredPaymentMethod fromString(String string, PreferredPaymentMethod defaultEnumValue) {
        return (PreferredPaymentMethod) EnumUtils.fromString(PreferredPaymentMethod.class, string, defaultEnumValue);
    }

}
