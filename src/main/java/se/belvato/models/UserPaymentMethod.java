/*
 * UserPaymentMethod is the abstract base for saved payment methods. Jackson reads the "type"
 * property to choose a subclass, and each subclass reports its kind through getType.
 */
package se.belvato.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import se.belvato.models.enums.PaymentOption;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        // For each of the four registered classes, the name here matches the PaymentOption that
        // class returns from getType.
        @JsonSubTypes.Type(value = UserCard.class,               name = "stripe"),
        @JsonSubTypes.Type(value = UserBusinessEntity.class,     name = "invoice_with_bank_id"),
        @JsonSubTypes.Type(value = UserOracleGnlCard.class,      name = "oracle_gift_and_loyalty_card"),
        @JsonSubTypes.Type(value = VippsPaymentMethod.class,     name = "vipps"),
})

public abstract class UserPaymentMethod
{
    public abstract PaymentOption getType();
}
