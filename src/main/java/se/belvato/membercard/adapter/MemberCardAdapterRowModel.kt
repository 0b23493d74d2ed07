/*
 * Works out a card row's display values once, at construction. A null card marks the add-card row
 * and gives an empty title and balance.
 */
package se.belvato.membercard.adapter

import se.belvato.membercard.MemberCardInteractionListener
import se.belvato.models.Item
import se.belvato.models.UserOracleGnlCard
import se.belvato.models.enums.UserOracleGnlCardType

class MemberCardAdapterRowModel(
    val card: UserOracleGnlCard?,
    val interactionListener: MemberCardInteractionListener?
) {
    val cardTitle: String = card?.name ?: ""

    val isAddCardRow: Boolean = card == null

    private fun formatBalance(): String {
        // A null result from formatPrice, for example when there is no card, becomes an empty
        // string.
        return Item.formatPrice(card?.balance, card?.currency) ?: ""
    }

    val cardBalance: String = formatBalance()

    /**
     * The balance shows only for debit cards that actually have a balance.
     */
    val isBalanceVisible: Boolean = card != null && card.balance != null && card.cardType == UserOracleGnlCardType.gnl_card_debit

}
