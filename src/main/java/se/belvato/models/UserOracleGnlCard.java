/*
 * UserOracleGnlCard is a gift and loyalty card payment method with its balance, currency and card
 * type. It tracks identity by id and lists the shops where it is visible. Its type name selects
 * this class when Jackson reads a UserPaymentMethod.
 */
package se.belvato.models;

import java.util.List;

import se.belvato.models.enums.PaymentOption;
import se.belvato.models.enums.UserOracleGnlCardType;
import se.belvato.services.utils.TrackingInterface;

public class UserOracleGnlCard extends UserPaymentMethod implements TrackingInterface<UserOracleGnlCard>
{
    @Override
    public PaymentOption getType() {
        return PaymentOption.oracle_gift_and_loyalty_card;
    }

    public Long id;

    public Long balance;
    public String cardNumber;
    public String currency;
    public UserOracleGnlCardType cardType;
    /**
     * Not set by User.prioritizeCards, which only numbers UserCard instances.
     */
    public Integer index;
    public String last4;

    /**
     * Compares ids only; the receiver's id must be non-null or the call throws.
     */
    @Override
    public boolean trackingEquals(UserOracleGnlCard userOracleGnlCard) {
        return id.equals(userOracleGnlCard.id);
    }

    /**
     * Without a stored name this masks the number, so last4 "1234" gives "****1234".
     */
    public String getName() {
        return name == null ? String.format("****%s", last4) : name;
    }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Private so that reads go through getName and get its fallback.
     */
    private String name;

    public List<Long> shopIdsVisible;
}
