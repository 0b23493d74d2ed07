/*
 * Callbacks an input screen fires on clicks; only onClickCardView has a default, empty body.
 */
package se.belvato.user

interface InputInteractionListener {
    fun onClickBack(inputModel: InputViewModel)
    fun onClickDismiss()
    fun onClickContactRequest()
    fun onClickCardView() {}
    fun onClickEmailLink()
    fun onClickCreateAccount()
    fun onClickContinue(inputModel: InputViewModel)
}
