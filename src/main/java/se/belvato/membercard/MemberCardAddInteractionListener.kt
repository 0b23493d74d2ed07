/*
 * Callbacks from the add-card form to its host for back, save and validation.
 */
package se.belvato.membercard

interface MemberCardAddInteractionListener {
    fun onBackClicked()
    fun onSaveClicked()
    fun validate(cardNumber: String?, cardName: String?)
}
