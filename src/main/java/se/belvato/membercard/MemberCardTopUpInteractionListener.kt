/*
 * Callbacks from the top-up screen. The view model forwards every typed amount through
 * onInputAmountChanged.
 */
package se.belvato.membercard

import se.belvato.models.Item

interface MemberCardTopUpInteractionListener {
    fun onBackClicked()
    fun onActionClicked()
    fun onInputAmountChanged(inputAmount: String)
    fun onAmountItemClicked(item: Item)
}
