/*
 * Actions the member card screen and its card list can trigger.
 */
package se.belvato.membercard

import se.belvato.models.UserOracleGnlCard

interface MemberCardInteractionListener {

    fun onBackClicked()

    fun onCardSelected(card: UserOracleGnlCard)

    fun onAddCardClicked()

    fun onShowMoreClicked(card: UserOracleGnlCard)
}
