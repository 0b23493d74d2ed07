/*
 * UserInvoice is a payment method that reports invoice_with_bank_id. JSON with that type name
 * still deserializes to UserBusinessEntity.
 */
package se.belvato.models;

import se.belvato.models.enums.PaymentOption;

public class UserInvoice extends UserPaymentMethod
{
    @Override
    public PaymentOption getType() {
        return PaymentOption.invoice_with_bank_id;
    }
}
