package se.belvato.user

import android.view.View

/**
 * Callbacks from the profile screen bindings. Button handlers get the clicked View; card actions
 * get the card id.
 */
interface ProfileEventHandler {

    fun cardSelected(cardId: String)

    /**
     * Checks whether a phone number is valid.
     * @param phone Phone Number that should be validated.
     * @return true if the phone number is valid, otherwise false.
     */
    fun isValidPhone(phone: String): Boolean

    fun changePasswordClicked(v: View)

    fun addCardClicked(v: View)

    fun removeCardClicked(cardId: String)

    fun saveButtonClicked(v: View)

    fun logOutClicked(v: View)

    fun deleteAccountClicked(v: View)

    fun onBackButtonClicked(v: View)

}
