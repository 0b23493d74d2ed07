/*
 * UserBusinessEntity is a payment method that links the user to a BusinessEntity, with an
 * accepted, declined or pending status. Its type, invoice_with_bank_id, is the name Jackson uses
 * to pick this class.
 */
package se.belvato.models;

import se.belvato.models.enums.PaymentOption;
import se.belvato.models.enums.UserBusinessStatusEnum;

public class UserBusinessEntity extends UserPaymentMethod {
    @Override
    public PaymentOption getType() {
        return PaymentOption.invoice_with_bank_id;
    }

    public String id;
    public BusinessEntity entity;
    public UserBusinessStatusEnum status;
}
