/*
 * UserOracleGnlCardType tells whether a gift and loyalty card is a credit or a debit card.
 */
package se.belvato.models.enums;

public enum UserOracleGnlCardType {
    gnl_card_credit,
    gnl_card_debit
}
