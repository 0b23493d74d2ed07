/*
 * UserCard is a saved card payment method whose type, stripe, selects this class during
 * deserialization. Its identity depends only on id.
 */
package se.belvato.models;

import se.belvato.models.enums.PaymentOption;

public class UserCard extends UserPaymentMethod
{
    @Override
    public PaymentOption getType() {
        return PaymentOption.stripe;
    }

    public String id;

    public String name;
    public String cardHolder;
    public String last4;
    public String brand;
    public Long expMonth;
    public Long expYear;
    public String token;
    /**
     * Filled in by User.prioritizeCards with the card's position among cards.
     */
    public Integer index;

    /**
     * Uses only id, matching equals.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserCard userCard = (UserCard) o;

        // Cards are equal when their ids are equal
        return id != null ? id.equals(userCard.id) : userCard.id == null;
    }

    /**
     * Joins the two numbers with a slash, so month 3 and year 2027 give "3/2027".
     */
    public String formatExpiry() {
        return expMonth + "/" + expYear;
    }
}
