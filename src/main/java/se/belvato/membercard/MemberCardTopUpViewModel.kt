/*
 * Bindable state for the top-up screen: busy and valid flags plus the typed amount. Each setter
 * stores the value and notifies data binding through its BR id.
 */
package se.belvato.membercard

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import se.evvinor.pej.BR
import se.evvinor.pej.R
import se.belvato.models.UserOracleGnlCard

class MemberCardTopUpViewModel(
    val card: UserOracleGnlCard?,
    val interactionListener: MemberCardTopUpInteractionListener
): BaseObservable() {

    @get:Bindable
    var isBusy: Boolean = false
        set(value) {
            field = value
            // data binding id of isBusy
            notifyPropertyChanged(BR.busy)
        }

    @get:Bindable
    var isValid: Boolean = false
        set(value) {
            field = value
            // data binding id of isValid
            notifyPropertyChanged(BR.valid)
        }

    fun inputHint(context: Context): String {
        // The currency shown in the hint falls back to "SEK" when there is no card or the card's
        // currency is null.
        return context.getString(R.string.membership_cards_top_up_input_title, card?.currency ?: "SEK")
    }

    @get:Bindable
    var topupInput: String = ""
        set(value) {
            field = value
            // The listener is called synchronously on every assignment, even when the text is
            // unchanged. It runs before binding is notified of the new input.
            interactionListener.onInputAmountChanged(value)
            // data binding id of topupInput
            notifyPropertyChanged(BR.topupInput)
        }

}
