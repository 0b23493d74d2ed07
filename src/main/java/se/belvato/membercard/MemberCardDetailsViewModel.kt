package se.belvato.membercard

import androidx.databinding.BaseObservable
import se.belvato.models.Item
import se.belvato.models.UserOracleGnlCard
import se.belvato.models.enums.UserOracleGnlCardType

/**
 * View model for member card details.
 *
 * @constructor Creates a new card details view model.
 * @property card The card to display.
 * @property currency The currency the user is shopping in.
 * @property interactionListener Interaction listener that handles navigation.
 */
class MemberCardDetailsViewModel(
    val card: UserOracleGnlCard?,
    val currency: String,
    val interactionListener: MemberCardDetailsInteractionListener
) : BaseObservable() {

    /**
     * Whether or not history for this member card is available.
     */
    val hasHistory = false

    /**
     * Balance including currency.
     */
    val balanceAmount = Item.formatPrice(card?.balance ?: 0L, currency)

    /**
     * Whether or not the card is a debit card.
     */
    var isDebit = card?.cardType == UserOracleGnlCardType.gnl_card_debit
}
