/*
 * VippsPaymentMethod is a payment method whose type, vipps, selects this class in JSON.
 */
package se.belvato.models;

import se.belvato.models.enums.PaymentOption;

public class VippsPaymentMethod extends UserPaymentMethod
{
    @Override
    public PaymentOption getType() {
        return PaymentOption.vipps;
    }
}
